/*
 * Response that holds status, message and a list of DlockUserInfo records, and it is the reply
 * type for DlockUserInfoReqPayload. Each element can then be parcelled or cloned as DlockUserInfo
 * allows.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

public class DlockUserInfoResPayload extends ResPayload {

    /**
     * status : 200
     * msg : ok
     * result : [{"user_id":"1","count":"1","start_time":"1492852764000","end_time":"1500628764000","ctime":"1492853213","status":0,"pwd_count":"1","fingp_count":"0","mc_count":"0","bind_user_id":"","bind_username":"","bind_avatar":""}]
     */

    public int status;
    public String msg;
    public ArrayList<DlockUserInfo> result;

    /**
     * The list prints through its own toString(), which calls DlockUserInfo.toString() on each
     * element.
     */
    @Override
    public String toString() {
        return "DlockUserInfoResPayload{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
