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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

/**
 * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServNegotiate}
 */
public final class EzAppApp$ServNegotiate extends
GeneratedMessage
implements EzAppApp$ServNegotiateOrBuilder {
    // Use ServNegotiate.newBuilder() to construct.
    private EzAppApp$ServNegotiate(GeneratedMessage$Builder<?> builder) {
        // Keep the builder's unknown fields so they are written back out unchanged.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, which the static block then fills with initFields.
     */
    private EzAppApp$ServNegotiate(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final EzAppApp$ServNegotiate defaultInstance;
    public static EzAppApp$ServNegotiate getDefaultInstance() {
        return defaultInstance;
    }

    public EzAppApp$ServNegotiate getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parsing constructor. It reads tags until end of input or an end-group tag, and a repeated
     * field overwrites the earlier value.
     */
    private EzAppApp$ServNegotiate(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so fields missing from the input read as 0 and ByteString.EMPTY.
        initFields();
        UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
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
                    // Field 1 as a varint: 1 << 3 | 0 = 8.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        sessionId_ = input.readUInt64();
                        break;
                    }
                    // Field 2, length-delimited: 2 << 3 | 2 = 18. The bytes are kept exactly as
                    // read, with no UTF-8 step.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        keyRand_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception so callers can inspect it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the unfinished message keeps the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
    getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EzAppApp$ServNegotiate.class, EzAppApp$ServNegotiate$Builder.class);
    }

    public static Parser<EzAppApp$ServNegotiate> PARSER =
            new AbstractParser<EzAppApp$ServNegotiate>() {
                public EzAppApp$ServNegotiate parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new EzAppApp$ServNegotiate(input, extensionRegistry);
                }
            };

    @Override
    public Parser<EzAppApp$ServNegotiate> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits are 0x01 sessionId and 0x02 keyRand. Clear bits mean the field is neither
     * written nor reported by its has method.
     */
    int bitField0_;
    // required uint64 sessionId = 1;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    long sessionId_;

    public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public long getSessionId() {
        return sessionId_;
    }

    // required bytes keyRand = 2;
    public static final int KEY_RAND_FIELD_NUMBER = 2;
    ByteString keyRand_;

    public boolean hasKeyRand() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Returns ByteString.EMPTY when keyRand was not received, and hasKeyRand tells absence apart.
     */
    public ByteString getKeyRand() {
        return keyRand_;
    }

    private void initFields() {
        sessionId_ = 0L;
        keyRand_ = ByteString.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Both fields are required. The result is memoized: -1 not computed, 0 false, 1 true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasSessionId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasKeyRand()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // Fills the memoized size before writing, so later calls reuse it.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt64(1, sessionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, keyRand_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed. For example, a 16-byte keyRand costs 1 tag byte + 1 length byte + 16
     * = 18.
     */
    private int memoizedSerializedSize = -1;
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
                    .computeBytesSize(2, keyRand_);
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

    /**
     * Input missing sessionId or keyRand is rejected with InvalidProtocolBufferException.
     */
    public static EzAppApp$ServNegotiate parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$ServNegotiate parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$ServNegotiate parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$ServNegotiate parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$ServNegotiate parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$ServNegotiate parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length first, and returns null if the stream is already at its end.
     */
    public static EzAppApp$ServNegotiate parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static EzAppApp$ServNegotiate parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static EzAppApp$ServNegotiate parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$ServNegotiate parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$ServNegotiate$Builder newBuilder() { return EzAppApp$ServNegotiate$Builder.create(); }
    public EzAppApp$ServNegotiate$Builder newBuilderForType() { return newBuilder(); }
    public static EzAppApp$ServNegotiate$Builder newBuilder(EzAppApp$ServNegotiate prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public EzAppApp$ServNegotiate$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected EzAppApp$ServNegotiate$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        EzAppApp$ServNegotiate$Builder builder = new EzAppApp$ServNegotiate$Builder(parent);
        return builder;
    }

    static {
        // Runs after PARSER is assigned. Neither presence bit is set on the default instance.
        defaultInstance = new EzAppApp$ServNegotiate(true);
        defaultInstance.initFields();
    }
}
