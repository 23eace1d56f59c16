/*
 * Handles the server result of loadLastSuccessFeedback. A 200 result is written to the DB only
 * when it holds at least one entry of type reply. The newest 10-entry page is then read back from
 * the DB and replaces the list on screen, and the refresh indicator is ended.
 */
package com.cydalin.ui.entrance.feedback;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.repository.FeedbackReplyRepository;

import java.util.List;

class OnlineReplyCallback implements ResultCallback<List<FeedbackReplyInfo>> {
    final FeedbackPresenter presenter;
    final String feedbackId;

    OnlineReplyCallback(FeedbackPresenter presenter, String feedbackId) {
        this.presenter = presenter;
        this.feedbackId = feedbackId;
    }

    @Override
    public void onResultCallback(int retCode, List<FeedbackReplyInfo> result) {
        Logger.debug("FeedbackController", "getReplyData up:getOnlineFeedback:" + retCode);

        if (200 == retCode && result != null && result.size() > 0) {
            //只有包含回复时才更新
            boolean has = false;
            for (FeedbackReplyInfo replyInfo : result) {
                if (replyInfo.type.equals("reply")) {
                    has = true;
                   break;
                }
            }

            Logger.debug("FeedbackController", "getReplyData:" + has);
            // When every entry has another type, such as the user's own feedback, this returns
            // before postReplyRefresh, and the DB and the screen stay as they were.
            if (!has) {
                return;
            }
            List<FeedbackReplyInfo> saveFeedbackList = presenter.bindFeedbackId(result, feedbackId);
            // 保存到数据库
            FeedbackReplyRepository.saveReplies(saveFeedbackList);
            //重新获取最新10条
            List<FeedbackReplyInfo> replies = FeedbackReplyRepository.queryReplyPage(feedbackId,
                    10, 0);
            presenter.showReplies(replies, 2, false);
        }
        presenter.postReplyRefresh();

    }
}
