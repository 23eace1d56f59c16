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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServInit}
 */
public final class EzAppApp$ServInit extends GeneratedMessage implements EzAppApp$ServInitOrBuilder
{
    /**
     * Takes the unknown fields collected by the builder so they survive into the built message.
     */
    private EzAppApp$ServInit(final GeneratedMessage$Builder<?> builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only used to create the default instance; it starts with no unknown fields.
     */
    private EzAppApp$ServInit(final boolean noInit)
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final EzAppApp$ServInit defaultInstance;
    public static final int APP_NAME_FIELD_NUMBER = 2;
    public static final int APP_OS_INFO_FIELD_NUMBER = 4;
    public static final int APP_VER_FIELD_NUMBER = 3;

    public static final int NET_TYPE_FIELD_NUMBER = 5;
    /**
     * The parser used by getParserForType and by every static parse method below.
     */
    public static Parser<EzAppApp$ServInit> PARSER = new EzAppApp$ServInit$1();
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int USER_NAME_FIELD_NUMBER = 6;
    private static final long serialVersionUID = 0;

    /**
     * The default instance gets its field defaults here, before any caller can reach
     * getDefaultInstance.
     */
    static
    {
        defaultInstance = new EzAppApp$ServInit(true);
        defaultInstance.initFields();
    }

    /**
     * -1 means not yet checked, 0 means missing a required field, 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; any other value is the cached byte size.
     */
    private int memoizedSerializedSize = -1;
    private final UnknownFieldSet unknownFields;
    /**
     * String fields hold either a String or a ByteString, depending on which getter ran last.
     */
    Object appName_;

    Object appVer_;

    Object appOsInfo_;
    /**
     * Presence bits: 0x01 session_id, 0x02 app_name, 0x04 app_ver, 0x08 app_os_info, 0x10
     * net_type, 0x20 user_name.
     */
    int bitField0_;
    long sessionId_;
    int netType_;
    Object userName_;

    // Reads fields from the wire; unrecognised tags are kept in unknownFields.
    private EzAppApp$ServInit(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        // Defaults are set first, so fields absent from the input read as 0 or "".
        initFields();
        final UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            while (!done)
            {
                // A tag is (field number << 3) | wire type. For example, 8 is field 1 varint, 18
                // is field 2 length-delimited and 40 is field 5 varint. A tag of 0 means end of
                // input.
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        done = true;
                        break;
                    default:
                    {
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        {
                            done = true;
                        }
                        break;
                    }
                    case 8:
                    {
                        bitField0_ |= 0x00000001;
                        // An unsigned 64-bit value above Long.MAX_VALUE is stored as a negative
                        // long.
                        sessionId_ = input.readUInt64();
                        break;
                    }
                    case 18:
                    {
                        // The raw bytes are kept and UTF-8 decoding waits for the getter, so
                        // invalid UTF-8 does not fail the parse.
                        final ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        appName_ = bs;
                        break;
                    }
                    case 26:
                    {
                        final ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000004;
                        appVer_ = bs;
                        break;
                    }
                    case 34:
                    {
                        final ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000008;
                        appOsInfo_ = bs;
                        break;
                    }
                    case 40:
                    {
                        bitField0_ |= 0x00000010;
                        // A negative int32 is sign-extended on the wire and takes 10 bytes.
                        netType_ = input.readInt32();
                        break;
                    }
                    case 50:
                    {
                        final ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000020;
                        userName_ = bs;
                        break;
                    }
                }
            }
        } catch (final InvalidProtocolBufferException e)
        {
            // Attaches the partly parsed message to the exception so callers can inspect what was
            // read.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e)
        {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally
        {
            // Runs on failure too, so a partly parsed message still has its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static EzAppApp$ServInit getDefaultInstance()
    {
        return defaultInstance;
    }

    public static EzAppApp$ServInit$Builder newBuilder()
    {
        return EzAppApp$ServInit$Builder.create();
    }

    public static EzAppApp$ServInit$Builder newBuilder(final EzAppApp$ServInit prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message.
     */
    public static EzAppApp$ServInit parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input);
    }

    public static EzAppApp$ServInit parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static EzAppApp$ServInit parseFrom(final ByteString data) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$ServInit parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EzAppApp$ServInit parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$ServInit parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$ServInit parseFrom(final InputStream input) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$ServInit parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$ServInit parseFrom(final byte[] data) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$ServInit parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static final Descriptors$Descriptor getDescriptor()
    {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInit_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Binds the reflection accessors to this class and its builder on first use.
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInit_fieldAccessorTable
                .ensureFieldAccessorsInitialized(EzAppApp$ServInit.class, EzAppApp$ServInit$Builder.class);
    }

    // Required fields: session_id, app_name, app_ver, app_os_info.
    @Override
    public final boolean isInitialized()
    {
        // The cached answer is reused because the presence bits never change after construction.
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
        {
            return isInitialized == 1;
        }

        // net_type and user_name are optional and are not checked here.
        if (!hasSessionId())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAppName())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAppVer())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAppOsInfo())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException
    {
        return super.writeReplace();
    }

    @Override
    public EzAppApp$ServInit getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    // String fields hold either a String or a ByteString; the getters convert and cache lazily.
    public String getAppName()
    {
        final Object ref = appName_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Otherwise
            // getAppNameBytes still returns the original bytes, and not a re-encoding of
            // replacement characters.
            if (bs.isValidUtf8())
            {
                appName_ = s;
            }
            return s;
        }
    }

    public ByteString getAppNameBytes()
    {
        final Object ref = appName_;
        if (ref instanceof String)
        {
            // The encoded form is cached so that getSerializedSize and writeTo do not re-encode
            // the string.
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            appName_ = b;
            return b;
        }
        else
        {
            return (ByteString) ref;
        }
    }

    public String getAppOsInfo()
    {
        final Object ref = appOsInfo_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
            {
                appOsInfo_ = s;
            }
            return s;
        }
    }

    public ByteString getAppOsInfoBytes()
    {
        final Object ref = appOsInfo_;
        if (ref instanceof String)
        {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            appOsInfo_ = b;
            return b;
        }
        else
        {
            return (ByteString) ref;
        }
    }

    public String getAppVer()
    {
        final Object ref = appVer_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
            {
                appVer_ = s;
            }
            return s;
        }
    }

    public ByteString getAppVerBytes()
    {
        final Object ref = appVer_;
        if (ref instanceof String)
        {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            appVer_ = b;
            return b;
        }
        else
        {
            return (ByteString) ref;
        }
    }

    public int getNetType()
    {
        return netType_;
    }

    @Override
    public Parser<EzAppApp$ServInit> getParserForType()
    {
        return PARSER;
    }

    @Override
    public int getSerializedSize()
    {
        // The size is cached because the fields cannot change once the message is built.
        int size = memoizedSerializedSize;
        if (size != -1)
        {
            return size;
        }

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001)
        {
            // For example, session_id 1 costs 1 tag byte plus 1 varint byte, 2 bytes in all.
            size += CodedOutputStream.computeUInt64Size(1, sessionId_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002)
        {
            // Tag, length varint, then the bytes. For example, "abc" costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeBytesSize(2, getAppNameBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004)
        {
            size += CodedOutputStream.computeBytesSize(3, getAppVerBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008)
        {
            size += CodedOutputStream.computeBytesSize(4, getAppOsInfoBytes());
        }
        if ((bitField0_ & 0x00000010) == 0x00000010)
        {
            size += CodedOutputStream.computeInt32Size(5, netType_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020)
        {
            size += CodedOutputStream.computeBytesSize(6, getUserNameBytes());
        }
        // Unknown fields are counted so that re-serializing keeps them.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public long getSessionId()
    {
        return sessionId_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    public String getUserName()
    {
        final Object ref = userName_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
            {
                userName_ = s;
            }
            return s;
        }
    }

    public ByteString getUserNameBytes()
    {
        final Object ref = userName_;
        if (ref instanceof String)
        {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            userName_ = b;
            return b;
        }
        else
        {
            return (ByteString) ref;
        }
    }

    public boolean hasAppName()
    {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public boolean hasAppOsInfo()
    {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public boolean hasAppVer()
    {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public boolean hasNetType()
    {
        return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public boolean hasSessionId()
    {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public boolean hasUserName()
    {
        return (bitField0_ & 0x00000020) == 0x00000020;
    }

    /**
     * Presence bits stay clear, so these are the values getters return for unset fields.
     */
    private void initFields()
    {
        sessionId_ = 0L;
        appName_ = "";
        appVer_ = "";
        appOsInfo_ = "";
        netType_ = 0;
        userName_ = "";
    }

    @Override
    public EzAppApp$ServInit$Builder newBuilderForType()
    {
        return newBuilder();
    }

    @Override
    protected EzAppApp$ServInit$Builder newBuilderForType(final GeneratedMessage$BuilderParent parent)
    {
        return new EzAppApp$ServInit$Builder(parent);
    }

    @Override
    public EzAppApp$ServInit$Builder toBuilder()
    {
        return newBuilder(this);
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException
    {
        // Fills the size cache and the ByteString caches of the string fields before any bytes are
        // written.
        getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001)
        {
            // Fields are written in field-number order, matching getSerializedSize.
            output.writeUInt64(1, sessionId_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002)
        {
            output.writeBytes(2, getAppNameBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004)
        {
            output.writeBytes(3, getAppVerBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008)
        {
            output.writeBytes(4, getAppOsInfoBytes());
        }
        if ((bitField0_ & 0x00000010) == 0x00000010)
        {
            output.writeInt32(5, netType_);
        }
        if ((bitField0_ & 0x00000020) == 0x00000020)
        {
            output.writeBytes(6, getUserNameBytes());
        }
        // Unknown fields always come after all known fields.
        getUnknownFields().writeTo(output);
    }

}
