package com.cydalin.business.center.event;

import com.cydalin.core.device.Device;

/**
 * Notified with the Device that was removed.
 */
public interface DeviceUpdateListener {

    void onDeviceRemoved(Device device);
}
