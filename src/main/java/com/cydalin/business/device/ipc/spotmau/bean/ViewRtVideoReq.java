/*
 * Request to start a live video stream, with audio and encryption as 0/1 flags plus frame rate and
 * resolution codes. All four default to 0. valid returns 0, and the reply is ViewRtVideoRes.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class ViewRtVideoReq extends ReqPayload {

    /**
     * 是否需要同时传音频
     * 1:需要音频
     * 0:不需要音频
     */
    public int audio;
    /**
     * 是否需要加密
     * 0.不加密
     * 1.加密
     */
    public int encry;
    /**
     * 帧率
     */
    public int fps;
    /**
     * 视频分辩率
     */
    public int resol;

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ViewRtVideoRes();
    }
}
