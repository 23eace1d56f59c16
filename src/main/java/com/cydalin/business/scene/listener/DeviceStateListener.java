package com.cydalin.business.scene.listener;

/**
 * Reports the status code of a scene list change and whether mutex rules apply.
 */
public interface DeviceStateListener {
    void onStateChanged(int status, boolean hasMutex);
}
