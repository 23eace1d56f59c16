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
 * Immutable message with four fields. bitField0_ bits 0x1 to 0x8 record whether each field was
 * present, independent of its value.
 */
public final class EzAppApp$ReportUserInfo extends GeneratedMessage
        implements EzAppApp$ReportUserInfoOrBuilder {
    // Use newBuilder() to construct.
    private EzAppApp$ReportUserInfo(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Creates the default instance with an empty unknown-field set. The static block then applies
     * the field defaults.
     */
    private EzAppApp$ReportUserInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final EzAppApp$ReportUserInfo defaultInstance = new EzAppApp$ReportUserInfo(true);
    static {
        // The default instance has no presence bits set, so it fails isInitialized() because all
        // four fields are required.
        defaultInstance.initFields();
    }

    public static EzAppApp$ReportUserInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public EzAppApp$ReportUserInfo getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parsing constructor. initFields runs first so that fields missing from the input read as ""
     * or 0.
     */
    private EzAppApp$ReportUserInfo(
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
                // Tag 10 is field 1 length-delimited (1<<3 | 2). Tags 16, 24 and 32 are fields 2
                // to 4 as varints. Tag 0 ends the input, and any other tag falls to the default
                // label.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are preserved and later re-emitted by writeTo. A false
                        // return, as for an end-group tag, stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // Kept as bytes until getUserId decodes them.
                        userId_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        // Signed read. A negative status arrives as a ten-byte varint.
                        userStatus_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        // Unsigned read into an int, so values of 2^31 or more appear negative in
                        // Java.
                        appServiceIp_ = input.readUInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        appServicePort_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Hands the partly parsed message to the caller through the exception.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs even after an error, so the unfinished message keeps the unknown fields
            // seen so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
    getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EzAppApp$ReportUserInfo.class, EzAppApp$ReportUserInfo$Builder.class);
    }

    /**
     * Used by every static parseFrom and parseDelimitedFrom overload. The delimited variants read
     * a varint length prefix first.
     */
    public static Parser<EzAppApp$ReportUserInfo> PARSER =
            new EzAppApp$ReportUserInfo$1();

    @Override
    public Parser<EzAppApp$ReportUserInfo> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    public static final int USER_ID_FIELD_NUMBER = 1;
    Object userId_;
    @Override
    public boolean hasUserId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Caches the decoded String only if the bytes are valid UTF-8. Otherwise the original bytes
     * stay in place for getUserIdBytes.
     */
    @Override
    public String getUserId() {
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                userId_ = s;
            }
            return s;
        }
    }
    /**
     * Replaces a cached String with its UTF-8 bytes. Later calls then return the same ByteString
     * without encoding again.
     */
    @Override
    public ByteString getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int USER_STATUS_FIELD_NUMBER = 2;
    int userStatus_;
    @Override
    public boolean hasUserStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public int getUserStatus() {
        return userStatus_;
    }

    public static final int APP_SERVICE_IP_FIELD_NUMBER = 3;
    int appServiceIp_;
    @Override
    public boolean hasAppServiceIp() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getAppServiceIp() {
        return appServiceIp_;
    }

    public static final int APP_SERVICE_PORT_FIELD_NUMBER = 4;
    int appServicePort_;
    @Override
    public boolean hasAppServicePort() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public int getAppServicePort() {
        return appServicePort_;
    }

    private void initFields() {
        userId_ = "";
        userStatus_ = 0;
        appServiceIp_ = 0;
        appServicePort_ = 0;
    }
    /**
     * -1 means unchecked, 0 false, 1 true. Once set, the answer is reused without looking at the
     * presence bits again.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // All four fields are required, so a message missing any of them reports false.
        if (!hasUserId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasUserStatus()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAppServiceIp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAppServicePort()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache. The writes below do not depend on it.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getUserIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Written as int32, so a negative value takes ten bytes on the wire; for example, -1
            // takes ten bytes while 1 takes one. computeInt32Size below accounts for this.
            output.writeInt32(2, userStatus_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, appServiceIp_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, appServicePort_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getUserIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, userStatus_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt32Size(3, appServiceIp_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, appServicePort_);
        }
        // Includes unknown fields because writeTo writes them after the known ones.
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

    public static EzAppApp$ReportUserInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$ReportUserInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$ReportUserInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$ReportUserInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$ReportUserInfo parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$ReportUserInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static EzAppApp$ReportUserInfo parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static EzAppApp$ReportUserInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static EzAppApp$ReportUserInfo parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$ReportUserInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$ReportUserInfo$Builder newBuilder() { return EzAppApp$ReportUserInfo$Builder.create(); }
    @Override
    public EzAppApp$ReportUserInfo$Builder newBuilderForType() { return newBuilder(); }
    public static EzAppApp$ReportUserInfo$Builder newBuilder(EzAppApp$ReportUserInfo prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public EzAppApp$ReportUserInfo$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected EzAppApp$ReportUserInfo$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        EzAppApp$ReportUserInfo$Builder builder = new EzAppApp$ReportUserInfo$Builder(parent);
        return builder;
    }

}
