/*
 * Request payload with a list of time strings and a weekly-cycle type for switching the camera on.
 * valid returns 0, and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class EnableVideoReq extends ReqPayload {

    public String[] video_times;
    public int video_type; //开启摄像头起止时间的星期周期


    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }
}
