/*
 * Cloud reply to OutletGetInfReq; result becomes Outlet's cached info.
 */
package com.cydalin.business.device.outlet.bean;

public class OutletGetInfRes {
    public String msg;
    public String status;
    public OutletInfo result;
}
