/*
 * Backs a choice ListView from a DialogItemsConfig, acting as both its adapter and its item click
 * listener. Clicks edit the config's checkedItems list in place, and rows mark each position that
 * list holds as selected. Multi-choice toggles a position and keeps the dialog open; single-choice
 * replaces the selection, dismisses the ListDialog and reports the position.
 */
package com.cydalin.ui.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ChoiceListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
    public ListDialog dialog;
    public LayoutInflater inflater;
    public DialogItemsConfig params;

    public ChoiceListAdapter(ListDialog dialog, DialogItemsConfig params){
        this.dialog = dialog;
        this.params = params;
        inflater = (LayoutInflater)dialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the config's own list rather than a copy, so it reflects every click made so far.
     */
    public List<Integer> getCheckedItems(){
        return params.checkedItems;
    }
    public int getCount() {
        return params.items.length;
    }

    public Object getItem(int i) {
        return params.items[i];
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {

        View row = convertView;
        ChoiceViewHolder holder = null;
        if (row == null) {
            // The layout is chosen only when a row is first inflated; recycled rows keep the
            // layout they were built with.
            int layoutId =params.multiChoice ? R.layout.checkbox_list_item : R.layout.single_choice_item;
            row = inflater.inflate(layoutId, viewGroup, false);

            holder = new ChoiceViewHolder(this);
            holder.label = (TextView) row
                    .findViewById(R.id.lead_config_choice_name);

            row.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) row.getTag();
        }

        holder.label.setText(params.items[i]);

        // checkedItems holds Integer positions and contains(i) compares by value, so row 2 is
        // selected while the list holds 2.
        holder.label.setSelected(params.checkedItems.contains(i));
        return row;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (params.multiChoice) {
            // indexOf gives the slot holding position i, and remove(int) removes by slot: with [5,
            // 2], clicking row 2 finds slot 1 and leaves [5].
            int checkedIndex = params.checkedItems.indexOf(i);
            if (checkedIndex < 0) {
                params.checkedItems.add(i);
                if (params.multiChoiceListener != null) {
                    params.multiChoiceListener.onClick(dialog, i, true);
                }
            } else {
                params.checkedItems.remove(checkedIndex);
                if (params.multiChoiceListener != null) {
                    params.multiChoiceListener.onClick(dialog, i, false);
                }
            }
            notifyDataSetChanged();
        } else {
            // Clearing first keeps at most one position selected; the dialog is dismissed before
            // itemListener runs.
            params.checkedItems.clear();
            params.checkedItems.add(i);
            notifyDataSetChanged();
            dialog.dismiss();

            if (params.itemListener != null) {
                params.itemListener.onClick(dialog, i);
            }
        }
    }
}
