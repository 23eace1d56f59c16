/*
 * ApiException with fixed status 1001 and the caller's message.
 */
package com.cydalin.exception;

public class NetworkException extends ApiException {
    public NetworkException(String message) {
        super(1001, message);
    }
}
