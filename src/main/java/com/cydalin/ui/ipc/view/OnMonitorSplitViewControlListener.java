/*
 * Callbacks for single and double taps on a split cell and for stream swaps between two cells.
 */
package com.cydalin.ui.ipc.view;

public interface OnMonitorSplitViewControlListener {
    void onItemSingleTap(MonitorSplitView view, int index);

    void onItemDoubleTap(MonitorSplitView view, int index);

    void onItemSwapped(MonitorSplitView view, int index1, int index2);
}
