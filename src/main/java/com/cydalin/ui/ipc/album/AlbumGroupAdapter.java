/*
 * Adapts a list of AlbumGroup rows to a ListView, inflating each row as item_album_list and
 * binding it through AlbumListItemView. In edit mode a tap toggles the item's check mark and
 * reports it to the OnSelectionChangedListener. Otherwise it collects every item of the same file
 * type from all rows sharing the tapped row's group id and opens IPCAlbumPagerActivity at the
 * tapped item. The pager's list is passed through AlbumManager.setSourceItems, so it is set before
 * the activity starts.
 */
package com.cydalin.ui.ipc.album;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydalin.ui.ipc.activity.IPCAlbumPagerActivity;

import java.util.LinkedList;
import java.util.List;

public class AlbumGroupAdapter extends BaseAdapter {
    List<AlbumGroup> groups;
    OnSelectionChangedListener selectionListener;
    boolean editMode;
    private Context context;
    private String deviceId;

    public AlbumGroupAdapter(Context context, List<AlbumGroup> groups, String deviceId) {
        this.context = context;
        this.groups = groups;
        this.deviceId = deviceId;
    }


    /**
     * Installed once per inflated view; group and index arrive with each click, so the listener
     * stays correct after the view is recycled for another row.
     */
    private void setItemClickListener(AlbumListItemView view) {
        view.setOnItemClickListener(new OnAlbumItemClickListener() {
            public void onAlbumItemClick(AlbumItemView view, AlbumGroup group, int index) {
                AlbumItem item = group.items.get(index);
                if (editMode) {
                    item.checked = !item.checked;
                    view.updateCheckState();
                    // setSelectionListener must have been called before an edit-mode tap reaches
                    // this line.
                    selectionListener.onSelectionChanged();
                } else {
                    // page through all items of the same kind within the same group
                    List<AlbumItem> items = new LinkedList<>();
                    for (AlbumGroup g : groups) {
                        // Rows with equal groupId are merged, e.g. three rows all with id 5
                        // contribute their matching items in list order.
                        if (group.groupId == g.groupId) {
                            for (AlbumItem candidate : g.items) {
                                if (candidate.entry.type == item.entry.type) {
                                    items.add(candidate);
                                }
                            }
                        }
                    }
                    // indexOf finds the tapped item because it passes its own type filter.
                    openPager(items, items.indexOf(item));
                }
            }
        });
    }

    final void openPager(List<AlbumItem> items, int index) {
        AlbumManager.setSourceItems(items);
        Intent intent = IPCAlbumPagerActivity.createIntent(context, index, deviceId);
        context.startActivity(intent);
    }


    public AlbumGroup getGroup(int position) {
        return groups.get(position);
    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumGroup group = getGroup(position);
        View v = convertView;
        // Only newly inflated views get the click listener; recycled ones already have it.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_album_list, parent, false);
            if (v instanceof AlbumListItemView) {
                setItemClickListener((AlbumListItemView) v);
            }
        }
        if (v instanceof AlbumListItemView) {
            ((AlbumListItemView) v).bindGroup(group);
        }
        return v;
    }
}
