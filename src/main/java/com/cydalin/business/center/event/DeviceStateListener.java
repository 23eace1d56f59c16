package com.cydalin.business.center.event;

import com.cydalin.core.device.DeviceConnectState;

/**
 * Receives the new connection state, the IP, and the result classification.
 */
public interface DeviceStateListener {
    void onStateChanged(RealtimeDevice device, DeviceConnectState state, String ip, ResultCode result);
}
