/*
 * Receives status reports from AppDownloader on whatever thread it reports on, and reposts each
 * one as a DownloadEventRunnable onto the controller's handler.
 */
package com.cydalin.ui.usr.controller;

import com.cydalin.business.upgrade.callback.DownloadCallback;

class DownloadListener implements DownloadCallback {
    final UpgradeController controller;
    DownloadListener(UpgradeController controller){
        this.controller = controller;
    }

    @Override
    public void onStatus(int code, Object data) {
        controller.handler.post(new DownloadEventRunnable(this, code, data));
    }
}
