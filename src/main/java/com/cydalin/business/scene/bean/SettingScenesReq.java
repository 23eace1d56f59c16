/*
 * Request payload that sends a list of SceneBean together with a home id and a user token.
 * newResPayload supplies an empty SettingScenesRes as the matching response object.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.List;

public class SettingScenesReq extends ReqPayload{
    private int home_id;
    private String user_token;
    /**
     * Public as well as having accessors, so it can be assigned either way. No copy is made of the
     * list.
     */
    public List<SceneBean> scenes;

    public int getHome_id() {
        return home_id;
    }

    public List<SceneBean> getScenes() {
        return scenes;
    }

    public String getUser_token() {
        return user_token;
    }

    @Override
    public ResPayload newResPayload() {
        return new SettingScenesRes();
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    public void setScenes(List<SceneBean> scenes) {
        this.scenes = scenes;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    @Override
    public int valid() {
        // Returns 0 even when scenes is null or empty.
        return 0;
    }

}
