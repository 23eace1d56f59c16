/*
 * Adapts a list that mixes Device items and String tag labels, each with its own row layout.
 * newView chooses the layout from the item's type. bindView fills a row only when the item and the
 * view have matching types. setItems replaces the list together with highlightIndex, which
 * bindView uses to flag device rows.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydalin.core.device.Device;

import java.util.List;

public class MsgAlertCustomAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 布局帮助器
     */
    private final LayoutInflater inflater;

    /**
     * 元素集合
     */
    private List<Object> items;

    private int highlightIndex = 0;

    public MsgAlertCustomAdapter(Context context, List<Object> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    /**
     * An item that is neither a Device nor a String gives a null view.
     */
    public View newView(ViewGroup parent, int position) {
        Log.d("MsgAlertCustom", "inflating new view");
        View v = null;
        Object item = getItem(position);
        if (item instanceof Device) {
            v = inflater.inflate(R.layout.msg_alert_custom_item, parent, false);
        } else if (item instanceof String) {
            v = inflater.inflate(R.layout.msg_alert_custom_tag_item, parent, false);
        }
        return v;
    }

    public void bindView(View view, int position) {

        Object item = getItem(position);
        // A mismatched item and view pair is skipped, and the row keeps whatever it showed before.
        if (item instanceof Device && view instanceof MsgAlertCustomListItem) {
            MsgAlertCustomListItem itemView =  (MsgAlertCustomListItem) view;
            itemView.clearShielded();
            // The first flag is true only at position 1. The second is true at highlightIndex or
            // the last row: with 5 items and highlightIndex 2, the rows at 2 and 4 get it.
            itemView.bind((Device) item, position == 1, position == highlightIndex || position == getCount() - 1);
        } else if (item instanceof String && view instanceof MsgAlertCustomTagItem) {
            MsgAlertCustomTagItem itemView =  (MsgAlertCustomTagItem) view;
            itemView.clearTagText();
            itemView.setTagText((String) item);
        }
    }

    /**
     * Both values are set before notifying, so the redraw already uses the new highlight.
     */
    public void setItems(List<Object> items, int highlightIndex) {
        this.items = items;
        this.highlightIndex = highlightIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside a non-null list.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        Object item = getItem(position);

        if (itemView == null || !(item instanceof Device) || (!(itemView instanceof MsgAlertCustomListItem))
                || !(item instanceof String) || !(itemView instanceof MsgAlertCustomTagItem)
                ) {

            itemView = newView(parent, position);
        }

        // The row is bound whether it was reused or just inflated.
        bindView(itemView, position);
        return itemView;
    }
}
