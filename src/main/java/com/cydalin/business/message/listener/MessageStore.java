/*
 * Asynchronous message store contract covering user message queries, status updates, deletion and
 * the shielded device id list. Every operation except uploadReadLog reports its outcome through a
 * ResultCallback.
 */
package com.cydalin.business.message.listener;

import com.cydalin.business.message.bean.UserMessage;
import com.cydalin.common.ResultCallback;

import java.util.List;

public interface MessageStore {
	
	void queryUserMessages(int messageId, boolean isNewest, int limit, ResultCallback<List<UserMessage>> callback);
		
	/**
	 * Takes both id arrays, msgIds and pushMsgIds, in a single update.
	 */
	void updateMessageStatus(int[] msgIds, int[] pushMsgIds, ResultCallback<Boolean> callback);

	void uploadReadLog(long msgId);
	
	void deleteMessages(int[] msgIds, ResultCallback<Boolean> cb);
	
	/**
	 * 加载屏蔽的设备id列表
	 */
	void loadShieldIds(final ResultCallback<List<String>> callback);
	
	/**
	 * 添加屏蔽的设备id
	 */
	void addShieldId(final String deviceId, final ResultCallback<Boolean> callback);
	
	/**
	 * 移除屏蔽的设备id
	 */
	void removeShieldId(final String deviceId, final ResultCallback<Boolean> callback);

}
