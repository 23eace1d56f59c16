/*
 * Checked exception wrapping a cause; LoopProcessor wraps a SocketException in it.
 */
package com.cydalin.core.gpb.communitcation.exception;

/**
 * 传输异常
 */
public class TransportException extends Exception {

	public TransportException() {
		super();
	}

	public TransportException(Exception e) {
		super(e);
	}

}
