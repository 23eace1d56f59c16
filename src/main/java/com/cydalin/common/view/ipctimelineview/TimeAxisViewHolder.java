/*
 * Holds one TimeAxisItemView for the adapter. The constructor casts its view, so the view passed
 * in must be a TimeAxisItemView.
 */
package com.cydalin.common.view.ipctimelineview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TimeAxisViewHolder extends RecyclerView.ViewHolder {

    final TimeAxisView timeAxisView;
    TimeAxisItemView timeAxisItemView;

    public TimeAxisViewHolder(TimeAxisView timeAxisView, View itemView) {
        super(itemView);
        this.timeAxisView = timeAxisView;
        timeAxisItemView = (TimeAxisItemView) itemView;
    }
}
