/*
 * Request body that ends a subscription by its key; its reply is a plain ResPayload.
 */
package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

/**
 * Ends the subscription made with the same key.
 */
public class CUnsubscribeReq extends ReqPayload {
    public String key;

    public CUnsubscribeReq(String key) {
        this.key = key;
    }

    @Override
    public int valid() {
        // No check is made, so even a null key passes.
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }
}
