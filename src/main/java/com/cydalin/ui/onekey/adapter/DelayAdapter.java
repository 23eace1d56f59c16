/*
 * Lists delay presets from the key_delay string array in a RecyclerView, marking the selected one,
 * with the last entry acting as the custom delay. setElapsed turns a delay value into a selected
 * index and redraws everything. bindHolder then shows a check icon on the matching preset, or, for
 * index -1, the formatted value under the last entry. Taps report only the position to the
 * DelayItemListener, which decides what it means.
 */
package com.cydalin.ui.onekey.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;

import java.util.Arrays;
import java.util.List;

public class DelayAdapter extends RecyclerView.Adapter {

    /**
     * Loaded once when the adapter is created; its size is the item count and its last entry is
     * the custom row.
     */
    private List<String> labels = Arrays.asList(ResUtils.getStringArray2(R.array.key_delay));

    private Context context;

    DelayItemListener listener;
    /**
     * Kept so the custom row can show the exact value when no preset matches.
     */
    private long elapsed;
    private int selectedIndex;

    public DelayAdapter(Context context) {
        this.context = context;
    }

    public DelayViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_delay_item, parent, false);
        DelayViewHolder holder = new DelayViewHolder(view);

        holder.icon = (ImageView) view.findViewById(R.id.iv_state);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.value = (TextView) view.findViewById(R.id.tv_value);
        return holder;
    }

    public void setElapsed(long elapsed){
        this.elapsed = elapsed;
        // Values below 60 map to a preset entry in steps of 10; -1 selects the last (custom) entry
        if (elapsed >= 60 || elapsed<=0){
            selectedIndex = -1;
        } else {
            // For example 30 gives index 2 and 10 gives index 0; values from 1 to 9 give -1 and so
            // also select the custom row.
            selectedIndex = (int)(elapsed/10) - 1;
        }
        notifyDataSetChanged();
    }

    public void setListener(DelayItemListener listener) {
        this.listener = listener;
    }

    public void bindHolder(DelayViewHolder holder, final int position) {
        holder.title.setText(labels.get(position));
        holder.value.setVisibility(View.GONE);
        // The last row always shows the time icon whatever is selected; its value text appears
        // only when no preset is selected.
        if (position == getItemCount() - 1){
            holder.icon.setBackgroundResource(R.drawable.ic_door_modules_rules_set_btn_time);
            holder.icon.setVisibility(View.VISIBLE);
            if (selectedIndex == -1){
                holder.value.setVisibility(View.VISIBLE);
                holder.value.setText(SceneUIUtils.formatDuration(elapsed));
            }
        } else if (selectedIndex == position){
            holder.icon.setBackgroundResource(R.drawable.ic_door_rule_select);
            holder.icon.setVisibility(View.VISIBLE);
        } else{
            holder.icon.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and captures this position, so the reported position
        // is the one from the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both overrides delegate so that creation and binding live in the typed helper methods.
        bindHolder((DelayViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
