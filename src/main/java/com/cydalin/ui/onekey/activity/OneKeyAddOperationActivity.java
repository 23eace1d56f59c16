/*
 * Shows the operations available for one device, chosen by the "device_id" intent extra, as an
 * expandable list whose groups are always expanded and cannot be collapsed. Tapping a child asks
 * the adapter to toggle it. The title bar's right text button asks the adapter to sync its
 * commands and then closes. The left image button closes without syncing.
 */
package com.cydalin.ui.onekey.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.view.View;
import android.widget.ExpandableListView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.onekey.adapter.OneKeyOperationAdapter;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * 情景模式获取动作项
 */
public class OneKeyAddOperationActivity extends BaseSpotmauActivity {
    private CustomTitlebar titlebar;
    OneKeyOperationAdapter adapter;
    private String deviceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_operator;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.ct_onekey_operator);
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.elv_onekey_operator);
        // Read before the adapter is built, because both the adapter and the title lookup below
        // use this id.
        deviceId = getIntent().getStringExtra("device_id");
        this.adapter = new OneKeyOperationAdapter(this, listView, deviceId);
        listView.setAdapter(this.adapter);
        // Called after setAdapter, so the groups it expands already exist in the list.
        this.adapter.expandAllGroups();
        // Groups stay expanded; clicking a group header does nothing
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                return true;
            }
        });
        // Removes the expand/collapse arrow, since group clicks are consumed and groups never
        // collapse.
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                adapter.toggleChild(groupPosition, childPosition);
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs after the toggle.
                return false;
            }
        });
        Device device = DeviceCenter.getInstance().getDevice(deviceId);
        // If no device matches the id, the title is left empty but the done button is still shown.
        if (device != null){
            titlebar.showTitleWithRightText(device.name, ResUtils.getString2(R.string.common_done));
        } else {
            titlebar.showTitleWithRightText("", ResUtils.getString2(R.string.common_done));
        }
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                switch (button) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RighttvBtn:
                        // syncCommands is called only on this path, so leaving with the back
                        // button applies none of the toggles made on this screen.
                        adapter.syncCommands();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
