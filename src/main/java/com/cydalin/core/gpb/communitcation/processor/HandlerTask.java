/*
 * Delivers one received message to the connector's listener on an executor thread. Any exception
 * is logged and passed to onError, and a failure inside that handling is only printed, so nothing
 * escapes into the pool.
 */
package com.cydalin.core.gpb.communitcation.processor;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.communitcation.session.SslSession;

/**
 * 将收到的消息交给监听器处理
 */
public class HandlerTask extends Thread {

	public HandlerTask(ProcessorManager processor, SslSession session, Object serverMessage) {
		this.processor = processor;
		this.session = session;
		this.data = serverMessage;
	}

	final ProcessorManager processor;
	private SslSession session;
	private Object data;

	@Override
	public void run() {
		try {
			processor.connector.getListener().onReceive(session, data);
		} catch (Exception e) {
			try {
				Logger.error(processor.tag, "处理任务出错!" + Log.getStackTraceString(e));
				processor.connector.getListener().onError(session, e);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
