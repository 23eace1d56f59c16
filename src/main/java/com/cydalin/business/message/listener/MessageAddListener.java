package com.cydalin.business.message.listener;

import com.cydalin.core.db.bean.EZMessage;

/**
 * Called with each pushed message that belongs to a home.
 */
public interface MessageAddListener {
	public void onHomeMessage(EZMessage msg);
}
