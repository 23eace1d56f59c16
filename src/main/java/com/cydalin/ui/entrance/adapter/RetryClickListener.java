/*
 * Resends a reply when its retry button is clicked, using the row views that were captured at bind
 * time.
 */
package com.cydalin.ui.entrance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;

class RetryClickListener implements View.OnClickListener {

    final FeedbackAdapter adapter;
    private ImageView retryButton;
    private ProgressBar progressBar;
    FeedbackReplyInfo reply;

    public RetryClickListener(FeedbackAdapter adapter, ImageView retryButton, ProgressBar progressBar,
                              FeedbackReplyInfo reply) {
        this.adapter = adapter;
        this.retryButton = retryButton;
        this.progressBar = progressBar;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // The button is hidden and the progress bar shown right away, before the send result
        // arrives; ReplySendCallback refreshes the list later.
        adapter.sendReply(reply);

        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
