/*
 * Describes a sunrise/sunset response that Gson fills from JSON. The JSON "result" array becomes
 * the SunriseSunsetInfo list, next to plain status and msg strings, and the class extends the
 * shared ResPayload response type.
 */
package com.cydalin.business.surrounding.bean;

import com.google.gson.annotations.SerializedName;
import com.cydalin.core.command.ResPayload;

import java.util.List;

/**
 * 获取日出日落时间响应
 */
public class GetSunriseSunsetRes extends ResPayload {

    public static final String TAG = GetSunriseSunsetRes.class.getSimpleName();
    /**
     * The annotation maps the JSON key "result" onto this differently named field; if the key is
     * absent, the list stays null rather than empty.
     */
    @SerializedName("result")
    private List<SunriseSunsetInfo> sunriseSunsetInfos;//日出日落

    private String status;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public List<SunriseSunsetInfo> getSunriseSunsetInfos() {
        return sunriseSunsetInfos;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSunriseSunsetInfos(List<SunriseSunsetInfo> sunriseSunsetInfos) {
        this.sunriseSunsetInfos = sunriseSunsetInfos;
    }

    @Override
    public String toString() {
        // Status and msg are wrapped in quotes, and the list prints through each entry's own
        // toString.
        return "GetSunriseSunsetRes{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", sunriseSunsetInfos=" + sunriseSunsetInfos +
                '}';
    }
}
