/*
 * Forwards messages to the one MessageSender given at construction; send returns true once the
 * sender takes the message, and false when no sender was supplied.
 */
package com.cydalin.core.gpb.communitcation.dispatch;

import com.cydalin.core.gpb.ResponseCallback;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

/**
 * 消息分发器
 */
public class MessageDispatcher {

	public static final String TAG = "gpb$" + MessageDispatcher.class.getSimpleName();

	private MessageSender sender = null;

	public MessageDispatcher(MessageSender sender) {
		super();
		this.sender = sender;
	}

	public MessageSender getSender() {
		return sender;
	}

	/**
	 * 通过会话发送消息; 会话为空时回调错误并返回false
	 */
	public boolean send(final GpbMessage message,
			final SessionInfo sessionInfo,
			ResponseCallback<GpbMessage> callback) throws Exception {

		if (sender != null) {
			sender.send(message);
			return true;
		} else {
			if (callback != null) {
				// The callback gets a null result with code 1215; with no callback, the false
				// return value is the only signal.
				callback.onResult(null, 1215,
						"session is null");
			}
		}
		return false;
	}
}
