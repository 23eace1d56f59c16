/*
 * Request payload that carries the current password and the new user's password in plain and
 * encrypted string form. Because newResPayload() returns DlockAddUserResPayload, the reply is read
 * into its user_id field.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DlockAddUserReqPayload extends ReqPayload {
    public String pwd;
    public String user_pwd;
    public String user_pwd_encry;

    public DlockAddUserReqPayload(String pwd, String user_pwd, String user_pwd_encry) {
        this.pwd = pwd;
        this.user_pwd = user_pwd;
        this.user_pwd_encry = user_pwd_encry;

    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {

        return new DlockAddUserResPayload();
    }
}
