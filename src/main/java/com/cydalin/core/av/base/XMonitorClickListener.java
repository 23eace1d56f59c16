/*
 * Receives click and long-click events, each with the monitor that was clicked.
 */
package com.cydalin.core.av.base;

public interface XMonitorClickListener {

    void onClick(MonitorView monitor);

    void onLongClick(MonitorView monitor);

}
