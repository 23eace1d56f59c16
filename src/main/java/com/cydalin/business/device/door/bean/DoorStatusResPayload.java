/*
 * Response payload for a door sensor: its open or closed state, signal, security flag and battery.
 * isSecurityOn() is the only derived value, and toString() prints all four fields.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ResPayload;

/**
 * 门磁状态ResPayload
 */
public class DoorStatusResPayload extends ResPayload {

    /**
     * 设防开关
     */
    public static final int SECURITY_OFF = 1;
    public static final int SECURITY_ON = 2;

    /**
     * 门的开关状态
     */
    public int switch_state;

    /**
     * 信号强度
     */
    public int signal;

    /**
     * 是否设防
     */
    public int security;


    /**
     * 电池电量
     */
    public int battery;

    /**
     * Returns true only when security is 2. A value of 1 (SECURITY_OFF), or any other value
     * including an unset 0, gives false.
     */
    public boolean isSecurityOn() {
        return security == SECURITY_ON;
    }

    @Override
    public String toString() {
        return "DoorStatusResPayload [switch_state=" + switch_state
                + ", signal=" + signal + ", security=" + security + ", battery="
                + battery + "]";
    }

}
