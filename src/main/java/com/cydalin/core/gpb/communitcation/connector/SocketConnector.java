/*
 * Opens client sessions: connectBlocking builds and connects a SocketSession, while
 * connectNonBlocking builds an SslSession wired to this connector's ProcessorManager. Both take
 * the next id from idCounter, so ids start at 1 and rise by one per call across both methods. The
 * executor runs the received-message tasks that ProcessorManager.dispatch hands over.
 */
package com.cydalin.core.gpb.communitcation.connector;

import com.cydalin.core.gpb.communitcation.codec.MessageCodec;
import com.cydalin.core.gpb.communitcation.exception.ProtocolException;
import com.cydalin.core.gpb.communitcation.processor.ProcessorManager;
import com.cydalin.core.gpb.communitcation.session.SocketSession;
import com.cydalin.core.gpb.communitcation.session.SslSession;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 连接建立
 */
public class SocketConnector extends AbstractConnector {

	public static String THREAD_NAME_PREFIX = "gpb-connector-";

	/**
	 * Core and maximum size both equal poolSize, read when the connector is built, and the queue
	 * is unbounded, so tasks wait instead of being rejected.
	 */
	public Executor executor = new ThreadPoolExecutor(
			ConnectorConfig.getInstance().poolSize, ConnectorConfig
					.getInstance().poolSize, 60, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new ConnectorThreadFactory());

	public SocketConnector(MessageCodec codec) {
		super.codec = codec;
	}

	/**
	 * Field initializers run before the constructor body, so codec is still null when
	 * ProcessorManager receives this.
	 */
	public ProcessorManager processors = new ProcessorManager(this);

	public SocketSession connectBlocking(InetSocketAddress remoteAddress)
			throws ProtocolException, IOException {
		SocketSession socketSession = new SocketSession(codec,
				idCounter.addAndGet(1));
		socketSession.connect(remoteAddress);
		return socketSession;
	}

	/**
	 * Every session from this method gets the same processors instance.
	 */
	public SslSession connectNonBlocking(InetSocketAddress remoteAddress) throws Exception {
		SslSession session = new SslSession(processors, codec,
				idCounter.addAndGet(1));
		session.connect(remoteAddress);
		return session;
	}
}
