/*
 * Response holder with an int status, a message and a list of CityInfo entries, all three printed
 * by toString.
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.surrounding.bean.CityInfo;

import java.util.List;

public class CityInfoRes {

    public int status;

    public String msg;

    public List<CityInfo> result;

    @Override
    public String toString() {

        return "CityInfoRes [status=" + status + ", msg=" + msg + ", result=" + result + "]";
    }

}
