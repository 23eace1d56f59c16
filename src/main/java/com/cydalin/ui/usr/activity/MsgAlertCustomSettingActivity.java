/*
 * Lists supported devices in two headed groups, control devices first and then sensors, through
 * MsgAlertCustomAdapter. onCreate subscribes to DeviceCenter list changes and loads shield ids
 * from ShieldManager behind a progress indicator. When that load answers, and whenever the device
 * list changes, refreshDevices rebuilds the rows from DeviceCenter's supported devices. onDestroy
 * removes the listener that onCreate added.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.event.ChangeKind;
import com.cydalin.business.center.event.ListChangeListener;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.message.shield.ShieldManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.adapter.MsgAlertCustomAdapter;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义设备
 *
 */

public class MsgAlertCustomSettingActivity extends BaseSpotmauActivity
        implements ListChangeListener {

    private CustomTitlebar titlebar;
    private ListView listView;
    private MsgAlertCustomAdapter adapter;

    /**
     * Compares the wanted category id with the parent type of each device's category, so a device
     * matches by its group rather than its own type. Returns a new list, which is empty when
     * nothing matches.
     */
    private List<Device> filterByCategory(List<Device> devices, DeviceCategory category) {

        ArrayList<Device> list = new ArrayList<Device>();

        for (Device dev : devices) {
            DeviceCategory tmpType = dev.category;
            if (category.id == tmpType.parentType().id) {
                list.add(dev);
            }
        }
        return list;
    }

    private void showDevices(List<Device> devices) {
        // The row list mixes String headers and Device entries. Example: two control devices and
        // three sensors give a header, two devices, a header and three sensors, seven rows in all,
        // and 2 is passed as the control count.
        ArrayList<Object> list = new ArrayList<Object>();

        List<Device> dev = filterByCategory(devices,
                DeviceCategory.Control);
        // A group with no devices gets no header row.
        if (dev != null && !dev.isEmpty()) {
            list.add(getString(R.string.item_cell_dev));
            list.addAll(dev);
        }

        List<Device> sensors = filterByCategory(devices, DeviceCategory.Sensor);
        if (sensors != null && !sensors.isEmpty()) {
            list.add(getString(R.string.item_cell_sensor));
            list.addAll(sensors);
        }

        adapter.setItems(list, dev.size());
    }

    /**
     * 请求屏蔽设备数据
     */
    private void requestDeviceData() {
        showProgress(getString(R.string.dev_loading));

        ShieldManager.getInstance().loadShieldIds(new ResultCallback<List<String>>() {

            @Override
            public void onResultCallback(int resultCode, List<String> dev) {
                // The progress indicator is hidden on every answer. A code other than 200 shows a
                // failure toast, but the rows are still rebuilt from DeviceCenter.
                hideProgress();

                if (resultCode != 200) {
                    Toast.makeText(MsgAlertCustomSettingActivity.this,
                            R.string.dev_load_failed, Toast.LENGTH_SHORT).show();
                }
                refreshDevices();
            }
        });
    }

    final void refreshDevices() {
        List<Device> list = DeviceCenter.getInstance()
                .getSupportedDevices();

        // A null or empty device list clears the adapter with a null list and a zero count.
        if (list != null && !list.isEmpty()) {
            showDevices(list);
        } else {
            adapter.setItems(null, 0);
        }
    }

    private void registerListener() {
        DeviceCenter.getInstance().addListChangeListener(this);
    }

    private void unregisterListener() {
        DeviceCenter.getInstance().removeListChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msgbox_alert_custom;
    }

    @Override
    public void onListChanged(List<Device> newDevices,
                              List<Device> oldDevices, ChangeKind kind) {
        Logger.log("MsgAlertCustomSettingActivity", "devs chandged--");
        if (newDevices != null) {
            Logger.log("MsgAlertCustomSettingActivity", "chandged devs --" + newDevices.toString());
        }
        // Whatever the kind of change, the whole list is rebuilt.
        refreshDevices();
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar_alert_custom);
        titlebar.showTitleVisibleOnly(getString(R.string.msgbox_alert_custom_item_cell));

        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClick(TitleButton btn, View argView) {
                switch (btn) {
                    case LeftimgBtn:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        listView = (ListView) findViewById(R.id.list);
        // Starts with no items; rows arrive with the first refreshDevices.
        adapter = new MsgAlertCustomAdapter(this, null);
        listView.setAdapter(adapter);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshDevices writes to adapter, which initView creates, so initView must have run
        // before any callback arrives.
        registerListener();
        requestDeviceData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerListener in onCreate, so this activity stops receiving list changes
        // once it is destroyed.
        unregisterListener();
    }
}
