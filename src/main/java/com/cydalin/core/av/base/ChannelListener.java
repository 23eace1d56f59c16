package com.cydalin.core.av.base;

import com.cydalin.business.device.ipc.PtzDirection;

/**
 * Notified with the monitor and the direction of a pan/tilt swipe.
 */
public interface ChannelListener {

    void onPtzControl(MonitorView monitor, PtzDirection direction);

}
