/*
 * Receives a device's link state change with its mode and previous state.
 */
package com.cydalin.core.device;

public interface ConnectionListener {
    void onStateChanged(Device device, ConnectionMode type, DeviceConnectState preState);
}
