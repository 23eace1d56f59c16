/*
 * Message storage contract covering paged and type-filtered queries, marking messages seen or
 * read, unread counts by home and level, saving fetched user messages, a pending count, and
 * registering load, home, push and page listeners.
 */
package com.cydalin.business.message.listener;

import com.cydalin.business.message.bean.UserMessage;
import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

public interface EZMessageDao2 {

	/****user message *******/
	List<EZMessage> queryMessages(long ct, boolean ascOrder, int pageSize, boolean desc, long startTime);

	/**
	 * 将当前用户的消息全部标记为已看过
	 */
	int markAllSeen();

	int syncAndMarkAllRead();

	/**
	 * 根据类型查询消息
	 */
	List<EZMessage> queryMessagesByType(int[] subTypes, String deviceId, long ct, boolean ascOrder, int pageSize, long startTime);
	/**
	 * 将指定消息标记为已读
	 */
	int markReadByIds(long[] ids);
	/**
	 * 查询指定家庭、等级的未读消息数
	 */
	long countMessages(int homeId, int levels[]);

	/**
	 * Same count as the two-argument form, with an extra showPublic flag.
	 */
	long countMessages(int homeId, int[] levels, boolean showPublic);
	
	void saveUserMessages(List<UserMessage> msg);
	
	int getPendingCount();
	
	/***************message add observer****************/
	void addOnLoadedListener(MessageListListener listener);
	
	/**
	 * Every add method here except addOnLoadedListener has a matching remove method taking the
	 * same listener type.
	 */
	void addOnHomeMessageListener(MessageAddListener observer);
	
	void removeOnHomeMessageListener(MessageAddListener observer);
	
	void addOnPushMessageListener(MessageRemoveListener listener);
	
	void removeOnPushMessageListener(MessageRemoveListener listener);
	
	void addOnPageListener(MessagePageListener listener);
	
	void removeOnPageListener(MessagePageListener listener);
	
}
