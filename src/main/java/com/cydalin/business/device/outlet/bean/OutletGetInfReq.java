/*
 * Cloud request body that asks for a device's name and channels fields.
 */
package com.cydalin.business.device.outlet.bean;

public class OutletGetInfReq {
    public String device_id;
    public String[] params = {"name","channels"};
}
