/*
 * A RecyclerView.ViewHolder exposing avatar, name, extra icon, phone and email views as public
 * fields. Its constructor only passes the item view to the superclass, so whoever creates it must
 * assign those fields.
 */
package com.cydalin.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MemberViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public TextView nameView;

    public ImageView extraIcon;

    public TextView phoneView;
    public TextView emailView;

    public MemberViewHolder(View itemView) {
        super(itemView);
    }
}
