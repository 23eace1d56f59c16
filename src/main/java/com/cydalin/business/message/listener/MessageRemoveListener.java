package com.cydalin.business.message.listener;

import com.cydalin.core.db.bean.EZMessage;

/**
 * 删除一条消息的监听回调接口
 */
public interface MessageRemoveListener {

	/**
	 * 当删除一条消息时回调
	 */
	void onRemoved(EZMessage msg);
	
}
