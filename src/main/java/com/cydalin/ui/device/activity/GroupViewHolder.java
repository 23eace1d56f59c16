/*
 * Caches a group row's container, date and expand icon views for reuse.
 */
package com.cydalin.ui.device.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder {
	public LinearLayout childContainer;
	public TextView dateView;
	public ImageView expandIcon;
}
