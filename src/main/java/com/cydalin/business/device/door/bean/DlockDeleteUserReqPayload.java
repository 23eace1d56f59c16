/*
 * Request payload that names the lock user to delete by numeric user_id, alongside the pwd field.
 * valid() returns 0 for any values, and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DlockDeleteUserReqPayload extends ReqPayload {

    public String pwd;
    public int user_id;

    public DlockDeleteUserReqPayload(String pwd, int user_id) {
        this.pwd = pwd;
        this.user_id = user_id;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }

    /**
     * Both fields appear in the output, including the password text as given.
     */
    @Override
    public String toString() {
        return "DlockDeleteUserReqPayload{" +
                "pwd='" + pwd + '\'' +
                ", user_id=" + user_id +
                '}';
    }
}
