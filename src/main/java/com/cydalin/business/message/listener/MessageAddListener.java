package com.cydalin.business.message.listener;

import com.cydalin.core.db.bean.EZMessage;

/**
 * Called with each EZMessage once it has been added.
 */
public interface MessageAddListener {
	public void onAdded(EZMessage msg);
}
