package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. has* reports presence; get* returns the
 * default when the field is absent.
 */
public interface EzAppApp$AsLoginOrBuilder extends
        MessageOrBuilder {

    boolean hasAsSystemLabel();
    String getAsSystemLabel();
    ByteString
    getAsSystemLabelBytes();

    boolean hasAppServiceIp();
    int getAppServiceIp();

    boolean hasAppServicePort();
    int getAppServicePort();

    boolean hasPassword();
    String getPassword();
    ByteString
    getPasswordBytes();

    boolean hasAppServiceDomain();
    String getAppServiceDomain();
    ByteString
    getAppServiceDomainBytes();
}
