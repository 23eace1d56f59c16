/*
 * Request body for a device information query. The constructor preselects the three parameter
 * names to fetch and leaves device_id for the caller to set.
 */
package com.cydalin.business.device.switcher.bean;

/********************************************************
 @ClassName  : GetSwitcherInfReq
 @Description: 设备命令--获取设备信息
 ********************************************************/
public class GetSwitcherInfReq {
    public String device_id;
    public String[] params;

    public GetSwitcherInfReq() {
        params = new String[] { "name", "channels","name_setting" };

    }

}
