package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by the reply message and its builder. The has-methods report presence of the
 * scalar fields; the list has no has-method.
 */
public abstract interface EzAppApp$QueryDeviceStatusReplyOrBuilder
  extends MessageOrBuilder
{
  public abstract EzAppApp$DeviceStatus getDeviceInfos(int paramInt);
  
  public abstract int getDeviceInfosCount();
  
  public abstract List<EzAppApp$DeviceStatus> getDeviceInfosList();
  
  public abstract EzAppApp$DeviceStatusOrBuilder getDeviceInfosOrBuilder(int paramInt);
  
  public abstract List<? extends EzAppApp$DeviceStatusOrBuilder> getDeviceInfosOrBuilderList();
  
  public abstract long getSessionId();
  
  public abstract int getStatus();
  
  /**
   * getUserId decodes as UTF-8, and getUserIdBytes returns the raw bytes.
   */
  public abstract String getUserId();
  
  public abstract ByteString getUserIdBytes();
  
  public abstract boolean hasSessionId();
  
  public abstract boolean hasStatus();
  
  public abstract boolean hasUserId();
}
