/*
 * Request payload that sends a device id, a user token and a password. Because newResPayload()
 * returns DlookGeneratePwdRes, the reply's nested result carries the encrypted password string.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DlookGeneratePwdReq extends ReqPayload {

    public String device_id;
    public String user_token;
    public String password;
    public DlookGeneratePwdReq(String device_id,String user_token,String password) {
        this.device_id = device_id;
        this.user_token = user_token;
        this.password = password;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new DlookGeneratePwdRes();
    }

}
