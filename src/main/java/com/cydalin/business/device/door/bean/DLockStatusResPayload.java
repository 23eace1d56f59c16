/*
 * Response payload for a door lock's reported state: open or closed, the always-open flag,
 * battery, signal, volume, mode, user counts, feature switches and an app version string. The
 * integer fields are read against the constants declared here, and isLocked() is the only derived
 * value.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ResPayload;

/**
 * 门锁状态ResPayload
 */
public class DLockStatusResPayload extends ResPayload {
    /**
     * Several of these flag constants share the value 1, so a value of 1 means nothing until you
     * know which field it was compared with.
     */
    public static final int LOCK_STATE_CLOSE = 0;
    public static final int LOCK_STATE_OPEN = 1;
    public static final int LOCK_STATE_ALWAYS_OPEN = 1;
    public static final int LOCK_BATTERY_LOW = 1;
    public static final int LOCK_THREAT_PWD_ENABLE = 1;
    public static final int LOCK_REMOTE_UNLOCK_ENABLE = 1;
    public static final int LOCK_FREEZED = 1;

    public static final int MODE_NORMAL           = 1;//正常模式
    public static final int MODE_POWER_CONSERVATION  = 2;//省电模式
    public static final int MODE_SWITCHING  = 0;//转换模式

    /**
     * 门锁状态
     */
    public int lock_state;

    /**
     * 是否一直开门状态
     */
    public int always_open;

    /**
     * 当前电量等级
     */
    public int battery;

    /**
     * 信号强度
     */
    public int signal;

    /**
     * 音量
     */
    public int voice;

    /**
     * 门锁模式
     */
    public int mode=-1;

    /**
     * 用户数量
     */
    public int user_amt;

    /**
     * 已使用的用户数量
     */
    public int used_user_amt;
    /**
     * 开启用户数量
     */
    public int user_cnt;

    /**
     * 胁迫密码开关
     */
    public int threat_pwd;

    /**
     * 远程开锁
     */
    public int remote_unlock;

    /**
     * 冻结
     */
    public int freeze;

    /**
     * 程序版本
     */
    public String dep_app_ver;

    /**
     * Returns true only when lock_state equals 0. For example, lock_state 1 (open) or any other
     * number such as 2 gives false.
     */
    public boolean isLocked() {
        return lock_state == LOCK_STATE_CLOSE;
    }
}
