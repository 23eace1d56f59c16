/*
 * Reader loop that receives bytes into the session's read buffer, puts any bytes left from the
 * last read in front of them, and lets the session dispatch complete messages. Bytes after the
 * last complete message are kept as the pending buffer.
 */
package com.cydalin.core.gpb.communitcation.processor;

import com.cydalin.core.gpb.communitcation.session.SslSession;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 数据接收处理器
 */
public class ReaderProcessor extends LoopProcessor {

	private String tag = "GPB:ReaderProcessor->";

	public ReaderProcessor(SslSession session, ProcessorManager manager) {
		super(session, manager);
		running.set(true);
	}

	private void readAndDispatch(SslSession session) throws Exception {
		// 读事件的数据放在接收缓存中, 未处理完的数据保存在pending块
		ByteBuffer readBuf = session.getReadBuffer();

		ByteBuffer pendingBuf = session.getPendingBuffer();
		session.receive(readBuf); // 读取数据
		((Buffer) readBuf).flip(); // 切换为读模式

		// pendingBuf表示上一次读剩余的数据
		ByteBuffer combined;
		if (pendingBuf != null && pendingBuf.hasRemaining()) {
			// Example: 3 pending bytes and 10 new ones give a 13-byte buffer; if dispatch consumes
			// 8, the remaining 5 become the new pending block.
			combined = ByteBuffer.allocate(pendingBuf.remaining() + readBuf.remaining());

			combined.put(pendingBuf);
			combined.put(readBuf);
			((Buffer) combined).flip();
			handleData(session, combined);
		} else {
			handleData(session, readBuf);
		}
		((Buffer) readBuf).clear(); // 读完数据再清空缓存
	}

	/**
	 * 读取数据并处理粘包
	 */
	@Override
	public void process() throws Exception {
		readAndDispatch(session);
	}

	@Override
	protected void onBind(SslSession session) {

	}

	/**
	 * 处理粘包
	 */
	public void handleData(SslSession session, ByteBuffer data) throws Exception {
		// 分发完整的消息
		session.dispatchMessages(data);
		if (data.hasRemaining()) {
			// The data may be the reused read buffer, which is cleared after this call, so the
			// leftover bytes are copied out before the next read overwrites them.
			byte[] copy = new byte[data.remaining()];
			data.get(copy);
			// 缓存剩余的数据
			session.setPendingBuffer(ByteBuffer.wrap(copy));
		} else {
			// 数据已消费完, 清空pending块
			session.setPendingBuffer(null);
		}
	}

	public void onStop() {

	}
}
