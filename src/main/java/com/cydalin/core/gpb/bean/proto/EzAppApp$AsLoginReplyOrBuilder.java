package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Shared read access for the reply and its builder; getters return defaults when fields are
 * absent.
 */
public interface EzAppApp$AsLoginReplyOrBuilder extends
        MessageOrBuilder {

    boolean hasStatus();
    int getStatus();

    boolean hasSystemLabel();
    String getSystemLabel();
    ByteString
    getSystemLabelBytes();
}
