/*
 * Reply payload for recommended adverts; its public fields are read directly, and AdRotator stores
 * result in settings and in memory.
 */
package com.cydalin.business.ad.bean;

import com.cydalin.core.command.ResPayload;

import java.util.List;

public class GetRecommendAdRes extends ResPayload {
    public static final String TAG = GetRecommendAdRes.class.getSimpleName();
    public String status;
    public String msg;
    /**
     * Can be null; AdRotator then has no adverts to rotate.
     */
    public List<Advert> result;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetRecommendAdRes{");
        sb.append("status='").append(status).append('\'');
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
