/*
 * Holds requests waiting for a reply in one process-wide concurrent map, so the thread that sends
 * and the thread that reads replies can share it. put records the callback, optionally with
 * session info and the message, and the reply side looks it up by the same key and removes it.
 */
package com.cydalin.core.gpb;

import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.dispatch.SessionInfo;
import com.cydalin.core.gpb.connection.PendingMessage;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests waiting for their reply, keyed by the request's session id as text.
 */
public class MessageCache {

    private static final MessageCache instance = new MessageCache();
    private final ConcurrentHashMap<String, PendingMessage> pending = new ConcurrentHashMap<String, PendingMessage>();

    public static MessageCache getInstance() {
        return instance;
    }

    /**
     * A second put with the same key replaces the earlier entry and its callback.
     */
    public void put(String key, ResponseCallback<GpbMessage> callback) {
        pending.put(key, new PendingMessage(callback));
    }

    public void put(String key, ResponseCallback<GpbMessage> callback, SessionInfo info, GpbMessage message) {
        pending.put(key, new PendingMessage(info, message, callback));
    }

    public PendingMessage get(String key) {
        return pending.get(key);
    }

    public PendingMessage remove(String key) {
        return pending.remove(key);
    }
}
