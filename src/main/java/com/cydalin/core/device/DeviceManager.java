package com.cydalin.core.device;

/**
 * Where the connection helpers are reached as DeviceManager.ConnectUtil.
 */
public final class DeviceManager {
    private DeviceManager() {
    }

    public static final class ConnectUtil extends com.cydalin.core.device.connect.ConnectUtil {
        private ConnectUtil() {
        }
    }
}
