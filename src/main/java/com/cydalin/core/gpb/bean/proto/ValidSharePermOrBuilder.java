package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by ValidSharePerm and its Builder. Each has* reports presence and each
 * getter returns the value.
 */
public interface ValidSharePermOrBuilder extends MessageOrBuilder {

    //  required uint64 sessionId = 1;
    boolean hasSessionId();
    long getSessionId();

    //  required string userId = 2;
    boolean hasUserId();
    /**
     * Returns "" when the field is absent, so use hasUserId to tell absent from empty.
     */
    String getUserId();
    ByteString getUserIdBytes();

    //  required string deviceId = 3;
    boolean hasDeviceId();
    String getDeviceId();
    ByteString getDeviceIdBytes();

    //  required string expireTime = 4;
    boolean hasExpireTime();
    String getExpireTime();
    ByteString getExpireTimeBytes();

    //  required string token = 5;
    boolean hasToken();
    String getToken();
    ByteString getTokenBytes();
}
