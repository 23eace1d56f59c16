package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors shared by the message and its builder. has* reports whether a field was set.
 */
public interface EzAppApp$ServInitOrBuilder extends MessageOrBuilder
{
    String getAppName();

    ByteString getAppNameBytes();

    String getAppOsInfo();

    ByteString getAppOsInfoBytes();

    String getAppVer();

    ByteString getAppVerBytes();

    int getNetType();

    long getSessionId();

    String getUserName();

    ByteString getUserNameBytes();

    boolean hasAppName();

    boolean hasAppOsInfo();

    boolean hasAppVer();

    boolean hasNetType();

    boolean hasSessionId();

    boolean hasUserName();
}
