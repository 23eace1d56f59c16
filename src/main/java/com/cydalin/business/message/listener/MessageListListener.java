/*
 * Callback that hands over a whole loaded list of EZMessage objects at once.
 */
package com.cydalin.business.message.listener;

import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

public interface MessageListListener {

	public void onLoaded(List<EZMessage> msgList);
}
