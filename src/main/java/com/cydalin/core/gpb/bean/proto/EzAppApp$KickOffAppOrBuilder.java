package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. The has-methods report whether a field is
 * present.
 */
public interface EzAppApp$KickOffAppOrBuilder extends MessageOrBuilder {
    EzAppApp$KickOffApp$KickFlag getKickFlag();

    long getSessionId();

    String getUserId();

    ByteString getUserIdBytes();

    boolean hasKickFlag();

    boolean hasSessionId();

    boolean hasUserId();
}
