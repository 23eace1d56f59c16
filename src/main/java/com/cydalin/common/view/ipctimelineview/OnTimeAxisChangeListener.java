/*
 * Callback from a TimeAxisView for scroll movement and for the time chosen once scrolling settles.
 */
package com.cydalin.common.view.ipctimelineview;

public interface OnTimeAxisChangeListener {

    void onTimeAxisScrolled(TimeAxisView timeAxisView, int scrollX);

    void onTimeSelected(TimeAxisView timeAxisView, long time);
}
