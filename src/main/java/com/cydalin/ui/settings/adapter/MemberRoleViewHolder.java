/*
 * Caches the contact, avatar, name and role views of one member row so MemberRoleAdapter.getView
 * can rebind a recycled row without lookups.
 */
package com.cydalin.ui.settings.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MemberRoleViewHolder {
	final MemberRoleAdapter adapter;

	MemberRoleViewHolder(MemberRoleAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView contactView;
	public ImageView avatarView;
	public TextView nameView;
	public TextView roleView;
}
