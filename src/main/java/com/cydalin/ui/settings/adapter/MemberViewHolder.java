package com.cydalin.ui.settings.adapter;

import android.widget.TextView;

/**
 * Caches one blacklist row's views so recycled rows skip findViewById.
 */
class MemberViewHolder {
	final MemberAdapter adapter;

	MemberViewHolder(MemberAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView actionView;
	public TextView nameView;
	public TextView contactView;
}
