/*
 * The reply to GetFamilyMsgLevelReq: a status, a message text and the FamilyMsgLevelInfo entries
 * held in result.
 */
package com.cydalin.business.family.bean;

import java.util.List;

public class GetFamilyMsgLevelRes {
    public int status;
    public String msg;
    public List<FamilyMsgLevelInfo> result;

    @Override
    public String toString() {
        return "GetFamilyMsgLevelRes{status=" + status + ", msg='" + msg + "', result=" + result + "}";
    }
}
