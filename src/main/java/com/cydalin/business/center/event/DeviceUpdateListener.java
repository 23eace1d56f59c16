package com.cydalin.business.center.event;

import com.cydalin.core.device.Device;

/**
 * Notified with the Device whose data was updated.
 */
public interface DeviceUpdateListener {

    void onDeviceUpdated(Device device);
}
