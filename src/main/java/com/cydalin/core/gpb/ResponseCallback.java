package com.cydalin.core.gpb;

/**
 * Code 200 with a response means success. Failure paths in this package pass a null response with
 * codes such as -1, 1211 or 1250.
 */
public interface ResponseCallback<T> {

	/**
	 * Called when a response success or failure
	 * @param response response object
	 * @param code error code
	 * @param msg error string
	 */
	public void onResult(T response, int code, String msg);
}
