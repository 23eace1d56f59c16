/*
 * Offers a scene filter with exactly one entry, the scene_filter_menu label. The selection is kept
 * as a list of label strings in the base class's selected list. setSelectAll adds or clears that
 * label and refreshes the view. isSelected matches a position's item against the selected strings
 * by equals.
 */
package com.cydalin.ui.zone.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.view.BaseFilterView;

import java.util.ArrayList;
import java.util.List;

public class SceneFilterView extends BaseFilterView<String> {
    public SceneFilterView(Context context) {
        super(context);
    }

    public SceneFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getTitleName() {
        return R.string.scnec_filter_title;
    }

    @Override
    public void removeSelected(String item) {
        // Only the last matching index is removed. For example, if selected is ["A","B","A"],
        // removing "A" takes index 2 and leaves ["A","B"].
        if (null != selected && !selected.isEmpty()) {
            int removedId = -1;
            for(int i = 0; i < selected.size(); ++i) {
                if (selected.get(i).equals(item)) {
                    removedId = i;
                }
            } 

            if (-1 != removedId) {
                selected.remove(removedId);
            }
        }
    }

    @Override
    public List getItemList() {
        // Built anew on each call and always holds one item.
        List list = new ArrayList();

        list.add(ResUtils.getString2(R.string.scene_filter_menu));
        return list; 
    }

    public void setSelectAll(boolean selectAll) {
        if (selectAll) {
            // Each true call appends the label once more; false empties the whole selection.
            selected.add(ResUtils.getString2(R.string.scene_filter_menu));
        } else {
            selected.clear();
        }

        refresh();
    }

    @Override
    public String getItemLabel(int position) {
        return items.get(position);
    }

    public boolean hasSelection() {
        return (null != selected && !selected.isEmpty());
    }

    @Override
    public boolean isSelected(int position) {
        // A null or empty selection means no position is selected, so no string comparison is
        // made.
        if (null == selected || selected.isEmpty()) {
            return false;
        }

        String edItem = getItem(position);
        for (String selectedItem : selected) {
            if (selectedItem.equals(edItem)) {
                return true;
            }
        }

        return false;
    }
}
