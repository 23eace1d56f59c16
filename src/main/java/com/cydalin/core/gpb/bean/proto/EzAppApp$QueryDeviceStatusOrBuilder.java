package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolStringList;

/**
 * Read side shared by the device-status query and its builder. getDeviceList and
 * getDeviceListBytes take a position below getDeviceListCount.
 */
public abstract interface EzAppApp$QueryDeviceStatusOrBuilder
  extends MessageOrBuilder
{
  public abstract String getDeviceList(int index);
  
  public abstract ByteString getDeviceListBytes(int index);
  
  public abstract int getDeviceListCount();
  
  public abstract ProtocolStringList getDeviceListList();
  
  public abstract long getSessionId();
  
  public abstract String getUserId();
  
  public abstract ByteString getUserIdBytes();
  
  public abstract boolean hasSessionId();
  
  public abstract boolean hasUserId();
}
