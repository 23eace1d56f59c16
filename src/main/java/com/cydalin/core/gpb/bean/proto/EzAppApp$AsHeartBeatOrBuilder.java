package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder; the has methods report presence.
 */
public interface EzAppApp$AsHeartBeatOrBuilder extends MessageOrBuilder {
    int getAppOnlineCount();

    boolean getBusyStatus();

    boolean hasAppOnlineCount();

    boolean hasBusyStatus();
}
