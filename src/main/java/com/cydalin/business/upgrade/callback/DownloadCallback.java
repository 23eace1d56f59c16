package com.cydalin.business.upgrade.callback;

/**
 * Download progress: 1 with the percentage, 2 when done, 5 on failure.
 */
public interface DownloadCallback {
    void onStatus(int code, Object data);
}
