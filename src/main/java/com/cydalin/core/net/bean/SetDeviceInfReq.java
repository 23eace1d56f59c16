/*
 * Holds a device id and its new name; the setters only assign the public fields.
 */
package com.cydalin.core.net.bean;

/**
 * Request that renames a device.
 */
public class SetDeviceInfReq {
    public String device_id;
    public String name;

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
