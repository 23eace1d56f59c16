package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read side shared by a push message and its builder. Each has method tells whether the field was
 * set; the String and ByteString getters expose one field.
 */
public abstract interface EzAppApp$PushMessageOrBuilder
  extends MessageOrBuilder
{
  public abstract long getExpireTime();
  
  public abstract ByteString getMessage();
  
  public abstract boolean getOffline();
  
  public abstract String getPushId();
  
  public abstract ByteString getPushIdBytes();
  
  public abstract long getSessionId();
  
  public abstract String getUserId();
  
  public abstract ByteString getUserIdBytes();
  
  public abstract boolean hasExpireTime();
  
  public abstract boolean hasMessage();
  
  public abstract boolean hasOffline();
  
  public abstract boolean hasPushId();
  
  public abstract boolean hasSessionId();
  
  public abstract boolean hasUserId();
}
