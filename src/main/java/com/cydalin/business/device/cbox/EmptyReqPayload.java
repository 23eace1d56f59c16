/*
 * Request payload with no body: it asks for no response payload, valid returns 0, and it keeps the
 * CBoxDevice it was made for.
 */
package com.cydalin.business.device.cbox;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

class EmptyReqPayload extends ReqPayload {
    final CBoxDevice device;
    EmptyReqPayload(CBoxDevice device){
        this.device = device;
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
