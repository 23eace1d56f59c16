package com.cydalin.ui.entrance.feedback;

import android.os.Handler;
import android.os.Message;

/**
 * Runs refresh requests on the thread where it was created. It receives them from onNewPushMessage and
 * NetworkReceiver.
 */
class ReplyHandler extends Handler {
    final FeedbackPresenter presenter;

    ReplyHandler(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                // 0：刷新数据
                case 0:
                    // A finishing activity starts no new server sync.
                    if (!presenter.activity.isFinishing()) {
                        presenter.loadLastSuccessFeedback();
                    }
                    break;
            }
        }
    }
}
