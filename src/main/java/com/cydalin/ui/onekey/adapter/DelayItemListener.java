/*
 * Receives the position of a tapped delay row from DelayAdapter.
 */
package com.cydalin.ui.onekey.adapter;

public interface DelayItemListener {
    void onItemClick(int which);
}
