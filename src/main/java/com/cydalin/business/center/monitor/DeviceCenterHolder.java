/*
 * Holds the single DeviceCenter, created when this class is first loaded.
 */
package com.cydalin.business.center.monitor;

class DeviceCenterHolder {
    static final DeviceCenter instance = new DeviceCenter();
}
