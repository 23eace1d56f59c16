/*
 * Holds the label and container of one mode grid cell so a recycled view can be rebound quickly.
 */
package com.cydalin.ui.onekey.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 情景列表的项的资源持有者
 */
class ModeIconViewHolder {
	public TextView label;
	public LinearLayout container;
}
