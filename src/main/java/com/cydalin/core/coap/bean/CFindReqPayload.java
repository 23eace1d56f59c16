/*
 * Request body for the find broadcast; replies are parsed as CFindResPayload.
 */
package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

/**
 * Body of the "find" broadcast.
 */
public class CFindReqPayload extends ReqPayload {
    public int pdt_id;

    @Override
    public int valid() {
        // Nothing is checked, so any pdt_id passes.
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new CFindResPayload();
    }
}
