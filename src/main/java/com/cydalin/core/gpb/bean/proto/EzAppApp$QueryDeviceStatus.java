package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Query message with session id (field 1), user id (field 2) and a repeated device list (field 3).
 * It counts as initialized only when fields 1 and 2 are both set.
 */
public final class EzAppApp$QueryDeviceStatus
  extends GeneratedMessage
  implements EzAppApp$QueryDeviceStatusOrBuilder
{
  public static final int DEVICE_LIST_FIELD_NUMBER = 3;
  public static final int SESSION_ID_FIELD_NUMBER = 1;
  public static final int USER_ID_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  public static Parser<EzAppApp$QueryDeviceStatus> PARSER = new EzAppApp$QueryDeviceStatus$1();
  /**
   * Built through the no-init constructor; the static block below then fills its field defaults.
   */
  private static final EzAppApp$QueryDeviceStatus defaultInstance = new EzAppApp$QueryDeviceStatus(true);
  private byte memoizedIsInitialized;
  private int memoizedSerializedSize;
  int bitField0_;
  long sessionId_;
  LazyStringList deviceList_;
  private final UnknownFieldSet unknownFields;
  Object userId_;
  
  static
  {
    defaultInstance.initFields();
  }
  
  /**
   * Parsing constructor. Unrecognised fields go into unknownFields, and a zero tag ends input.
   */
  private EzAppApp$QueryDeviceStatus(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    this.memoizedIsInitialized = (byte) -1;
    this.memoizedSerializedSize = -1;
    initFields();
    UnknownFieldSet$Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    // bit 0x4 is set once deviceList_ has been replaced by a mutable list
    int mutableBitField0 = 0;
    try
    {
      boolean done = false;
      for(;;)
      {
        if (done) {
          break;
        }
        int tag = input.readTag();
        switch (tag)
        {
        default: 
          // parseUnknownField returns false on an end-group tag, which also ends this message.
          if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
            done = true;
          }
          continue;
        case 0: 
          done = true;
          continue;
        // Tag = field number << 3 | wire type: 8 is field 1 as a varint, 18 and 26 are fields 2
        // and 3 length-delimited.
        case 8:
          bitField0_ |= 0x1;
          sessionId_ = input.readUInt64();
          continue;
        case 18: 
          ByteString userIdBytes = input.readBytes();
          bitField0_ |= 0x2;
          // Kept as raw bytes; getUserId decodes them on first use.
          userId_ = userIdBytes;
          continue;
        case 26: 
          ByteString deviceBytes = input.readBytes();
          if ((mutableBitField0 & 0x4) != 4)
          {
            // deviceList_ starts as the shared LazyStringArrayList.EMPTY, so it must be swapped
            // for a private list before the first add.
            deviceList_ = new LazyStringArrayList();
            mutableBitField0 |= 0x4;
          }
          deviceList_.add(deviceBytes);
          continue;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The exception carries the partly parsed message, so callers can inspect what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs even when parsing fails, so the unfinished message attached to the exception still
      // has a read-only list and built unknown fields.
      if ((mutableBitField0 & 0x4) == 4) {
        deviceList_ = deviceList_.getUnmodifiableView();
      }
      unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  private EzAppApp$QueryDeviceStatus(GeneratedMessage$Builder<?> builder)
  {
    super(builder);
    this.memoizedIsInitialized = (byte) -1;
    this.memoizedSerializedSize = -1;
    UnknownFieldSet builderUnknownFields = builder.getUnknownFields();
    unknownFields = builderUnknownFields;
  }
  
  private EzAppApp$QueryDeviceStatus(boolean noInit)
  {
    this.memoizedIsInitialized = (byte) -1;
    this.memoizedSerializedSize = -1;
    UnknownFieldSet defaultUnknownFields = UnknownFieldSet.getDefaultInstance();
    unknownFields = defaultUnknownFields;
  }
  
  public static EzAppApp$QueryDeviceStatus getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors$Descriptor getDescriptor()
  {
    return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_descriptor;
  }
  
  private void initFields()
  {
    this.sessionId_ = 0L;
    this.userId_ = "";
    this.deviceList_ = LazyStringArrayList.EMPTY;
  }
  
  public static EzAppApp$QueryDeviceStatus$Builder newBuilder()
  {
    return EzAppApp$QueryDeviceStatus$Builder.create();
  }
  
  public static EzAppApp$QueryDeviceStatus$Builder newBuilder(EzAppApp$QueryDeviceStatus prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public static EzAppApp$QueryDeviceStatus parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static EzAppApp$QueryDeviceStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static EzAppApp$QueryDeviceStatus parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static EzAppApp$QueryDeviceStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static EzAppApp$QueryDeviceStatus parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static EzAppApp$QueryDeviceStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static EzAppApp$QueryDeviceStatus parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static EzAppApp$QueryDeviceStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static EzAppApp$QueryDeviceStatus parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static EzAppApp$QueryDeviceStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public EzAppApp$QueryDeviceStatus getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public String getDeviceList(int index)
  {
    return deviceList_.get(index);
  }
  
  public ByteString getDeviceListBytes(int index)
  {
    return deviceList_.getByteString(index);
  }
  
  public int getDeviceListCount()
  {
    return deviceList_.size();
  }
  
  public ProtocolStringList getDeviceListList()
  {
    return deviceList_;
  }
  
  public Parser<EzAppApp$QueryDeviceStatus> getParserForType()
  {
    return PARSER;
  }
  
  public int getSerializedSize()
  {
    // -1 means not yet computed. The message does not change after construction, so the size is
    // computed once and cached.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    int fieldsSize = 0;
    if ((bitField0_ & 0x1) == 1)
    {
      int sessionIdSize = CodedOutputStream.computeUInt64Size(1, sessionId_);
      // computeUInt64Size includes the one-byte tag of field 1.
      fieldsSize = 0 + sessionIdSize;
    }
    if ((bitField0_ & 0x2) == 2)
    {
      int userIdSize = CodedOutputStream.computeBytesSize(2, getUserIdBytes());
      fieldsSize += userIdSize;
    }
    int deviceListSize = 0;
    for (int index = 0; index < deviceList_.size(); index++)
    {
      int entrySize = CodedOutputStream.computeBytesSizeNoTag(deviceList_.getByteString(index));
      deviceListSize += entrySize;
    }
    // Each device entry adds one tag byte, since tag 26 fits in one byte. Example: devices "ab"
    // and "c" give (1+2) + (1+1) = 5 bytes of length and data, plus 2 tag bytes = 7.
    int messageSize = fieldsSize + deviceListSize + 1 * getDeviceListList().size();
    int totalSize = messageSize + getUnknownFields().getSerializedSize();
    memoizedSerializedSize = totalSize;
    return totalSize;
  }
  
  public long getSessionId()
  {
    return sessionId_;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return unknownFields;
  }
  
  /**
   * The decoded String is cached only when the bytes are valid UTF-8. Invalid input keeps its
   * original bytes, so getUserIdBytes still returns them unchanged.
   */
  public String getUserId()
  {
    Object value = userId_;
    if (value instanceof String) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      userId_ = str;
    }
    return str;
  }
  
  public ByteString getUserIdBytes()
  {
    Object value = userId_;
    if (value instanceof String)
    {
      // Caches the encoded form so later writes and size checks reuse it.
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      userId_ = bytes;
      value = bytes;
    }
    return (ByteString)value;
  }
  
  public boolean hasSessionId()
  {
    int bits = bitField0_ & 0x1;
    return bits == 1;
  }
  
  public boolean hasUserId()
  {
    int bits = bitField0_ & 0x2;
    return bits == 2;
  }
  
  protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable()
  {
    GeneratedMessage$FieldAccessorTable fieldAccessorTable = EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_fieldAccessorTable;
    Class messageClass = EzAppApp$QueryDeviceStatus.class;
    Class builderClass = EzAppApp$QueryDeviceStatus$Builder.class;
    return fieldAccessorTable.ensureFieldAccessorsInitialized(messageClass, builderClass);
  }
  
  public final boolean isInitialized()
  {
    // Cached result: -1 not yet checked, 0 false, 1 true. The device list is never checked, so an
    // empty list is allowed.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }
    if (!hasSessionId())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUserId())
    {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public EzAppApp$QueryDeviceStatus$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  protected EzAppApp$QueryDeviceStatus$Builder newBuilderForType(GeneratedMessage$BuilderParent parent)
  {
    EzAppApp$QueryDeviceStatus$Builder builder = new EzAppApp$QueryDeviceStatus$Builder(parent);
    return builder;
  }
  
  public EzAppApp$QueryDeviceStatus$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and caches the size before any bytes are written.
    getSerializedSize();
    if ((bitField0_ & 0x1) == 1)
    {
      long sessionId = this.sessionId_;
      output.writeUInt64(1, sessionId);
    }
    if ((bitField0_ & 0x2) == 2)
    {
      ByteString userIdBytes = getUserIdBytes();
      output.writeBytes(2, userIdBytes);
    }
    for (int index = 0; index < deviceList_.size(); index++)
    {
      ByteString deviceBytes = deviceList_.getByteString(index);
      // Each device is written as its own field-3 record, in list order; an empty list writes
      // nothing.
      output.writeBytes(3, deviceBytes);
    }
    getUnknownFields().writeTo(output);
  }
}
