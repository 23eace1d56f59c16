/*
 * Moves whole zones, devices and scenes from other zones into the zone named by the "zone_id"
 * extra. initView looks up that zone, fills the expandable list with one group per other zone from
 * buildGroups, and shows an empty text in place of the list when there are none. The title bar's
 * right text calls bindSelected. bindSelected gathers the adapter's selection, answers an empty
 * selection with a toast, and otherwise sends everything in one ZoneManager.setZoneAggregate call,
 * closing the page only on code 200.
 */
package com.cydalin.ui.zone.activiy;

import com.cydalin.spotmauasfsdrsijh.R;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.ui.zone.adapter.ChildItem;
import com.cydalin.ui.zone.adapter.GroupItem;
import com.cydalin.ui.zone.adapter.ZoneExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量绑定：把其他区域的整个区域、设备或情景移入区域 "zone_id"。
 */
public class ZoneBatchBindActivity extends BaseSpotmauActivity {

    private ExpandableListView listView;
    private TextView emptyView;
    ZoneExpandableAdapter adapter;
    GroupNode zone;
    LoadingHelper loadingHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zone_batch_bind;
    }

    @Override
    public void initView() {
        loadingHelper = new LoadingHelper(this);
        // A missing extra looks up id 0. The name of the zone found is used right away for the
        // title.
        zone = GroupNode.getById(getIntent().getIntExtra("zone_id", 0));
        CustomTitlebar titleBar = (CustomTitlebar) findViewById(R.id.tb_zonebatch_titlebar);
        // The zone's name becomes the title, and the right-hand text becomes the save button that
        // bindSelected answers.
        titleBar.showTitleWithBackAndRightText(null, zone.groupName, ResUtils.getString2(R.string.zone_batch_bind_save));
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                if (titleButton == TitleButton.LeftimgBtn) {
                    finish();
                } else if (titleButton == TitleButton.RighttvBtn) {
                    bindSelected();
                }
            }
        });
        listView = (ExpandableListView) findViewById(R.id.lv_zonebatch_listview);
        emptyView = (TextView) findViewById(R.id.tv_zonebatch_empty);
        adapter = new ZoneExpandableAdapter(this);
        adapter.setSelectedZone(zone);
        listView.setAdapter(adapter);
        List<GroupItem> groups = buildGroups();
        adapter.setGroups(groups);
        // Exactly one of the empty text and the list is visible, chosen by whether any other zone
        // exists.
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * One group per other zone, its own devices (CBox left out) and scenes as children.
     */
    private List<GroupItem> buildGroups() {
        List<GroupItem> groups = new ArrayList<>();
        // Skips null entries and the target zone itself, compared by reference, so the zone is
        // never offered as a source for itself.
        for (GroupNode node : ZoneManager.getInstance().getZoneList(true)) {
            if (node == null || node == zone) continue;
            GroupItem group = new GroupItem(node);
            group.children = new ArrayList<>();
            for (Object obj : node.getAssociations()) {
                // && binds tighter than ||, so the test reads as "a non-CBox Device, or a
                // ControlScene". Any other association is left out of the children.
                if (obj instanceof Device && !(obj instanceof CBoxDevice) || obj instanceof ControlScene) {
                    group.children.add(new ChildItem(obj));
                }
            }
            // A zone is added even with no children, so an empty zone still shows as a group.
            groups.add(group);
        }
        return groups;
    }

    final void bindSelected() {
        // collectSelected runs before the three getters read the zones, devices and scenes.
        adapter.collectSelected();
        List<GroupNode> zones = adapter.getSelectedZones();
        List<Device> devices = adapter.getSelectedDevices();
        List<ControlScene> scenes = adapter.getSelectedScenes();
        // Sends no request when nothing at all is selected, only a throttled toast.
        if (zones.isEmpty() && devices.isEmpty() && scenes.isEmpty()) {
            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.zone_batch_bind_none));
            return;
        }
        // The progress shown here is dismissed in the callback on both success and failure.
        loadingHelper.showProgress(ResUtils.getString2(R.string.zone_set_ing));
        ZoneManager.getInstance().setZoneAggregate(zone, devices, scenes, zones, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int code, Boolean result) {
                loadingHelper.dismissProgress();
                // Only code 200 closes the page. On any other code the page stays open with its
                // selection, so the user can save again.
                if (code == 200) {
                    finish();
                } else {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.zone_set_failed));
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
