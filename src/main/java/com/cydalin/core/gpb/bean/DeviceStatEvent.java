package com.cydalin.core.gpb.bean;

/**
 * A device went on or off line (NotifyDeviceOnline); status 1 is online.
 */
public class DeviceStatEvent {

    private int type;
    private int status;
    private String devId;
    private String userid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
