/*
 * Holds a row's child views, which are looked up once at inflation and stored as the row's tag so
 * a recycled row can skip findViewById.
 */
package com.cydalin.ui.entrance.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class ReplyViewHolder {

    public TextView timeText;
    public ImageView avatarView;
    public ImageView retryButton;
    public LinearLayout contentContainer;
    public ProgressBar progressBar;

}
