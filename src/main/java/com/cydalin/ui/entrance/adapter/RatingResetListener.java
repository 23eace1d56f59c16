/*
 * Handles clicks on a score request row's cancel button by resetting the bound RatingBar to zero
 * stars, and does nothing else.
 */
package com.cydalin.ui.entrance.adapter;

import android.view.View;
import android.widget.RatingBar;

class RatingResetListener implements View.OnClickListener {

    final FeedbackAdapter adapter;
    final RatingBar ratingBar;

    RatingResetListener(FeedbackAdapter adapter, RatingBar ratingBar) {
        this.adapter = adapter;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        ratingBar.setRating(0);
    }
}
