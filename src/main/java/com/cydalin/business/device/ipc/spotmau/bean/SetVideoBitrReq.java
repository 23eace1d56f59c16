/*
 * Request payload setting the video bitrate to the int given at construction. valid returns 0 with
 * no bounds check, the reply is a plain ResPayload, and toString shows the value, e.g. 512 gives
 * "SetVideoBitrReq{video_bitr=512}".
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class SetVideoBitrReq extends ReqPayload {

    public int video_bitr;

    public SetVideoBitrReq(int videoBitr) {
        video_bitr = videoBitr;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public String toString() {
        return "SetVideoBitrReq{" +
                "video_bitr=" + video_bitr +
                '}';
    }
}
