/*
 * Declares no members of its own beyond those inherited from DeviceCallback.
 */
package com.cydalin.business.device.switcher;

import com.cydalin.business.device.DeviceCallback;

public interface SwitcherListener extends DeviceCallback {
}
