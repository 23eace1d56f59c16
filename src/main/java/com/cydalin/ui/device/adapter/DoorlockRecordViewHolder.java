/*
 * Caches the views of one record row, reused through the view tag by DoorlockRecordAdapter's child
 * binding.
 */
package com.cydalin.ui.device.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DoorlockRecordViewHolder {
    public TextView timeView;
    public TextView nameView;
    public TextView messageView;
    public ImageView avatarView;
    public ImageView dividerView;
    public ImageView modeIcon;

}
