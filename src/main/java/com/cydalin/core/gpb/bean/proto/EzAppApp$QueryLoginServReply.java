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
 * Immutable reply with four fields. One bit of bitField0_ tracks whether each field was present,
 * so a field sent as 0 still reports has* true.
 */
public final class EzAppApp$QueryLoginServReply extends GeneratedMessage
        implements
        EzAppApp$QueryLoginServReplyOrBuilder {
    // Use newBuilder() to construct.
    private EzAppApp$QueryLoginServReply(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Creates the default instance with an empty unknown-field set. Its field values are set later
     * by the static initFields call.
     */
    private EzAppApp$QueryLoginServReply(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final EzAppApp$QueryLoginServReply defaultInstance = new EzAppApp$QueryLoginServReply(true);
    static {
        // No presence bit is set here, so the default instance reports every has* false and fails
        // isInitialized().
        defaultInstance.initFields();
    }

    public static EzAppApp$QueryLoginServReply getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public EzAppApp$QueryLoginServReply getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parsing constructor. initFields runs first so that any field missing from the input keeps 0
     * or "".
     */
    private EzAppApp$QueryLoginServReply(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // A tag is (field number << 3) | wire type. 8, 16 and 24 are fields 1 to 3 as
                // varints, and 34 is field 4 length-delimited (4<<3 | 2 = 34). Tag 0 ends the
                // input. The position of the default label does not change which case matches.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields and written back by writeTo.
                        // A false return, as for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0_ |= 0x00000001;
                        // This reads an unsigned 32-bit value into a Java int, so values of 2^31
                        // or more come back negative; 0xFFFFFFFF reads as -1.
                        serverIp_ = input.readUInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        serverPort_ = input.readUInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        statusCode_ = input.readUInt32();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        // Stored as raw bytes. UTF-8 decoding waits until getServiceDomain is
                        // called.
                        serviceDomain_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This also runs when parsing fails, so the unfinished message still carries the
            // unknown fields read before the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
    getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EzAppApp$QueryLoginServReply.class, EzAppApp$QueryLoginServReply$Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload below delegates here. The delimited ones
     * expect a varint length prefix before the message.
     */
    public static Parser<EzAppApp$QueryLoginServReply> PARSER =
            new EzAppApp$QueryLoginServReply$1();

    @Override
    public Parser<EzAppApp$QueryLoginServReply> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    public static final int SERVER_IP_FIELD_NUMBER = 1;
    int serverIp_;
    @Override
    public boolean hasServerIp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getServerIp() {
        return serverIp_;
    }

    public static final int SERVER_PORT_FIELD_NUMBER = 2;
    int serverPort_;
    @Override
    public boolean hasServerPort() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public int getServerPort() {
        return serverPort_;
    }

    public static final int STATUS_CODE_FIELD_NUMBER = 3;
    int statusCode_;
    @Override
    public boolean hasStatusCode() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getStatusCode() {
        return statusCode_;
    }

    public static final int SERVICE_DOMAIN_FIELD_NUMBER = 4;
    Object serviceDomain_;
    @Override
    public boolean hasServiceDomain() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Decodes on first use and caches the String only when the bytes are valid UTF-8. Invalid
     * bytes stay cached, so getServiceDomainBytes returns them unchanged, while the String
     * returned here holds replacement characters.
     */
    @Override
    public String getServiceDomain() {
        Object ref = serviceDomain_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                serviceDomain_ = s;
            }
            return s;
        }
    }
    /**
     * Caches the encoded form. The field therefore switches between String and ByteString
     * depending on which getter ran last.
     */
    @Override
    public ByteString getServiceDomainBytes() {
        Object ref = serviceDomain_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            serviceDomain_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        serverIp_ = 0;
        serverPort_ = 0;
        statusCode_ = 0;
        serviceDomain_ = "";
    }
    /**
     * -1 means not yet checked, 0 false, 1 true. The cache assumes the presence bits do not change
     * after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // serverIp, serverPort and statusCode are required. serviceDomain may be absent without
        // failing the check.
        if (!hasServerIp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasServerPort()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasStatusCode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache. Nothing written below reads it.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, serverIp_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, serverPort_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, statusCode_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            // Writes the byte form, so a String value is encoded to UTF-8 once and cached.
            output.writeBytes(4, getServiceDomainBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, serverIp_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, serverPort_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt32Size(3, statusCode_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getServiceDomainBytes());
        }
        // Unknown fields count toward the size because writeTo emits them as well.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static EzAppApp$QueryLoginServReply parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$QueryLoginServReply parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$QueryLoginServReply parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$QueryLoginServReply parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$QueryLoginServReply parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$QueryLoginServReply parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static EzAppApp$QueryLoginServReply parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static EzAppApp$QueryLoginServReply parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static EzAppApp$QueryLoginServReply parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$QueryLoginServReply parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$QueryLoginServReply$Builder newBuilder() { return EzAppApp$QueryLoginServReply$Builder.create(); }
    @Override
    public EzAppApp$QueryLoginServReply$Builder newBuilderForType() { return newBuilder(); }
    public static EzAppApp$QueryLoginServReply$Builder newBuilder(EzAppApp$QueryLoginServReply prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public EzAppApp$QueryLoginServReply$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected EzAppApp$QueryLoginServReply$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        EzAppApp$QueryLoginServReply$Builder builder = new EzAppApp$QueryLoginServReply$Builder(parent);
        return builder;
    }

}
