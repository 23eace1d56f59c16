/*
 * Submits the score chosen in a score request row.
 */
package com.cydalin.ui.entrance.adapter;

import android.view.View;
import android.widget.RatingBar;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.core.db.repository.FeedbackReplyRepository;

class SubmitClickListener implements View.OnClickListener {

    final FeedbackAdapter adapter;
    final FeedbackReplyInfo reply;
    final RatingBar ratingBar;

    SubmitClickListener(FeedbackAdapter adapter, FeedbackReplyInfo reply, RatingBar ratingBar) {
        this.adapter = adapter;
        this.reply = reply;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        // Status 4 is saved first so the row is bound as already scored. The score is sent as
        // stars plus one (4 stars sends 5), and only when a presenter is set.
        reply.status = 4;
        FeedbackReplyRepository.updateByLocalMessageId(reply);
        if (adapter.presenter != null) {
            adapter.presenter.sendScore((int) ratingBar.getRating() + 1);
        }

    }
}
