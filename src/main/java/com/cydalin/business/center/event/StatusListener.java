/*
 * Receives a device's status json and the keys that changed in it.
 */
package com.cydalin.business.center.event;

import java.util.List;

/**
 * 设备状态监听器
 */
public interface StatusListener {
    void onStatusUpdated(RealtimeDevice device, String json, List<String> changedKeys);
}
