package com.cydalin.business.message.listener;

import com.cydalin.core.db.bean.EZMessage;

/**
 * 收到推送消息的监听回调接口
 */
public interface MessageRemoveListener {

	/**
	 * 收到一条推送消息时回调
	 */
	void onNewPushMessage(EZMessage msg);
	
}
