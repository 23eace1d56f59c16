package com.cydalin.business.feedback.helper;

import android.graphics.Bitmap;

/**
 * Callback for a downloaded feedback picture and for signalling that the download has finished.
 */
public interface FeedbackCallback {

    /**
     * 图片下载完成
     *
     * @param url       图片地址
     * @param localPath 保存的路径
     * @param bitmap    下载的图片
     */
    public void onDownloaded(String url, String localPath, Bitmap bitmap);

    /**
     * 完成
     */
    public void onComplete();

}
