/*
 * Handles the server result of refreshOnline. On a 200 with entries it assigns local ids, saves
 * the entries and hands them to updateReplies through load type 0. The refresh indicator is ended
 * whatever the result.
 */
package com.cydalin.ui.entrance.feedback;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.repository.FeedbackReplyRepository;

import java.util.List;

class RefreshCallback implements ResultCallback<List<FeedbackReplyInfo>> {
    final FeedbackPresenter presenter;
    final String feedbackId;

    RefreshCallback(FeedbackPresenter presenter, String feedbackId) {
        this.presenter = presenter;
        this.feedbackId = feedbackId;
    }

    @Override
    public void onResultCallback(int retCode, List<FeedbackReplyInfo> result) {
        Logger.debug("FeedbackController", "refresh up:getOnlineFeedback:" + retCode);

        if (200 == retCode && result != null && result.size() > 0) {
            List<FeedbackReplyInfo> saveFeedbackList = presenter.bindFeedbackId(result, feedbackId);
            FeedbackReplyRepository.saveReplies(saveFeedbackList);
            presenter.showReplies(saveFeedbackList, 0, false);
        }
        presenter.postReplyRefresh();
    }
}
