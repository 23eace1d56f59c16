/*
 * Shows a temperature and humidity sensor in the device list. The status line becomes the parsed
 * temperature and humidity, and a tap opens the display page. Direct control does nothing, and a
 * battery indicator is requested.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cydalin.business.device.sensor.bean.SensorStatus;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.bean.DeviceItem;

/***
 * Function :
 *  温湿度传感器
 */
public class SensorItem extends DeviceItem {

    public SensorItem(Device device, Context context) {
        super(device, context);
    }

    @Override
    public boolean onShowControlPage(Context context) {
        ActivityNavigator.startTemperHumidDisp(context, device.id);
        return true;
    }

    /**
     * The body is empty and does not call super, so a control tap has no effect on this sensor.
     */
    @Override
    protected void onControlDevice(final Context context, String realStatus) {
        //不要显示控制提示
    }

    @Override
    public void showStatus(TextView statusView, DeviceCategory category, String realStatus) {
        super.showStatus(statusView, category, realStatus);
        if (!TextUtils.isEmpty(realStatus)) {
            SensorStatus payload = (SensorStatus) device.transformRealTimeStatus(realStatus);
            if (payload != null) {
                // Example: temper 23 and humid 60 render as 23°C / 60%. The values are
                // concatenated as the payload holds them, with no rounding or formatting.
                showDeviceStatusView(statusView, payload.temper + "°C / " + payload.humid + "%", R.drawable.device_item_flag_normal);
            }
        }
    }

    @Override
    public boolean needShowBatteryStatus() {
        return true;
    }
}
