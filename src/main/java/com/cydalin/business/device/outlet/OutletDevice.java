/*
 * Adds no members to DeviceCallback; OutletPresenter implements it.
 */
package com.cydalin.business.device.outlet;

import com.cydalin.business.device.DeviceCallback;

public interface OutletDevice extends DeviceCallback {
}
