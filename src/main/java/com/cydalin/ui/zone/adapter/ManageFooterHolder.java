/*
 * Holder for the last row of ZoneManageAdapter's list; the adapter calls bindFooter whenever that
 * row is bound.
 */
package com.cydalin.ui.zone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ManageFooterHolder extends RecyclerView.ViewHolder {
    final ZoneManageAdapter adapter;

    public ManageFooterHolder(ZoneManageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    public void bindFooter() {

    }
}
