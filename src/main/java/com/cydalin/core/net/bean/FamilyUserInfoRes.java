/*
 * Response holder with an int status, a message and a list of FamilyMemberInfo entries, all three
 * printed by toString.
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.family.bean.FamilyMemberInfo;

import java.util.List;

public class FamilyUserInfoRes {

    public int status;

    public String msg;

    public List<FamilyMemberInfo> result;

    @Override
    public String toString() {

        return "FamilyUserInfoRes [status=" + status + ", msg=" + msg + ", result=" + result + "]";
    }

}
