/*
 * Response holder with status, message and a list of FamilyUserInviteInfo results. Its toString
 * concatenates all three, printing any null field as "null".
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.family.bean.FamilyUserInviteInfo;

import java.util.List;

public class UserInvitesInfoRes {
    public String msg;
    public List<FamilyUserInviteInfo> result;
    public int status;

    public UserInvitesInfoRes() {
    }

    public String toString() {
        return "UserInvitesInfoRes [status=" + this.status + ", msg=" + this.msg + ", result=" + this.result + "]";
    }
}
