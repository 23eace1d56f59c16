package com.cydalin.core.device.util;

import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.core.device.Device;

/**
 * Device checks used by the screens.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A hub is checked by the validation service (its firmware and the app's version). */
    public static boolean needsValidation(Device device) {
        return device instanceof CBoxDevice;
    }
}
