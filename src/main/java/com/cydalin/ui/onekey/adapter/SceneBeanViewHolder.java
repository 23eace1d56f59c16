package com.cydalin.ui.onekey.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 场景视图的资源持有者
 */
class SceneBeanViewHolder {
	/** 外层容器 */
	public LinearLayout container;
	/** 左侧图标 */
	public ImageView typeIcon;
	/** 名字 */
	public TextView nameText;
	/** 底部分隔线 */
	public View divider;

}
