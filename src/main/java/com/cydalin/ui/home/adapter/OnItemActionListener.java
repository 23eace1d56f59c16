package com.cydalin.ui.home.adapter;

/** 
 * @Description: Item数据事件监听
 */

public interface OnItemActionListener {
	
	/**
	 * 单项操作事件监听
	 * @param count item项数目
	 */
	public void onItemAction(int count);
}
