/*
 * Callback fired after an item's check state flips in edit mode.
 */
package com.cydalin.ui.ipc.album;

public interface OnSelectionChangedListener {
    public abstract void onSelectionChanged();
}
