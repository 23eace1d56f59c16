/*
 * Shows each zone as a ZoneListItem row in list order. The adapter registers itself on every row
 * it creates as the top-region listener; when a row reports a new top zone, the adapter moves that
 * zone to the front of its list and redraws all rows.
 */
package com.cydalin.ui.zone.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydalin.common.util.Logger;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.zone.bean.ZoneListItem;

import java.util.List;

public class ZoneListAdapter extends RecyclerView.Adapter
        implements ZoneListItem.OnTopRegionChangedListener {
    private Context context;
    private List<GroupNode> zones;

    public ZoneListAdapter(Context context, List<GroupNode> zones) {
        this.context = context;
        this.zones = zones;
    }

    public ZoneListItem createItem(ViewGroup parent, int viewType) {
        ZoneListItem zoneItem = new ZoneListItem(context,
                LayoutInflater.from(context).inflate(R.layout.zone_list_item, parent, false));
        // Set once when the holder is created; the registration stays with the holder through
        // later rebinds.
        zoneItem.setOnTopRegionChangedListener(this);
        return zoneItem;
    }

    public void recycleItem(ZoneListItem viewHolder) {
        super.onViewRecycled(viewHolder);
    }

    public void bindItem(ZoneListItem viewHolder, int position) {
        if (zones != null && !zones.isEmpty()) {
            viewHolder.bind(zones.get(position));
        }
    }

    public void setZones(List<GroupNode> zones) {
        Logger.log("ZoneListAdapter", "changeItemList:" + zones);
        this.zones = zones;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return zones == null ? 0 : zones.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ZoneListItem) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    @Override
    public void onTopRegionChanged(GroupNode topZone) {
        if (zones != null && !zones.isEmpty()) {
            // The zones list is reordered in place, so a list passed to the constructor or
            // setZones sees the move too. Example: [A, B, C] with topZone C becomes [C, A, B]; if
            // topZone is absent the order stays but rows are still redrawn.
            if (zones.remove(topZone)) {
                zones.add(0, topZone);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycled rows go through recycleItem, which calls the base handler.
        recycleItem((ZoneListItem) holder);
    }
}
