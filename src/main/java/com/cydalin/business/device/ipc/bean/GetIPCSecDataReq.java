/*
 * Plain request holder naming a device and a user token. Unless reassigned, params holds the two
 * field names ipc_id and ipc_password, and toString expands that array with Arrays.toString.
 */
package com.cydalin.business.device.ipc.bean;

import java.util.Arrays;

public class GetIPCSecDataReq {

    public String   device_id;       // 设备id
    public String   user_token;      // 用户token
    public String[] params = {"ipc_id", "ipc_password"};   // 请求参数：获取ipc_id和ipc_password

    @Override
    public String toString() {
        return "GetIPCSecDataReq [device_id=" + device_id + ", user_token="
                + user_token  + ", params="
                + Arrays.toString(params) +"]";
    }
}
