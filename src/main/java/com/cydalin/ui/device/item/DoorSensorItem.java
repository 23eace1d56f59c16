/*
 * Device item for door contact sensors. It asks for the battery status to be shown, opens the
 * door-magnet screen as its control page and turns the parsed status into an open or closed label.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cydalin.business.device.door.bean.DoorStatusResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.bean.DeviceItem;

public class DoorSensorItem extends DeviceItem {

    public DoorSensorItem(Device device, Context context) {
        super(device, context);
    }


    @Override
    public boolean needShowBatteryStatus() {
        return true;
    }


    @Override
    public boolean onShowControlPage(Context context) {
        ActivityNavigator.startDoorMagnet(context, device.id);
        return true;
    }


    /**
     * 设备显示状态
     */
    @Override
    public void showStatus(TextView deviceStatustxt,DeviceCategory categoryEnum, String realStatus) {


        if (!TextUtils.isEmpty(realStatus)) {
            DoorStatusResPayload doorStatus = (DoorStatusResPayload) device.transformRealTimeStatus(realStatus);

            // A switch_state of 1 shows open in the alarm colour; any other value shows closed in
            // the normal status colour. An empty status leaves the view untouched.
            if (doorStatus.switch_state == 1) {
                showDeviceStatusView(deviceStatustxt,R.string.status_open,R.color.device_alarm_status_color);
            } else {
                showDeviceStatusView(deviceStatustxt,R.string.status_close,R.color.gridViewItem_Status_color);
            }
        }
    }
}
