package com.cydalin.core.gpb.communitcation.dispatch;

/**
 * 会话信息
 */
public class SessionInfo {

	/**
	 * Has no setters, so values are fixed at construction. The no-arg constructor leaves id and
	 * timestamp at 0.
	 */
	public static final String TAG = SessionInfo.class.getSimpleName();


	private int sessionId; // 会话id

	private long timestamp; // 时间戳

	public SessionInfo() {

	}

	public SessionInfo(int sessionId, long timestamp) {
		this.sessionId = sessionId;
		this.timestamp = timestamp;
	}

	public int getSessionId() {
		return sessionId;
	}


	public long getTimestamp() {
		return timestamp;
	}
}
