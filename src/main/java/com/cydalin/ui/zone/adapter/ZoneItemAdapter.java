/*
 * Lists a zone's devices and scenes between a count row and a bind footer. setItems rebuilds the
 * item list with devices before scenes and records both totals for the count row. getItemViewType
 * maps positions to the four row types, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder reads items at position - 1.
 */
package com.cydalin.ui.zone.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.zone.bean.ZoneDevListItem;
import com.cydalin.ui.zone.bean.ZoneSceneListItem;

import java.util.ArrayList;
import java.util.List;

public class ZoneItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<Object> items;
    /**
     * deviceCount and sceneCount stay 0 until setItems runs; items given to the constructor do not
     * set them.
     */
    int deviceCount;
    int sceneCount;

    GroupNode zone;

    public ZoneItemAdapter(Context context, GroupNode zone, List<Object> items) {
        this.context = context;
        this.items = items;
        this.zone = zone;
    }

    /**
     * Finds a row by identity fields: a Device matches a Device whose id compares equal with ==,
     * and a ControlScene matches one with the same sceneId; returns -1 for a null argument, no
     * items or no match.
     */
    private int indexOfItem(Object obj) {
        if (items == null || items.isEmpty() || obj == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item == null) continue;
            if (obj instanceof Device && item instanceof Device && ((Device)obj).id == ((Device)item).id
                    || obj instanceof ControlScene && item instanceof ControlScene && ((ControlScene)obj).sceneId == ((ControlScene)item).sceneId) {
                return i;
            }
        }
        return -1;
    }

    public void refreshItem(Object obj) {
        if (obj == null) return;
        int index = indexOfItem(obj);
        if (index >= 0) {
            // The +1 skips the count row at position 0. Example: items [device, device, scene]
            // with that scene passed in give index 2 and refresh position 3.
            notifyItemChanged(index + 1);
        }
    }

    public void setItems(List<Device> devices, List<ControlScene> scenes) {
        deviceCount = devices == null ? 0 : devices.size();
        sceneCount = scenes == null ? 0 : scenes.size();
        List<Object> items = new ArrayList<>();
        if (devices != null) {
            items.addAll(devices);
        }
        if (scenes != null) {
            items.addAll(scenes);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count row and the footer are always counted, so an empty or null list still gives 2
        // rows.
        return 2 + (items == null || items.isEmpty() ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // With n items the footer sits at n + 1, right after the last item.
        if (position == items.size() + 1) {
            return 3;
        }

        Object obj = items.get(position - 1);
        if (obj instanceof Device) {
            return 1;
        } else if (obj instanceof ControlScene) {
            return 2;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ZoneDevListItem) {
            ((ZoneDevListItem) viewHolder).bind((Device) items.get(position - 1));
        } else if (viewHolder instanceof ZoneSceneListItem) {
            ((ZoneSceneListItem) viewHolder).bind((ControlScene) items.get(position - 1));
        } else if (viewHolder instanceof ZoneCountHolder) {
            ((ZoneCountHolder)viewHolder).updateCountText();
        } else if (viewHolder instanceof BindFooterHolder) {
            ((BindFooterHolder)viewHolder).refresh();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type from getItemViewType selects one holder and layout; item rows also receive the
        // zone.
        if (viewType == 0) {
            return new ZoneCountHolder(this, LayoutInflater.from(context).inflate(R.layout.zone_item_count, parent, false));
        } else if (viewType == 1) {
            return new ZoneDevListItem(context, LayoutInflater.from(context).inflate(R.layout.zone_item_dev_list_item, parent, false), zone);
        } else if (viewType == 2) {
            return new ZoneSceneListItem(context, LayoutInflater.from(context).inflate(R.layout.zone_item_scene_list_item, parent, false), zone);
        } else if (viewType == 3) {
            return new BindFooterHolder(this, LayoutInflater.from(context).inflate(R.layout.zone_item_bind_footer, parent, false));
        }
        return null;
    }
}
