/*
 * Checked exception with an optional message; connectBlocking declares it.
 */
package com.cydalin.core.gpb.communitcation.exception;

/**
 * 协议异常
 */
public class ProtocolException extends Exception {

	public ProtocolException() {
		super();
	}

	public ProtocolException(String info) {
		super(info);
	}

}
