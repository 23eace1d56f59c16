/*
 * Lets the user move one device, named by the device_id extra, to another zone, asking ZoneManager
 * to apply the change and closing the screen only once it succeeds.
 */
package com.cydalin.ui.zone.activiy;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;

public class DeviceZoneSettingActivity extends BaseZoneSettingActivity {

    /**
     * 设置所在区域的的设备
     */
    private Device device;

    /**
     * 获取数据源
     */
    @Override
    protected void loadItem() {
        Intent mIntent = getIntent();
        String deviceId = mIntent.getStringExtra("device_id");
        // An id that DeviceCenter does not know shows a toast and finishes the screen.
        device = DeviceCenter.getInstance().getDevice(deviceId);
        if (null == device) {
            Toast.makeText(this, R.string.dev_not_found, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int getZoneId() {
        // The device's group id is the current zone handed to the adapter.
        return device.group.groupId;
    }

    /**
     * 选择区域
     */
    @Override
    protected void onZoneSelected(GroupNode zoneInfo) {
        // 调用接口设置区域
        if (null != zoneInfo) {
            // The non-cancelable spinner covers the list, so no second pick can be made until the
            // callback dismisses it.
            showProgress2(ResUtils.getString2(R.string.zone_set_ing));
            Logger.info(TAG, "doSetDevZone:zoneInfo=" + zoneInfo.groupName);
            ZoneManager.getInstance().setDeviceZone(zoneInfo, device, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int errCode, Boolean result) {
                    /** 调用成功则返回区域列表*/
                    dismissProgress();
                    Logger.info(TAG, "doSetDevZone.status = " + errCode);
                    // Only errCode 200 counts as success and closes the screen; any other code
                    // shows a failure toast and leaves the picker open for another try.
                    if (errCode == 200) {
                        Toast.makeText(DeviceZoneSettingActivity.this, R.string.zone_set_success, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(DeviceZoneSettingActivity.this, R.string.zone_set_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

}
