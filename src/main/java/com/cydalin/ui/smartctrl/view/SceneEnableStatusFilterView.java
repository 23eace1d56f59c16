/*
 * Filter view that offers two scene status values, 1 for enabled and 0 for disabled, under the
 * status title. Methods take positions, but the selected list holds status values, so
 * removeSelected and isSelected compare values rather than positions.
 */
package com.cydalin.ui.smartctrl.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;

import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.device.view.BaseFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景状态过滤视图
 *
 */
public class SceneEnableStatusFilterView extends BaseFilterView<Integer>{

    public SceneEnableStatusFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SceneEnableStatusFilterView(Context context) {
        super(context);
    }

    @Override
    public List<Integer> getItemList() {
        // The insertion order fixes the positions: position 0 is enabled (1) and position 1 is
        // disabled (0).
        List<Integer> statusList = new ArrayList<>();
        statusList.add(1);
        statusList.add(0);
        return statusList;
    }

    @Override
    public int getTitleName() {
        return R.string.physical_status;
    }

    @Override
    public String getItemLabel(int item) {
        if (items != null && !items.isEmpty()){
            // The value at the position picks the label: 1 gives the enabled text and any other
            // value gives the disabled text. Null or empty items give an empty string.
            return items.get(item) == 1 ? ResUtils.getString2(R.string.smart_scene_status_enable) :
                    ResUtils.getString2(R.string.smart_scene_status_disable);
        }
        return "";
    }

    @Override
    public void removeSelected(Integer checkItem) {
        // The loop records the last matching index. remove(int) then drops only that one entry, so
        // duplicates stay and an absent value changes nothing.
        int index = -1;
        for (int i = 0; i < selected.size(); i++){
            if (checkItem == selected.get(i)){
                index =i;
            }
        }
        if (index != -1){
            selected.remove(index);
        }
    }

    @Override
    public boolean isSelected(int item) {
        // No selection means no position can be selected.
        if (selected == null || selected.isEmpty()){
            return false;
        }

        // The position is first turned into its status value, because selected holds values,
        // not positions.
        int value =  getItem(item);
        for (Integer integer : selected){
            if (integer == value){
                return true;
            }
        }
        return false;
    }
}
