/*
 * Contract for the per-message handlers that HandlerRegistry creates; TAG evaluates to
 * gpb$MessageHandler and serves as the inherited log tag.
 */
package com.cydalin.core.gpb.handler;

import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public interface MessageHandler {
	String TAG = "gpb$" + MessageHandler.class.getSimpleName();

	void handle(MessageSender sender, GpbMessage msg);
}
