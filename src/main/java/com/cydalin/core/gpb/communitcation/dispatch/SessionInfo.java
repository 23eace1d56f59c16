package com.cydalin.core.gpb.communitcation.dispatch;

/**
 * 会话信息
 */
public class SessionInfo {

	/**
	 * Has no setters, so values are fixed at construction. The no-arg constructor leaves id and
	 * timeout at 0.
	 */
	public static final String TAG = SessionInfo.class.getSimpleName();


	private int sessionId; // 会话id

	private long timeout; // 超时

	public SessionInfo() {

	}

	public SessionInfo(int sessionId, long timeout) {
		this.sessionId = sessionId;
		this.timeout = timeout;
	}

	public int getSessionId() {
		return sessionId;
	}


	public long getTimeout() {
		return timeout;
	}
}
