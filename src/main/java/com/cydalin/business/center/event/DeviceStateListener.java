package com.cydalin.business.center.event;

import com.cydalin.core.device.DeviceConnectState;

/**
 * Receives the new connection state, the merged status json, and the result classification.
 */
public interface DeviceStateListener {
    void onStateChanged(RealtimeDevice device, DeviceConnectState state, String mergedStatus, ResultCode result);
}
