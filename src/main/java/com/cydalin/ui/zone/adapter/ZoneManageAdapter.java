/*
 * Lists zones for management between a header row and a footer row. Position 0 is
 * ManageHeaderHolder, the last position is ManageFooterHolder, and each position between maps to
 * zones at position - 1; the holders read the adapter's package fields context, zones and
 * headerVisible while binding.
 */
package com.cydalin.ui.zone.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.zone.bean.ZoneManageListItem;

import java.util.List;

public class ZoneManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<GroupNode> zones;
    // 是否显示头部
    boolean headerVisible = true;

    public ZoneManageAdapter(Context context, List<GroupNode> zones) {
        this.context = context;
        this.zones = zones;
    }

    public void setZones(List<GroupNode> zones) {
        this.zones = zones;
        notifyDataSetChanged();
    }

    /**
     * 设置是否显示头部
     */
    public void setHeaderVisible(boolean visible) {
        // Does not notify the list; the new value is read when the header row is next bound, for
        // example after setZones.
        headerVisible = visible;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are always counted, so an empty or null zone list still yields a
        // header and a footer (count 2). Example: 3 zones give 5 rows, with positions 1 to 3 being
        // zones.
        return 2 + (zones == null || zones.isEmpty() ? 0 : zones.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Tested after position 0, so with no zones position 1 is the footer.
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ZoneManageListItem) {
            if (zones != null && !zones.isEmpty()) {
                ((ZoneManageListItem) viewHolder).bind(zones.get(position - 1));
            }
        } else if (viewHolder instanceof ManageHeaderHolder) {
            ((ManageHeaderHolder) viewHolder).bind();
        } else if (viewHolder instanceof ManageFooterHolder) {
            ((ManageFooterHolder) viewHolder).bindFooter();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ManageHeaderHolder(this, LayoutInflater.from(context).inflate(R.layout.zone_manage_header, parent, false));
        } else if (viewType == 1) {
            return new ZoneManageListItem(context, LayoutInflater.from(context).inflate(R.layout.zone_manage_list_item, parent, false));
        } else if (viewType == 2) {
            return new ManageFooterHolder(this, LayoutInflater.from(context).inflate(R.layout.zone_manage_footer, parent, false));
        }
        return null;
    }
}
