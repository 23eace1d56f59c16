/*
 * Footer row of the zone item list that lets a family head start batch-binding to the current
 * zone. ZoneItemAdapter creates it for the last position and calls refresh on every bind, which
 * recomputes visibility from the family role and the zone kind.
 */
package com.cydalin.ui.zone.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.ui.ActivityNavigator;

public class BindFooterHolder extends RecyclerView.ViewHolder {

    final ZoneItemAdapter adapter;
    private TextView bindButton;
    public BindFooterHolder(ZoneItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        bindButton = (TextView)itemView.findViewById(R.id.zone_item_bind_button);
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads adapter.zone at tap time, opens the batch-bind screen for its
                // groupId and then queues an app_click event carrying the same id.
                ActivityNavigator.openZoneBatchBind(adapter.context, adapter.zone.groupId);
                CollectionAgent.queueKeyValue("app_click", "zone_mng_bind", String.valueOf(adapter.zone.groupId));
            }
        });
    }

    public void refresh() {
        // 家庭管理员且不是默认分区时，显示绑定按钮
        boolean visible = FamilyUtils.isFamilyHead() && !ZoneManager.getInstance().isRootOrFixed(adapter.zone);
        setVisible(visible);
    }

    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden footer takes no space at the end of the list.
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
