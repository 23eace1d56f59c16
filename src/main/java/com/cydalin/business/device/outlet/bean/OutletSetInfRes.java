/*
 * Reply to reqUpdateExtendData; Outlet reacts only to success or error and reads no field.
 */
package com.cydalin.business.device.outlet.bean;

public class OutletSetInfRes {
    public String msg;
    public String status;
    public String result;
}
