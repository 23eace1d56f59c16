package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of ServLoginReply. The has methods report presence, while the getters return 0, "" or
 * a default instance for absent fields.
 */
public interface EzAppApp$ServLoginReplyOrBuilder extends MessageOrBuilder {

    /**
     * <code>required uint64 sessionId = 1;</code>
     */
    boolean hasSessionId();

    /**
     * <code>required uint64 sessionId = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required int32 status = 2;</code>
     */
    boolean hasStatus();

    /**
     * <code>required int32 status = 2;</code>
     */
    int getStatus();

    /**
     * <code>required string statusDesc = 3;</code>
     */
    boolean hasStatusDesc();

    /**
     * <code>required string statusDesc = 3;</code>
     */
    String getStatusDesc();

    /**
     * <code>required string statusDesc = 3;</code>
     */
    ByteString
    getStatusDescBytes();

    /**
     * True only when field 4 was received or set. userInfo and userInfoJson are optional and play
     * no part in isInitialized for this type.
     */
    boolean hasUserInfo();

    EzAppApp$UserInf getUserInfo();

    EzAppApp$UserInfOrBuilder getUserInfoOrBuilder();

    boolean hasUserInfoJson();

    String getUserInfoJson();

    ByteString getUserInfoJsonBytes();
}
