/*
 * Holds a cached outgoing message with its session settings, callback and a thread-safe retry
 * counter, which CacheRetryHandler reads to decide whether to resend.
 */
package com.cydalin.core.gpb.connection;

import com.cydalin.core.gpb.ResponseCallback;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.dispatch.SessionInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 待发送消息对象结构
 */
public class PendingMessage {

    private GpbMessage message;
    private SessionInfo session;

    /**
     * Atomic because the retry handler increments it in place through getRetryCount.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    private ResponseCallback<GpbMessage> callback;

    /**
     * Leaves message and session null, so CacheRetryHandler's shouldRetry always refuses to resend
     * such an entry and reports a timeout instead.
     */
    public PendingMessage(ResponseCallback<GpbMessage> callback) {
        this.callback = callback;
    }


    public PendingMessage(SessionInfo session, GpbMessage message, ResponseCallback<GpbMessage> callback) {
        this.session = session;
        this.message = message;
        this.callback = callback;
    }


    public AtomicInteger getRetryCount() {
        return retryCount;
    }

    public GpbMessage getMessage() {
        return message;
    }

    public ResponseCallback<GpbMessage> getCallback() {
        return callback;
    }

    public SessionInfo getSession() {
        return session;
    }
}
