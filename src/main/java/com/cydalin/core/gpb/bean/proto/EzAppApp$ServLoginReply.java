package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.AbstractParser;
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

/**
 * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServLoginReply}
 */
public final class EzAppApp$ServLoginReply extends
        GeneratedMessage implements EzAppApp$ServLoginReplyOrBuilder {
    // Use ServLoginReply.newBuilder() to construct.
    private EzAppApp$ServLoginReply(GeneratedMessage$Builder<?> builder) {
        // Keep the builder's unknown fields so that fields this type does not declare are written
        // back out unchanged.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. Its fields are filled afterwards by initFields in the
     * static block.
     */
    private EzAppApp$ServLoginReply(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final EzAppApp$ServLoginReply defaultInstance;

    public static EzAppApp$ServLoginReply getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public EzAppApp$ServLoginReply getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parsing constructor. It reads tags until end of input or an end-group tag. A later scalar
     * field overwrites an earlier one, while repeated userInfo occurrences are merged.
     */
    private EzAppApp$ServLoginReply(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults must be set before the loop so that fields absent from the input read as 0, ""
        // or the UserInf default instance.
        initFields();
        UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type, and readTag returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields. False comes back on an
                        // end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1 as a varint: 1 << 3 | 0 = 8.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        sessionId_ = input.readUInt64();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        status_ = input.readInt32();
                        break;
                    }
                    // Field 3, length-delimited: 3 << 3 | 2 = 26. Raw bytes are stored, and UTF-8
                    // decoding waits until getStatusDesc.
                    case 26: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000004;
                        statusDesc_ = bs;
                        break;
                    }
                    // Field 4: 4 << 3 | 2 = 34. If userInfo was already read, the new copy is
                    // merged into the earlier one instead of replacing it.
                    case 34: {
                        EzAppApp$UserInf$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000008) == 0x00000008)) {
                            subBuilder = userInfo_.toBuilder();
                        }
                        userInfo_ = input.readMessage(EzAppApp$UserInf.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(userInfo_);
                            userInfo_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    // Field 5: 5 << 3 | 2 = 42.
                    case 42: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000010;
                        userInfoJson_ = bs;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the unfinished message still carries the unknown fields read
            // so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor
    getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EzAppApp$ServLoginReply.class, EzAppApp$ServLoginReply$Builder.class);
    }

    public static Parser<EzAppApp$ServLoginReply> PARSER =
            new AbstractParser<EzAppApp$ServLoginReply>() {
                public EzAppApp$ServLoginReply parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new EzAppApp$ServLoginReply(input, extensionRegistry);
                }
            };

    @Override
    public Parser<EzAppApp$ServLoginReply> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x01 sessionId, 0x02 status, 0x04 statusDesc, 0x08 userInfo and 0x10
     * userInfoJson. A field whose bit is clear is not written and its has method returns false.
     */
    int bitField0_;
    // required uint64 sessionId = 1;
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

    // required int32 status = 2;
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

    // required string statusDesc = 3;
    public static final int STATUS_DESC_FIELD_NUMBER = 3;
    Object statusDesc_;

    @Override
    public boolean hasStatusDesc() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * The field holds either a String or a ByteString. The decoded String replaces the bytes only
     * when they are valid UTF-8; otherwise the bytes stay, so writeTo re-emits them as received.
     */
    @Override
    public String getStatusDesc() {
        Object ref = statusDesc_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                statusDesc_ = s;
            }
            return s;
        }
    }

    /**
     * This is the reverse cache: after this call the field holds the UTF-8 bytes that writeTo and
     * getSerializedSize use.
     */
    @Override
    public ByteString getStatusDescBytes() {
        Object ref = statusDesc_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            statusDesc_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional UserInf userInfo = 4;
    public static final int USER_INFO_FIELD_NUMBER = 4;
    EzAppApp$UserInf userInfo_;

    @Override
    public boolean hasUserInfo() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public EzAppApp$UserInf getUserInfo() {
        // Never null for a parsed message or the default instance: when absent it is the UserInf
        // default instance, and hasUserInfo tells the two apart.
        return userInfo_;
    }

    @Override
    public EzAppApp$UserInfOrBuilder getUserInfoOrBuilder() {
        return userInfo_;
    }

    // optional string userInfoJson = 5;
    public static final int USER_INFO_JSON_FIELD_NUMBER = 5;
    Object userInfoJson_;

    @Override
    public boolean hasUserInfoJson() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public String getUserInfoJson() {
        Object ref = userInfoJson_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                userInfoJson_ = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getUserInfoJsonBytes() {
        Object ref = userInfoJson_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            userInfoJson_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        sessionId_ = 0L;
        status_ = 0;
        statusDesc_ = "";
        userInfo_ = EzAppApp$UserInf.getDefaultInstance();
        userInfoJson_ = "";
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The three required fields must be present. userInfo is checked recursively only when
     * present, and userInfoJson is never checked.
     */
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
        if (!hasStatusDesc()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasUserInfo()) {
            if (!getUserInfo().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and memoizes sizes, including the nested userInfo size, before any bytes are
        // written, because field 4 is prefixed with that length.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, sessionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, status_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getStatusDescBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeMessage(4, userInfo_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getUserInfoJsonBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed. For example, sessionId 300 alone costs 1 tag byte + 2 varint bytes =
     * 3. A negative status costs 1 + 10 = 11, since int32 is sign-extended to 64 bits.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeUInt64Size(1, sessionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(2, status_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBytesSize(3, getStatusDescBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeMessageSize(4, userInfo_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeBytesSize(5, getUserInfoJsonBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Java serialization goes through the superclass replacement, which carries the encoded bytes
     * rather than these fields.
     */
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Input lacking sessionId, status or statusDesc is rejected with
     * InvalidProtocolBufferException. PARSER.parsePartialFrom skips that check.
     */
    public static EzAppApp$ServLoginReply parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$ServLoginReply parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EzAppApp$ServLoginReply parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$ServLoginReply parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EzAppApp$ServLoginReply parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$ServLoginReply parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message, and returns null if the stream is already at its
     * end.
     */
    public static EzAppApp$ServLoginReply parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static EzAppApp$ServLoginReply parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static EzAppApp$ServLoginReply parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$ServLoginReply parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$ServLoginReply$Builder newBuilder() {
        return EzAppApp$ServLoginReply$Builder.create();
    }

    @Override
    public EzAppApp$ServLoginReply$Builder newBuilderForType() {
        return newBuilder();
    }

    public static EzAppApp$ServLoginReply$Builder newBuilder(EzAppApp$ServLoginReply prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public EzAppApp$ServLoginReply$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected EzAppApp$ServLoginReply$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        return new EzAppApp$ServLoginReply$Builder(parent);
    }

    static {
        // Runs after PARSER is assigned. The default instance has no presence bits set, so every
        // has method returns false on it.
        defaultInstance = new EzAppApp$ServLoginReply(true);
        defaultInstance.initFields();
    }
}
