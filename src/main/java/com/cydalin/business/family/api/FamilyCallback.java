package com.cydalin.business.family.api;

/**
 * 相关事件消息通知回调接口
 *
 */
public interface FamilyCallback {
	
	/**
	 * 消息被点击之后的回调结果
	 * @param isDeleteFamily 相关事件是否为删除相关连
	 */
	void onResult(boolean isDeleteFamily);
	

}
