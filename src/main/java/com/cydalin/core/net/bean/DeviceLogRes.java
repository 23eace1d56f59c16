package com.cydalin.core.net.bean;

import java.util.List;

/**
 * Response envelope with status and msg, and the DeviceLogInf entries in result.
 */
public class DeviceLogRes {
    public String msg;
    public int status;
    public List<DeviceLogInf> result;

    public List<DeviceLogInf> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "DeviceLogRes [msg=" + msg + ", status=" + status + ", result=" + result + "]";
    }
}
