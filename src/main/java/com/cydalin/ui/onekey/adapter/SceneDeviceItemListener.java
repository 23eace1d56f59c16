package com.cydalin.ui.onekey.adapter;

/**
 * Told which row of the add-trigger list was tapped.
 */
public interface SceneDeviceItemListener {
    void onItemClick(int pos, SceneDeviceItem item);
}
