/*
 * Finishes sendWithLogin once makeAppUser answers, holding the message that was waiting for a
 * user. It dismisses the progress in every case. On a 200 it calls sendFeedback with the held
 * content, type and path; on any other code it shows a retry toast, and the message is not sent.
 */
package com.cydalin.ui.entrance.feedback;

import com.cydalin.business.user.bean.EAppUser;
import com.cydalin.common.ResultCallback;

class LoginCallback implements ResultCallback<EAppUser> {
    final FeedbackPresenter presenter;
    final String content;
    final String contentType;
    final String localPath;

    LoginCallback(FeedbackPresenter presenter, String content, String contentType, String localPath) {
        this.presenter = presenter;
        this.content = content;
        this.contentType = contentType;
        this.localPath = localPath;
    }

    @Override
    public void onResultCallback(int retCode, EAppUser result) {
        presenter.loadingView.dismissProgress();
        if (200 == retCode) {
            presenter.sendFeedback(content, contentType, localPath);
        } else {
            presenter.loadingView.showThrottledToastText("发送失败，请重试");
        }
    }
}
