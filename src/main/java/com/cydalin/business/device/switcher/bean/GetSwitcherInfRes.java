/*
 * Response to the information query, holding a status, a message and the SwitcherInf result. Only
 * result is public.
 */
package com.cydalin.business.device.switcher.bean;

/********************************************************
 @ClassName  : GetSwitcherInfRes
 @Description: 设备命令--获取设备信息
 ********************************************************/
public class GetSwitcherInfRes{
    int status;
    String msg;
    public SwitcherInf result;

}
