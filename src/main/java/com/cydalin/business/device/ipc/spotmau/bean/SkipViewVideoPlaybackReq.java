/*
 * Request payload carrying a target value for skipping within playback. valid returns 0, and the
 * reply is a plain ResPayload.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class SkipViewVideoPlaybackReq extends ReqPayload {

    public int target;

    public SkipViewVideoPlaybackReq(int target) {
        this.target = target;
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
