package com.cydalin.business.center.monitor.event;

import com.cydalin.business.center.event.DeviceCallbacks;
import com.cydalin.business.center.event.HeartbeatDevice;
import com.cydalin.core.device.Device;

/**
 * Base of a monitor that stands for a whole gateway (the CBox): a heartbeat device whose own
 * connection gives the id that its subscription keys are built from.
 */
public abstract class MonitorBase extends HeartbeatDevice {
    protected final MonitorBase connection = this;

    public MonitorBase(DeviceCallbacks callbacks, Device device) {
        super(callbacks, device);
    }

    public String getId() {
        return device.id;
    }
}
