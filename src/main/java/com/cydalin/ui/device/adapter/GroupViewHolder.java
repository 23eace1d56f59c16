/*
 * Holds the date header views of one group row, so CommonLogAdapter can rebind a recycled header
 * without repeating findViewById.
 */
package com.cydalin.ui.device.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GroupViewHolder {
	public TextView monthView;
	public TextView dayView;
	public TextView yearView;
	public ImageView dotView;
	public ImageView topLineView;
	public ImageView bottomLineView;
	public RelativeLayout topLayout;
	public RelativeLayout bottomLayout;
}
