package com.cydalin.ui.device.bean;

import com.cydalin.core.device.DeviceCategory;

/**
 * Maps each device category to two int ids, one used normally and one used when the device is
 * offline.
 */
public enum DeviceIcon {
    /**
     * 中心盒设备
     */
    CentralBox(DeviceCategory.CentralBox, 2130837946, 2130837947),
    /**
     * 门窗传感器
     */
    SensorDoorContact(DeviceCategory.SensorDoorContact, 2130837921, 2130837920),
    /**
     * 温湿度传感器
     */
    SensorTemperHumidity(DeviceCategory.SensorTemperHumidity, 2130838056, 2130838057),
    /**
     * 红外传感器
     */
    SensorInfrared(DeviceCategory.SensorInfrared, 2130838020, 2130838023),
    /**
     * 摄像机
     */
    IPC(DeviceCategory.IPC, 2130838024, 2130838025),
    /**
     * 门禁
     */
    Doorbell(DeviceCategory.Doorbell, 2130837957, 2130837958),
    /**
     * 未知
     */
    Unknown(DeviceCategory.Unknown, 2130837507, 2130837507),
    ;

    public final DeviceCategory type;
    public final int normalId;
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

        // Linear scan in declaration order. Categories are compared by identity and the first
        // match wins.
        for(DeviceIcon item : deviceIcons){
            if(item.type == type){
                return item;
            }
        }

        // A category without an entry falls back to Unknown, whose two ids are equal, so its icon
        // never changes when offline.
        return Unknown;
    }
}
