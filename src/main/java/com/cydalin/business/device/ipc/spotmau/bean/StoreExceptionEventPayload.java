/*
 * Event payload for a storage error, reporting total and used capacity.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.coap.bean.CEventPayload;

public class StoreExceptionEventPayload extends CEventPayload {

    public int total_cap;
    public int used_cap;
}
