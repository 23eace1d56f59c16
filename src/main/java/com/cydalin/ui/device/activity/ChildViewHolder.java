/*
 * Caches a child row's four views so a recycled row can skip findViewById.
 */
package com.cydalin.ui.device.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
	public ImageView avatarView;
	public TextView nameView;
	public TextView msgView;
	public TextView timeView;
}
