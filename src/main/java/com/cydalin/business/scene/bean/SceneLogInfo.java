/*
 * One scene log entry: who ran which action on which scene in which home, and when. It is a plain
 * field holder with a debug toString.
 */
package com.cydalin.business.scene.bean;

public class SceneLogInfo {
    public String id;
    public int home_id;
    public String action;
    public String action_name;
    public int user_id;
    public String username;
    public int scene_id;
    public String scene_name;
    public String ctime;

    public SceneLogInfo() {
    }

    @Override
    public String toString() {
        // All nine fields appear in their declaration order.
        final StringBuilder sb = new StringBuilder("SceneLogInfo{");
        sb.append("id=").append(id);
        sb.append("home_id=").append(home_id);
        sb.append(", action=").append(action);
        sb.append(", action_name=").append(action_name);
        sb.append(", user_id=").append(user_id);
        sb.append(", username='").append(username);
        sb.append(", scene_id='").append(scene_id);
        sb.append(", scene_name=").append(scene_name);
        sb.append(", ctime=").append(ctime);
        sb.append('}');
        return sb.toString();
    }
}
