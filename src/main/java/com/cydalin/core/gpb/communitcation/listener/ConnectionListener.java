/*
 * Listener whose callbacks all do nothing; AbstractConnector uses it as the default, and
 * subclasses override only the events they need.
 */
package com.cydalin.core.gpb.communitcation.listener;

import com.cydalin.core.gpb.communitcation.session.MessageSender;

/**
 * 连接监听器
 */
public class ConnectionListener {

	public void onReceive(MessageSender sender, Object result) {
	}

	public void onSent(MessageSender sender, Object result) {
	}

	public void onError(MessageSender sender, Throwable cause) {

	}

	public void onProgress(MessageSender sender, int readBytes) {
	}


}
