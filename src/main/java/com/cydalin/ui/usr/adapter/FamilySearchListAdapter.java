/*
 * ListView adapter for family members in which at most one row is marked selected. getView reuses
 * convertView when one is given and inflates a row only otherwise. bindItemView then resets the
 * FamilyHeaderGrantListItem and binds it with first, last and selected flags. selectedPosition is
 * -1 for no selection and is kept across setMembers.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydalin.business.family.bean.FamilyMemberInfo;

import java.util.List;

public class FamilySearchListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<FamilyMemberInfo> members;
    private int selectedPosition = -1;

    public FamilySearchListAdapter(Context context, List<FamilyMemberInfo> membersInfo) {
        inflater = LayoutInflater.from(context);
        this.members = membersInfo;
    }

    @Override
    public int getCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return members != null ? members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = createItemView(parent);
        } else {
            v = convertView;
        }
        bindItemView(v, position);
        return v;
    }

    public View createItemView(ViewGroup parent) {
        Log.d("FamilySearchListAdapter", "inflating new view");
        return inflater.inflate(R.layout.item_family_header_grant_list, parent, false);

    }

    /**
     * Returns null for a missing or empty list, or for a selection index outside 0..size-1. For
     * example, an index of 5 left over after a three-member list is swapped in yields null.
     */
    public FamilyMemberInfo getSelectedMember() {
        if (members == null || members.isEmpty() || selectedPosition < 0 || selectedPosition >= members.size()) {
            return null;
        } else {
            return members.get(selectedPosition);
        }
    }

    /**
     * Refreshes all rows so the old selection mark clears and the new one is drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * A row that is not a FamilyHeaderGrantListItem is logged and left unbound. reset clears the
     * previous member's state before the new bind.
     */
    public void bindItemView(View view, int position) {
        if (!(view instanceof FamilyHeaderGrantListItem)) {
            Log.e("FamilySearchListAdapter", "Unexpected bound view: " + view);
            return;
        }
        final FamilyMemberInfo member = members.get(position);
        FamilyHeaderGrantListItem item = (FamilyHeaderGrantListItem) view;
        item.reset();
        item.bind(member, position == 0, position == getCount() - 1, position == selectedPosition);

    }

    public void setMembers(List<FamilyMemberInfo> list) {
        this.members = list;
        notifyDataSetChanged();
    }
}
