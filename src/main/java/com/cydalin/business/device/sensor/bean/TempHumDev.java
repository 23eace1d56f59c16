/*
 * Plain holder for one temperature and humidity device's readings, ID, name and online status;
 * both readings are 0.0 until set, and toString prints all five fields.
 */
package com.cydalin.business.device.sensor.bean;

/**
 * 温湿度传感器
 */
public class TempHumDev {

    /**
     * 湿度值
     */
    public float humI = 0.0f;
    /**
     * 温度值
     */
    public float temper = 0.0f;

    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 设备名称
     */
    public String devName;

    /**
     * 在线状态
     */
    public int status;

    @Override
    public String toString() {
        return "TempHumDev [humI=" + humI + ", temper=" + temper + ", deviceId=" + deviceId + ", devName=" + devName + "," + "status=" + status + "]";
    }
}
