/*
 * Plain holder of a device id and a user token, and toString prints both, token included.
 */
package com.cydalin.business.device.ipc.bean;

public class GetIPCInfoReq {


    public String device_id;
    public String user_token;

    @Override
    public String toString() {
        return "GetIPCReq [device_id=" + device_id + ", user_token="
                + user_token + "]";
    }
}
