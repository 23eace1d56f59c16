/*
 * Builds JSON bodies from the session token and the caller's values, sends them through CloudApi,
 * and maps each reply onto a ResultCallback. Success gives 200 with the parsed data, and failure
 * gives the error code with null. sendMessage and sendFeedback both route to submitFeedback, and
 * queryReplies routes to getFeedbackReplies, so a change to the two main methods reaches every
 * caller. No state is kept between calls.
 */
package com.cydalin.business.feedback;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.business.feedback.helper.FeedbackImageUtils;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.bean.FeedbackInfoRes;
import com.cydalin.core.net.http.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The online feedback conversation of the signed-in user, whose feedback id is the MD5 of the user
 * id: sending a message (request 25, answered with the stored message and its message_id) and
 * reading the messages after a message id (request 26, answered with the list).
 */
public class FeedbackService {
    private static final String TAG = "FeedbackService";

    /**
     * A JSONException is only logged, and the request still goes out with whatever fields were
     * added before it.
     */
    public void submitFeedback(String contentType, String content, final ResultCallback<FeedbackReplyInfo> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("user_token", UserPrefs.getToken());
            body.put("feedback_id", FeedbackImageUtils.getUserIdEncoded());
            body.put("content_type", contentType);
            body.put("content", content);
        } catch (JSONException e) {
            Logger.warn(TAG, "submitFeedback:" + e);
        }
        CloudApi.sendRequest(TAG, 25, body, new FeedbackReplyInfo(), new ResponseListener<FeedbackReplyInfo>() {
            @Override
            public void onSuccess(FeedbackReplyInfo info) {
                if (callback != null) {
                    callback.onResultCallback(200, info);
                }
            }

            @Override
            public void onError(int errcode, Exception ex) {
                // The caller tells a failure from success only by the code not being 200, because
                // the data is null either way.
                Logger.warn(TAG, "submitFeedback error:" + errcode);
                if (callback != null) {
                    callback.onResultCallback(errcode, null);
                }
            }
        });
    }

    public void sendMessage(String contentType, String content, ResultCallback callback) {
        submitFeedback(contentType, content, callback);
    }

    public void sendFeedback(String contentType, String content, ResultCallback callback) {
        submitFeedback(contentType, content, callback);
    }

    /**
     * Passing the id of the newest message already shown asks for only the messages after it.
     */
    public void getFeedbackReplies(String feedbackId, int afterMessageId, final ResultCallback<List<FeedbackReplyInfo>> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("user_token", UserPrefs.getToken());
            body.put("feedback_id", feedbackId);
            body.put("message_id", afterMessageId);
        } catch (JSONException e) {
            Logger.warn(TAG, "getFeedbackReplies:" + e);
        }
        CloudApi.sendWithCallback(TAG, 26, body, new FeedbackInfoRes(), new ResponseListener<FeedbackInfoRes>() {
            @Override
            public void onSuccess(FeedbackInfoRes res) {
                if (callback != null) {
                    // A null reply still reports 200 with a null list, so callers must check the
                    // list as well as the code.
                    callback.onResultCallback(200, res == null ? null : res.result);
                }
            }

            @Override
            public void onError(int errcode, Exception ex) {
                // Failures pass on the cloud's error code with null data, in the same way as in
                // submitFeedback.
                Logger.warn(TAG, "getFeedbackReplies error:" + errcode);
                if (callback != null) {
                    callback.onResultCallback(errcode, null);
                }
            }
        });
    }

    public void queryReplies(String feedbackId, int afterMessageId, ResultCallback callback) {
        getFeedbackReplies(feedbackId, afterMessageId, callback);
    }
}
