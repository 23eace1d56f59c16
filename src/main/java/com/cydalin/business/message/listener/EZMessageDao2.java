package com.cydalin.business.message.listener;

import com.cydalin.business.message.bean.UserMessage;
import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

/**
 * Query, insert and delete access to stored EZMessage records, plus observers for loads,
 * additions, removals and paged results.
 */
public interface EZMessageDao2 {

	/****user message *******/
	List<EZMessage> queryMessages(long startTime, boolean dateASC, int limit, boolean hasLabel, long endTime);

	/**
	 * 将当前用户的消息全部标记为已看过
	 */
	int markAllSeen();

	int syncAndMarkAllRead();

	/**
	 * 根据类型查询消息
	 */
	List<EZMessage> queryMessagesByType(int[] types, String keyWord, long startTime, boolean dateASC, int limit, long endTime);
	/**
	 * 将指定消息标记为已读
	 */
	int markReadByIds(long[] ids);
	/**
	 * 查询指定type、subTypes的未读消息数
	 */
	long countMessages(int type, int labels[]);

	long countMessages(int msgType, int[] subTypes, boolean onlyUnread);
	
	void saveUserMessages(List<UserMessage> msg);
	
	int getPendingCount();
	
	/***************message add observer****************/
	void addOnLoadedListener(MessageListListener listener);
	
	void addOnHomeMessageListener(MessageAddListener observer);
	
	void removeOnHomeMessageListener(MessageAddListener observer);
	
	void addOnPushMessageListener(MessageRemoveListener listener);
	
	void removeOnPushMessageListener(MessageRemoveListener listener);
	
	void addOnPageListener(MessagePageListener listener);
	
	void removeOnPageListener(MessagePageListener listener);
	
}
