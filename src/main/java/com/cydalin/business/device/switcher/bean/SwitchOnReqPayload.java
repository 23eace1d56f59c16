/*
 * Request payload that stores the given channel ids without copying them. newResPayload returns
 * null and valid always returns 0.
 */
package com.cydalin.business.device.switcher.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class SwitchOnReqPayload extends ReqPayload {

    public String[] channels;

    public SwitchOnReqPayload(String[] channels){
        this.channels = channels;
    }

    @Override
    public ResPayload newResPayload() {
        return null;
    }

    @Override
    public int valid() {
        return 0;
    }
}
