/*
 * Holds a keypad cell's view; the adapter fills in the text and icon fields after construction.
 */
package com.cydalin.ui.device.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NumberPadViewHolder extends RecyclerView.ViewHolder {

    public TextView valueText;
    public ImageView iconView;

    public NumberPadViewHolder(View itemView) {
        super(itemView);
    }

}
