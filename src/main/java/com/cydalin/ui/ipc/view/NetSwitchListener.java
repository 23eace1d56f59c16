/*
 * Callback for a network change reported by the net switch view's receiver.
 */
package com.cydalin.ui.ipc.view;

public interface NetSwitchListener {
    void onNetSwitchChanged(boolean bConnection);
}
