/*
 * Request body carrying one timer id, answered with a plain ResPayload; valid() returns 0 for any
 * id, negative included.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class CRemoveTimerReqPayload  extends ReqPayload {
    public int id;

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }

}
