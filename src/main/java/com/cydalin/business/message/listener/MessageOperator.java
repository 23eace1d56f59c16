package com.cydalin.business.message.listener;

import android.content.Context;

import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

/**
 * Write operations on EZMessage records; each call needs a Context, and deleteByType selects by
 * label id.
 */
public interface MessageOperator {

	void delete(Context context, EZMessage msg);
	
	void insert(Context context, EZMessage msg);
	
	void update(Context context, EZMessage msg);
	
	void deleteAll(Context context, List<EZMessage> msgList);
	
	void insertAll(Context context, List<EZMessage> msgList);
	
	void deleteByType(Context mContext, int labelId);
}
