/*
 * Request payload that renames a switch and its channels. name_setting holds the per-channel
 * names, and newResPayload pairs this request with SetSwitcherInfRes.
 */
package com.cydalin.business.device.switcher.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

/********************************************************
 @ClassName  : SetSwitcherNamesReq
 @Description: 设备命令--设置开关名称
 ********************************************************/
public class SetSwitcherNamesReq extends ReqPayload {
    public String device_id;
    public String name;
    public ChannelSet name_setting;

    public SetSwitcherNamesReq() {
        // Created in the constructor so that callers can set ch1 to ch3 without a null check.
        name_setting  = new ChannelSet();
    }

    @Override
    public ResPayload newResPayload() {
        return new SetSwitcherInfRes();
    }

    @Override
    public int valid() {
        return 0;
    }
}
