package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ResPayload;

/**
 * The session key (token) the hub handed out, and its validity in seconds.
 */
public class CKeyResPayload extends ResPayload {
    public String token;
    public short validity;
}
