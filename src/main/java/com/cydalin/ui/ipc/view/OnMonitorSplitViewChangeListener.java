/*
 * Callback for when the split view's single or grid mode actually changes, after its monitors are
 * refreshed.
 */
package com.cydalin.ui.ipc.view;

public interface OnMonitorSplitViewChangeListener {
    void onModeChanged(MonitorSplitView view, int mode);
}
