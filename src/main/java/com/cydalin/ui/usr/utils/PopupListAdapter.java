/*
 * Feeds the strings of BottomListPopupWindow into its ListView, one row per entry. Rows are
 * inflated with the popup's activity and reused through a PopupItemHolder kept in each row's tag.
 * The entry "-1", which the popup appends as an end button, is drawn as an icon-only row, and
 * every other entry is drawn as text.
 */
package com.cydalin.ui.usr.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;
import java.util.List;

class PopupListAdapter extends BaseAdapter {
    final BottomListPopupWindow popup;
    private List<String> data;

    public PopupListAdapter(BottomListPopupWindow popup, List<String> data) {
        super();
        this.popup = popup;
        this.data = data;
    }

    /**
     * Replaces the list reference and tells the ListView to redraw its rows.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null and empty data both count as zero rows, so getView never runs against null data.
        return data == null || data.isEmpty() == true ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = data.get(position);
        // A null entry skips binding and returns convertView unchanged.
        if (item != null) {
            PopupItemHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(popup.mActivity).inflate(R.layout.adapter_listpopwindow_list_item,
                        parent, false);
                holder = new PopupItemHolder(this);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_listpopwindow_cancel);
                holder.text = (TextView) convertView.findViewById(R.id.tv_listpopwindow_item);
                convertView.setTag(holder);
            } else {
                holder = (PopupItemHolder) convertView.getTag();
            }
            // Both branches set both visibilities, so a recycled row never keeps the previous
            // row's mode.
            if(item.equals("-1")){
                // end-of-list button: show the icon only
                holder.icon.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.GONE);
            }else{
                holder.text.setText(item);
                holder.icon.setVisibility(View.GONE);
                holder.text.setVisibility(View.VISIBLE);
            }
            
        }
        return convertView;
    }

}
