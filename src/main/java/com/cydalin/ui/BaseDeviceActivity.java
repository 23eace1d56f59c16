/*
 * Links a device to the screen's lifecycle: onResume asks the subclass for its device, stores the
 * id in a static field and resumes it in DeviceCenter, and onPause pauses that id and clears the
 * field.
 */
package com.cydalin.ui;

import android.text.TextUtils;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.core.device.Device;

/**
 * 设备模块的activity基类
 */
public abstract class BaseDeviceActivity extends BaseSpotmauActivity {

    /**
     * 当前设备ID
     */
    public static String currentDeviceId;

    /**
     * 获得当前设备，如果没有或者没有获取成功，返回null
     */
    public abstract Device getDeviceInfo();

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(currentDeviceId)) {
            DeviceCenter.getInstance().pauseDevice(currentDeviceId);
            // Cleared so a later onPause cannot pause this device again when the next onResume
            // finds no device.
            currentDeviceId = null;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Device deviceInfo = getDeviceInfo();
        if (deviceInfo != null) {
            currentDeviceId = deviceInfo.id;
            if (!TextUtils.isEmpty(currentDeviceId)) {
                DeviceCenter.getInstance().resumeDevice(currentDeviceId);
            }
        }
    }
}
