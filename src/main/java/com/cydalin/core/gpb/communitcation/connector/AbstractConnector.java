/*
 * Base state shared by connectors: a listener that is never null, because it starts as the no-op
 * ConnectionListener and setListener ignores null. It also holds the codec and a session-id
 * counter.
 */
package com.cydalin.core.gpb.communitcation.connector;

import com.cydalin.core.gpb.communitcation.codec.MessageCodec;
import com.cydalin.core.gpb.communitcation.listener.ConnectionListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 连接器基类
 */
public abstract class AbstractConnector {

	private ConnectionListener listener = new ConnectionListener();
	public MessageCodec codec;

	public AtomicInteger idCounter = new AtomicInteger(0);

	public ConnectionListener getListener() {
		return listener;
	}

	public void setListener(ConnectionListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}
}
