package com.cydalin.ui.onekey.adapter;

/**
 * 时刻选择的接口
 */
public interface TimeSelectListener {
	
	/**
	 * 选择时刻事件接口
	 * @param hour 小时
	 * @param minute 分钟
	 */
	void onTimeSelected(int hour, int minute);
}
