package com.cydalin.core.gpb.bean;

/**
 * A device's message relayed by the cloud (DeliverMessage): the raw payload and the sender id.
 */
public class MsgEvent {

    private int type;
    private String deviceId;
    private byte[] body;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
