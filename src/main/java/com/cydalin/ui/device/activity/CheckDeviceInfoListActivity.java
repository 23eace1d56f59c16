/*
 * Lists the online and offline devices whose ids the launching intent passes, as numbered names in
 * one text view per group. initView reads both id lists and finishes the screen when both are
 * missing or empty. It builds each group's string through DeviceCenter and getDeviceName, and
 * shows a placeholder for a group with no resolved device.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.base.BaseActivity;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.core.device.Device;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;

public class CheckDeviceInfoListActivity extends BaseActivity {
    private CustomTitlebar titleBar;
    private ArrayList<String> onDevices;
    private ArrayList<String> offDevices;

    private TextView onlineDevicesText;
    private TextView offlineDevicesText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_checkdeviceinfo;
    }

    /**
     * Falls back to the product name when the device name is empty; a null device gives an empty
     * string.
     */
    public String getDeviceName(Device device) {
        String nameText = "";
        if (device != null) {
            nameText = device.name;
            if (TextUtils.isEmpty(nameText)) {
                nameText = ProductStore.getInstance().getProductName(device.productId);
            }

        }
        return nameText;
    }

    /**
     * Treats null like an empty list, since getStringArrayListExtra returns null when the extra is
     * absent.
     */
    public boolean isEmptyList(ArrayList<String> stringArray) {
        if (stringArray == null) {
            return true;
        }
        return stringArray.isEmpty();
    }

    @Override
    public void initView() {
        offlineDevicesText = (TextView) findViewById(R.id.txt_offline_devices);
        onlineDevicesText = (TextView) findViewById(R.id.txt_online_devices);
        titleBar = (CustomTitlebar) findViewById(R.id.ctitlebar);
        titleBar.showTitleWithBack("设备列表");
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                switch (titleButton) {
                    case LeftimgBtn:
                        finish();
                        break;
                }
            }
        });
        // Either extra may be absent, giving a null list that isEmptyList handles.
        onDevices = getIntent().getStringArrayListExtra("check_ondev_info");
        offDevices = getIntent().getStringArrayListExtra("check_offdev_info");

        // With nothing to show in either group the screen closes before any view text is set.
        if (isEmptyList(onDevices) && isEmptyList(offDevices)) {
            finish();
            return;
        }

        // Entries are numbered from "1."; each entry after the first is preceded by a newline and
        // its number, e.g. two devices A and B give "1.A\n2.B". Ids DeviceCenter does not know
        // are skipped.
        String offlineDevicesStr = "1.";
        if (!isEmptyList(offDevices)) {
            int offCount = 0;
            for (int i = 0; i < offDevices.size(); i++) {
                Device device = DeviceCenter.getInstance().getDevice(offDevices.get(i));
                if (device != null) {
                    if (offCount > 0) {
                        offlineDevicesStr += "\n" + (offCount + 1) + ".";
                    }
                    offlineDevicesStr += getDeviceName(device);
                    offCount++;
                }

            }
        }

        String onlineDevicesStr = "1.";
        if (!isEmptyList(onDevices)) {

            int onCount = 0;
            for (int i = 0; i < onDevices.size(); i++) {
                Device device = DeviceCenter.getInstance().getDevice(onDevices.get(i));
                if (device != null) {
                    if (onCount > 0) {
                        onlineDevicesStr += "\n" + (onCount + 1) + ".";
                    }
                    onlineDevicesStr += getDeviceName(device);
                    onCount++;
                }
            }

        }


        // A length of 2 or less means the string is still the bare "1." prefix because no device
        // resolved; one device named "A" gives "1.A", length 3, and is kept. A single resolved
        // device with no name and no product name also leaves "1." and shows the placeholder.
        if (offlineDevicesStr != null && offlineDevicesStr.length() <= 2) {
            offlineDevicesStr = "无";
        }


        // Same prefix-only check for the online list.
        if (onlineDevicesStr != null && onlineDevicesStr.length() <= 2) {
            onlineDevicesStr = "无";
        }
        offlineDevicesText.setText(offlineDevicesStr);
        onlineDevicesText.setText(onlineDevicesStr);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
