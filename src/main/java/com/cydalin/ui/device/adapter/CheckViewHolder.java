/*
 * Caches the six views of one check_result_item row so CheckResultAdapter.getView can rebind a
 * recycled row without looking them up again.
 */
package com.cydalin.ui.device.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CheckViewHolder {

	final CheckResultAdapter owner;

	public ImageView icon;
	public ImageView topLine;
	public ImageView bottomLine;
	public TextView titleView;
	public TextView statusView;
	public TextView detailView;

	CheckViewHolder(CheckResultAdapter owner) {
		this.owner = owner;
	}

}
