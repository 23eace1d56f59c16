/*
 * Schedules a delayed timeout for each cached outgoing message and, when it fires, either resends
 * the entry from MessageCache or gives up on it. scheduleKey posts a MSG_CLEAR carrying the key
 * and records the key in pendingKeys, and removeKey cancels that message before it fires.
 * handleMessage sends a fired MSG_CLEAR to retryCached, which uses shouldRetry to choose between
 * resending through the weakly held GpbManager and reporting error 1000 to the callback before
 * dropping the cache entry. A MSG_LOGIN_RETRY stops the login thread if the manager is still not
 * logged in.
 */
package com.cydalin.core.gpb.connection;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.MessageCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存消息重试发送处理
 */
public class CacheRetryHandler extends Handler {

    public static final String TAG = "gpb$" + CacheRetryHandler.class.getSimpleName();

    public static final int MSG_CLEAR = 1;
    public static final int MSG_LOGIN_RETRY = 2;
    /**
     * Keys whose MSG_CLEAR is still queued, kept so removeKey can get back the exact object
     * instance that was posted as msg.obj.
     */
    private List<Object> pendingKeys = new ArrayList<Object>();
    private WeakReference<GpbManager> gpbRef;

    public CacheRetryHandler(GpbManager gpbCore) {
        this.gpbRef = new WeakReference<GpbManager>(gpbCore);
    }

    /**
     * 是否需要重试
     */
    private boolean shouldRetry(PendingMessage hit) {
        // A retry is allowed only while retryCount is below the value the session's getSessionId
        // returns; e.g. with that value 2, counts 0 and 1 lead to a resend and the third timeout
        // gives up.
        return hit != null && hit.getSession() != null
                && hit.getRetryCount().get() < hit.getSession().getSessionId()
                && hit.getMessage() != null;
    }

    /**
     * 重试消息
     */
    private void retryCached(String key) {
        PendingMessage hit = MessageCache.getInstance().get(key);
        if (hit != null) {
            if (shouldRetry(hit)) {
                // The count is raised before sending, so a resend that throws still uses up one
                // attempt.
                hit.getRetryCount().addAndGet(1);
                try {
                    Logger.info(TAG, "cache is timeout and retry key=" + key + ",retryTimes="
                            + hit.getRetryCount().get());
                    gpbRef.get().send(hit.getMessage(), hit.getSession(), null);
                } catch (Exception e) {
                    Logger.error(TAG, "resend message error=" + e.toString());
                    // After a failed resend the entry stays in MessageCache; only the give-up
                    // branch below removes it.
                    if (hit.getCallback() != null) {
                        hit.getCallback().onResult(null, 1000,
                                "clear cache timeout!");
                    }
                }
            } else {
                Logger.error(TAG, "cache is timeout!!!");
                if (hit.getCallback() != null) {
                    hit.getCallback().onResult(null, 1000,
                            "clear cache timeout!");
                }
                MessageCache.getInstance().remove(key);
            }
        }
    }

    public void removeKey(String messageId) {
        int index = pendingKeys.indexOf(messageId);
        if (index != -1) {
            // Android's removeMessages matches obj by identity, so it is the instance stored in
            // pendingKeys, not just an equal string, that cancels the queued timeout.
            removeMessages(MSG_CLEAR, pendingKeys.remove(index));
        }
    }

    /**
     * 添加消息到链表等待处理
     */
    public void scheduleKey(String key, long timeOut) {
        Message msg = Message.obtain();
        msg.what = MSG_CLEAR;
        msg.obj = key;
        sendMessageDelayed(msg, timeOut);
        pendingKeys.add(key);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            if (msg.what == MSG_CLEAR) {
                // A null or empty key is ignored and no cache lookup happens.
                String key = msg.obj == null ? null : msg.obj.toString();
                if (!TextUtils.isEmpty(key)) {
                    retryCached(key);
                }
            } else if (msg.what == MSG_LOGIN_RETRY) {
                if (!gpbRef.get().isLogined()) {
                    gpbRef.get().stopLoginThread();
                }
            }
        }
    }

}
