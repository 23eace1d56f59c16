/*
 * Request payload setting the video flip mode to one of the codes 0 to 3. valid returns 0 without
 * a range check, and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class SetFlipTypeReq extends ReqPayload {

    //视频翻转类型 0-正常,1-上下翻转,2-水平镜像,3-上下镜像与水平镜像
    public int video_flip;


    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }
}
