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
 * Immutable message with three required fields: message_time (uint64, field 1), message_name
 * (string, field 2) and gpb_message (opaque bytes, field 3).
 */
public final class EzAppApp$OffLineMessageNode extends GeneratedMessage
  implements EzAppApp$OffLineMessageNodeOrBuilder
{
  public static final int GPB_MESSAGE_FIELD_NUMBER = 3;
  public static final int MESSAGE_NAME_FIELD_NUMBER = 2;
  public static final int MESSAGE_TIME_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  public static Parser<EzAppApp$OffLineMessageNode> PARSER = new EzAppApp$OffLineMessageNode$1();
  private static final EzAppApp$OffLineMessageNode defaultInstance;
  int bitField0_;
  ByteString gpbMessage_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Holds either a String or a ByteString. getMessageName and getMessageNameBytes convert between
   * the two on demand and cache the result here.
   */
  Object messageName_;
  long messageTime_;
  private final UnknownFieldSet unknownFields;

  /**
   * The default instance skips parsing. Its time is 0, its name is "", its payload is
   * ByteString.EMPTY, and no presence bit is set.
   */
  static
  {
    EzAppApp$OffLineMessageNode localOffLineMessageNode = new EzAppApp$OffLineMessageNode(true);
    defaultInstance = localOffLineMessageNode;
    localOffLineMessageNode.initFields();
  }

  private EzAppApp$OffLineMessageNode(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    try
    {
      initFields();
      UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
      int i = 0;
      while (i == 0)
      {
        try
        {
          try
          {
            int j = paramCodedInputStream.readTag();
            ByteString localByteString;
            switch (j)
            {
            case 0:
              i = 1;
              break;
            // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8.
            case 8:
              this.bitField0_ |= 1;
              this.messageTime_ = paramCodedInputStream.readUInt64();
              break;
            // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. The bytes are stored
            // undecoded and turned into text only when read.
            case 18:
              localByteString = paramCodedInputStream.readBytes();
              this.bitField0_ |= 2;
              this.messageName_ = localByteString;
              break;
            // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26. The payload stays as raw
            // bytes and is never parsed here.
            case 26:
              this.bitField0_ |= 4;
              this.gpbMessage_ = paramCodedInputStream.readBytes();
              break;
            default:
              // Unknown fields are preserved for writeTo. A false return means an end-group tag
              // closed this message.
              if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j))
                i = 1;
              break;
            }
          }
          catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
          {
            // The partly filled message is attached, so callers can see the fields read before the
            // failure.
            throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
          }
          catch (IOException localIOException)
          {
            throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
          }
        }
        catch (Throwable localThrowable)
        {
          // unknownFields is final and must be assigned even when parsing fails.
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

  private EzAppApp$OffLineMessageNode(GeneratedMessage.Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  private EzAppApp$OffLineMessageNode(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static EzAppApp$OffLineMessageNode getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_descriptor;
  }

  private void initFields()
  {
    this.messageTime_ = 0L;
    this.messageName_ = "";
    this.gpbMessage_ = ByteString.EMPTY;
  }

  public static EzAppApp$OffLineMessageNode$Builder newBuilder()
  {
    return EzAppApp$OffLineMessageNode$Builder.create();
  }

  public static EzAppApp$OffLineMessageNode$Builder newBuilder(EzAppApp$OffLineMessageNode paramOffLineMessageNode)
  {
    return newBuilder().mergeFrom(paramOffLineMessageNode);
  }

  public static EzAppApp$OffLineMessageNode parseDelimitedFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static EzAppApp$OffLineMessageNode parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static EzAppApp$OffLineMessageNode parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }

  public static EzAppApp$OffLineMessageNode parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static EzAppApp$OffLineMessageNode parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }

  public static EzAppApp$OffLineMessageNode parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static EzAppApp$OffLineMessageNode parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream);
  }

  public static EzAppApp$OffLineMessageNode parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static EzAppApp$OffLineMessageNode parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }

  public static EzAppApp$OffLineMessageNode parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  public EzAppApp$OffLineMessageNode getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public ByteString getGpbMessage()
  {
    return this.gpbMessage_;
  }

  public String getMessageName()
  {
    Object localObject = this.messageName_;
    if ((localObject instanceof String))
      return (String) localObject;
    ByteString localByteString = (ByteString)localObject;
    String str = localByteString.toStringUtf8();
    // Only valid UTF-8 is cached as a String. Invalid bytes stay as received, so
    // getMessageNameBytes and writeTo still emit the original bytes, while this call returns text
    // with replacement characters.
    if (localByteString.isValidUtf8())
      this.messageName_ = str;
    return str;
  }

  public ByteString getMessageNameBytes()
  {
    Object localObject = this.messageName_;
    if ((localObject instanceof String))
    {
      // The encoded form is cached, so repeated size and write calls reuse the same bytes.
      localObject = ByteString.copyFromUtf8((String)localObject);
      this.messageName_ = localObject;
    }
    return (ByteString)localObject;
  }

  public long getMessageTime()
  {
    return this.messageTime_;
  }

  public Parser<EzAppApp$OffLineMessageNode> getParserForType()
  {
    return PARSER;
  }

  public int getSerializedSize()
  {
    // Example: time 1 costs 1 + 1 = 2 bytes. Name "abc" costs 1 tag + 1 length + 3 = 5 bytes. A
    // 200-byte payload costs 1 + 2 + 200 = 203 bytes. The total is 210, plus any unknown fields.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    if ((0x1 & this.bitField0_) == 1)
      i += CodedOutputStream.computeUInt64Size(1, this.messageTime_);
    if ((0x2 & this.bitField0_) == 2)
      i += CodedOutputStream.computeBytesSize(2, getMessageNameBytes());
    if ((0x4 & this.bitField0_) == 4)
      i += CodedOutputStream.computeBytesSize(3, this.gpbMessage_);
    int j = i + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = j;
    return j;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  public boolean hasGpbMessage()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  public boolean hasMessageName()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  public boolean hasMessageTime()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_fieldAccessorTable.ensureFieldAccessorsInitialized(EzAppApp$OffLineMessageNode.class, EzAppApp$OffLineMessageNode$Builder.class);
  }

  /**
   * All three fields are required. The first missing field caches 0, and later calls return the
   * cached answer without rechecking.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b == 1)
      return true;
    if (b == 0)
      return false;
    if (!hasMessageTime())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMessageName())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasGpbMessage())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public EzAppApp$OffLineMessageNode$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected EzAppApp$OffLineMessageNode$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new EzAppApp$OffLineMessageNode$Builder(paramBuilderParent);
  }

  public EzAppApp$OffLineMessageNode$Builder toBuilder()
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
    // Each field is written only when its presence bit is set, in field-number order, followed by
    // unknown fields.
    if ((0x1 & this.bitField0_) == 1)
      paramCodedOutputStream.writeUInt64(1, this.messageTime_);
    if ((0x2 & this.bitField0_) == 2)
      paramCodedOutputStream.writeBytes(2, getMessageNameBytes());
    if ((0x4 & this.bitField0_) == 4)
      paramCodedOutputStream.writeBytes(3, this.gpbMessage_);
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
