package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

/**
 * Binds a device found on the local network to the user's account and home.
 */
public class CBindDevReqPayload extends ReqPayload {
    public String bind_pwd;
    public String user_nme;
    public String user_pwd;
    public int home_id;

    @Override
    public int valid() {
        return user_nme == null ? 1 : 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public String toString() {
        return "CBindDevReq{user=" + user_nme + ", home=" + home_id + "}";
    }
}
