/*
 * Caches the views of one child row; ZoneExpandableAdapter keeps it as the row's tag and shows
 * either the device or the scene icon.
 */
package com.cydalin.ui.zone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.ui.device.view.DeviceIconView;
import com.cydalin.ui.smartctrl.view.SceneIconView;

/**
 * Zone分区列表里展开的Child视图结构
 */
class ChildViewHolder {
    public DeviceIconView deviceIcon; // 设备ICON视图
    public SceneIconView sceneIcon; // 情景ICON视图
    public TextView nameText; // 名称文本
    public ImageView selectedIcon; // 勾选ICON视图
}
