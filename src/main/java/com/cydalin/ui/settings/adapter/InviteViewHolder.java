/*
 * Holds the avatar, name and action-button views of one invite row; InviteAdapter.createHolder
 * fills them and bindHolder writes into them.
 */
package com.cydalin.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class InviteViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public TextView nameView;

    public TextView actionView;

    public InviteViewHolder(View itemView) {
        super(itemView);
    }
}
