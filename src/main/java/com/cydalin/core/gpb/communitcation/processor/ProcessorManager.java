/*
 * Owns one reader and one writer thread for an SslSession and hands received messages to the
 * connector's executor. setSession must run before start, because start starts the processors that
 * setSession creates. started is guarded by the synchronized methods, so handleError stops both
 * threads and notifies the listener at most once per start.
 */
package com.cydalin.core.gpb.communitcation.processor;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.communitcation.connector.SocketConnector;
import com.cydalin.core.gpb.communitcation.exception.ProcessorException;
import com.cydalin.core.gpb.communitcation.session.SslSession;

/**
 * 管理reader& writer
 */
public class ProcessorManager {

	String tag = "gpb$" + ProcessorManager.class.getSimpleName();
	SocketConnector connector;
	private boolean started = false;

	private ReaderProcessor readerProcessor = null;
	private WriterProcessor writerProcessor = null;

	protected SslSession session = null;

	public ProcessorManager(SocketConnector connector) {
		this.connector = connector;
	}

	public SocketConnector getConnector() {
		return connector;
	}

	/**
	 * Replaces both processors; this is needed again before a restart, because a Java thread can
	 * only be started once.
	 */
	public void setSession(SslSession session) {
		this.session = session;
		this.readerProcessor = new ReaderProcessor(this.session, this);
		this.writerProcessor = new WriterProcessor(this.session, this);
	}

	/**
	 * 在线程池中处理收到的消息
	 */
	public void dispatch(SslSession session, Object message) {
		// HandlerTask is used only as a Runnable here, so it runs on a pool thread rather than on
		// its own thread.
		connector.executor.execute(new HandlerTask(this, session, message));
	}

	public synchronized void handleError(Exception e) {
		if (started) {
			if (e != null) {
				Logger.error(tag, "发生异常关闭处理器!" + e.getMessage());
				getConnector().getListener().onError(session,
						new ProcessorException(e));
			}
			if (readerProcessor != null) {
				readerProcessor.stopLoop();
			}
			if (writerProcessor != null) {
				writerProcessor.stopLoop();
			}
			started = false;
		}
	}

	public synchronized void start() {
		Log.d(tag, "startupProcessor:isStart=" + started);
		if(!started) {
			this.readerProcessor.start();
			this.writerProcessor.start();
			started = true;
		}
	}

	// 绑定到底层socket
	public void bindSession(SslSession session) {
		if (this.readerProcessor != null) {
			this.readerProcessor.onBind(session);
		}
	}

	public void stop() {
		if (this.readerProcessor != null) {
			this.readerProcessor.onStop();
		}

		if (this.writerProcessor != null) {
			this.writerProcessor.wakeUp();
		}
	}
}
