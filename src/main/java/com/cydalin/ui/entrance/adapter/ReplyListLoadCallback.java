/*
 * Handles the reply list that ReplySendCallback queries after a successful send, and finishes
 * updating that callback's reply.
 */
package com.cydalin.ui.entrance.adapter;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.db.repository.FeedbackReplyRepository;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

class ReplyListLoadCallback implements ResultCallback {

    final ReplySendCallback parent;

    ReplyListLoadCallback(ReplySendCallback parent) {
        this.parent = parent;
    }

    public void onRepliesLoaded(int resultCode, List<FeedbackReplyInfo> replies) {
        // On HTTP 200 with at least one result, the first result's content replaces the reply's
        // content, and the reply is passed alone to cacheImages so an image can be downloaded.
        // Otherwise, image and log replies are given empty content, which makes getView fall back
        // to localPath. In both cases the reply is saved by its local message id.
        if (HttpURLConnection.HTTP_OK == resultCode && replies != null && replies.size() > 0) {
            List<FeedbackReplyInfo> tempList = new ArrayList<FeedbackReplyInfo>();
            parent.reply.content = replies.get(0).content;

            tempList.add(parent.reply);
            parent.adapter.cacheImages(tempList);
        } else {
            if ("image".equals(parent.reply.content_type) || "log".equals(parent.reply.content_type)) {
                parent.reply.content = "";
            }
        }
        FeedbackReplyRepository.updateByLocalMessageId(parent.reply);
    }

    @Override
    public void onResultCallback(int result, Object value) {
        onRepliesLoaded(result, (List<FeedbackReplyInfo>) value);
    }

}
