/*
 * Response holder for FamilyDevLog entries with a message and an int status; toString prints them
 * in declared order, msg first.
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.family.bean.FamilyDevLog;

import java.util.List;

public class FamilyDevLogRes {

    public String msg;
    public int status;
    public List<FamilyDevLog> result;

    @Override
    public String toString() {

        return "FamilyDevLogRes [msg=" + msg + ", status=" + status + ", result=" + result + "]";
    }
    
}
