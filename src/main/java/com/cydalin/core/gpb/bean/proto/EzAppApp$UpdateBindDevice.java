package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

/**
 * Message with required session_id (field 1), required user_id string (field 2) and repeated
 * device_list strings (field 3). device_list is not checked by isInitialized() and may be empty.
 */
public final class EzAppApp$UpdateBindDevice extends GeneratedMessage
    implements EzAppApp$UpdateBindDeviceOrBuilder {
  // Use EzAppApp$UpdateBindDevice.newBuilder() to construct.
  private EzAppApp$UpdateBindDevice(GeneratedMessage$Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private EzAppApp$UpdateBindDevice(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
  private static final EzAppApp$UpdateBindDevice defaultInstance;
  public static EzAppApp$UpdateBindDevice getDefaultInstance() {
    return defaultInstance;
  }
  
  public EzAppApp$UpdateBindDevice getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private EzAppApp$UpdateBindDevice(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Local to this parse. Bit 0x4 records that deviceList_ was replaced by a fresh mutable list;
    // it is separate from bitField0_.
    int mutable_bitField0_ = 0;
    UnknownFieldSet$Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // 8 = field 1 varint, 18 = field 2 length-delimited ((2 << 3) | 2), 26 = field 3
        // length-delimited.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000001;
            sessionId_ = input.readUInt64();
            break;
          }
          case 18: {
            // Raw bytes are kept here. UTF-8 decoding is deferred until getUserId() is called.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000002;
            userId_ = bs;
            break;
          }
          case 26: {
            ByteString bs = input.readBytes();
            // initFields() leaves the shared immutable EMPTY list in place, so the first element
            // forces a new list before anything is added.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              deviceList_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000004;
            }
            // Every occurrence is appended in wire order; duplicates are kept.
            deviceList_.add(bs);
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Wraps only a list this parse created. Being in finally, this also applies to a partial
      // message carried by an exception.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        deviceList_ = deviceList_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_descriptor;
  }
  
  @Override
  protected
      GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            EzAppApp$UpdateBindDevice.class,
            EzAppApp$UpdateBindDevice$Builder.class);
  }
  
  public static Parser<EzAppApp$UpdateBindDevice> PARSER =
      new AbstractParser<EzAppApp$UpdateBindDevice>() {
    @Override
    public EzAppApp$UpdateBindDevice parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new EzAppApp$UpdateBindDevice(input, extensionRegistry);
    }
  };
  
  @Override
  public Parser<EzAppApp$UpdateBindDevice> getParserForType() {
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
  
  public static final int USER_ID_FIELD_NUMBER = 2;
  Object userId_;
  
  @Override
  public boolean hasUserId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  
  @Override
  public String getUserId() {
    // userId_ holds either a String or a ByteString. The decoded String replaces the bytes only
    // when they are valid UTF-8. Invalid bytes are decoded again on every call, and
    // getUserIdBytes() still returns the original bytes.
    Object ref = userId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        userId_ = s;
      }
      return s;
    }
  }
  
  @Override
  public ByteString getUserIdBytes() {
    // Caches the encoded form in place of the String, so a later getUserId() decodes again.
    Object ref = userId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      userId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static final int DEVICE_LIST_FIELD_NUMBER = 3;
  LazyStringList deviceList_;
  
  @Override
  public ProtocolStringList
      getDeviceListList() {
    // After parsing, this is either the shared EMPTY list or a read-only view; callers cannot add
    // to it.
    return deviceList_;
  }
  
  @Override
  public int getDeviceListCount() {
    return deviceList_.size();
  }
  
  @Override
  public String getDeviceList(int index) {
    return deviceList_.get(index);
  }
  
  @Override
  public ByteString
      getDeviceListBytes(int index) {
    return deviceList_.getByteString(index);
  }
  
  private void initFields() {
    sessionId_ = 0L;
    userId_ = "";
    deviceList_ = LazyStringArrayList.EMPTY;
  }
  
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Only session_id and user_id are required; an empty device_list still passes.
    if (!hasSessionId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, sessionId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getUserIdBytes());
    }
    // One tag per element, not packed, matching how the parser reads field 3.
    for (int i = 0; i < deviceList_.size(); i++) {
      output.writeBytes(3, deviceList_.getByteString(i));
    }
    getUnknownFields().writeTo(output);
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, sessionId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getUserIdBytes());
    }
    {
      // Each element costs 1 tag byte + a length varint + its bytes. For ["ab", "cde"], dataSize =
      // (1+2) + (1+3) = 7, and 2 tag bytes make 9.
      int dataSize = 0;
      for (int i = 0; i < deviceList_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeBytesSizeNoTag(deviceList_.getByteString(i));
      }
      size += dataSize;
      // Field number 3 with wire type 2 fits in a one-byte tag, hence 1 per element.
      size += 1 * getDeviceListList().size();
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
  
  public static EzAppApp$UpdateBindDevice parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static EzAppApp$UpdateBindDevice parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static EzAppApp$UpdateBindDevice parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static EzAppApp$UpdateBindDevice parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static EzAppApp$UpdateBindDevice parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static EzAppApp$UpdateBindDevice parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static EzAppApp$UpdateBindDevice parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static EzAppApp$UpdateBindDevice parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static EzAppApp$UpdateBindDevice parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static EzAppApp$UpdateBindDevice parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static EzAppApp$UpdateBindDevice$Builder newBuilder() { return EzAppApp$UpdateBindDevice$Builder.create(); }
  public EzAppApp$UpdateBindDevice$Builder newBuilderForType() { return newBuilder(); }
  public static EzAppApp$UpdateBindDevice$Builder newBuilder(EzAppApp$UpdateBindDevice prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public EzAppApp$UpdateBindDevice$Builder toBuilder() { return newBuilder(this); }
  
  @Override
  protected EzAppApp$UpdateBindDevice$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    EzAppApp$UpdateBindDevice$Builder builder = new EzAppApp$UpdateBindDevice$Builder(parent);
    return builder;
  }
  
  static {
    // Both presence bits stay clear and device_list is the shared EMPTY list.
    defaultInstance = new EzAppApp$UpdateBindDevice(true);
    defaultInstance.initFields();
  }
  
  // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.UpdateBindDevice)
}
