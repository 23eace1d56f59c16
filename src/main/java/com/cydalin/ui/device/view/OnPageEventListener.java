/*
 * Callback with three events: reset, progress amount and selected index.
 */
package com.cydalin.ui.device.view;

public interface OnPageEventListener {

    void onReset();
    void onProgress(int progress);
    void onSelect(int index);
}
