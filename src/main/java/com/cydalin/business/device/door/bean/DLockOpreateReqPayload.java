/*
 * Request payload that pairs a password with a numeric lock user id. valid() returns 0 for any
 * values, and newResPayload() supplies a plain ResPayload for the reply.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DLockOpreateReqPayload extends ReqPayload {
    public String pwd;
    public int user_id;

    public DLockOpreateReqPayload(String pwd, int user_id) {
        this.pwd = pwd;
        this.user_id = user_id;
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
