/*
 * Request payload for querying scene logs. The constructor fills only scene_id, home_id and
 * user_token. The filter fields (time_point, compare, limit, user_id, action, date) keep their
 * defaults of null or 0 until the caller assigns them. The matching response object is an empty
 * SceneLogResPayload.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class SceneLogReqPayload extends ReqPayload {

    // 家庭id
    public int home_id;
    public String user_token; // 用户token
    public String time_point; //指定时间点
    public String compare;    //时间比较方式
    public int limit;         //取几条数据
    public int user_id; //用户ID
    public String action; //动作
    public int scene_id; //联动ID

    /**
     * @param scene_id = 联动ID
     * @param home_id = 家庭id
     * @param user_token = 用户token
     */
    public SceneLogReqPayload(int scene_id, int home_id, String user_token) {
        this.scene_id = scene_id;
        this.home_id = home_id;
        this.user_token = user_token;
    }

    @Override
    public ResPayload newResPayload() {
        return new SceneLogResPayload();
    }

    @Override
    public int valid() {
        // Always 0, even when the filters are left unset.
        return 0;
    }

    @Override
    public String toString() {
        // scene_id is not included, while date, declared further down, is.
        final StringBuilder sb = new StringBuilder("SceneLogReqPayload{");
        sb.append("home_id=").append(home_id);
        sb.append(", user_token='").append(user_token).append('\'');
        sb.append(", time_point='").append(time_point).append('\'');
        sb.append(", compare='").append(compare).append('\'');
        sb.append(", limit=").append(limit);
        sb.append(", user_id=").append(user_id);
        sb.append(", action='").append(action).append('\'');
        sb.append(", date='").append(date).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String date; //检索日志的日期


}
