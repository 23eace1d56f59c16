package com.cydalin.business.scene.listener;

/**
 * Reports a device's new on/off-style state by device id.
 */
public interface DeviceStateListener {
    void onStateChanged(int devId, boolean state);
}
