package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. When a has* method returns false, the
 * matching getter returns the field default.
 */
public interface EzAppApp$NotifyDeviceOnlineOrBuilder extends MessageOrBuilder
{
  public abstract String getDeviceId();

  public abstract ByteString getDeviceIdBytes();

  public abstract int getDeviceStatus();

  public abstract long getSessionId();

  public abstract String getUserId();

  public abstract ByteString getUserIdBytes();

  public abstract boolean hasDeviceId();

  public abstract boolean hasDeviceStatus();

  public abstract boolean hasSessionId();

  public abstract boolean hasUserId();
}
