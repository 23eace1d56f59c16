/*
 * Request payload that carries only the camera id. valid returns 0 unconditionally, and the reply
 * is a plain ResPayload because auth needs no result from below.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class AuthReqPayload extends ReqPayload {
    public String ipc_id;

    public AuthReqPayload(String ipcId) {
        this.ipc_id = ipcId;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        //auth不用下级返回结果
        return new ResPayload();
    }
}
