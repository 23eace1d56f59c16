/*
 * Callback that receives a newly added Device.
 */
package com.cydalin.business.center.event;

import com.cydalin.core.device.Device;

public interface OnDeviceAdded {
    void onDeviceAdded(Device device);
}
