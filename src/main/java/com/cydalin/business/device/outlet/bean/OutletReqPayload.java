/*
 * Command payload that carries the channel ids to switch, built by Outlet's switch-on and
 * switch-off methods. valid always returns 0, and newResPayload returns null.
 */
package com.cydalin.business.device.outlet.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class OutletReqPayload extends ReqPayload {
    public OutletReqPayload(){

    }

    public OutletReqPayload(String[] channels){
        this.channels = channels;
    }

    public String[] channels;

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return null;
    }
}
