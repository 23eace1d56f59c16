/*
 * Device metadata subclass that holds one password string. The no-argument constructor leaves pwd
 * null.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.device.DeviceMeta;

public class DLockSettingData extends DeviceMeta {
    public String pwd;

    public DLockSettingData() {
    }

    public DLockSettingData(String pwd) {
        this.pwd = pwd;
    }

}
