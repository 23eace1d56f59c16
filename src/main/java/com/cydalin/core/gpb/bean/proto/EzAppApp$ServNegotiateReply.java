package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

/**
 * Immutable reply with two required fields: session_id (field 1, uint64) and status (field 2,
 * int32). Whether each field was set is tracked in bitField0_, not by the field value.
 */
public final class EzAppApp$ServNegotiateReply extends GeneratedMessage
    implements EzAppApp$ServNegotiateReplyOrBuilder {
  // Use EzAppApp$ServNegotiateReply.newBuilder() to construct.
  private EzAppApp$ServNegotiateReply(GeneratedMessage$Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance; field values are set afterwards by the static block
   * through initFields().
   */
  private EzAppApp$ServNegotiateReply(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  private static final EzAppApp$ServNegotiateReply defaultInstance;
  public static EzAppApp$ServNegotiateReply getDefaultInstance() {
    return defaultInstance;
  }
  
  public EzAppApp$ServNegotiateReply getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private EzAppApp$ServNegotiateReply(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Absent fields must read as zero, so the defaults are set before any tag is read.
    initFields();
    UnknownFieldSet$Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type, so 8 = field 1 varint and 16 = field 2 varint.
        // Tag 0 means end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised tags are kept in unknownFields, so writeTo sends them back unchanged. A
            // false return ends the loop on an end-group tag.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // The presence bit is set even when the value read is 0, so hasSessionId() stays true
            // for an explicit zero.
            bitField0_ |= 0x00000001;
            // uint64 is stored in a signed long, so values above Long.MAX_VALUE read back as
            // negative.
            sessionId_ = input.readUInt64();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            status_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is attached to the exception for callers that want what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the unfinished message attached to the exception still has its
      // unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_descriptor;
  }
  
  @Override
  protected
      GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            EzAppApp$ServNegotiateReply.class,
            EzAppApp$ServNegotiateReply$Builder.class);
  }
  
  /**
   * parsePartialFrom does not check required fields. The AbstractParser parseFrom variants do, and
   * throw if session_id or status is missing.
   */
  public static Parser<EzAppApp$ServNegotiateReply> PARSER =
      new AbstractParser<EzAppApp$ServNegotiateReply>() {
    @Override
    public EzAppApp$ServNegotiateReply parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new EzAppApp$ServNegotiateReply(input, extensionRegistry);
    }
  };
  
  @Override
  public Parser<EzAppApp$ServNegotiateReply> getParserForType() {
    return PARSER;
  }
  
  int bitField0_;
  public static final int SESSION_ID_FIELD_NUMBER = 1;
  long sessionId_;
  
  @Override
  public boolean hasSessionId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  
  @Override
  public long getSessionId() {
    return sessionId_;
  }
  
  public static final int STATUS_FIELD_NUMBER = 2;
  int status_;
  
  @Override
  public boolean hasStatus() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  
  @Override
  public int getStatus() {
    return status_;
  }
  
  private void initFields() {
    sessionId_ = 0L;
    status_ = 0;
  }
  
  /**
   * -1 = not yet computed, 0 = false, 1 = true. Caching is valid because the message never changes
   * after construction.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasSessionId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasStatus()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before writing. Fields go out in field-number order, followed by the
    // preserved unknown fields.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, sessionId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, status_);
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    // -1 marks the cache as empty. With session_id 1 and status 0, each field costs 1 tag byte + 1
    // value byte, 4 in total. A negative status is sign-extended to a 10-byte varint, so -1 costs
    // 11.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, sessionId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, status_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static EzAppApp$ServNegotiateReply parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static EzAppApp$ServNegotiateReply parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static EzAppApp$ServNegotiateReply parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static EzAppApp$ServNegotiateReply parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static EzAppApp$ServNegotiateReply parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static EzAppApp$ServNegotiateReply parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static EzAppApp$ServNegotiateReply parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static EzAppApp$ServNegotiateReply parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static EzAppApp$ServNegotiateReply parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static EzAppApp$ServNegotiateReply parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static EzAppApp$ServNegotiateReply$Builder newBuilder() { return EzAppApp$ServNegotiateReply$Builder.create(); }
  public EzAppApp$ServNegotiateReply$Builder newBuilderForType() { return newBuilder(); }
  public static EzAppApp$ServNegotiateReply$Builder newBuilder(EzAppApp$ServNegotiateReply prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public EzAppApp$ServNegotiateReply$Builder toBuilder() { return newBuilder(this); }
  
  @Override
  protected EzAppApp$ServNegotiateReply$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    EzAppApp$ServNegotiateReply$Builder builder = new EzAppApp$ServNegotiateReply$Builder(parent);
    return builder;
  }
  
  static {
    // bitField0_ stays 0 here, so the default instance reports neither field as present and fails
    // isInitialized().
    defaultInstance = new EzAppApp$ServNegotiateReply(true);
    defaultInstance.initFields();
  }
  
  // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.ServNegotiateReply)
}
