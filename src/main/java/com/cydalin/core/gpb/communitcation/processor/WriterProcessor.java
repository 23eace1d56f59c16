/*
 * Writer loop that blocks on the session's send queue, gathers queued messages into the write
 * buffer and writes them out. A message that does not fit is held in sentBytes and written after
 * the buffered bytes, which keeps queue order. An interrupt from stopLoop ends the loop by
 * clearing running; other errors are logged, and LoopProcessor calls process again.
 */
package com.cydalin.core.gpb.communitcation.processor;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.communitcation.session.SslSession;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 写数据处理器
 */
public class WriterProcessor extends LoopProcessor {

	private String tag = "GPB:WriterProcessor->";

	public AtomicBoolean notified = new AtomicBoolean(false);
	private Object lock = new Object();

	public WriterProcessor(SslSession session, ProcessorManager manager) {
		super(session, manager);
	}

	private void writeLoop(SslSession session) {
		try {
			ByteBuffer send_buffer = session.getWriteBuffer();
			Logger.debug(tag, "WriterProcessor:write...");

			while (true) {
				byte[] next = session.getSendQueue().take();

				if (next == null) {
					return;
				}

				// 将队列中的数据合并到发送缓冲区
				do {
					if (send_buffer.remaining() < next.length) {
						// 缓冲区放不下, 单独写出
						session.setSentBytes(next);
						break;
					}
					send_buffer.put(next);

					// Gathering stops once 100 or more bytes of room remain, so further messages
					// are polled only while the room left is under 100 bytes.
					if (send_buffer.remaining() >= 100) {
						break;
					}
					next = session.getSendQueue().poll();
				} while (next != null);

				// 写出缓冲区内的数据
				if (send_buffer.position() > 0) {
					((Buffer) send_buffer).flip();
					// A single write may send only part of the buffer, so it repeats until all
					// bytes are out.
					while (send_buffer.hasRemaining()) {
						session.write(send_buffer);
					}
					((Buffer) send_buffer).clear();
				}

				// 写出未放入缓冲区的数据
				if (session.getSentBytes() != null) {
					ByteBuffer byteBuffer = ByteBuffer.wrap(session
							.getSentBytes());
					while (byteBuffer.hasRemaining()) {
						session.write(byteBuffer);
					}
					session.setSentBytes(null);
				}
			}
		} catch (InterruptedException e) {
			running.set(false);
		} catch (Exception e) {
			try {
				Logger.error(tag, "处理写异常:" + Log.getStackTraceString(e));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}


	/**
	 * 重置唤醒标志后执行写循环
	 */
	@Override
	public void process() {
		notified.set(false);
		this.writeLoop(session);
	}

	@Override
	protected void onBind(SslSession session) {

	}

	/**
	 * 唤醒写线程
	 */
	public void wakeUp() {
		synchronized (lock) {
			notified.set(true);
			lock.notifyAll();
		}
	}
}
