package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

/**
 * Asks the hub for a session key valid for the given number of seconds.
 */
public class CKeyReqPayload extends ReqPayload {
    public short validity;

    public CKeyReqPayload(short validity) {
        this.validity = validity;
    }

    @Override
    public int valid() {
        return validity > 0 ? 0 : 1;
    }

    @Override
    public ResPayload newResPayload() {
        return new CKeyResPayload();
    }
}
