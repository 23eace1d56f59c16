package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. Both fields are required.
 */
public interface EzAppApp$ServNegotiateReplyOrBuilder
    extends MessageOrBuilder {
  
  // required uint64 session_id = 1;
  boolean hasSessionId();
  long getSessionId();
  
  // required int32 status = 2;
  boolean hasStatus();
  int getStatus();
}
