/*
 * Callback for one request: onSuccess gets the result bean, onError a code and an exception.
 */
package com.cydalin.core.net.http;

public interface ResponseListener<T> {

	public void onSuccess(T bean);
	
	public void onError(int errcode, Exception ex);
}
