/*
 * Extends FamilySceneInfo, reusing its scene_version, scenes and timers, and adds a home_id and
 * user_token. toString prints all five fields.
 */
package com.cydalin.core.net.bean;

public class SetFamilyScenesReq extends FamilySceneInfo {
    public int home_id;
    public String user_token;

    public SetFamilyScenesReq() {
    }

    public String toString() {
        return "SetScenesReq [scene_version=" + this.scene_version + ", scenes=" + this.scenes + ", timers=" + this.timers + "user_token=" + this.user_token + ", home_id=" + this.home_id + "]";
    }
}
