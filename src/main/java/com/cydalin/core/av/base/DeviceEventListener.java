/*
 * Receives a device's connection-state changes and its session messages, with a disconnecting
 * flag.
 */
package com.cydalin.core.av.base;

import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.IPCBase;

public interface DeviceEventListener {

    void onDeviceStatus(IPCBase dev, ConnectionState state);

    void onDeviceMessage(IPCBase ipc, String sessionId, boolean disconnecting);

}
