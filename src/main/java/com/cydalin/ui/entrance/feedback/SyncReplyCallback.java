/*
 * Completes a successful send: the first entry of the server result supplies the content and time
 * stored for the sent entry. On a failed or empty result, image and log entries keep no content.
 * Either way, the entry is inserted into the DB once, and the screen is told the send finished
 * through SyncRefreshRunnable.
 */
package com.cydalin.ui.entrance.feedback;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.db.repository.FeedbackReplyRepository;

import java.util.List;

class SyncReplyCallback implements ResultCallback<List<FeedbackReplyInfo>> {
    final SendCallback callbackOwner;

    SyncReplyCallback(SendCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onResultCallback(int retCode, List<FeedbackReplyInfo> result) {
        if (200 == retCode && result != null && result.size() > 0) {
            FeedbackReplyInfo replyInfoInServer = result.get(0);
            callbackOwner.replyInfo.content = replyInfoInServer.content;
            callbackOwner.replyInfo.ctime = replyInfoInServer.ctime;
        } else {
            //同步失败时，图片和日志的内容不保存
            if ("image".equals(callbackOwner.replyInfo.content_type) ||
                    "log".equals(callbackOwner.replyInfo.content_type)) {
                callbackOwner.replyInfo.content = "";
            }
        }
        FeedbackReplyRepository.insertReply(callbackOwner.replyInfo);
        callbackOwner.presenter.handler.post(new SyncRefreshRunnable(this));
    }
}
