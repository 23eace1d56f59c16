/*
 * Plain pair of a version string and a URL, with no behaviour.
 */
package com.cydalin.business.device.ipc.bean;

public class GetUpdateInfReq {
    public String ver;
    public String url;
}
