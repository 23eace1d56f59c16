/*
 * RecyclerView adapter for a fixed 12-cell keypad. Positions 0 to 8 show 1 to 9, position 9 is a
 * blank disabled cell, 10 shows 0, and 11 shows only an icon. A tap reports the position and the
 * cell's value to the OnNumberClickListener, with "-1" for the icon cell.
 */
package com.cydalin.ui.device.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.common.util.ResUtils;

public class NumberPadAdapter extends RecyclerView.Adapter {

    private Context context;
    public OnNumberClickListener listener;

    public NumberPadAdapter(Context context) {
        this.context = context;
    }

    /**
     * Finds the text and icon views once, so binding does not search the layout again.
     */
    public NumberPadViewHolder createItemView(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.number_pad_grid_item, parent, false);
        NumberPadViewHolder holder = new NumberPadViewHolder(v);
        holder.valueText = (TextView) v.findViewById(R.id.number_grid_value);
        holder.iconView = (ImageView) v.findViewById(R.id.number_grid_icon);
        return holder;
    }

    public void setOnNumberClickListener(OnNumberClickListener l) {
        listener = l;
    }

    /**
     * Enabled state, icon visibility and background are reset first because holders are reused;
     * otherwise a recycled cell could stay disabled or keep showing the icon.
     */
    public void bindItem(final NumberPadViewHolder holder, final int pos) {

        holder.itemView.setEnabled(true);
        holder.iconView.setVisibility(View.INVISIBLE);
        holder.itemView.setBackgroundResource(R.drawable.item_selected_background);
        // With 12 items the special cells are positions 9, 10 and 11; every other position shows
        // pos+1, so position 4 shows 5.
        if (pos == getItemCount() - 3) {
            holder.valueText.setText("");
            holder.itemView.setEnabled(false);
            holder.itemView.setBackgroundColor(ResUtils.getColor2(R.color.text_color_normal_hint));
        } else if (pos == getItemCount() - 2) {
            holder.valueText.setText("0");
        } else if (pos == getItemCount() - 1) {
            holder.valueText.setText("");
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.valueText.setText(String.valueOf(pos + 1));
        }
        // The listener is read at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    String value = pos == getItemCount() - 1 ? "-1" : holder.valueText.getText().toString();
                    listener.onNumberClicked(pos, value);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 12;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((NumberPadViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }
}
