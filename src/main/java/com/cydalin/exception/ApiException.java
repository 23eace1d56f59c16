package com.cydalin.exception;

/**
 * Errors with code and message.
 */
public class ApiException extends RuntimeException {
    /**
     * Get the status code.
     *
     * @return the status code.
     */
    public int getStatus() {
        return status;
    }

    private int status;

    public ApiException(int status, String message) {
        super(message);
        this.status = status;
    }

    @Override
    public String toString() {
        // Appends the status to the standard class-and-message text, e.g. "..., status:404".
        return super.toString() + ", status:" + status;
    }
}
