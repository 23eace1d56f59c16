package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ResPayload;

/**
 * Body of an event a device reports; the event classes add their own fields.
 */
public class CEventPayload extends ResPayload {
    public int pdt_id;
    public int thread;
}
