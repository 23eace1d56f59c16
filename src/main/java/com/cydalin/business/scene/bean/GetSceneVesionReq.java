/*
 * Request payload that carries a home id and a user token. newResPayload supplies an empty
 * GetSceneVesionRes as the matching response object. valid always reports 0 and checks none of the
 * fields.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class GetSceneVesionReq extends ReqPayload {
    private int home_id;
    private String user_token;

    public int getHome_id() {
        return home_id;
    }

    public String getUser_token() {
        return user_token;
    }

    @Override
    public ResPayload newResPayload() {
        return new GetSceneVesionRes();
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    @Override
    public int valid() {
        return 0;
    }

}
