/*
 * Caches the views of one weekday row. WeekDayAdapter stores the holder as the row tag and rebinds
 * its fields on every getView.
 */
package com.cydalin.ui.onekey.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择星期的列表项的资源持有者
 */
class WeekDayViewHolder {

	/** 星期列表适配器 */
	private final WeekDayAdapter adapter;
	/**
	 * The row's click target. The adapter replaces its listener on every bind.
	 */
	public LinearLayout container;
	/** 展现星期几的文字 */
	public TextView dayText;
	/** 选中状态的勾选 */
	public ImageView checkIcon;

	WeekDayViewHolder(WeekDayAdapter adapter) {
		this.adapter = adapter;
	}
}
