/*
 * Request payload that carries one password string for a door lock command. valid() returns 0
 * whatever pwd holds, and the reply is parsed into a plain ResPayload.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DLockInputPwdReqPayload extends ReqPayload {
    public String pwd;

    public DLockInputPwdReqPayload(String pwd) {
        this.pwd = pwd;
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
