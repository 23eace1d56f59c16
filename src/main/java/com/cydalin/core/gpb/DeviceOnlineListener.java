package com.cydalin.core.gpb;

/**
 * Told when the cloud reports a device on line (1) or off line.
 */
public interface DeviceOnlineListener extends GpbCallback {

    void onDeviceOnlineChanged(String deviceMac, int onlineState);
}
