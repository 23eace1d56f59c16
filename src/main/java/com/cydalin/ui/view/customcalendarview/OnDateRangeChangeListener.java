/*
 * Reports a new range as start and stop long values.
 */
package com.cydalin.ui.view.customcalendarview;

public interface OnDateRangeChangeListener {
    void onRangeChanged(long startDate, long stopDate);
}
