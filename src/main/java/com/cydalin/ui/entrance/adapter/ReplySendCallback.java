/*
 * Handles the server's answer to sendReply for a single reply.
 */
package com.cydalin.ui.entrance.adapter;

import com.cydalin.business.feedback.FeedbackFactory;
import com.cydalin.business.feedback.helper.FeedbackImageUtils;
import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.ResultCallback;

import java.net.HttpURLConnection;

/**
 * 描述：把一条消息同步到服务器
 */
class ReplySendCallback implements ResultCallback {

    final FeedbackAdapter adapter;
    final FeedbackReplyInfo reply;

    ReplySendCallback(FeedbackAdapter adapter, FeedbackReplyInfo reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    public void onReplySent(int resultCode, FeedbackReplyInfo info) {
        // On HTTP 200 with a result, the reply takes the server message id, status 1 and the
        // current time. Replies are then queried with message_id - 1, and ReplyListLoadCallback
        // handles the answer.
        if (HttpURLConnection.HTTP_OK == resultCode && info != null) {
            reply.message_id = info.message_id;
            reply.status = 1;
            reply.ctime = FeedbackImageUtils.currentTimeString();
            FeedbackFactory.getInstance().queryReplies(reply.feedback_id,
                    reply.message_id - 1,
                    new ReplyListLoadCallback(this));
        }

        // The list is refreshed in every case, so a failed send keeps showing its earlier status.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResultCallback(int result, Object value) {
        onReplySent(result, (FeedbackReplyInfo) value);
    }
}
