/*
 * Request payload holding a single int time, taken by its only constructor. valid() returns 0, and
 * the reply is a plain ResPayload.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class IPCVudioAlertReq extends ReqPayload {
    public int time;
    
    public IPCVudioAlertReq(int time){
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
