/*
 * Response holder with an int status, a message and a list of FamilyApplyInfo entries, all three
 * printed by toString.
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.family.bean.FamilyApplyInfo;

import java.util.List;

public class FamilyApplyInfoRes {

    public int status;

    public String msg;

    public List<FamilyApplyInfo> result;

    @Override
    public String toString() {

        return "FamilyApplyInfoRes [status=" + status + ", msg=" + msg + ", result=" + result + "]";
    }

}
