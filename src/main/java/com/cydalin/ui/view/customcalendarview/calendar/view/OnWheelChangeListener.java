/*
 * Callback that receives an index together with its string value when a wheel changes.
 */
package com.cydalin.ui.view.customcalendarview.calendar.view;

public interface OnWheelChangeListener {
    void onChanged(int index, String newValue);
}
