/*
 * Request payload for pan-tilt control, with direct and degree set on the public fields. valid
 * returns 0, and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class CtrlPtzReq extends ReqPayload {

    public int direct;
    public int degree;

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }
}
