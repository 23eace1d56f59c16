/*
 * List-item behaviour for a body-presence or door-contact detector. A tap opens the body sensor
 * page by device id. The base class draws the status line, and the parsed detector value then
 * overwrites it. The item also asks for a battery indicator.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cydalin.business.device.sensor.bean.DetectStatusResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.bean.DeviceItem;

/***
 * Function :
 *          人体传感器和门磁传感器
 */
public class DetectorItem extends DeviceItem {

    public DetectorItem(Device device, Context context) {
        super(device, context);
    }

    @Override
    public boolean onShowControlPage(Context context) {
        ActivityNavigator.startBodySensor(context, device.id);
        return true;
    }

    @Override
    public void showStatus(TextView statusView, DeviceCategory category, String realStatus) {
        // The base class draws first. The detector text below replaces it only when the parsed
        // value is 0 or 1, so any other value, a null payload or an empty status leaves the base
        // rendering in place.
        super.showStatus(statusView, category, realStatus);
        if (!TextUtils.isEmpty(realStatus)) {
            DetectStatusResPayload payload = (DetectStatusResPayload) device.transformRealTimeStatus(realStatus);
            if (payload != null) {
                if (payload.value == 0) {
                    showDeviceStatusView(statusView, R.string.device_detector_ban_close, R.drawable.device_item_flag_normal);
                } else if (payload.value == 1) {
                    showDeviceStatusView(statusView, R.string.device_detector_ban_open, R.drawable.device_item_flag_warn);
                }
            }
        }
    }

    @Override
    public boolean needShowBatteryStatus() {
        return true;
    }
}
