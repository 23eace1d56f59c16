/*
 * Response holder that pairs an int status and a message with a list of BannerInfo entries, all
 * printed by toString.
 */
package com.cydalin.core.net.bean;

import java.util.List;

public class BannerListInfo {

    public int status;

    public String msg;

    public List<BannerInfo> result;

    @Override
    public String toString() {

        return "BannerListInfo [status=" + status + ", msg=" + msg + ", result=" + result + "]";
    }

}
