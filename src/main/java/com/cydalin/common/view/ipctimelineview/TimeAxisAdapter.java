/*
 * Binds TimeAxisView's shared timeEntries list to RecyclerView rows. Each row is a
 * TimeAxisItemView of fixed width itemWidth and gets its entry's on-hour flag and label. When the
 * view has a SecondaryTimesProvider, the row also gets the sub-ranges that provider returns for
 * its position. The fixed width lets TimeAxisView turn scroll offsets into times by dividing by
 * itemWidth.
 */
package com.cydalin.common.view.ipctimelineview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

class TimeAxisAdapter extends RecyclerView.Adapter {
    final TimeAxisView timeAxisView;

    TimeAxisAdapter(TimeAxisView timeAxisView) {
        this.timeAxisView = timeAxisView;
    }

    public TimeAxisViewHolder createItemHolder(ViewGroup parent, int viewType) {
        TimeAxisItemView timeAxisItemView = new TimeAxisItemView(timeAxisView.getContext());
        timeAxisItemView.setLayoutParams(new ViewGroup.LayoutParams(timeAxisView.itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new TimeAxisViewHolder(timeAxisView, timeAxisItemView);
    }

    public void bindItemHolder(TimeAxisViewHolder holder, int position) {
        TimeEntry timeEntry = timeAxisView.timeEntries.get(position);
        if (timeEntry != null) {
            holder.timeAxisItemView.setIsIntegralPoint(timeEntry.isIntegralPoint);
            holder.timeAxisItemView.setIntegralTitle(timeEntry.getIntegralString());
            if (timeAxisView.secondaryTimesProvider != null) {
                List<SecondaryTimeEntry> secondaryTimes = timeAxisView.secondaryTimesProvider.getSecondaryTimes(position, timeEntry);
                holder.timeAxisItemView.setSecondaryTimes(secondaryTimes);
            }
        }

    }

    @Override
    public int getItemCount() {
        return timeAxisView.timeEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // On-hour entries get type 1 and all others type 0. Both types build the same view class,
        // so the split keeps recycled views of each kind in separate pools.
        return timeAxisView.timeEntries.get(position).isIntegralPoint ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((TimeAxisViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
