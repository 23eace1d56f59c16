/*
 * Single callback without arguments; DeviceOptionsDialog calls it after the bound camera changes.
 */
package com.cydalin.ui.device.view;

public interface OnRefreshListener {
    void onRefresh();
}
