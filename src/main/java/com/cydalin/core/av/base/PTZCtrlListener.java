package com.cydalin.core.av.base;

import com.cydalin.business.device.ipc.PtzDirection;

/**
 * Gets the pan/tilt swipes made on a monitor view.
 */
public interface PTZCtrlListener {
    void onPtzControl(MonitorView view, PtzDirection direction);
}
