/*
 * Chainable builder: setTimeout returns this, and build copies the current sessionId and timeout
 * into a new SessionInfo.
 */
package com.cydalin.core.gpb.communitcation.dispatch;

/**
 * 会话信息建造者
 */
public class SessionInfoBuilder {


	private int sessionId;  // 会话id
	private long timeout; // 超时

	public SessionInfoBuilder() {
	}

	public SessionInfoBuilder setTimeout(long timeout) {
		this.timeout = timeout;
		return this;
	}

	public SessionInfo build() {
		return new SessionInfo(sessionId, timeout);
	}
}
