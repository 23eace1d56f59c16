/*
 * Request body that SceneCommander.invokeScene fills with the scene id before sending. valid()
 * gives -1 for a negative id, so id 0 passes.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class CInvokeSceneCmdReqPayload extends ReqPayload {
    public int id;


    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        if (id < 0) {
            return -1;
        }
        return 0;
    }

}
