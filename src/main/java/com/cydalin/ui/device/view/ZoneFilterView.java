/*
 * Filter view over the zone list from ZoneManager, in which two items count as equal when their
 * groupId matches, not by object identity.
 */
package com.cydalin.ui.device.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;

import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.core.device.GroupNode;

import java.util.Iterator;
import java.util.List;

public class ZoneFilterView extends BaseFilterView<GroupNode> {

    public ZoneFilterView(Context context) {
        super(context);
    }

    public ZoneFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getItemLabel(int index) {
        // An empty or missing list yields an empty label instead of an index error.
        return items != null && !items.isEmpty() ? items.get(index).groupName : "";
    }

    @Override
    public boolean isSelected(int index) {
        if (selected == null || selected.isEmpty()) return false;
        GroupNode g = getItem(index);
        Iterator<GroupNode> iterator = selected.iterator();
        while (iterator.hasNext()) {
            GroupNode f = iterator.next();
            if (g.groupId == f.groupId)
                return true;
        }
        return false;
    }

    /**
     * The loop keeps the last match, so each call removes only one entry; with selected ids 3, 5,
     * 3, removing 3 leaves 3, 5.
     */
    @Override
    public void removeSelected(GroupNode item) {
        int index = -1;
        for (int i = 0; i < selected.size(); i++) {
            if (item.groupId == selected.get(i).groupId) {
                index = i;
            }
        }
        if (index != -1)
            selected.remove(index);
    }

    @Override
    public List<GroupNode> getItemList() {
        // Returns whatever zone list ZoneManager holds at the time of the call.
        return ZoneManager.getInstance().getZones();
    }

    @Override
    public int getTitleName() {
        return R.string.app_zone_all;
    }

}
