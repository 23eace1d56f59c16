/*
 * Posted by startIgnoreWindow; when run, it ends the window that drops colour status updates.
 */
package com.cydalin.ui.device.activity;

class IgnoreWindowTask implements Runnable {
    final LightControlHelper controller;

    IgnoreWindowTask(LightControlHelper controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.ignoreStatus = false;
    }
}
