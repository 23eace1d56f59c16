/*
 * Caches the SSID text view of one WifiListAdapter row, kept as the row view's tag.
 */
package com.cydalin.ui.settings.adapter;

import android.widget.TextView;

public class WifiViewHolder {
    final WifiListAdapter adapter;

    public TextView ssidView;

    public WifiViewHolder(WifiListAdapter adapter) {
        this.adapter = adapter;
    }
}
