package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.AbstractParser;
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

/**
 * Heartbeat reply with the same two required fields as the request; presence is tracked in
 * bitField0_.
 */
public final class EzAppApp$AsHeartBeatReply extends GeneratedMessage implements EzAppApp$AsHeartBeatReplyOrBuilder {
    public static final int APP_ONLINE_COUNT_FIELD_NUMBER = 1;
    public static final int BUSY_STATUS_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    int appOnlineCount_;
    /**
     * Bit 1 marks appOnlineCount_ as set and bit 2 marks busyStatus_; an unset field reads as 0 or
     * false.
     */
    int bitField0_;
    boolean busyStatus_;
    private final UnknownFieldSet unknownFields;
    public static Parser<EzAppApp$AsHeartBeatReply> PARSER = new AbstractParser<EzAppApp$AsHeartBeatReply>() {
        @Override
        public EzAppApp$AsHeartBeatReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new EzAppApp$AsHeartBeatReply(input, extensionRegistry);
        }
    };
    /**
     * Built without initFields; the static block below sets its defaults after PARSER is already
     * in place.
     */
    private static final EzAppApp$AsHeartBeatReply defaultInstance = new EzAppApp$AsHeartBeatReply(true);
    /**
     * -1 means not yet checked, 0 means a required field is missing, 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; any other value is the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    static {
        defaultInstance.initFields();
    }

    private EzAppApp$AsHeartBeatReply(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private EzAppApp$AsHeartBeatReply(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    // Reads tagged fields until the end of input; unrecognised tags are kept as unknown fields.
    private EzAppApp$AsHeartBeatReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    // A tag is the field number shifted left 3 plus the wire type, so varint field
                    // 1 is (1<<3)|0 = 8 and varint field 2 is 16.
                    if (tag == 8) {
                        // The presence bit is set even for a default wire value, so an explicit
                        // false or 0 still counts as present.
                        this.bitField0_ |= 1;
                        this.appOnlineCount_ = input.readInt32();
                    } else if (tag == 16) {
                        this.bitField0_ |= 2;
                        this.busyStatus_ = input.readBool();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                } else {
                    // Tag 0 marks the end of input.
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so callers can see the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Other I/O failures become protocol errors carrying the same partial message.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the partial message keeps the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static EzAppApp$AsHeartBeatReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$AsHeartBeatReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EzAppApp$AsHeartBeatReply parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static EzAppApp$AsHeartBeatReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static EzAppApp$AsHeartBeatReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$AsHeartBeatReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EzAppApp$AsHeartBeatReply parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$AsHeartBeatReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$AsHeartBeatReply parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static EzAppApp$AsHeartBeatReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    @Override
    public Parser<EzAppApp$AsHeartBeatReply> getParserForType() {
        return PARSER;
    }

    public static EzAppApp$AsHeartBeatReply getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public EzAppApp$AsHeartBeatReply getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_fieldAccessorTable.ensureFieldAccessorsInitialized(EzAppApp$AsHeartBeatReply.class, EzAppApp$AsHeartBeatReply$Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // Both fields must be present; the verdict is cached, so later calls skip the checks.
        if (isInitialized != 1) {
            if (isInitialized == 0) {
                return false;
            }
            if (!hasAppOnlineCount()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasBusyStatus()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean hasAppOnlineCount() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public int getAppOnlineCount() {
        return this.appOnlineCount_;
    }

    @Override
    public boolean hasBusyStatus() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public boolean getBusyStatus() {
        return this.busyStatus_;
    }

    private void initFields() {
        this.appOnlineCount_ = 0;
        this.busyStatus_ = false;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: an appOnlineCount_ of 300 needs one tag byte plus two varint bytes, 3 bytes
            // in all; any negative value takes 10 varint bytes plus the tag.
            size2 = 0 + CodedOutputStream.computeInt32Size(1, this.appOnlineCount_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Always 2 bytes, one for the tag and one for the bool.
            size2 += CodedOutputStream.computeBoolSize(2, this.busyStatus_);
        }
        // Unknown fields kept from parsing are counted, so they are written back as they came.
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; fields are written in field-number order, then the
        // unknown fields.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.appOnlineCount_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBool(2, this.busyStatus_);
        }
        getUnknownFields().writeTo(output);
    }

    public static EzAppApp$AsHeartBeatReply$Builder newBuilder() {
        return EzAppApp$AsHeartBeatReply$Builder.create();
    }

    @Override
    public EzAppApp$AsHeartBeatReply$Builder newBuilderForType() {
        return newBuilder();
    }

    public static EzAppApp$AsHeartBeatReply$Builder newBuilder(EzAppApp$AsHeartBeatReply prototype) {
        // Starts from an empty builder and merges in the fields set on the prototype.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public EzAppApp$AsHeartBeatReply$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected EzAppApp$AsHeartBeatReply$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new EzAppApp$AsHeartBeatReply$Builder(parent);
    }

    @Override
    protected Object writeReplace() {
        return super.writeReplace();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
}
