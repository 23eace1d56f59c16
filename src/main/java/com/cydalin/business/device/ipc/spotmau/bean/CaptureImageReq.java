/*
 * Request payload for a snapshot burst: count images taken interval seconds apart. valid returns 0
 * without checking the 1–10 ranges given in the field notes, and toString prints both fields, e.g.
 * "CaptureImageReq{count=3, interval=2}".
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class CaptureImageReq extends ReqPayload {

    public int count;    //抓拍图片张数，1-10
    public int interval;  //抓拍图片间隔，1-10 单位秒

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
        return "CaptureImageReq{" +
                "count=" + count +
                ", interval=" + interval +
                '}';
    }
}
