package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. has* reports presence, not a nonzero value.
 */
public interface EzAppApp$ReportUserInfoOrBuilder
        extends MessageOrBuilder {

    boolean hasUserId();
    String getUserId();
    ByteString getUserIdBytes();

    boolean hasUserStatus();
    int getUserStatus();

    boolean hasAppServiceIp();
    int getAppServiceIp();

    boolean hasAppServicePort();
    int getAppServicePort();
}
