package com.cydalin.ui.zone.fragment;

import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;

import java.util.List;

/**
 * 区域选择弹窗对应的接口
 *
 * @see ZoneFilterDialog
 */
public interface ZoneFilterListener {
    /**
     * 过滤条件被更新
     *
     * @param filterByScene 是否按照情景筛选
     * @param filterByCategory 按分类筛选的项
     * @param filterByState 按状态筛选的项
     */
    void onFilterChanged(boolean filterByScene,
                         List<DeviceCategory> filterByCategory,
                         List<DeviceConnectState> filterByState);
}
