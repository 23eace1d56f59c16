package com.cydalin.core.net.bean;

import com.cydalin.business.zone.bean.ZoneInfo;

import java.util.List;

/**
 * Response envelope with status and msg, and the home's zones in result.
 */
public class HomeZoneListRes {
    public int status;
    public String msg;
    public List<ZoneInfo> result;

    public List<ZoneInfo> getResult() {
        return result;
    }
}
