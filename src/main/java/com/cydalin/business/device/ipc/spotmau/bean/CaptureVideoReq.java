/*
 * Request payload holding a single time value for video capture. valid returns 0 unconditionally,
 * and the reply is read as a plain ResPayload.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class CaptureVideoReq extends ReqPayload {
    public long time;

    public CaptureVideoReq(long time) {
        this.time = time;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }
}
