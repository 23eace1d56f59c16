/*
 * Status reply of a detection sensor (infrared, gas or smoke): the detected value, signal, arm
 * state and battery, with named constants for the arm and battery codes.
 */
package com.cydalin.business.device.sensor.bean;

import com.cydalin.core.command.ResPayload;

/**
 * 人体红外、天然气、烟雾传感器状态结果
 */
public class DetectStatusResPayload extends ResPayload {
    // 告警介质数据，数值为ppm。人体红外设备时，0为没有人体信号，1为有人体信号；
    public int value;
    // 信号
    public int signal;
    // 布防状态，1为撤防，2为布防
    public int security;
    // 电量，1为低电，2为电量满
    public int battery;

    /**
     * 布防状态，1为撤防，2为布防
     */
    public static final int SECURITY_OFF = 1;
    public static final int SECURITY_ON = 2;
    /**
     * 电量，1为低电，2为电量满
     */
    public static final int BATTERY_LOW = 1;
    public static final int BATTERY_FULL = 2;

    /**
     * 返回当前布防是否打开
     *
     * @return true - 布防 false - 撤防
     */
    public boolean isSecurityOn() {
        // Compares with the literal 2, the same value as SECURITY_ON, so 1, an unset 0 or any
        // other value all read as disarmed.
        return security == 2;
    }

    @Override
    public String toString() {
        return "DetectStatusResPayload [value=" + value + ", signal=" + signal + ", security=" + security + ", battery=" + battery + "]";
    }
}
