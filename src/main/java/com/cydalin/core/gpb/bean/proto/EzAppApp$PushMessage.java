package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Immutable wire message carrying a session id, push id, user id, offline flag, payload bytes and
 * an expire time. Only the first five are required. Presence is tracked in bitField0_, not taken
 * from the values.
 */
public final class EzAppApp$PushMessage extends GeneratedMessage implements
        EzAppApp$PushMessageOrBuilder {

    private static final EzAppApp$PushMessage defaultInstance;
    public static final int EXPIRE_TIME_FIELD_NUMBER = 6;
    public static final int MESSAGE_FIELD_NUMBER = 5;
    public static final int OFFLINE_FIELD_NUMBER = 4;
    public static Parser<EzAppApp$PushMessage> PARSER;
    public static final int PUSH_ID_FIELD_NUMBER = 2;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int USER_ID_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 = sessionId, 2 = pushId, 4 = userId, 8 = offline, 16 = message, 32 =
     * expireTime. userId uses bit 4 here but bit 2 in OffLineMessageRequest, so masks cannot be
     * copied between the two classes.
     */
    int bitField0_;
    long expireTime_;
    boolean offline_;
    /**
     * -1 means not yet computed. Caching is sound because the field values never change after
     * construction.
     */
    private int memoizedSerializedSize;
    /**
     * Tri-state cache for isInitialized: -1 unknown, 0 a required field is missing, 1 complete.
     */
    private byte memoizedIsInitialized;
    private final UnknownFieldSet unknownFields;
    /**
     * The payload stays raw bytes; this class never decodes it as text.
     */
    ByteString message_;
    /**
     * pushId_ and userId_ each hold either a String or the raw ByteString read from the wire.
     */
    Object pushId_;
    long sessionId_;
    Object userId_;

    static {
        // Both are set once at class load. The default instance has every field at its zero value
        // and no presence bit set.
        PARSER = new EzAppApp$PushMessage$1();
        defaultInstance = new EzAppApp$PushMessage(true);
        defaultInstance.initFields();
    }

    private EzAppApp$PushMessage(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet
                .newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag is (field number << 3) | wire type. Here 8 = field 1 varint, 18 = field 2
                // bytes, 26 = field 3 bytes (3<<3|2), 32 = field 4 varint, 42 = field 5 bytes
                // (5<<3|2) and 48 = field 6 varint (6<<3|0). Tag 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        bitField0_ |= 1;
                        // An unsigned 64-bit value is read into a signed long, so values above
                        // Long.MAX_VALUE come back negative.
                        sessionId_ = input.readUInt64();
                        break;
                    case 18:
                        ByteString bs = input.readBytes();
                        bitField0_ |= 2;
                        pushId_ = bs;
                        break;
                    case 26:
                        ByteString bs2 = input.readBytes();
                        bitField0_ |= 4;
                        userId_ = bs2;
                        break;
                    case 32:
                        bitField0_ |= 8;
                        // Any non-zero varint reads as true.
                        offline_ = input.readBool();
                        break;
                    case 42:
                        bitField0_ |= 16;
                        message_ = input.readBytes();
                        break;
                    case 48:
                        bitField0_ |= 32;
                        // ZigZag decoding maps wire 1 to -1, 2 to 1 and 3 to -2, so small negative
                        // values stay short.
                        expireTime_ = input.readSInt64();
                        break;
                    default:
                        // Unrecognised tags are kept in unknownFields so that writeTo emits them
                        // again. A false result ends parsing.
                        if (parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                        } else {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the final field unknownFields is always assigned.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    private EzAppApp$PushMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. Its fields are filled by initFields in the static block.
     */
    private EzAppApp$PushMessage(boolean noInit) {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EzAppApp$PushMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_descriptor;
    }

    private void initFields() {
        sessionId_ = 0L;
        pushId_ = "";
        userId_ = "";
        offline_ = false;
        // The default is an empty ByteString, so getMessage never returns null.
        message_ = ByteString.EMPTY;
        expireTime_ = 0L;
    }

    public static EzAppApp$PushMessage$Builder newBuilder() {
        return EzAppApp$PushMessage$Builder.create();
    }

    public static EzAppApp$PushMessage$Builder newBuilder(
            EzAppApp$PushMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static EzAppApp$PushMessage parseDelimitedFrom(
            InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static EzAppApp$PushMessage parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER
                .parseDelimitedFrom(input, extensionRegistry);
    }

    public static EzAppApp$PushMessage parseFrom(
            CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$PushMessage parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(
                input, extensionRegistry);
    }

    public static EzAppApp$PushMessage parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$PushMessage parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(
                data, extensionRegistry);
    }

    public static EzAppApp$PushMessage parseFrom(
            InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$PushMessage parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(
                input, extensionRegistry);
    }

    public static EzAppApp$PushMessage parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$PushMessage parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(
                data, extensionRegistry);
    }

    @Override
    public EzAppApp$PushMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public long getExpireTime() {
        return expireTime_;
    }

    @Override
    public ByteString getMessage() {
        return message_;
    }

    @Override
    public boolean getOffline() {
        return offline_;
    }

    @Override
    public Parser<EzAppApp$PushMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public String getPushId() {
        // When the bytes are valid UTF-8, the decoded String replaces them so later calls skip
        // decoding. Invalid bytes stay as bytes, so getPushIdBytes still returns them unchanged.
        Object ref = pushId_;
        if ((ref instanceof String)) {
            return ((String) ref);
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                pushId_ = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getPushIdBytes() {
        // The encoded bytes replace the String, so repeated serialization encodes it only once.
        Object ref = pushId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            pushId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        // The size must count exactly the fields writeTo emits, under the same conditions.
        // Example: with sessionId = 1 and offline = true set, that is 2 + 2 = 4 bytes.
        size = 0;
        if (((bitField0_ & 1) == 1)) {
            size += CodedOutputStream.computeUInt64Size(1, sessionId_);
        }
        if (((bitField0_ & 2) == 2)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getPushIdBytes());
        }
        if (((bitField0_ & 4) == 4)) {
            size += CodedOutputStream.computeBytesSize(3, getUserIdBytes());
        }
        if (((bitField0_ & 8) == 8)) {
            size += CodedOutputStream.computeBoolSize(4, offline_);
        }
        if (((bitField0_ & 16) == 16)) {
            size += CodedOutputStream.computeBytesSize(5, message_);
        }
        if (((bitField0_ & 32) == 32)) {
            // Uses ZigZag size, so expireTime = -1 takes a single value byte instead of ten.
            size += CodedOutputStream.computeSInt64Size(6, expireTime_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public long getSessionId() {
        return sessionId_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public String getUserId() {
        // Same lazy decoding as getPushId: valid UTF-8 is cached as a String, invalid bytes are
        // left as they are.
        Object ref = userId_;
        if ((ref instanceof String)) {
            return ((String) ref);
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
        Object ref = userId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasExpireTime() {
        return ((bitField0_ & 32) == 32);
    }

    @Override
    public boolean hasMessage() {
        return ((bitField0_ & 16) == 16);
    }

    @Override
    public boolean hasOffline() {
        return ((bitField0_ & 8) == 8);
    }

    @Override
    public boolean hasPushId() {
        return ((bitField0_ & 2) == 2);
    }

    @Override
    public boolean hasSessionId() {
        return ((bitField0_ & 1) == 1);
    }

    @Override
    public boolean hasUserId() {
        return ((bitField0_ & 4) == 4);
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EzAppApp$PushMessage.class,
                        EzAppApp$PushMessage$Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // Five fields are required. expireTime is not checked, so a message without it still
        // counts as initialized.
        if (!hasSessionId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPushId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasOffline()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMessage()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public EzAppApp$PushMessage$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected EzAppApp$PushMessage$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        EzAppApp$PushMessage$Builder builder = new EzAppApp$PushMessage$Builder(parent);
        return builder;
    }

    @Override
    public EzAppApp$PushMessage$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing. The returned value is not needed here.
        getSerializedSize();
        if (((bitField0_ & 1) == 1)) {
            output.writeUInt64(1, sessionId_);
        }
        if (((bitField0_ & 2) == 2)) {
            output.writeBytes(2, getPushIdBytes());
        }
        if (((bitField0_ & 4) == 4)) {
            output.writeBytes(3, getUserIdBytes());
        }
        if (((bitField0_ & 8) == 8)) {
            output.writeBool(4, offline_);
        }
        if (((bitField0_ & 16) == 16)) {
            output.writeBytes(5, message_);
        }
        if (((bitField0_ & 32) == 32)) {
            output.writeSInt64(6, expireTime_);
        }
        // Unknown fields are written after all known fields.
        getUnknownFields().writeTo(output);
    }
}
