/*
 * Carries one rise time and one set time as raw strings that Gson reads from the rise_time and
 * down_time keys. It has getters, setters and a toString that quotes both values.
 */
package com.cydalin.business.surrounding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 日出日落
 */
public class SunriseSunsetInfo {
    public static final String TAG = SunriseSunsetInfo.class.getSimpleName();
    /**
     * The times are kept exactly as received; nothing here parses or checks their format.
     */
    @SerializedName("rise_time")
    private String riseTime;
    @SerializedName("down_time")
    private String downTime;

    public String getDownTime() {
        return downTime;
    }

    public String getRiseTime() {
        return riseTime;
    }

    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    public void setRiseTime(String riseTime) {
        this.riseTime = riseTime;
    }

    @Override
    public String toString() {
        return "SunriseSunsetInfo{" +
                "riseTime='" + riseTime + '\'' +
                ", downTime='" + downTime + '\'' +
                '}';
    }
}
