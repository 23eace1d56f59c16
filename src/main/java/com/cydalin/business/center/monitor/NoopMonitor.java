/*
 * RealtimeDevice that never subscribes, heartbeats or refreshes and returns false for every
 * connect type, so it only carries the inherited state and status merging.
 */
package com.cydalin.business.center.monitor;

import com.cydalin.business.center.event.DeviceCallbacks;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;

public class NoopMonitor extends RealtimeDevice {
    public NoopMonitor(DeviceCallbacks callbacks, Device device) {
        super(callbacks,device);
    }

    @Override
    public boolean matchesConnectType(ConnectionMode type) {
        return false;
    }

    @Override
    public void heartbeat() {

    }

    @Override
    public void refresh() {

    }
}
