/*
 * Request payload for recommended adverts, carrying channel, advert count and size; AdRotator
 * fills it, and newResPayload supplies an empty GetRecommendAdRes as the reply type.
 */
package com.cydalin.business.ad.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class GetRecommendAdReq extends ReqPayload {
    public static final String TAG = GetRecommendAdReq.class.getSimpleName();

    private String channel;
    /**
     * Defaults to one advert when setNums is never called.
     */
    private int nums=1;
    private int width;
    private int height;

    @Override
    public int valid() {
        // Returns 0 for every field combination; no field is checked here.
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new GetRecommendAdRes();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getChannel() {
        return channel;
    }

    public int getNums() {
        return nums;
    }

    @Override
    public String toString() {
        // Used in AdRotator's request log; width and height have no getters, so this is their only
        // readout.
        final StringBuilder sb = new StringBuilder("GetRecommendAdReq{");
        sb.append("channel='").append(channel).append('\'');
        sb.append(", nums=").append(nums);
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append('}');
        return sb.toString();
    }
}
