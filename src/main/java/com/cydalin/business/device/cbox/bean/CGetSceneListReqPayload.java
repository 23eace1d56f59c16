/*
 * Request with no fields whose newResPayload supplies a CGetSceneListResPayload as the reply
 * object; valid() always returns 0.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class CGetSceneListReqPayload extends ReqPayload {

    @Override
    public int valid() {
        return 0;
    }


    @Override
    public ResPayload newResPayload() {
        return new CGetSceneListResPayload();
    }

}
