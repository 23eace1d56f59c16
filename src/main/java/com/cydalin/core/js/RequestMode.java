package com.cydalin.core.js;

/**
 * Who starts an exchange over the JS bridge: the page calling the app, or the app calling the
 * page.
 */
public enum RequestMode {

    H5_CALL_APP("H5_CALL_APP"),

    APP_CALL_H5("APP_CALL_H5");

    private final String mode;

    RequestMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Exact match on the mode string; null for a null or unknown one.
     */
    public static RequestMode getMode(String mode) {
        if (mode != null) {
            for (RequestMode m : values()) {
                if (m.mode.equals(mode)) {
                    return m;
                }
            }
        }
        return null;
    }
}
