package com.cydalin.core.av.protocol;

import com.cydalin.core.av.base.PTZCtrlListener;

/**
 * The owner of a camera session: it steers the camera from the monitor's swipes.
 */
public interface SessionListener extends PTZCtrlListener {
}
