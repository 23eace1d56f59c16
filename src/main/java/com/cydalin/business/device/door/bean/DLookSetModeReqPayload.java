/*
 * Request payload that carries an integer mode and the password. valid() returns 0 for any values,
 * and the reply is parsed as a plain ResPayload.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DLookSetModeReqPayload extends ReqPayload {

    public int mode;
    public String pwd;

    public DLookSetModeReqPayload(int mode, String pwd) {
        this.mode = mode;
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
