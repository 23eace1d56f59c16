/*
 * A status filter offering exactly two choices, connected and disconnected, on top of the shared
 * filter view. Selection checks and removal compare states by their code, not by reference, so any
 * object with the same code counts as the same choice.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.spotmauasfsdrsijh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态过滤视图
 */

public class StatusFilterView extends BaseFilterView<DeviceConnectState> {

    public StatusFilterView(Context context) {
        super(context);
    }

    public StatusFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void removeSelected(DeviceConnectState data) {
        // Scans the whole list and keeps the last matching index, so if the same code was selected
        // twice only that last entry is removed. No match leaves the list unchanged.
        int removeIndex = -1;
        for (int i = 0; i < selected.size(); i++) {
            if (data.getCode() == selected.get(i).getCode()) {
                removeIndex  = i;
            }
        }
        if (removeIndex !=-1){
            selected.remove(removeIndex);
        }
    }

    @Override
    public String getItemLabel(int position) {
        // Any state other than Connected gets the disconnected label; an absent or empty item list
        // yields an empty string.
        if (items != null && !items.isEmpty()) {
            DeviceConnectState state = items.get(position);
            if (state.equals(DeviceConnectState.Connected)) {
                return ResUtils.getString2(R.string.mp_connected);
            } else {
                return ResUtils.getString2(R.string.mp_disconnected);
            }
        }
        return "";
    }

    @Override
    public boolean isSelected(int position) {
        if (selected != null && !selected.isEmpty()) {
            DeviceConnectState state = getItem(position);
            for (DeviceConnectState selectedState : selected) {
                if (selectedState.getCode() == state.getCode()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public List<DeviceConnectState> getItemList() {
        // A new list is built on every call, always in the order connected, then disconnected.
        List<DeviceConnectState> list = new ArrayList<>();
        list.add(DeviceConnectState.Connected);
        list.add(DeviceConnectState.Disconnected);
        return list;
    }

    @Override
    public int getTitleName() {
        return R.string.mp_device_status;
    }
}
