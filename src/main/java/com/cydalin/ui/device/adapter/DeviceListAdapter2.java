/*
 * Binds DeviceItem entries into device_list_item rows through the newView and bindView hooks of
 * DeviceListAdapter. Each bind first resets the row, then passes first-row and last-row flags so
 * the row can draw its ends. As an AbsListView.RecyclerListener it also resets rows moved to the
 * scrap heap.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.cydalin.core.device.Device;
import com.cydalin.ui.device.bean.DeviceItem;

import java.util.List;

public class DeviceListAdapter2 extends DeviceListAdapter implements AbsListView.RecyclerListener {

    public DeviceListAdapter2(Context context, List<Device> devices) {
        super(context, devices);
    }

    @Override
    public View newView(ViewGroup parent) {
        return getInflater().inflate(R.layout.device_list_item, parent, false);
    }
    
    @Override
    public void bindView(View view, DeviceItem item, int position) {
        if (view instanceof DeviceListItem) {
            DeviceListItem deviceItem = (DeviceListItem) view;
            deviceItem.reset();
            // The flags are true for position 0 and for getCount() - 1; a one-item list sets both.
            deviceItem.bindItemState(item, position == 0, position == (getCount() - 1));
        } else {
            Log.e("DeviceListAdapter", "Unexpected bound view: " + view);
        }
    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.RecyclerListener#onMovedToScrapHeap(android.view.View)
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        
        // Unlike bindView, this casts without a type check, so every scrapped view is expected to
        // be a DeviceListItem.
        DeviceListItem deviceItem = (DeviceListItem) view;
        deviceItem.reset();
    }

}
