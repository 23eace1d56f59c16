/*
 * Caches the views of one zone group row, kept as the row tag so reused rows skip lookups.
 */
package com.cydalin.ui.zone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Zone分区列表里的Group视图结构
 */
class GroupViewHolder {
    public ImageView arrowIcon;  // 显示展开、收起的箭头视图
    public ImageView toggleButton; // 勾选图标按钮，点击实现全选和全不选
    public ImageView statusIcon; // 状态图标视图
    public TextView nameText; // 名称文本
}
