/*
 * Checked exception carrying a message and the CycleWheelView it concerns.
 */
package com.cydalin.ui.view.customcalendarview.calendar.view;

@SuppressWarnings("serial")
public class CycleWheelException extends Exception {
    final CycleWheelView wheel;

    public CycleWheelException(CycleWheelView wheel, String msg) {
        super(msg);
        this.wheel = wheel;
    }
}
