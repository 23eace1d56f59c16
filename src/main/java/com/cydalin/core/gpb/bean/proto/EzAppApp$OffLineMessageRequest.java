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
 * Immutable wire message with four required fields: session id, user id, batch number and batch
 * count. Presence is tracked in bitField0_, not taken from the values, so a field explicitly set
 * to 0 or "" still counts as present.
 */
public final class EzAppApp$OffLineMessageRequest extends
        GeneratedMessage implements EzAppApp$OffLineMessageRequestOrBuilder {

    private static final EzAppApp$OffLineMessageRequest defaultInstance;
    public static final int BATCH_COUNT_FIELD_NUMBER = 4;
    public static final int BATCH_NUMBER_FIELD_NUMBER = 3;
    public static Parser<EzAppApp$OffLineMessageRequest> PARSER;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 = sessionId, 2 = userId, 4 = batchNumber, 8 = batchCount. The parser, the
     * has-methods, getSerializedSize and writeTo repeat these masks, so all of them must stay in
     * step.
     */
    int bitField0_;
    int batchCount_;
    int batchNumber_;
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
    long sessionId_;
    /**
     * Holds either a String or the raw ByteString read from the wire. The accessors switch between
     * the two on demand.
     */
    Object userId_;

    static {
        // Both are set once at class load. The default instance has every field at its zero value
        // and no presence bit set.
        PARSER = new EzAppApp$OffLineMessageRequest$1();
        defaultInstance = new EzAppApp$OffLineMessageRequest(true);
        defaultInstance.initFields();
    }

    private EzAppApp$OffLineMessageRequest(CodedInputStream input,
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
                // length-delimited (2<<3|2), 24 = field 3 varint and 32 = field 4 varint. Tag 0
                // means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // If a field appears more than once, the last occurrence wins.
                    case 8:
                        bitField0_ |= 1;
                        // An unsigned 64-bit value is read into a signed long, so values above
                        // Long.MAX_VALUE come back negative.
                        sessionId_ = input.readUInt64();
                        break;
                    case 18:
                        ByteString bs = input.readBytes();
                        bitField0_ |= 2;
                        // Stored as bytes. Decoding to a String waits until getUserId is called.
                        userId_ = bs;
                        break;
                    case 24:
                        bitField0_ |= 4;
                        batchNumber_ = input.readInt32();
                        break;
                    case 32:
                        bitField0_ |= 8;
                        batchCount_ = input.readInt32();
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

    private EzAppApp$OffLineMessageRequest(
            GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. Its fields are filled by initFields in the static block.
     */
    private EzAppApp$OffLineMessageRequest(boolean noInit) {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EzAppApp$OffLineMessageRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_descriptor;
    }

    private void initFields() {
        sessionId_ = 0L;
        userId_ = "";
        batchNumber_ = 0;
        batchCount_ = 0;
    }

    public static EzAppApp$OffLineMessageRequest$Builder newBuilder() {
        return EzAppApp$OffLineMessageRequest$Builder.create();
    }

    public static EzAppApp$OffLineMessageRequest$Builder newBuilder(
            EzAppApp$OffLineMessageRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static EzAppApp$OffLineMessageRequest parseDelimitedFrom(
            InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static EzAppApp$OffLineMessageRequest parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER
                .parseDelimitedFrom(input, extensionRegistry);
    }

    public static EzAppApp$OffLineMessageRequest parseFrom(
            CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER
                .parseFrom(input);
    }

    public static EzAppApp$OffLineMessageRequest parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER
                .parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$OffLineMessageRequest parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER
                .parseFrom(data);
    }

    public static EzAppApp$OffLineMessageRequest parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER
                .parseFrom(data, extensionRegistry);
    }

    public static EzAppApp$OffLineMessageRequest parseFrom(
            InputStream input) throws InvalidProtocolBufferException {
        return PARSER
                .parseFrom(input);
    }

    public static EzAppApp$OffLineMessageRequest parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER
                .parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$OffLineMessageRequest parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
        return PARSER
                .parseFrom(data);
    }

    public static EzAppApp$OffLineMessageRequest parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER
                .parseFrom(data, extensionRegistry);
    }

    @Override
    public int getBatchCount() {
        return batchCount_;
    }

    @Override
    public int getBatchNumber() {
        return batchNumber_;
    }

    @Override
    public EzAppApp$OffLineMessageRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<EzAppApp$OffLineMessageRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        // The size must count exactly the fields writeTo emits, under the same conditions.
        // Example: with only sessionId = 5 set, that is 1 tag byte + 1 value byte = 2.
        size = 0;
        if (((bitField0_ & 1) == 1)) {
            size += CodedOutputStream.computeUInt64Size(1, sessionId_);
        }
        if (((bitField0_ & 2) == 2)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getUserIdBytes());
        }
        if (((bitField0_ & 4) == 4)) {
            // A negative int32 is sign-extended to a 10-byte varint, so batchNumber = -1 costs 11
            // bytes including its tag.
            size += CodedOutputStream.computeInt32Size(3, batchNumber_);
        }
        if (((bitField0_ & 8) == 8)) {
            size += CodedOutputStream.computeInt32Size(4, batchCount_);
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
        // When the bytes are valid UTF-8, the decoded String replaces them so later calls skip
        // decoding. Invalid bytes stay as bytes, so getUserIdBytes still returns them unchanged.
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
        // The encoded bytes replace the String, so repeated serialization encodes it only once.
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
    public boolean hasBatchCount() {
        return ((bitField0_ & 8) == 8);
    }

    @Override
    public boolean hasBatchNumber() {
        return ((bitField0_ & 4) == 4);
    }

    @Override
    public boolean hasSessionId() {
        return ((bitField0_ & 1) == 1);
    }

    @Override
    public boolean hasUserId() {
        return ((bitField0_ & 2) == 2);
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EzAppApp$OffLineMessageRequest.class,
                        EzAppApp$OffLineMessageRequest$Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // All four fields must be present. Zero or empty values count only if they were explicitly
        // set.
        if (!hasSessionId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasBatchNumber()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasBatchCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public EzAppApp$OffLineMessageRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected EzAppApp$OffLineMessageRequest$Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        EzAppApp$OffLineMessageRequest$Builder builder = new EzAppApp$OffLineMessageRequest$Builder(parent);
        return builder;
    }

    @Override
    public EzAppApp$OffLineMessageRequest$Builder toBuilder() {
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
            output.writeBytes(2, getUserIdBytes());
        }
        if (((bitField0_ & 4) == 4)) {
            output.writeInt32(3, batchNumber_);
        }
        if (((bitField0_ & 8) == 8)) {
            output.writeInt32(4, batchCount_);
        }
        getUnknownFields().writeTo(output);
    }
}
