/*
 * Caches the label and container of one action grid cell for ActionIconAdapter.
 */
package com.cydalin.ui.onekey.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 场景图标列表的项目资源持有者
 */
class IconViewHolder {
	public TextView label;
	public LinearLayout container;
}
