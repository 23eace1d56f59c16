/*
 * Receives a keypad cell's position and its string value.
 */
package com.cydalin.ui.device.view;

public interface OnNumberClickListener {
    void onNumberClicked(int index, String value);
}
