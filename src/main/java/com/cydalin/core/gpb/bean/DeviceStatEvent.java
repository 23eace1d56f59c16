package com.cydalin.core.gpb.bean;

/**
 * A device went on or off line (NotifyDeviceOnline); status 1 is online.
 */
public class DeviceStatEvent extends StatEvent {

    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
