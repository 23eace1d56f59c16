/*
 * Request body carrying only a scene id, answered with a plain ResPayload. valid() gives -1 for a
 * negative id and 0 otherwise, so id 0 passes. toString labels it RemoveScene.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class CCommonSceneReqPayload extends ReqPayload
{
    public int id;


    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    public int valid() {
        if (id < 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "RemoveScene [id=" + id + "]";
    }
}
