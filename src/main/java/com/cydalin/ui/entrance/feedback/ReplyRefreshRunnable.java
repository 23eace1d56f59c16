/*
 * Posted by postReplyRefresh so that onRefreshComplete runs on the thread of the presenter's
 * handler.
 */
package com.cydalin.ui.entrance.feedback;

class ReplyRefreshRunnable implements Runnable {
    final FeedbackPresenter presenter;

    ReplyRefreshRunnable(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.activity.onRefreshComplete();
    }
}
