/*
 * Header row of the zone manage list showing how many zones exist. ZoneManageAdapter calls bind
 * for position 0, and bind reads the adapter's headerVisible flag and zones list each time, so
 * changes there show on the next bind.
 */
package com.cydalin.ui.zone.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;

public class ManageHeaderHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    private TextView manageText;
    private View itemView;
    final ZoneManageAdapter adapter;

    public ManageHeaderHolder(ZoneManageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        titleText = (TextView)itemView.findViewById(R.id.zone_list_item_count_text);
        manageText = (TextView)itemView.findViewById(R.id.zone_manage_text);
    }

    /**
     * Writes the height into the existing layout params and sets them back so the row is laid out
     * again.
     */
    private void setHeight(int height) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (lp != null) {
            lp.height = height;
        }
        itemView.setLayoutParams(lp);
    }

    public void bind() {
        if (!adapter.headerVisible) {
            // 不显示头部时隐藏并将高度置0
            itemView.setVisibility(View.GONE);
            setHeight(0);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        // The height is restored on every visible bind because a holder collapsed to 0 may be
        // reused once the header is shown again; 60 dp is converted to pixels for the screen
        // density.
        setHeight(ScreenUtils.dip2px(adapter.context, 60F));
        int count = adapter.zones == null ? 0 : adapter.zones.size();
        titleText.setText(ResUtils.getFormattedString(R.string.zone_manage_detail_count_text, count));
        // The manage link needs at least one zone and a family head; with a null list the count
        // reads 0.
        if (adapter.zones != null && !adapter.zones.isEmpty() && FamilyUtils.isFamilyHead()) {
            manageText.setVisibility(View.VISIBLE);
        } else {
            manageText.setVisibility(View.GONE);
        }
    }
}
