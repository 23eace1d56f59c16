package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Immutable message with one required unsigned 64-bit field, session_id (field 1). Instances come
 * from the Builder or from PARSER.
 */
public final class EzAppApp$NotifyDeviceOnlineAck extends GeneratedMessage
  implements EzAppApp$NotifyDeviceOnlineAckOrBuilder
{
  public static final int SESSION_ID_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  public static Parser<EzAppApp$NotifyDeviceOnlineAck> PARSER = new EzAppApp$NotifyDeviceOnlineAck$1();
  private static final EzAppApp$NotifyDeviceOnlineAck defaultInstance;
  int bitField0_;
  /**
   * Tri-state cache for isInitialized: -1 means not yet checked, 0 means a required field is
   * missing, 1 means complete.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means the size is not yet computed. The message is immutable, so the first computed size
   * stays valid.
   */
  private int memoizedSerializedSize = -1;
  private final UnknownFieldSet unknownFields;
  long sessionId_;

  /**
   * The default instance skips parsing and gets only field defaults. Its session id reads 0 and
   * hasSessionId is false.
   */
  static
  {
    EzAppApp$NotifyDeviceOnlineAck localNotifyDeviceOnlineAck = new EzAppApp$NotifyDeviceOnlineAck(true);
    defaultInstance = localNotifyDeviceOnlineAck;
    localNotifyDeviceOnlineAck.initFields();
  }

  private EzAppApp$NotifyDeviceOnlineAck(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    try
    {
      initFields();
      UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
      int i = 0;
      // Reads tag by tag until end of input, or until an end-group tag closes this message.
      while (i == 0)
      {
        try
        {
          try
          {
            int j = paramCodedInputStream.readTag();
            switch (j)
            {
            // readTag returns 0 at end of input.
            case 0:
              i = 1;
              break;
            // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8.
            case 8:
              // The presence bit is set even when the value read is 0, so an explicit zero is
              // written back out.
              this.bitField0_ |= 1;
              this.sessionId_ = paramCodedInputStream.readUInt64();
              break;
            default:
              // Unrecognized fields are kept in localBuilder and re-emitted by writeTo. A false
              // return means an end-group tag ended this message.
              if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j))
                i = 1;
              break;
            }
          }
          catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
          {
            // The partly filled message travels with the exception, so callers can see what was
            // read before the failure.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
          }
          catch (IOException localIOException)
          {
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
          }
        }
        catch (Throwable localThrowable)
        {
          // unknownFields is final, so it must be assigned on the failure path too before
          // rethrowing.
          this.unknownFields = localBuilder.build();
          makeExtensionsImmutable();
          throw localThrowable;
        }
      }
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
    catch (Throwable localUndeclared)
    {
      throw rethrow(localUndeclared);
    }
  }

  private EzAppApp$NotifyDeviceOnlineAck(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  private EzAppApp$NotifyDeviceOnlineAck(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static EzAppApp$NotifyDeviceOnlineAck getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_descriptor;
  }

  private void initFields()
  {
    this.sessionId_ = 0L;
  }

  public static EzAppApp$NotifyDeviceOnlineAck$Builder newBuilder()
  {
    return EzAppApp$NotifyDeviceOnlineAck$Builder.create();
  }

  public static EzAppApp$NotifyDeviceOnlineAck$Builder newBuilder(EzAppApp$NotifyDeviceOnlineAck paramNotifyDeviceOnlineAck)
  {
    return newBuilder().mergeFrom(paramNotifyDeviceOnlineAck);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }

  public static EzAppApp$NotifyDeviceOnlineAck parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public EzAppApp$NotifyDeviceOnlineAck getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public Parser<EzAppApp$NotifyDeviceOnlineAck> getParserForType()
  {
    return PARSER;
  }

  public int getSerializedSize()
  {
    // Example: a session id of 300 costs 1 tag byte plus 2 varint bytes, 3 bytes in all, plus any
    // unknown fields.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    if ((0x1 & this.bitField0_) == 1)
      i += CodedOutputStream.computeUInt64Size(1, this.sessionId_);
    int j = i + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = j;
    return j;
  }

  public long getSessionId()
  {
    return this.sessionId_;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  public boolean hasSessionId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_fieldAccessorTable.ensureFieldAccessorsInitialized(EzAppApp$NotifyDeviceOnlineAck.class, EzAppApp$NotifyDeviceOnlineAck$Builder.class);
  }

  /**
   * session_id is required. The answer is cached in memoizedIsInitialized after the first check.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b == 1)
      return true;
    if (b == 0)
      return false;
    if (!hasSessionId())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public EzAppApp$NotifyDeviceOnlineAck$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected EzAppApp$NotifyDeviceOnlineAck$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new EzAppApp$NotifyDeviceOnlineAck$Builder(paramBuilderParent);
  }

  public EzAppApp$NotifyDeviceOnlineAck$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Fills the size cache before any bytes are written.
    getSerializedSize();
    // A field is written only when its presence bit is set. Fields go out in field-number order,
    // followed by unknown fields.
    if ((0x1 & this.bitField0_) == 1)
      paramCodedOutputStream.writeUInt64(1, this.sessionId_);
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
    throws T
  {
    throw (T) paramThrowable;
  }
}
