package com.cydalin.business.message.listener;

import android.content.Context;

import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

/**
 * What MsgManager hands to the notifier: a danger, warning or doorbell message, a batch of new
 * messages, and after a refresh the offline count and the messages to count as important. Each
 * call needs a Context.
 */
public interface MessageOperator {

	void onDangerMessage(Context context, EZMessage msg);
	
	void onDoorbellMessage(Context context, EZMessage msg);
	
	void onWarningMessage(Context context, EZMessage msg);
	
	void notifyImportantCount(Context context, List<EZMessage> msgList);
	
	void notifyNewMessages(Context context, List<EZMessage> msgList);
	
	void notifyOfflineCount(Context mContext, int count);
}
