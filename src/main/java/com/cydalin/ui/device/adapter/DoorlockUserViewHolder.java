/*
 * Caches the views of one owner or member row, so DoorlockUserAdapter can rebind a recycled view
 * through its tag.
 */
package com.cydalin.ui.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DoorlockUserViewHolder {
    ImageView avatarView;
    ImageView statusIcon;
    TextView idView;
    TextView bindNameView;
    TextView timeView;
    TextView statusView;
    View topDivider;
    View bottomDivider;
}
