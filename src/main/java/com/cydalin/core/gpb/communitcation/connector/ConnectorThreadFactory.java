package com.cydalin.core.gpb.communitcation.connector;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the connector pool's threads with SocketConnector.THREAD_NAME_PREFIX and a number.
 */
class ConnectorThreadFactory implements ThreadFactory {

	private final AtomicInteger count = new AtomicInteger(0);

	@Override
	public Thread newThread(Runnable r) {
		Thread t = new Thread(r, SocketConnector.THREAD_NAME_PREFIX + count.incrementAndGet());
		t.setDaemon(true);
		return t;
	}
}
