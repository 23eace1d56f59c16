/*
 * Request payload that selects user records by device id, lock user id and bound user id, with a
 * user token. Because newResPayload() returns DlockUserInfoResPayload, the reply is read as a list
 * of DlockUserInfo.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DlockUserInfoReqPayload extends ReqPayload  {
    public String device_id;
    public int bind_user_id;
    public int lock_user_id;
    public String user_token;

    /**
     * The constructor takes lock_user_id before bind_user_id, the reverse of the field order, so
     * callers must pass the two ids in that order.
     */
    public DlockUserInfoReqPayload(String device_id,int lock_user_id, int bind_user_id, String user_token) {
        this.device_id = device_id;
        this.bind_user_id = bind_user_id;
        this.lock_user_id = lock_user_id;
        this.user_token = user_token;

    }


    @Override
    public int valid() {
        return 0;
    }


    @Override
    public ResPayload newResPayload() {
        return new DlockUserInfoResPayload();
    }
}
