/*
 * Status request with no fields of its own. valid() returns 0 for every instance, and
 * newResPayload() supplies an empty GetIPCStatusResPayload for the reply to fill.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class GetIPCStatusReqPayload extends ReqPayload {

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new GetIPCStatusResPayload();
    }

}
