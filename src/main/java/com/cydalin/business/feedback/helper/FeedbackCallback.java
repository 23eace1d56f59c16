package com.cydalin.business.feedback.helper;

import android.graphics.Bitmap;

/**
 * Callback for submitting feedback and for signalling that the feedback flow has finished.
 */
public interface FeedbackCallback {

    /**
     * 提交反馈
     *
     * @param info       反馈信息
     * @param logPath    日志目录
     * @param screenShot 手机截屏
     */
    public void onSubmit(String info, String logPath, Bitmap screenShot);

    /**
     * 完成
     */
    public void onComplete();

}
