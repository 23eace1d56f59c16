/*
 * Holds one immutable protocol buffer message with five required fields: a uint64 session id and
 * four strings (user id, device id, expire time, token). Bytes enter through PARSER, which calls
 * the private stream constructor. That constructor reads tags and sets one bit in bitField0_ for
 * each field it sees. A nested Builder gathers values with the same bit scheme, copies them into a
 * new message in buildPartial, and build refuses the result unless all five bits are set. String
 * fields are kept as Object and switch lazily between String and ByteString. The message caches
 * its serialized size and its initialization check, because its content never changes after
 * construction.
 */
package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class ValidSharePerm extends GeneratedMessage implements ValidSharePermOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use ValidSharePerm.newBuilder() to construct.
    private ValidSharePerm(GeneratedMessage.Builder<?> builder) {
        // Only unknown fields are taken here; buildPartial assigns the field values and presence
        // bits straight after this constructor returns.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to make the default instance; the flag is ignored, and the
     * instance starts with an empty unknown-field set and no presence bits.
     */
    private ValidSharePerm(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Every field holds its default and no presence bit is set; mergeFrom compares against this
     * exact instance by reference to skip work.
     */
    private static final ValidSharePerm defaultInstance;

    public static ValidSharePerm getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ValidSharePerm getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes one message from the stream. Each known field number sets its presence bit and
     * overwrites any earlier value, so a repeated field keeps the last one read. Any other tag is
     * kept as an unknown field so it can be written back out unchanged.
     */
    private ValidSharePerm(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first so that fields missing from the input read as 0 or "" and not null.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type, and readTag
                // returns 0 at the end of input.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    // parseUnknownField returns false on an end-group tag, which ends this message
                    // just as end of input does.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // 8 = (1 << 3) | 0, so this is field 1 read as a varint.
                case 8: {
                    bitField0_ |= 0x00000001;
                    sessionId_ = input.readUInt64();
                    break;
                }
                // 18 = (2 << 3) | 2, so this is field 2 as length-delimited bytes. It is stored
                // raw and only decoded as UTF-8 when first read as a String.
                case 18: {
                    ByteString bs = input.readBytes();
                    bitField0_ |= 0x00000002;
                    userId_ = bs;
                    break;
                }
                // 26 = (3 << 3) | 2, field 3 as length-delimited bytes.
                case 26: {
                    ByteString bs = input.readBytes();
                    bitField0_ |= 0x00000004;
                    deviceId_ = bs;
                    break;
                }
                // 34 = (4 << 3) | 2, field 4 as length-delimited bytes.
                case 34: {
                    ByteString bs = input.readBytes();
                    bitField0_ |= 0x00000008;
                    expireTime_ = bs;
                    break;
                }
                // 42 = (5 << 3) | 2, field 5 as length-delimited bytes.
                case 42: {
                    ByteString bs = input.readBytes();
                    bitField0_ |= 0x00000010;
                    token_ = bs;
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The half-read message goes with the exception, so Builder.mergeFrom can still merge
            // the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so even an unfinished message carries the
            // unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePerm_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePerm_fieldAccessorTable.ensureFieldAccessorsInitialized(ValidSharePerm.class, Builder.class);
    }

    /**
     * Public, static and not final. The builder's stream mergeFrom and every static parseFrom go
     * through this field.
     */
    public static Parser<ValidSharePerm> PARSER = new com.google.protobuf.AbstractParser<ValidSharePerm>() {
        @Override
        public ValidSharePerm parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ValidSharePerm(input, extensionRegistry);
        }
    };

    @Override
    public Parser<ValidSharePerm> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits, one per field: 0x01 sessionId, 0x02 userId, 0x04 deviceId, 0x08 expireTime,
     * 0x10 token.
     */
    int bitField0_;

    //  required uint64 sessionId = 1;
    public static final int SESSION_ID_FIELD_NUMBER = 1;

    long sessionId_;

    public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public long getSessionId() {
        return sessionId_;
    }

    //  required string userId = 2;
    public static final int USER_ID_FIELD_NUMBER = 2;

    /**
     * Holds either a String or a ByteString. The getters below swap it to whichever form was last
     * asked for.
     */
    Object userId_;

    public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Decodes UTF-8 on first use. The String is cached only when the bytes are valid UTF-8, so
     * invalid input stays raw and getUserIdBytes still returns the exact bytes received.
     */
    public String getUserId() {
        Object ref = userId_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                userId_ = s;
            }
            return s;
        }
    }

    /**
     * Encodes a cached String back to UTF-8 and keeps the bytes. Later calls from writeTo and
     * getSerializedSize then reuse them without encoding again.
     */
    public ByteString getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString bs = ByteString.copyFromUtf8((String)ref);
            userId_ = bs;
            return bs;
        } else {
            return (ByteString)ref;
        }
    }

    //  required string deviceId = 3;
    public static final int DEVICE_ID_FIELD_NUMBER = 3;

    Object deviceId_;

    public boolean hasDeviceId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Same lazy decode as getUserId: the String is cached only for valid UTF-8.
     */
    public String getDeviceId() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceId_ = s;
            }
            return s;
        }
    }

    /**
     * Same lazy encode-and-cache as getUserIdBytes.
     */
    public ByteString getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            ByteString bs = ByteString.copyFromUtf8((String)ref);
            deviceId_ = bs;
            return bs;
        } else {
            return (ByteString)ref;
        }
    }

    //  required string expireTime = 4;
    public static final int EXPIRE_TIME_FIELD_NUMBER = 4;

    Object expireTime_;

    public boolean hasExpireTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Same lazy decode as getUserId: the String is cached only for valid UTF-8.
     */
    public String getExpireTime() {
        Object ref = expireTime_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                expireTime_ = s;
            }
            return s;
        }
    }

    /**
     * Same lazy encode-and-cache as getUserIdBytes.
     */
    public ByteString getExpireTimeBytes() {
        Object ref = expireTime_;
        if (ref instanceof String) {
            ByteString bs = ByteString.copyFromUtf8((String)ref);
            expireTime_ = bs;
            return bs;
        } else {
            return (ByteString)ref;
        }
    }

    //  required string token = 5;
    public static final int TOKEN_FIELD_NUMBER = 5;

    Object token_;

    public boolean hasToken() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * Same lazy decode as getUserId: the String is cached only for valid UTF-8.
     */
    public String getToken() {
        Object ref = token_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                token_ = s;
            }
            return s;
        }
    }

    /**
     * Same lazy encode-and-cache as getUserIdBytes.
     */
    public ByteString getTokenBytes() {
        Object ref = token_;
        if (ref instanceof String) {
            ByteString bs = ByteString.copyFromUtf8((String)ref);
            token_ = bs;
            return bs;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Sets values only, not presence bits, so afterwards every has method still returns false.
     */
    private void initFields() {
        sessionId_ = 0L;
        userId_ = "";
        deviceId_ = "";
        expireTime_ = "";
        token_ = "";
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means a required field is missing, 1 means all
     * five are present. It is safe to cache because the message never changes.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * True only when all five presence bits are set. An empty string counts as present if its bit
     * was set, for example userId "" read from the wire.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        if (!hasSessionId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDeviceId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasExpireTime()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasToken()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first so the size is cached and each string field is held as bytes before
        // anything is written.
        getSerializedSize();
        // Fields go out in field-number order and only when their presence bit is set. Unknown
        // fields go last.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, sessionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getUserIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getDeviceIdBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getExpireTimeBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getTokenBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed. Any real size is zero or more.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds tag plus payload for each present field, then the unknown fields, and caches the total.
     * Example: sessionId 1 gives 1 tag byte + 1 varint byte = 2, userId "abc" gives 1 tag + 1
     * length + 3 = 5, so 7 when only those two are set.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeUInt64Size(1, sessionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBytesSize(2, getUserIdBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBytesSize(3, getDeviceIdBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeBytesSize(4, getExpireTimeBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeBytesSize(5, getTokenBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * The parseFrom overloads all forward to PARSER. They throw InvalidProtocolBufferException
     * when the input is malformed or a required field is missing.
     */
    public static ValidSharePerm parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ValidSharePerm parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ValidSharePerm parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ValidSharePerm parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ValidSharePerm parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static ValidSharePerm parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message, so several
     * messages can share one stream.
     */
    public static ValidSharePerm parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static ValidSharePerm parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ValidSharePerm parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static ValidSharePerm parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a builder holding only the fields present in prototype. Absent fields keep builder
     * defaults and stay absent.
     */
    public static Builder newBuilder(ValidSharePerm prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Makes a builder attached to a parent builder, so its onChanged calls can notify that parent.
     */
    @Override
    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. It keeps its own presence bits and values until
     * buildPartial copies them into a new ValidSharePerm.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements ValidSharePermOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePerm_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePerm_fieldAccessorTable.ensureFieldAccessorsInitialized(ValidSharePerm.class, Builder.class);
        }

        // Construct using ValidSharePerm.newBuilder()
        private Builder() {
        }

        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        private static Builder create() {
            return new Builder();
        }

        @Override
        public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            deviceId_ = "";
            bitField0_ = (bitField0_ & ~0x00000004);
            expireTime_ = "";
            bitField0_ = (bitField0_ & ~0x00000008);
            token_ = "";
            bitField0_ = (bitField0_ & ~0x00000010);
            return this;
        }

        @Override
        public Builder clone() {
            return create().mergeFrom(buildPartial());
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public ValidSharePerm getDefaultInstanceForType() {
            return ValidSharePerm.getDefaultInstance();
        }

        /**
         * Fails with an uninitialized-message exception when any of the five presence bits is
         * unset. Use buildPartial to get a message anyway.
         */
        @Override
        public ValidSharePerm build() {
            ValidSharePerm result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ValidSharePerm buildPartial() {
            ValidSharePerm result = new ValidSharePerm(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.userId_ = userId_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                to_bitField0_ |= 0x00000004;
            }
            result.deviceId_ = deviceId_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                to_bitField0_ |= 0x00000008;
            }
            result.expireTime_ = expireTime_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                to_bitField0_ |= 0x00000010;
            }
            result.token_ = token_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ValidSharePerm) {
                return mergeFrom((ValidSharePerm)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ValidSharePerm other) {
            // The default instance has no presence bits, so merging it would change nothing.
            if (other == ValidSharePerm.getDefaultInstance()) return this;
            // A field present in other overwrites the builder's value. Fields absent in other
            // leave the builder untouched.
            if (other.hasSessionId()) {
                setSessionId(other.getSessionId());
            }
            if (other.hasUserId()) {
                bitField0_ |= 0x00000002;
                // The raw Object is copied as it is, so no UTF-8 decoding or encoding happens
                // during a merge.
                userId_ = other.userId_;
                onChanged();
            }
            if (other.hasDeviceId()) {
                bitField0_ |= 0x00000004;
                deviceId_ = other.deviceId_;
                onChanged();
            }
            if (other.hasExpireTime()) {
                bitField0_ |= 0x00000008;
                expireTime_ = other.expireTime_;
                onChanged();
            }
            if (other.hasToken()) {
                bitField0_ |= 0x00000010;
                token_ = other.token_;
                onChanged();
            }
            // Unknown fields are combined, not replaced, so values this type does not recognize
            // survive the merge.
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }

        @Override
        public final boolean isInitialized() {
            if (!hasSessionId()) {
                return false;
            }
            if (!hasUserId()) {
                return false;
            }
            if (!hasDeviceId()) {
                return false;
            }
            if (!hasExpireTime()) {
                return false;
            }
            if (!hasToken()) {
                return false;
            }
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ValidSharePerm parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ValidSharePerm)e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder-side presence bits, using the same masks as the message's bitField0_ but stored
         * apart from it.
         */
        int bitField0_;

        //  required uint64 sessionId = 1;
        private long sessionId_;

        @Override
        public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public long getSessionId() {
            return sessionId_;
        }

        public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
        }

        public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
        }

        //  required string userId = 2;
        private Object userId_ = "";

        @Override
        public boolean hasUserId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getUserId() {
            Object ref = userId_;
            if (!(ref instanceof String)) {
                String s = ((ByteString)ref).toStringUtf8();
                userId_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        @Override
        public ByteString getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Rejects null with a NullPointerException. It marks the field present even for "", which
         * is enough for isInitialized.
         */
        public Builder setUserId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * Clears the presence bit and restores the default instance's value, "".
         */
        public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }

        /**
         * Stores the bytes without checking that they are valid UTF-8.
         */
        public Builder setUserIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
        }

        //  required string deviceId = 3;
        private Object deviceId_ = "";

        @Override
        public boolean hasDeviceId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public String getDeviceId() {
            Object ref = deviceId_;
            if (!(ref instanceof String)) {
                String s = ((ByteString)ref).toStringUtf8();
                deviceId_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        @Override
        public ByteString getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                deviceId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Null is rejected, and any non-null value, "" included, marks deviceId present.
         */
        public Builder setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            deviceId_ = value;
            onChanged();
            return this;
        }

        public Builder clearDeviceId() {
            bitField0_ = (bitField0_ & ~0x00000004);
            deviceId_ = getDefaultInstance().getDeviceId();
            onChanged();
            return this;
        }

        /**
         * Raw bytes are stored with no UTF-8 check.
         */
        public Builder setDeviceIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            deviceId_ = value;
            onChanged();
            return this;
        }

        //  required string expireTime = 4;
        private Object expireTime_ = "";

        @Override
        public boolean hasExpireTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getExpireTime() {
            Object ref = expireTime_;
            if (!(ref instanceof String)) {
                String s = ((ByteString)ref).toStringUtf8();
                expireTime_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        @Override
        public ByteString getExpireTimeBytes() {
            Object ref = expireTime_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                expireTime_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Null is rejected. The value is stored as given, with no parsing of its content as a
         * time.
         */
        public Builder setExpireTime(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            expireTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearExpireTime() {
            bitField0_ = (bitField0_ & ~0x00000008);
            expireTime_ = getDefaultInstance().getExpireTime();
            onChanged();
            return this;
        }

        /**
         * Raw bytes are stored with no UTF-8 check.
         */
        public Builder setExpireTimeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            expireTime_ = value;
            onChanged();
            return this;
        }

        //  required string token = 5;
        private Object token_ = "";

        @Override
        public boolean hasToken() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public String getToken() {
            Object ref = token_;
            if (!(ref instanceof String)) {
                String s = ((ByteString)ref).toStringUtf8();
                token_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        @Override
        public ByteString getTokenBytes() {
            Object ref = token_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                token_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Null is rejected, and any non-null value marks token present.
         */
        public Builder setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            token_ = value;
            onChanged();
            return this;
        }

        public Builder clearToken() {
            bitField0_ = (bitField0_ & ~0x00000010);
            token_ = getDefaultInstance().getToken();
            onChanged();
            return this;
        }

        /**
         * Raw bytes are stored with no UTF-8 check.
         */
        public Builder setTokenBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            token_ = value;
            onChanged();
            return this;
        }
    }

    static {
        // The flag-only constructor leaves the fields null until initFields fills in the defaults,
        // so this order must stay.
        defaultInstance = new ValidSharePerm(true);
        defaultInstance.initFields();
    }
}
