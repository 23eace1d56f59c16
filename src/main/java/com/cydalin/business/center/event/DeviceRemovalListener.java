package com.cydalin.business.center.event;

import com.cydalin.core.device.Device;

/**
 * Notified with the Device object that was changed.
 */
public interface DeviceRemovalListener {
    void onDeviceChanged(Device device);
}
