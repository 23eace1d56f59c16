/*
 * Base thread for the reader and writer: run calls process again and again while running is true.
 * A SocketException closes the session, reports a TransportException to the listener and ends the
 * thread. Any other exception is logged, and process is retried after a 200 ms pause.
 */
package com.cydalin.core.gpb.communitcation.processor;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.communitcation.exception.TransportException;
import com.cydalin.core.gpb.communitcation.session.SslSession;

import java.net.SocketException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 消息处理器 (读线程和写线程)
 */
public abstract class LoopProcessor extends Thread {
	private String tag = "gpb$" + LoopProcessor.class.getSimpleName();
	protected AtomicBoolean running = new AtomicBoolean();
	protected SslSession session;
	protected ProcessorManager manager;

	public LoopProcessor(SslSession session, ProcessorManager manager) {
		running.set(true);
		this.session = session;
		this.manager = manager;
	}

	public abstract void process() throws Exception;

	protected abstract void onBind(SslSession session);

	/**
	 * Clearing the flag alone would not stop a thread blocked in a queue take or in sleep; the
	 * interrupt wakes it so the loop sees that running is false.
	 */
	public void stopLoop() {
		running.set(false);
		this.interrupt();
	}

	@Override
	public void run() {
		Logger.debug(tag, "run:live=" + running);
		while (running.get()) {
			try {
				if (session == null) {
					this.running.set(false);
					try {
						session.close();
					} catch (Exception e1) {
					}
					Logger.error(tag, "io session is null!");
					break;
				}

				process();
			} catch (SocketException e) {
				try {
					session.close();
					manager.getConnector().getListener()
							.onError(session, new TransportException(e));
				} catch (Exception e1) {
				}
				Logger.error(tag, e.toString());
				break;
			} catch (Exception e) {
				Logger.error(tag, e.toString());
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                }
            }
		}
	}
}
