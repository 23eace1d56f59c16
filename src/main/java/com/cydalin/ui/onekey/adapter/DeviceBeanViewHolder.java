package com.cydalin.ui.onekey.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 逻辑条件的视图的资源持有者
 */
class DeviceBeanViewHolder {

	/** 逻辑条件的外层容器 */
	public LinearLayout container;
	/** 图标 */
	public ImageView typeIcon;
	/** 条件名称 */
	public TextView nameText;
	/** 底部分隔线 */
	public View divider;

}
