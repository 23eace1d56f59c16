/*
 * Backs a ListView whose one list mixes FamilyInfo, FamilyUserInviteInfo and FamilyApplyInfo
 * objects, picking a row layout from each item's type and binding it with flags for the first and
 * last row of its group. The group bounds come from familyCount and inviteCount, which
 * recountItems derives from the list. bindView assumes families come first, then invites, then
 * applications. Rows report back through the listener interfaces: an application or a declined
 * invite is removed from the list here, while an accepted invite is passed to the listener set by
 * setListener. setItems recounts before it notifies the list.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cydalin.business.family.bean.FamilyApplyInfo;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.bean.FamilyUserInviteInfo;

import java.util.List;

/**
 * 家庭混合列表
 */
public class FamilyMixedListAdapter extends BaseAdapter implements AbsListView.RecyclerListener, FamilyApplyListener, FamilyUserInviteListener, FamilyUserInviteDeclineListener {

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

    /**
     * 家庭数量
     */
    private int familyCount = 0;

    /**
     * 家庭邀请数量
     */
    private int inviteCount = 0;

    /**
     * 选择元素的位置
     */
    private int selectedPosition = 0;

    public FamilyMixedListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    /**
     * Picks the layout from the item's runtime type; an item of any other type, or null, yields a
     * null view.
     */
    public View newView(ViewGroup parent, int position) {
        View v = null;
        Object item = getItem(position);
        if (item instanceof FamilyInfo) {
            v = inflater.inflate(R.layout.family_select_item, parent, false);
        } else if (item instanceof FamilyApplyInfo) {
            v = inflater.inflate(R.layout.family_apply_list_item, parent, false);
        } else if (item instanceof FamilyUserInviteInfo) {
            v = inflater.inflate(R.layout.family_invite_list_item, parent, false);
        }
        return v;
    }

    /**
     * Counts only FamilyInfo and FamilyUserInviteInfo items, because applications fill whatever
     * follows these two groups. A null list leaves both counts at zero.
     */
    public void recountItems() {
        familyCount = 0;
        inviteCount = 0;

        if (items != null) {
            for (Object item : items) {
                if (item instanceof FamilyInfo) {
                    familyCount++;
                } else if (item instanceof FamilyUserInviteInfo) {
                    inviteCount++;
                }
            }
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Casts the view to the row class that matches the item, so the view must have been inflated
     * by newView for an item of the same type.
     */
    public void bindView(View view, int position) {

        Object item = getItem(position);
        if (item instanceof FamilyInfo) {
            FamilySelectListItem itemView =  (FamilySelectListItem) view;
            itemView.reset();
            // With 3 families, the first family row is position 0 and the last is position 2
            // (familyCount - 1).
            itemView.bind((FamilyInfo) item, position == 0, position == familyCount - 1, selectedPosition);
        } else if (item instanceof FamilyUserInviteInfo) {
            FamilyInviteListItem itemView =  (FamilyInviteListItem) view;
            itemView.reset();

            // Invites follow the families: with 3 families and 2 invites, the first invite is
            // position 3 and the last is 3 + 2 - 1 = 4.
            int lastInvitePosition = familyCount + inviteCount - 1;
            // Clamps to 0 so the last-row comparison never uses a negative position when both
            // counts are zero.
            if (lastInvitePosition < 0) { lastInvitePosition = 0; }
            itemView.bind((FamilyUserInviteInfo) item, position == familyCount, position == lastInvitePosition);
            itemView.setOnInviteFamilyRemoveListener(this);
            itemView.setOnInviteFamilyAgreeListener(this);
        } else if (item instanceof FamilyApplyInfo) {
            FamilyApplyListItem itemView =  (FamilyApplyListItem) view;
            itemView.reset();
            // Applications start at familyCount + inviteCount and run to the end of the list, so
            // the last application is also the last row overall.
            itemView.bind((FamilyApplyInfo) item, position == familyCount + inviteCount, position == getCount() - 1);
            itemView.setOnApplyFamilyRemoveListener(this);
        }
    }

    /**
     * Receives accepted invites from onAccept; while it is null, accepts are ignored.
     */
    private FamilyUserInviteListener listener;

    /**
     * 从列表中移除该申请
     */
    @Override
    public void onApply(FamilyApplyInfo item) {
        // Removes the first entry equal to item, then redraws the list.
        if (this.items != null) {
            this.items.remove(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 接受加入该家庭
     */
    @Override
    public void onAccept(FamilyUserInviteInfo item) {
        // Accepting is left to the outside listener, and the invite stays in the list here.
        if (listener != null) {
            listener.onAccept(item);
        }
    }

    public void setListener(FamilyUserInviteListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        recountItems();
        notifyDataSetChanged();
    }

    public int getFamilyCount() {
        return familyCount;
    }

    public void removeFamilyById(int familyId) {
        if (this.items != null) {
            Object match = null;

            for (Object o : items) {
                // Only the first FamilyInfo with a matching id is taken; items of other types are
                // skipped.
                if (o != null && o instanceof FamilyInfo && ((FamilyInfo) o).id == familyId) {
                    match = o;
                    break;
                }
            }

            if (match != null) {
                items.remove(match);
                notifyDataSetChanged();
                // familyCount is adjusted directly here instead of by calling recountItems.
                familyCount--;
            }
        }
    }

    @Override
    public void onDecline(FamilyUserInviteInfo info) {
        // Decrementing inviteCount shifts the invite and application bounds that bindView
        // computes.
        if (this.items != null) {
            this.items.remove(info);
            notifyDataSetChanged();
            inviteCount--;
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws for an out-of-range position while a list is set; returns null only when no list
        // is set.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        Object item = getItem(position);

        if (itemView == null || !(item instanceof FamilyInfo) || !(itemView instanceof FamilySelectListItem)
                || !(item instanceof FamilyApplyInfo) || !(itemView instanceof FamilyApplyListItem)
                || !(item instanceof FamilyUserInviteInfo) || !(itemView instanceof FamilyInviteListItem)) {

            itemView = newView(parent, position);
        }

        // bindView fills whatever view the step above yields with the item at this position.
        bindView(itemView, position);
        return itemView;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // Clears a row's bound state when the list moves it to the scrap heap for reuse.
        if (view instanceof FamilySelectListItem) {
            ((FamilySelectListItem) view).reset();
        } else if (view instanceof FamilyApplyListItem) {
            ((FamilyApplyListItem) view).reset();
        } else if (view instanceof FamilyInviteListItem) {
            ((FamilyInviteListItem) view).reset();
        }
    }
}
