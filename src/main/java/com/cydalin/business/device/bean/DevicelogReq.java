/*
 * Request body for a device log query: a time point, a comparison value and a list of device ids,
 * with the user token read from UserPrefs when either constructor runs.
 */
package com.cydalin.business.device.bean;

import com.cydalin.business.user.session.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class DevicelogReq {

    /**
     * action, level, data, user_id and limit are set by neither constructor, so they stay null or
     * 0 until assigned.
     */
    public String time_point;
    public String compare;
    public List<String> device_id;
    public String user_token;
    public String action;
    public int level;
    public String data;
    public int user_id;
    public int limit;


    public DevicelogReq(String time_point, String before, String deviceId) {
        this.time_point = time_point;
        this.compare = before;
        //拼装出devicelist
        List<String> deviceIds = new ArrayList<>();
        // The single id is wrapped in a new one-element list, so device_id is always a list.
        deviceIds.add(deviceId);
        this.device_id = deviceIds;
        this.user_token = UserPrefs.getToken();
    }

    public DevicelogReq(String time_point, String before, List<String> deviceIds) {
        this.time_point = time_point;
        this.compare = before;
        // The caller's list is stored as given, not copied, so later changes to it show in this
        // request.
        this.device_id = deviceIds;
        this.user_token = UserPrefs.getToken();
    }
}
