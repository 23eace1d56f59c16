/*
 * Response holder with an int status, a message and a list of FamilyInfo entries, all three
 * printed by toString.
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.family.bean.FamilyInfo;

import java.util.List;

public class FamilyInfoRes {

    public int status;

    public String msg;

    public List<FamilyInfo> result;

    @Override
    public String toString() {

        return "FamilyInfoRes [status=" + status + ", msg=" + msg + ", result=" + result + "]";
    }

}
