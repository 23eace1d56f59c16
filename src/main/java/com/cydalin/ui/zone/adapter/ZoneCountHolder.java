/*
 * Top row of the zone item list, showing the device and scene totals formatted into one string.
 */
package com.cydalin.ui.zone.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydalin.common.util.ResUtils;

public class ZoneCountHolder extends RecyclerView.ViewHolder {

    final ZoneItemAdapter adapter;
    private TextView countText;
    public ZoneCountHolder(ZoneItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        countText = (TextView) itemView.findViewById(R.id.zone_list_item_count_text);
    }

    public void updateCountText() {
        // Both counts are set only by ZoneItemAdapter.setItems, so they read 0 until that has run.
        countText.setText(ResUtils.getFormattedString(R.string.zone_item_count_text, adapter.deviceCount, adapter.sceneCount));
    }
}
