/*
 * Handles the result of downloading one reply's image. It stores the local file path on the reply
 * and saves it with FeedbackReplyRepository; getView uses localPath whenever content is empty.
 */
package com.cydalin.ui.entrance.adapter;

import android.graphics.Bitmap;

import com.cydalin.business.feedback.helper.FeedbackCallback;
import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.core.db.repository.FeedbackReplyRepository;

class ImageDownloadCallback implements FeedbackCallback {

    final FeedbackAdapter adapter;
    final FeedbackReplyInfo reply;

    ImageDownloadCallback(FeedbackAdapter adapter, FeedbackReplyInfo reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onDownloaded(String url, String localPath, Bitmap bmp) {
        reply.localPath = localPath;
        FeedbackReplyRepository.updateLocalPath(reply);
    }

    @Override
    public void onComplete() {
    }
}
