/*
 * Caches the views of one log entry row, stored as the row's tag so a recycled row is rebound
 * without looking them up again.
 */
package com.cydalin.ui.device.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
	public TextView timeView;
	public TextView contentView;
	public TextView operatorView;
	public TextView titleView;
	public ImageView iconView;
	public ImageView topLineView;
}
