/*
 * ApiException with fixed status 1003 and the caller's message.
 */
package com.cydalin.exception;

public class NotLoggedInException extends ApiException {

    public NotLoggedInException(String message) {
        super(1003, message);
    }
}
