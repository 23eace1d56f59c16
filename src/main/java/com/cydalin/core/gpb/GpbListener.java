package com.cydalin.core.gpb;

/**
 * Receives a device's payload relayed by the cloud.
 */
public interface GpbListener extends GpbCallback {

    void onReceive(byte[] payload, String fromId);
}
