/*
 * Receives added and removed device lists with the ChangeKind involved.
 */
package com.cydalin.business.center.event;

import com.cydalin.core.device.Device;

import java.util.List;

public interface ListChangeListener {
    void onListChanged(List<Device> newDevices, List<Device> removedDevices, ChangeKind kind);
}
