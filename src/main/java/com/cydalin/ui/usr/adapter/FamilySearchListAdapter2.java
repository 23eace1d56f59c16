/*
 * Shows a list of FamilyInfo search results, with every row from one layout. getView inflates a
 * row only when the list offers no view to reuse, and bindView resets the row before binding the
 * family to it. setFamilies swaps the whole list and redraws. Rows are reset again when they move
 * to the scrap heap.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cydalin.business.family.bean.FamilyInfo;

import java.util.List;

public class FamilySearchListAdapter2 extends BaseAdapter implements AbsListView.RecyclerListener {

    /**
     * 起始环境
     */
    private Context context;

    private final LayoutInflater inflater;

    /**
     * 家庭
     */
    private List<FamilyInfo> families;

    public FamilySearchListAdapter2(Context context, List<FamilyInfo> families) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.families = families;
    }

    /**
     * 创建列表项视图
     */
    public View newView(ViewGroup parent) {
        Log.d("FamilySearchListAdapter", "inflating new view");
        return inflater.inflate(R.layout.family_search_item1, parent, false);
    }

    /**
     * A view that is not a FamilySearchListItem is logged and left unbound.
     */
    public void bindView(View view, FamilyInfo info) {
        if (!(view instanceof FamilySearchListItem)) {
            Log.e("FamilySearchListAdapter", "Unexpected bound view: " + view);
            return;
        }

        FamilySearchListItem item = (FamilySearchListItem) view;
        item.reset();
        item.bind(info);
    }

    public void setFamilies(List<FamilyInfo> list) {
        this.families = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return families != null ? families.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return families != null ? families.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = newView(parent);
        }

        // Reads the list directly; getCount returns 0 for a null list, so rows are only requested
        // while families is set.
        bindView(itemView, families.get(position));

        return itemView;
    }

    /**
     * Every scrapped view is cast to FamilySearchListItem, the only row type this adapter
     * inflates.
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        ((FamilySearchListItem) view).reset();
    }
}
