/*
 * Posted by SyncReplyCallback so that notifySendFinished runs on the handler's thread; it reaches
 * the presenter through SyncReplyCallback and then SendCallback.
 */
package com.cydalin.ui.entrance.feedback;

class SyncRefreshRunnable implements Runnable {
    final SyncReplyCallback callbackOwner;

    SyncRefreshRunnable(SyncReplyCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void run() {
        callbackOwner.callbackOwner.presenter.activity.notifySendFinished();
    }
}
