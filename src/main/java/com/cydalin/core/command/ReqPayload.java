package com.cydalin.core.command;

/**
 * Body of a request. valid() returns 0 when the request may be sent; newResPayload() gives an
 * empty object of the class the reply is parsed into.
 */
public abstract class ReqPayload extends Payload {

    public abstract int valid();

    public abstract ResPayload newResPayload();
}
