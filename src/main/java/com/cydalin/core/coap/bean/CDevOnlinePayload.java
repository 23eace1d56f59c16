package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ResPayload;

/**
 * Body of an online notice: the device's product and address.
 */
public class CDevOnlinePayload extends ResPayload {
    public int pdt_id;
    public String ip;
    public int port;
}
