/*
 * Request body carrying one version number, which SceneCommander.updateScene sends as given.
 * valid() always passes, and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class DevSceneListFromAPIReqPayload extends ReqPayload {
    public int version;


    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }

}
