package com.cydalin.ui.device.activity;

/**
 * Ends a mode wait that no mode or status update answered in time.
 */
class LoadingTimeoutTask implements Runnable {
    final LightControlHelper controller;

    LoadingTimeoutTask(LightControlHelper controller){
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.loading = false;
        controller.progressDialog.dismissProgress();
    }
}
