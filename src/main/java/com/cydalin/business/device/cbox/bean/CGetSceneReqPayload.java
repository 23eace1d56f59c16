/*
 * Request carrying a scene id whose reply object is a CGetSceneInfoResPayload; valid() returns 0
 * for any id, negative included.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class CGetSceneReqPayload extends ReqPayload {
    public int id;

    @Override
    public int valid() {
        return 0;
    }


    @Override
    public ResPayload newResPayload() {
        return new CGetSceneInfoResPayload();
    }

}
