/*
 * Callback that receives a changed index as a single int.
 */
package com.cydalin.ui.device.view;

public interface OnIndexSelectedListener {
    void onIndexChanged(int index);
}
