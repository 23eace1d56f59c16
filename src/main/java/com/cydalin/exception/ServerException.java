/*
 * ApiException passing the caller's status and message unchanged.
 */
package com.cydalin.exception;

public class ServerException extends ApiException {
    public ServerException(int status, String message) {
        super(status, message);
    }
}
