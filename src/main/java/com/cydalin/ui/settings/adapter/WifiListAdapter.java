/*
 * Lists Wi-Fi networks in a ListView from a mixed list of ScanResult and WifiConfiguration
 * objects, showing one SSID per row. getView inflates list_item_wifi only when no recycled view is
 * given and finds the SSID view through a WifiViewHolder stored as the tag. setItems replaces the
 * list and redraws.
 */
package com.cydalin.ui.settings.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.common.util.StringUtils;

import java.util.List;

public class WifiListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries may be ScanResult, WifiConfiguration or null; an entry of any other type leaves a
     * recycled row's previous text in place.
     */
    private List<Object> items;

    public WifiListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the caller's list by reference; null shows no rows.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list, a position at or past the end, or a null entry.
        return items != null && items.size() > 0 && position < items.size() && items.get(
                position) != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null or empty list the recycled view is returned unchanged, possibly null.
        if (items != null && items.size() > 0) {

            Object item = items.get(position);
            // A null entry shows an empty row.
            {

                WifiViewHolder holder;
                if (convertView == null) {
                    holder = new WifiViewHolder(this);
                    // Inflated without a parent, so the root's layout_ attributes are not applied.
                    convertView = LayoutInflater.from(context).inflate(R.layout.list_item_wifi,
                            null);
                    holder.ssidView = (TextView) convertView.findViewById(R.id.ssid_view);

                    convertView.setTag(holder);
                } else
                    holder = (WifiViewHolder) convertView.getTag();

                if (item == null)
                    holder.ssidView.setText("");

                if (item instanceof ScanResult) {
                    ScanResult result = (ScanResult) item;
                    // The scan result's SSID is shown as reported, without unquoting.
                    holder.ssidView.setText(result.SSID);
                }

                if (item instanceof WifiConfiguration) {
                    WifiConfiguration config = (WifiConfiguration) item;

                    String ssid = config.SSID;
                    // configured SSIDs may be wrapped in quotes; strip them for display
                    ssid = StringUtils.unquote(ssid);
                    holder.ssidView.setText(ssid);
                }
            }
        }
        return convertView;
    }
}
