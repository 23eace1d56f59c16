/*
 * Caches the four row views found once per inflated apply row, so ApplyAdapter.getView can rebind
 * a recycled row without searching again.
 */
package com.cydalin.ui.settings.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ApplyViewHolder {
	final ApplyAdapter adapter;

	ApplyViewHolder(ApplyAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView avatarView;
	public TextView actionView;
	public TextView nameView;
	public TextView contactView;
}
