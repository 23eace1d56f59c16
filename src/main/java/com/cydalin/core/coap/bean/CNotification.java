package com.cydalin.core.coap.bean;

import com.cydalin.core.command.Payload;
import com.cydalin.core.device.ConnectionMode;

/**
 * A request a device sent to the app (state, event, online notice or other message): its message
 * id, the device id from its query, its path and its payload, first raw (a PayloadAdpater) and
 * then parsed into the payload class of its path.
 */
public class CNotification {
    public final int mid;
    public final String devId;
    public String uri;
    public String uriQuery;
    public boolean isCON;
    public Payload payload;
    public ConnectionMode fromAdapterType = ConnectionMode.LocalWifi;

    public CNotification(int mid, String devId) {
        this.mid = mid;
        this.devId = devId;
    }

    @Override
    public String toString() {
        return "CNotif{#" + mid + " dev=" + devId + " uri=" + uri + " from=" + fromAdapterType
                + " pay=" + payload + "}";
    }
}
