package com.cydalin.core.coap.listener;

import com.cydalin.core.device.Device;

/**
 * Hears about the session keys CoapManager holds for the devices.
 */
public interface CoapListener {
    /** A key for the device was acquired (or changed). */
    void onAuthChanged(Device device, String newKey);

    /** The key of the device was dropped or could not be acquired. */
    void onKeyInvalid(String deviceId);
}
