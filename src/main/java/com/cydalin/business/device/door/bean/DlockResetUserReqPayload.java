/*
 * Request payload that rewrites one lock user. It carries the user id, the new password in plain
 * and encrypted form, a use count, and a start and end time as longs, alongside the current pwd.
 * valid() returns 0 and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DlockResetUserReqPayload extends ReqPayload {
    public String pwd;
    public int user_id;
    public String user_pwd;
    public String user_pwd_encry;

    /**
     * These fields have the same names and types as count, start_time and end_time in
     * DlockUserInfo, so values read from a user record can be passed through unchanged.
     */
    public int count;
    public long start_time;
    public long end_time;

    public DlockResetUserReqPayload(String pwd, int user_id, String user_pwd, String user_pwd_encry, int count, long start_time, long end_time) {
        this.pwd = pwd;
        this.user_id = user_id;
        this.user_pwd = user_pwd;
        this.user_pwd_encry = user_pwd_encry;
        this.count = count;
        this.start_time = start_time;
        this.end_time = end_time;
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
