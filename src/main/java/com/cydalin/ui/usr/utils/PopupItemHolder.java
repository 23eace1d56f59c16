/*
 * Caches one popup row's icon and text views so a recycled row skips findViewById.
 */
package com.cydalin.ui.usr.utils;

import android.widget.ImageView;
import android.widget.TextView;

class PopupItemHolder {
    final PopupListAdapter owner;
    public ImageView icon;
    public TextView text;

    PopupItemHolder(PopupListAdapter owner) {
        this.owner = owner;
    }
}
