/*
 * Request payload keyed by device id and user token. Because newResPayload() returns a
 * DLocklockUserIdResPayload, the reply is read into that type's status, msg and nested
 * lock_user_id.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DLocklockUserIdReqPayload extends ReqPayload {

    public String device_id;
    public String user_token;

    public DLocklockUserIdReqPayload(String device_id, String user_token) {
        this.user_token = user_token;
        this.device_id = device_id;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new DLocklockUserIdResPayload();
    }
}
