package com.cydalin.core.net.bean;

/**
 * Request for a device's key-value log (action /serv/log_clt_kv): the latest entries, or those
 * after time_point when compare is "old".
 */
public class DeviceLogReq {
    public String action;
    public String user_token;
    public String device_id;
    public String time_point;
    public String compare;
    public int limit;

    public void setAction(String action) {
        this.action = action;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setTime_point(String time_point) {
        this.time_point = time_point;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
