/*
 * Response payload for a scene log query. Here status is an int, not the string used by the other
 * scene responses.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.core.command.ResPayload;

import java.util.List;

public class SceneLogResPayload extends ResPayload {

    public int status;
    public String msg;
    public List<SceneLogInfo> result;
}
