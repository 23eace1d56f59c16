/*
 * Query parameters for fetching lock records: device id, token, a time point with a comparison
 * string, a result limit, and username and lock user filters. Unlike the other requests here, it
 * does not extend ReqPayload.
 */
package com.cydalin.business.device.door.bean;

public class DoorlockRecordReq  {

    public String device_id;
    public String user_token;
    public String time_point;
    public String compare;
    public int limit;

    public String username;
    public int lock_user_id;


    /**
     * The output includes user_token as given.
     */
    @Override
    public String toString() {
        return "DoorlockRecordReq{" +
                "device_id='" + device_id + '\'' +
                ", user_token='" + user_token + '\'' +
                ", time_point='" + time_point + '\'' +
                ", compare='" + compare + '\'' +
                ", limit=" + limit +
                ", username='" + username + '\'' +
                ", lock_user_id=" + lock_user_id +

                '}';
    }
}
