/*
 * Manages one peer-to-peer connection through the PPCS library. Public request methods post
 * numbered messages to a private handler thread, so connect, close and writes run one at a time
 * off the caller's thread. start() must come first, because postMessage drops messages while no
 * handler exists. A successful connect starts three ReceiveThreads (control, video, audio). These
 * share sessionId and the enable flags, and state changes reach the listener through
 * dispatchState.
 */
package com.cydalin.core.av.protocol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.p2p.pppp_api.PPCS_APIs;
import com.p2p.pppp_api.st_PPCS_Session;
import com.cydalin.common.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class IpcSession2 {

	/**
	 * Gets state changes and packets back, and supplies the id string (its sessionId field) that
	 * connect dials.
	 */
	final IpcSession listener;

	/**
	 * Native session handle, where -1 means none. ReceiveThreads read it on every pass and stop
	 * once it is negative.
	 */
	public AtomicInteger sessionId = new AtomicInteger(-1);

	private st_PPCS_Session session;

	private SessionState state = SessionState.IPC_STATE_IDLE;

	private Handler handler;

	private ReceiveThread ioCtrlThread;

	private ReceiveThread videoThread;

	private ReceiveThread audioThread;

	private final Object stateLock = new Object();

	/**
	 * Read by the video and audio ReceiveThreads only at dispatch time, so data is still read and
	 * parsed while a flag is off.
	 */
	AtomicBoolean videoEnabled = new AtomicBoolean(false);

	AtomicBoolean audioEnabled = new AtomicBoolean(false);

	public IpcSession2(@NonNull IpcSession listener) {
		this.listener = listener;
	}

	public void requestStop() {
		// 10: stop the handler thread
		postWhat(10);
	}

    /**
     * 功能说明：
     * 关闭IPC的主线程
     */
	final void stopHandler() {
		// Quitting the looper ends the handler thread. Clearing the field makes later postMessage
		// calls drop their messages.
		synchronized (handlerLock) {
			if (handler != null) {
				handler.getLooper().quit();
				handler = null;
			}
		}
	}

	private void postWhat(int what) {
		Message msg = Message.obtain();
		msg.what = what;
		postMessage(msg);
	}

	@UiThread
	public void requestConnect() {
		if (!isConnected()) {
			// 0: connect
			postWhat(0);
		}
	}

	/**
	 * 功能说明：
	 * 请求连接当前session
	 */
	final void connect() {
		//如果uid为空，直接返回
		if (TextUtils.isEmpty(listener.sessionId)) {
			return;
		}
		//获取当前session状态
		SessionState current = getState();
		// Only an idle session dials, so repeated requests while CONNECTING or CONNECTED do
		// nothing.
		if (SessionState.IPC_STATE_IDLE.equals(current)) {
			setState(SessionState.IPC_STATE_CONNECTING);
			Logger.info("WsIPCSPC", "try [con] uid#" + listener.sessionId + "-----");
			int sid = PPCS_APIs.PPCS_Connect(listener.sessionId, (byte) 0x01, 0);
			Logger.info("WsIPCSPC", "[con] uid#" + listener.sessionId + "----=" + sid);
			sessionId.set(sid);
			// A negative id means the connect failed. State returns to IDLE so a later request can
			// try again.
			if (sid < 0) {
				setState(SessionState.IPC_STATE_IDLE);
			} else {
				session = new st_PPCS_Session();
				// PPCS_Check fills the info that getRemoteIp and getRemotePort read. Its result
				// only decides whether that info is logged.
				if (PPCS_APIs.PPCS_Check(sid, session) == 0) {
					Logger.info("WsIPCSPC", session.toString());
				}
				setState(SessionState.IPC_STATE_CONNECTED);
				ioCtrlThread = new ReceiveThread(this, Channel.IOCTRL, sid);
				ioCtrlThread.start();
				videoThread = new ReceiveThread(this, Channel.VIDEO, sessionId.get());
				videoThread.start();
				audioThread = new ReceiveThread(this, Channel.AUDIO, sessionId.get());
				audioThread.start();
			}
		}
	}

	@UiThread
	public void enableVideo() {
		videoEnabled.set(true);
	}

	@UiThread
	public void disableVideo() {
		videoEnabled.set(false);
	}

	@UiThread
	public void enableAudio() {
		audioEnabled.set(true);
	}

	@UiThread
	public void disableAudio() {
		audioEnabled.set(false);
	}

	@UiThread
	public void requestClose() {
		int sid = sessionId.get();
		if (sid >= 0 && isConnected()) {
			postClose(sid);
		}
	}

	void postClose(int sid) {
		Message close = Message.obtain();
		// 1: close the given session
		close.what = 1;
		close.arg1 = sid;
		postMessage(close);
	}

	final void disconnect(int sid) {
		if (sid >= 0) {
			PPCS_APIs.PPCS_Close(sid);
			Logger.info("WsIPCSPC", "[con] disconnect uid#" + listener.sessionId + "-----");
			// Any non-negative id is closed natively, but threads and state are reset only for the
			// current id. A late close for an older id therefore leaves a newer connection alone.
			if (sid == sessionId.get()) {
				// Setting -1 also ends each ReceiveThread loop at its next sid check, alongside
				// the running flag that interrupt clears.
				sessionId.set(-1);
				stopThread(ioCtrlThread);
				ioCtrlThread = null;
				stopThread(audioThread);
				audioThread = null;
				stopThread(videoThread);
				videoThread = null;
				setState(SessionState.IPC_STATE_IDLE);
			}
		}
	}

	private void stopThread(ReceiveThread thread) {
		if (thread != null) {
			thread.interrupt();
		}
	}

	private void setState(SessionState newState) {
		if (newState != null) {
			synchronized (stateLock) {
				// A repeat of the current state is ignored, so the listener hears only real
				// changes. It is notified outside the lock.
				if (newState.equals(state)) {
					return;
				}
				state = newState;
			}
			listener.dispatchState(this, newState, 0);
		}
	}

	private final Object handlerLock = new Object();

	private void postMessage(Message msg) {
		synchronized (handlerLock) {
			if (handler != null) {
				handler.sendMessage(msg);
			}
		}
	}

	private void startHandler() {
		synchronized (handlerLock) {
			if (handler == null) {
				HandlerThread main = new HandlerThread("IPCMain-" + uidTail());
				main.start();
				handler = new Handler(main.getLooper(), new IpcMessageCallback(this));
			}
		}
	}

	public void start() {
		startHandler();
	}

	public void sendIoCtrl(Packet packet) {
		sendChannel(Channel.IOCTRL, packet);
	}

	public void sendChannel(Channel channel, Packet packet) {
		Logger.info("WsIPCSPC", "try send io ctrl:"+ packet+"-"+isConnected());
		// A packet that can't be queued (null, without bytes, or not connected) goes straight back
		// to the listener through dispatchPacket instead of being written.
		if (packet != null && packet.bytes != null && isConnected()) {
			Message m = Message.obtain();
			// 2: write the packet to the channel
			m.what = 2;
			m.arg1 = channel.id;
			m.obj = packet;
			postMessage(m);
		} else {
			listener.dispatchPacket(this, channel, packet);
		}
	}

	/**
	 * 功能说明：
	 * 数据写入
	 */
	private int writeRaw(byte channelId, @NonNull byte[] data) {
		return PPCS_APIs.PPCS_Write(sessionId.get(), channelId ,data, data.length);
	}

	@SuppressWarnings("Duplicates")
	void sendOnSession(int channelId, @NonNull Packet packet) {
		try {
			Logger.info("WsIPCSPC", "send io ctrl to @" + sessionId.get());
			int res = writeRaw((byte) channelId, packet.bytes);
			// A negative write result or any exception hands the packet back to the listener, the
			// same way sendChannel treats an unsendable packet.
			if (res < 0) {
				listener.dispatchPacket(this, Channel.valueOf(channelId), packet);
			}
		} catch (Exception e) {
			listener.dispatchPacket(this, Channel.valueOf(channelId), packet);
		}
	}

	public boolean isConnected() {
		return SessionState.IPC_STATE_CONNECTED.equals(getState());
	}

	@Override
	public String toString() {
		return "IPC Session{, sessionId=" + sessionId + ", state=" + getState() + "}";
	}

	public SessionState getState() {
		synchronized (stateLock) {
			return state;
		}
	}

	public String getRemoteIp() {
		return session == null ? null : session.getRemoteIP();
	}

	public int getRemotePort() {
		return session == null ? -1 : session.getRemotePort();
	}

	final String uidTail() {
		// Takes the last five characters of the id with a dash, so "abcdefgh" gives "-defgh".
		// Shorter or null ids give just "-". Used in thread names.
		if (listener != null && listener.sessionId != null && listener.sessionId.length() >= 5) {
			return "-" + listener.sessionId.substring(listener.sessionId.length() - 5);
		} else {
			return "-";
		}
	}
}
