/*
 * DoorlockRecordAdapter calls this when an expand icon is tapped, passing the wanted state.
 */
package com.cydalin.ui.device.activity;

public interface RecordClickListener {
    void onToggle(int groupPosition, boolean expanded);
}
