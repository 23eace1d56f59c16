package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolStringList;

/**
 * Read access shared by the message and its builder. session_id and user_id are required;
 * device_list holds zero or more strings.
 */
public interface EzAppApp$UpdateBindDeviceOrBuilder
    extends MessageOrBuilder {
  
  // required uint64 session_id = 1;
  boolean hasSessionId();
  long getSessionId();
  
  // required string user_id = 2;
  boolean hasUserId();
  String getUserId();
  ByteString
      getUserIdBytes();
  
  // repeated string device_list = 3;
  ProtocolStringList
      getDeviceListList();
  int getDeviceListCount();
  String getDeviceList(int index);
  ByteString
      getDeviceListBytes(int index);
}
