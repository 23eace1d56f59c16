package com.cydalin.ui.onekey.adapter;

import com.cydalin.core.device.Device;

/**
 * One row of the add-trigger list: the header row (one-key control, no trigger) or a device that
 * can trigger a scene. label is the text shown and passed on as the trigger's extend name.
 */
public class SceneDeviceItem {
    public boolean isHeader;
    public Device device;
    public String label;

    public SceneDeviceItem(boolean isHeader, Device device, String label) {
        this.isHeader = isHeader;
        this.device = device;
        this.label = label;
    }
}
