/*
 * Holds the avatar, name, status and phone views of one inflated invite row, kept as its tag so
 * FamilyInviteAdapter can rebind recycled rows.
 */
package com.cydalin.ui.settings.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FamilyInviteHolder {
	final FamilyInviteAdapter adapter;

	FamilyInviteHolder(FamilyInviteAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView avatarView;
	public TextView nameView;
	public TextView statusView;
	public TextView phoneView;
}
