package com.cydalin.core.av.base;

import com.cydalin.business.device.ipc.PtzDirection;

/**
 * Notified with the monitor and the direction of a channel change.
 */
public interface ChannelListener {

    void onChannelChanged(MonitorView monitor, PtzDirection direction);

}
