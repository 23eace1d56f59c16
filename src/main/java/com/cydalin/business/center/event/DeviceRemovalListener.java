package com.cydalin.business.center.event;

import com.cydalin.core.device.Device;

/**
 * Notified with the Device object that was removed.
 */
public interface DeviceRemovalListener {
    void onDeviceRemoved(Device device);
}
