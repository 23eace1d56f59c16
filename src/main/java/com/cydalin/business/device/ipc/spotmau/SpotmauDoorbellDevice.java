/*
 * A Spotmau IPC device created with the Doorbell category. All other behaviour comes from the
 * parent class.
 */
package com.cydalin.business.device.ipc.spotmau;

import com.cydalin.core.device.DeviceCategory;

/**
 * 门铃
 */

public class SpotmauDoorbellDevice extends SpotmauIpcDevice {

    public SpotmauDoorbellDevice(String id, int type) {
        super(id,type, DeviceCategory.Doorbell);
    }
}
