/*
 * Shows zones as a single-choice list for picking a zone. Each row is a ZoneSettingListItem built
 * with the adapter's current listener and bound with its zone and whether that zone matches
 * selectedZoneId, which is set only at construction.
 */
package com.cydalin.ui.zone.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.zone.bean.ZoneSettingListItem;
import com.cydalin.ui.zone.bean.ZoneSettingListItem.OnZoneSelectChangedListener;

import java.util.List;

public class ZoneSettingAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GroupNode> zones;
    private int selectedZoneId;

    private OnZoneSelectChangedListener listener;

    public ZoneSettingAdapter(Context context, List<GroupNode> zones, int selectedZoneId) {
        this.context = context;
        this.zones = zones;
        this.selectedZoneId = selectedZoneId;
    }

    /**
     * A zone is shown selected when its groupId equals selectedZoneId; an id of 0 instead marks
     * every root or fixed zone as selected. Example: with id 0, root or fixed rows are checked and
     * the others are not.
     */
    private boolean isSelected(GroupNode zone) {
        return (selectedZoneId == zone.groupId
                || selectedZoneId == 0 && ZoneManager.getInstance().isRootOrFixed(zone));
    }

    public ZoneSettingListItem createItem(ViewGroup parent, int viewType) {
        ZoneSettingListItem item = new ZoneSettingListItem(
                LayoutInflater.from(context).inflate(R.layout.zone_setting_list_item, parent, false));
        // The listener is copied into the holder when it is created, so setListener must run
        // before the list creates rows; earlier holders keep the value they were given.
        item.setOnZoneSelectChangedListener(listener);
        return item;
    }

    public void setListener(OnZoneSelectChangedListener listener) {
        this.listener = listener;
    }

    public void bindItem(ZoneSettingListItem viewHolder, int position) {
        Logger.log("ZoneSettingListAdapter", "changeItemList:position=" + position + " mZoneList=" + zones);
        if (zones != null && !zones.isEmpty()) {
            GroupNode zone = zones.get(position);
            // Null entries in the list are left unbound.
            if(zone != null){
                viewHolder.bind(zone, isSelected(zone));
            }
        }
    }

    public void setZones(List<GroupNode> zones) {
        this.zones = zones;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return zones == null ? 0 : zones.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ZoneSettingListItem) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }
}
