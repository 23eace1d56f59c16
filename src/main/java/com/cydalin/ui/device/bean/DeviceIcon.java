/*
 * Maps each device category to a pair of drawable ids, one for the normal state and one for the
 * offline state. The lookup falls back to the Unknown entry, which uses the same app icon for
 * both. DeviceItem.getDeviceIcon picks which id of the pair to show.
 */
package com.cydalin.ui.device.bean;

import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;

public enum DeviceIcon {
    /**
     * 中心盒设备
     */
    CentralBox(DeviceCategory.CentralBox, R.drawable.device_central_control, R.drawable.device_central_control_offline),
    /**
     * 门窗传感器
     */
    SensorDoorContact(DeviceCategory.SensorDoorContact, R.drawable.d_ic_dsensor_n, R.drawable.d_ic_dsensor_g),
    /**
     * 温湿度传感器
     */
    SensorTemperHumidity(DeviceCategory.SensorTemperHumidity, R.drawable.device_tem_hum, R.drawable.device_tem_hum_offline),
    /**
     * 红外传感器
     */
    SensorInfrared(DeviceCategory.SensorInfrared, R.drawable.device_infrad, R.drawable.device_infrad_offline),
    /**
     * 摄像机
     */
    IPC(DeviceCategory.IPC, R.drawable.device_ipc, R.drawable.device_ipc_offline),
    /**
     * 门禁
     */
    Doorbell(DeviceCategory.Doorbell, R.drawable.device_door_bell, R.drawable.device_door_bell_offline),
    /**
     * 未知
     */
    Unknown(DeviceCategory.Unknown, R.drawable.app_icon, R.drawable.app_icon),
    ;

    public final DeviceCategory type;
    public final int normalId;
    /**
     * Drawable shown for a disconnected device, which DeviceItem uses only when its caller asks
     * for status display.
     */
    public final int oflineId;

    DeviceIcon(DeviceCategory type,int normalId,int oflineId){
        this.type = type;
        this.normalId = normalId;
        this.oflineId = oflineId;
    }

    /**
     * 根据设备类型得到对应的{@link DeviceIcon}
     */
    public static DeviceIcon getDeviceIcon(DeviceCategory type){
        DeviceIcon[] deviceIcons = DeviceIcon.values();

        // Linear scan that compares categories by identity and returns the first match, so a null
        // or unlisted category falls through to Unknown.
        for(DeviceIcon item : deviceIcons){
            if(item.type == type){
                return item;
            }
        }

        return Unknown;
    }
}
