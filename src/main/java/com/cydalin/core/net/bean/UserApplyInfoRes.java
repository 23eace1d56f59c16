/*
 * Response holder with a status code, message and list of UserApplyInfo results. toString builds a
 * one-line summary in a StringBuffer.
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.family.bean.UserApplyInfo;

import java.util.List;

public class UserApplyInfoRes {
    public String msg;
    public List<UserApplyInfo> result;
    public int status;

    public UserApplyInfoRes() {
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("UserApplyInfoRes{");
        sb.append("status=").append(this.status);
        // The quotes tell an empty message from a null one: an empty message prints msg='', and
        // null prints msg='null'.
        sb.append(", msg=\'").append(this.msg).append('\'');
        sb.append(", result=").append(this.result);
        sb.append('}');
        return sb.toString();
    }
}
