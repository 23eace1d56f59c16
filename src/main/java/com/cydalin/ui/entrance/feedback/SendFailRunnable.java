/*
 * Posted after a failed send so that notifySendFinished runs on the thread of the presenter's
 * handler.
 */
package com.cydalin.ui.entrance.feedback;

class SendFailRunnable implements Runnable {
    final SendCallback callbackOwner;

    SendFailRunnable(SendCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void run() {
        callbackOwner.presenter.activity.notifySendFinished();
    }
}
