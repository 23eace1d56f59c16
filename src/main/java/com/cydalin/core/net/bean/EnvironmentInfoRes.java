/*
 * Response holder with an int status, a message and a list of EnvironmentInfo entries, all three
 * printed by toString.
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.surrounding.bean.EnvironmentInfo;

import java.util.List;

public class EnvironmentInfoRes {

    public int status;
    public String msg;
    public List<EnvironmentInfo> result;

    @Override
    public String toString() {

        return "EnvironmentInfoRes [status=" + status + ", msg=" + msg + ", result=" + result + "]";
    }

}
