/*
 * Callback that receives the selected title string.
 */
package com.cydalin.ui.device.view;

public interface OnTextSelectedListener {
    void onTextSelected(String title);
}
