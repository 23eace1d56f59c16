/*
 * Handles the server result of the first load, which runs when the local table holds no entries
 * for this user. It always dismisses the progress; on a 200 with a non-empty list it assigns local
 * ids, shows the last 10 and inserts every entry into the DB.
 */
package com.cydalin.ui.entrance.feedback;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.repository.FeedbackReplyRepository;

import java.util.List;

class LoadCallback implements ResultCallback<List<FeedbackReplyInfo>> {
    final FeedbackPresenter presenter;
    final String feedbackId;

    LoadCallback(FeedbackPresenter presenter, String feedbackId) {
        this.presenter = presenter;
        this.feedbackId = feedbackId;
    }

    @Override
    public void onResultCallback(int retCode, List<FeedbackReplyInfo> result) {
        presenter.loadingView.dismissProgress();
        if (200 == retCode && result != null && result.size() > 0) {
            Logger.debug("FeedbackController", "getOnlineFeedback:" + result.size());
            List<FeedbackReplyInfo> saveFeedbackList = presenter.bindFeedbackId(result, feedbackId);
            // The list is shown before it is inserted: with 25 entries, the screen gets 10 and the
            // DB gets 25.
            presenter.showReplies(saveFeedbackList, 3, false);
            FeedbackReplyRepository.insertReplies(saveFeedbackList);
        }
    }
}
