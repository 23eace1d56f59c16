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
import java.io.ObjectStreamException;

/**
 * Protobuf type {@code com.cydalin.core.gpb.bean.proto.AsLoginReply}
 */
public final class EzAppApp$AsLoginReply extends
        GeneratedMessage implements EzAppApp$AsLoginReplyOrBuilder {
    // Use newBuilder() to construct.
    private EzAppApp$AsLoginReply(GeneratedMessage$Builder<?> builder) {
        // Unknown fields come from the builder, so fields this type does not declare still survive
        // a build.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the default instance uses this; its fields stay null until the static block calls
     * initFields().
     */
    private EzAppApp$AsLoginReply(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final EzAppApp$AsLoginReply defaultInstance;
    public static EzAppApp$AsLoginReply getDefaultInstance() {
        return defaultInstance;
    }

    public EzAppApp$AsLoginReply getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private EzAppApp$AsLoginReply(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so an absent status reads 0 and an absent label reads "".
        initFields();
        UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag = (field number << 3) | wire type: 8 is field 1 varint, 18 is field 2
                // length-delimited, and 0 ends the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept for re-serialization. A false return, on an
                        // end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // The presence bit is set even when status is 0, so hasStatus() separates
                        // an explicit 0 from an absent field.
                        bitField0_ |= 0x00000001;
                        status_ = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Raw bytes are kept; UTF-8 decoding waits until getSystemLabel() is
                        // called.
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000002;
                        systemLabel_ = bs;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException  e) {
            // The partly parsed reply is attached, so callers can inspect whatever fields were
            // read.
            throw e.setUnfinishedMessage(this);
        } catch(IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // This runs on failure too, so the unfinished message carries its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
    getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EzAppApp$AsLoginReply.class, EzAppApp$AsLoginReply$Builder.class);
    }

    /**
     * parsePartialFrom skips the required-field check. The library's parseFrom then rejects a
     * reply that lacks status or systemLabel.
     */
    public static Parser<EzAppApp$AsLoginReply> PARSER =
            new AbstractParser<EzAppApp$AsLoginReply>() {
                public EzAppApp$AsLoginReply parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new EzAppApp$AsLoginReply(input, extensionRegistry);
                }
            };

    @Override
    public Parser<EzAppApp$AsLoginReply> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    // field 1: required int32
    public static final int STATUS_FIELD_NUMBER = 1;
    int status_;
    public boolean hasStatus() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns 0 when absent; check hasStatus() first.
     */
    public int getStatus() {
        return status_;
    }

    // field 2: required string
    public static final int SYSTEM_LABEL_FIELD_NUMBER = 2;
    Object systemLabel_;
    public boolean hasSystemLabel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Caches the decoded String only for valid UTF-8. Invalid bytes are decoded again on each call
     * and stay unchanged in getSystemLabelBytes().
     */
    public String getSystemLabel() {
        Object ref = systemLabel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                systemLabel_ = s;
            }
            return s;
        }
    }
    /**
     * Encoding a String caches the ByteString in its place, so the field can switch form between
     * calls.
     */
    public ByteString
    getSystemLabelBytes() {
        Object ref = systemLabel_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            systemLabel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        status_ = 0;
        systemLabel_ = "";
    }
    /**
     * Cached tri-state: -1 not yet checked, 0 incomplete, 1 complete. This is valid because the
     * message never changes after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Both fields are required.
        if (!hasStatus()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSystemLabel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // This fills the size cache before writing.
        getSerializedSize();
        // Only present fields are written, in field-number order, followed by unknown fields.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, status_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getSystemLabelBytes());
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. For example, status 1 with label "ok" comes to 2 + 4 = 6 bytes.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(1, status_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getSystemLabelBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass replacement object.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static EzAppApp$AsLoginReply parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$AsLoginReply parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$AsLoginReply parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$AsLoginReply parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$AsLoginReply parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$AsLoginReply parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix. The library returns null when the stream is already at its
     * end.
     */
    public static EzAppApp$AsLoginReply parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static EzAppApp$AsLoginReply parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static EzAppApp$AsLoginReply parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$AsLoginReply parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public EzAppApp$AsLoginReply$Builder newBuilderForType() { return newBuilder(); }
    public static EzAppApp$AsLoginReply$Builder newBuilder() {return EzAppApp$AsLoginReply$Builder.create(); }

    /**
     * The builder starts as a copy of this reply, including presence bits and unknown fields.
     */
    public EzAppApp$AsLoginReply$Builder toBuilder() {return newBuilder(this);}
    public static EzAppApp$AsLoginReply$Builder newBuilder(EzAppApp$AsLoginReply prototype) { return newBuilder().mergeFrom(prototype);}
    @Override
    protected EzAppApp$AsLoginReply$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        EzAppApp$AsLoginReply$Builder builder = new EzAppApp$AsLoginReply$Builder(parent);
        return builder;
    }

    static {
        // initFields() must run here, because the noInit constructor leaves the fields null.
        defaultInstance = new EzAppApp$AsLoginReply(true);
        defaultInstance.initFields();
    }
}
