package com.cydalin.ui.zone.adapter;

import com.cydalin.core.device.GroupNode;

import java.util.List;

/**
 * Zone分区列表里的Group数据对象，表示一个Zone分区
 */
public class GroupItem {
    public GroupNode zone; // 分区对象
    /**
     * When true, children are ignored.
     */
    public boolean wholeSelected = false; // 是否整组勾选
    public int selectedChildCount = 0; // 被勾选的Child数量
    public List<ChildItem> children; // 包含的Child列表

    public GroupItem(GroupNode zone) {
        this.zone = zone;
    }
}
