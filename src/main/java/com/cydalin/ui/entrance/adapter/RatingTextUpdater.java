/*
 * Updates the label next to a score request's rating bar whenever the rating changes.
 */
package com.cydalin.ui.entrance.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.cydalin.business.feedback.helper.FeedbackImageUtils;

class RatingTextUpdater implements RatingBar.OnRatingBarChangeListener {

    final FeedbackAdapter adapter;
    final TextView ratingText;

    RatingTextUpdater(FeedbackAdapter adapter, TextView ratingText) {
        this.adapter = adapter;
        this.ratingText = ratingText;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Stars are truncated and then raised by one: 3.5 stars gives satisfaction 4 and 0 stars
        // gives 1. SubmitClickListener uses the same offset.
        int satisfaction = (int) rating + 1;
        ratingText.setText(FeedbackImageUtils.satisfactionText(satisfaction));
    }
}
