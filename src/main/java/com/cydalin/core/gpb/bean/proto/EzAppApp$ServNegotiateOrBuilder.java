package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of ServNegotiate. Both fields are required, so a message missing either one fails
 * isInitialized.
 */
public interface EzAppApp$ServNegotiateOrBuilder extends
        MessageOrBuilder {

    // required uint64 sessionId = 1;
    /**
     * <code>required uint64 sessionId = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 sessionId = 1;</code>
     */
    long getSessionId();

    // required bytes keyRand = 2;
    /**
     * <code>required bytes keyRand = 2;</code>
     */
    boolean hasKeyRand();
    /**
     * <code>required bytes keyRand = 2;</code>
     */
    ByteString getKeyRand();
}
