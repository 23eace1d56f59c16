package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

/**
 * Subscribes the app to a device's notifications for lifetime seconds: the device sends them to
 * ip:port. type is 1 for a local and 2 for a remote subscription.
 */
public class CSubscribeReqPayload extends ReqPayload {
    public String key;
    public short lifetime;
    public short port;
    public String ip;
    public byte type;

    public CSubscribeReqPayload(String key, short lifetime, short port, String ip, byte type) {
        this.key = key;
        this.lifetime = lifetime;
        this.port = port;
        this.ip = ip;
        this.type = type;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }
}
