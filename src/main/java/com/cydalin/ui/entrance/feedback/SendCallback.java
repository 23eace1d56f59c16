/*
 * Handles the server answer to submitFeedback for one entry that is already on screen with status
 * 0. On success it takes the server's feedback and message ids, sets status 1 and asks for the
 * server copy through SyncReplyCallback. On failure it sets status 2, blanks image and log
 * content, stores the entry and tells the screen the send finished.
 */
package com.cydalin.ui.entrance.feedback;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.db.repository.FeedbackReplyRepository;

class SendCallback implements ResultCallback<FeedbackReplyInfo> {
    final FeedbackPresenter presenter;
    final FeedbackReplyInfo replyInfo;
    final String feedbackId;

    SendCallback(FeedbackPresenter presenter, FeedbackReplyInfo replyInfo, String feedbackId) {
        this.presenter = presenter;
        this.replyInfo = replyInfo;
        this.feedbackId = feedbackId;
    }

    @Override
    public void onResultCallback(int retCode, FeedbackReplyInfo result) {
        if (200 == retCode && result != null) {
            replyInfo.feedback_id = result.feedback_id;
            replyInfo.message_id = result.message_id;
            replyInfo.status = 1;
            // A server message_id of 42 gives a request from 41, and SyncReplyCallback reads its
            // first result as the server copy.
            presenter.feedbackService.getFeedbackReplies(feedbackId, replyInfo.message_id - 1,
                    new SyncReplyCallback(this));
        } else {
            replyInfo.status = 2;
            replyInfo.feedback_id = feedbackId;
            if ("image".equals(replyInfo.content_type) ||
                    "log".equals(replyInfo.content_type)) {
                replyInfo.content = "";
            }
            FeedbackReplyRepository.insertReply(replyInfo);
            presenter.handler.post(new SendFailRunnable(this));
        }
    }
}
