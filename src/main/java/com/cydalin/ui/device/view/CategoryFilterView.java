/*
 * Supplies BaseFilterView with the supported device categories as its items and matches checked
 * entries by category id rather than by object identity, so a category passed in through
 * setCheckedList counts as checked whenever its id equals a shown item's id.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;

import java.util.List;

/**
 * Filter over device categories, where entries are matched by category id.
 */
public class CategoryFilterView extends BaseFilterView<DeviceCategory> {

    public CategoryFilterView(Context context) {
        super(context);
    }

    public CategoryFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getTitleName() {
        return R.string.s_7f06037f;
    }

    @Override
    public List<DeviceCategory> getItemList() {
        return DeviceCategory.getSupportedCategories();
    }

    @Override
    public String getItemLabel(int index) {
        // Gives an empty label when there are no items; otherwise index must be within the item
        // list.
        return items != null && !items.isEmpty() ? items.get(index).getCategoryName() : "";
    }

    @Override
    public boolean isSelected(int index) {
        DeviceCategory category = getItem(index);
        for (DeviceCategory c : selected) {
            if (c.id == category.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeSelected(DeviceCategory item) {
        // Walks backward so that a removal does not shift entries still to be checked, and removes
        // every entry with the same id, not just the first.
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (selected.get(i).id == item.id) {
                selected.remove(i);
            }
        }
    }
}
