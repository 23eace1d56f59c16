package com.cydalin.ui.onekey.adapter;

/**
 * 星期选择监听器
 */
public interface WeekSelectListener {
	/**
	 * 7天星期的选中状态已更新。
	 * 
	 * @param selectedDays
	 *            数据源。7天中选中状态的集合
	 */
	void onWeekChanged(boolean[] selectedDays);
}
