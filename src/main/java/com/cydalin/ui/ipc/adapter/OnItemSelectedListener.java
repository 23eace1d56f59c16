/*
 * Callback through which ScreenshotListAdapter reports the position a user tapped.
 */
package com.cydalin.ui.ipc.adapter;

public interface OnItemSelectedListener {
    void onItemSelected(ScreenshotListAdapter adapter, int newSelection);
}
