/*
 * Holds one delay row's title, value and icon views; DelayAdapter fills these fields right after
 * construction.
 */
package com.cydalin.ui.onekey.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DelayViewHolder extends RecyclerView.ViewHolder {

    public DelayViewHolder(View itemView) {
        super(itemView);
    }

    public TextView title;
    public TextView value;
    public ImageView icon;
}
