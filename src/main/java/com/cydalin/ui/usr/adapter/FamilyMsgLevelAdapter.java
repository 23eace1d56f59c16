/*
 * RecyclerView adapter that shows one row per family with its message alert level. Each lifecycle
 * callback forwards to a public method (buildViewHolder, recycleViewHolder, bindLevelHolder).
 * Binding passes the item plus first and last flags to FamilyMsgLevelViewHolder, which uses them
 * to lay out the dividers. The list reference is held directly and replaced wholesale by
 * setLevels.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cydalin.business.family.bean.FamilyMsgLevelInfo;

import java.util.List;

public class FamilyMsgLevelAdapter extends RecyclerView.Adapter<FamilyMsgLevelViewHolder> {
    private Context context;
    private List<FamilyMsgLevelInfo> levels;

    public FamilyMsgLevelAdapter(Context context, List<FamilyMsgLevelInfo> levels) {
        this.context = context;
        this.levels = levels;
    }

    /**
     * Returns the entry at position, or null when the list is null or empty or the position is
     * negative.
     */
    public FamilyMsgLevelInfo getLevel(int position) {
        return levels != null && !levels.isEmpty() && position >= 0 ? levels.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return levels == null ? 0 : levels.size();
    }

    @Override
    public FamilyMsgLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(FamilyMsgLevelViewHolder holder) {
        recycleViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(FamilyMsgLevelViewHolder holder, int position) {
        bindLevelHolder(holder, position);
    }

    /**
     * Swaps in the new list reference and refreshes every row; passing null makes the adapter
     * report zero rows.
     */
    public void setLevels(List<FamilyMsgLevelInfo> levels) {
        this.levels = levels;
        notifyDataSetChanged();
    }

    public FamilyMsgLevelViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return new FamilyMsgLevelViewHolder(context,
                LayoutInflater.from(context).inflate(R.layout.item_family_msg_level, parent, false));
    }

    public void recycleViewHolder(FamilyMsgLevelViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * With three levels, position 0 binds as first, position 2 as last and position 1 as neither;
     * a single level binds as both first and last.
     */
    public void bindLevelHolder(FamilyMsgLevelViewHolder holder, int position) {
        if (levels != null && !levels.isEmpty()) {
            holder.bind(levels.get(position), position == 0, position == levels.size() - 1);
        }
    }

    /**
     * Linear scan that returns the index of the first level whose home id matches, skipping null
     * entries, so duplicates resolve to the earliest one; returns -1 when nothing matches or the
     * list is null.
     */
    public int findPositionByHomeId(int homeId) {
        if (levels != null) {
            for (int i = 0; i < levels.size(); ++i) {
                final FamilyMsgLevelInfo info = levels.get(i);
                if (info != null && info.getHomeId() == homeId) {
                    return i;
                }
            }
        }
        return -1;
    }
}
