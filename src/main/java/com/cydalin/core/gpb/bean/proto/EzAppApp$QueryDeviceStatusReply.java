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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reply message with session id (field 1), status (2), user id (3) and repeated device infos (5).
 * Instances never change after construction, so the cached size and initialization results below
 * stay valid.
 */
public final class EzAppApp$QueryDeviceStatusReply extends GeneratedMessage implements EzAppApp$QueryDeviceStatusReplyOrBuilder {
    public static final int DEVICE_INFOS_FIELD_NUMBER = 5;
    public static Parser<EzAppApp$QueryDeviceStatusReply> PARSER = new EzAppApp$QueryDeviceStatusReply$1();
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int USER_ID_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    private static final EzAppApp$QueryDeviceStatusReply defaultInstance = new EzAppApp$QueryDeviceStatusReply(true);
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    /**
     * Presence bits for the optional or required scalars: 1 is sessionId_, 2 is status_, 4 is
     * userId_. deviceInfos_ has no bit; an empty list means absent.
     */
    int bitField0_;
    long sessionId_;
    List<EzAppApp$DeviceStatus> deviceInfos_;
    private final UnknownFieldSet unknownFields;
    int status_;
    /**
     * Holds either a String or a ByteString. The accessors convert between the two and cache the
     * result.
     */
    Object userId_;

    static {
        // Only the default instance needs this. The noInit constructor leaves every field unset.
        defaultInstance.initFields();
    }

    private EzAppApp$QueryDeviceStatusReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Unrecognised tags are kept here and written back by writeTo, so a round trip does not
        // drop newer fields.
        UnknownFieldSet$Builder unknownFieldsCodedOutput = UnknownFieldSet.newBuilder();
        // Bit 8 marks that deviceInfos_ was replaced by a private ArrayList. Until then it is the
        // shared immutable empty list, and adding to it would throw.
        int mutable_bitField0_ = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A tag is the field number shifted left by 3, ORed with the wire type. For
                    // example 42 = 5<<3 | 2 (length-delimited) and 8 = 1<<3 | 0 (varint). 0 means
                    // end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.sessionId_ = input.readUInt64();
                            continue;
                        case 16:
                            this.bitField0_ |= 2;
                            this.status_ = input.readInt32();
                            break;
                        case 26:
                            // The raw bytes are kept and UTF-8 decoding is deferred to getUserId,
                            // so bad UTF-8 does not fail the parse.
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 4;
                            this.userId_ = bs;
                            continue;
                        case 42:
                            if ((mutable_bitField0_ & 8) != 8) {
                                this.deviceInfos_ = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }
                            // Each occurrence of field 5 appends one element, keeping wire order.
                            this.deviceInfos_.add(input.readMessage(EzAppApp$DeviceStatus.PARSER, extensionRegistry));
                            continue;
                        default:
                            // A false result means parsing of this message must stop, for example
                            // at an end-group tag.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so the caller can recover it from the
                    // exception.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException ioException) {
                    throw new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable failure) {
                // Keep what was parsed so far before propagating the error
                if ((mutable_bitField0_ & 8) == 8) {
                    this.deviceInfos_ = Collections.unmodifiableList(this.deviceInfos_);
                }
                this.unknownFields = unknownFieldsCodedOutput.build();
                makeExtensionsImmutable();
                throw failure;
            }
        }
        // Freezes the list so callers of getDeviceInfosList cannot change a parsed message.
        if ((mutable_bitField0_ & 8) == 8) {
            this.deviceInfos_ = Collections.unmodifiableList(this.deviceInfos_);
        }
        this.unknownFields = unknownFieldsCodedOutput.build();
        makeExtensionsImmutable();
    }

    private EzAppApp$QueryDeviceStatusReply(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for defaultInstance; the static block fills its fields afterwards.
     */
    private EzAppApp$QueryDeviceStatusReply(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EzAppApp$QueryDeviceStatusReply getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_descriptor;
    }

    private void initFields() {
        this.sessionId_ = 0;
        this.status_ = 0;
        this.userId_ = "";
        this.deviceInfos_ = Collections.emptyList();
    }

    public static EzAppApp$QueryDeviceStatusReply$Builder newBuilder() {
        return EzAppApp$QueryDeviceStatusReply$Builder.create();
    }

    public static EzAppApp$QueryDeviceStatusReply$Builder newBuilder(EzAppApp$QueryDeviceStatusReply prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static EzAppApp$QueryDeviceStatusReply parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static EzAppApp$QueryDeviceStatusReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static EzAppApp$QueryDeviceStatusReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$QueryDeviceStatusReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EzAppApp$QueryDeviceStatusReply parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$QueryDeviceStatusReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$QueryDeviceStatusReply parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$QueryDeviceStatusReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$QueryDeviceStatusReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$QueryDeviceStatusReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public EzAppApp$QueryDeviceStatusReply getDefaultInstanceForType() {
        return defaultInstance;
    }

    public EzAppApp$DeviceStatus getDeviceInfos(int index) {
        return this.deviceInfos_.get(index);
    }

    public int getDeviceInfosCount() {
        return this.deviceInfos_.size();
    }

    public List<EzAppApp$DeviceStatus> getDeviceInfosList() {
        return this.deviceInfos_;
    }

    public EzAppApp$DeviceStatusOrBuilder getDeviceInfosOrBuilder(int index) {
        return this.deviceInfos_.get(index);
    }

    public List<? extends EzAppApp$DeviceStatusOrBuilder> getDeviceInfosOrBuilderList() {
        return this.deviceInfos_;
    }

    public Parser<EzAppApp$QueryDeviceStatusReply> getParserForType() {
        return PARSER;
    }

    /**
     * -1 means not yet computed. The message never changes, so the first result is reused.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Tag byte plus varint. For example sessionId 300 costs 1 + 2 = 3 bytes.
            size = 0 + CodedOutputStream.computeUInt64Size(1, this.sessionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.status_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getUserIdBytes());
        }
        // Each element costs a tag, a length prefix and its own serialized size.
        for (int i = 0; i < this.deviceInfos_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, this.deviceInfos_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public long getSessionId() {
        return this.sessionId_;
    }

    public int getStatus() {
        return this.status_;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes lazily. The String is cached only when the bytes are valid UTF-8. Otherwise the
     * original bytes stay, so writeTo re-emits them unchanged.
     */
    public String getUserId() {
        Object ref = this.userId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.userId_ = s;
        }
        return s;
    }

    public ByteString getUserIdBytes() {
        Object ref = this.userId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        // Caches the encoded form so repeated serialization does not re-encode the String.
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.userId_ = b;
        return b;
    }

    public boolean hasSessionId() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean hasStatus() {
        return (this.bitField0_ & 2) == 2;
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 4) == 4;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_fieldAccessorTable.ensureFieldAccessorsInitialized(EzAppApp$QueryDeviceStatusReply.class, EzAppApp$QueryDeviceStatusReply$Builder.class);
    }

    /**
     * Fields 1, 2 and 3 must be present, and every device info must itself be initialized. The
     * result is cached: -1 unchecked, 0 false, 1 true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        if (!hasSessionId()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasStatus()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasUserId()) {
            for (int i = 0; i < getDeviceInfosCount(); i++) {
                if (!getDeviceInfos(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    public EzAppApp$QueryDeviceStatusReply$Builder newBuilderForType() {
        return newBuilder();
    }

    protected EzAppApp$QueryDeviceStatusReply$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new EzAppApp$QueryDeviceStatusReply$Builder(parent);
    }

    public EzAppApp$QueryDeviceStatusReply$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace() {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(1, this.sessionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.status_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getUserIdBytes());
        }
        // Fields are written in field-number order, followed by any unknown fields.
        for (int i = 0; i < this.deviceInfos_.size(); i++) {
            output.writeMessage(5, this.deviceInfos_.get(i));
        }
        getUnknownFields().writeTo(output);
    }
}
