/*
 * Caches the icon and text views of one CheckListAdapter row, so recycled views skip findViewById.
 */
package com.cydalin.ui.settings.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CheckListHolder {
    final CheckListAdapter adapter;

    public ImageView icon;
    public TextView text;

    CheckListHolder(CheckListAdapter adapter) {
        this.adapter = adapter;
    }
}
