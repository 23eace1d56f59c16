/*
 * Per-device subscribe outcome callbacks; HeartbeatDevice reports heartbeat results through them.
 */
package com.cydalin.business.center.event;

public interface DeviceOperations {
    void onSubscribed(String deviceId);
    void onSubscribeFailed(String deviceId, int resultCode, boolean isLocal);
}
