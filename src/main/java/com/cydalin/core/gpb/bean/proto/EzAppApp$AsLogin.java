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
 * Protobuf type {@code com.cydalin.core.gpb.bean.proto.AsLogin}
 */
public final class EzAppApp$AsLogin extends
        GeneratedMessage implements EzAppApp$AsLoginOrBuilder{
    // Use newBuilder() to construct.
    private EzAppApp$AsLogin(GeneratedMessage$Builder<?> builder) {
        // Unknown fields come from the builder, so fields this type does not declare still survive
        // a build.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the default instance uses this; its fields stay null until the static block calls
     * initFields().
     */
    private EzAppApp$AsLogin(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final EzAppApp$AsLogin defaultInstance;
    public static EzAppApp$AsLogin getDefaultInstance() {
        return defaultInstance;
    }

    public EzAppApp$AsLogin getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private EzAppApp$AsLogin(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so a field absent from the input reads as its default, never as
        // null.
        initFields();
        UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type. For example 10 = field 1
                // length-delimited, 16 = field 2 varint, 42 = field 5 length-delimited. A tag of 0
                // means end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields, so writeTo emits them
                        // again. A false return, on an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Case order in a switch does not matter, so the default branch above does not
                    // shadow these cases.
                    case 10: {
                        // Raw bytes are kept as they are. UTF-8 decoding waits until
                        // getAsSystemLabel() is first called.
                        ByteString bs = input.readBytes();
                        // The presence bit is what has*() checks. It is set even when the value
                        // equals the default, so an explicit empty string still counts as present.
                        bitField0_ |= 0x00000001;
                        asSystemLabel_ = bs;
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        // uint32 lands in a Java int. Values above 2^31-1 read as negative, e.g.
                        // 0xFFFFFFFF becomes -1.
                        appServiceIp_ = input.readUInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        // int32 is a plain varint, so a negative port takes 10 bytes on the wire.
                        appServicePort_ = input.readInt32();
                        break;
                    }
                    case 34: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000008;
                        password_ = bs;
                        break;
                    }
                    case 42: {
                        ByteString bs = input.readBytes();
                        bitField0_ |= 0x00000010;
                        appServiceDomain_ = bs;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException  e) {
            // The partly filled message is attached to the exception, so callers can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch(IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        } finally {
            // This runs on failure too, because the unfinished message handed out above must carry
            // its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
    getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        EzAppApp$AsLogin.class, EzAppApp$AsLogin$Builder.class);
    }

    /**
     * Every static parseFrom goes through this parser. parsePartialFrom skips the required-field
     * check. The library's parseFrom then calls isInitialized() and throws if any of fields 1-4 is
     * missing.
     */
    public static Parser<EzAppApp$AsLogin> PARSER =
            new AbstractParser<EzAppApp$AsLogin>() {
                public EzAppApp$AsLogin parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new EzAppApp$AsLogin(input, extensionRegistry);
                }
            };

    @Override
    public Parser<EzAppApp$AsLogin> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    // field 1: required string
    public static final int AS_SYSTEM_LABEL_FIELD_NUMBER = 1;
    Object asSystemLabel_;
    /**
     * Presence is tracked by bit 0x01 of bitField0_, one bit per field in field order.
     */
    public boolean hasAsSystemLabel() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * The field holds either a String or a ByteString. A decoded String is cached only when the
     * bytes are valid UTF-8. Otherwise each call decodes again and getAsSystemLabelBytes() still
     * returns the original bytes.
     */
    public String getAsSystemLabel() {
        Object ref = asSystemLabel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                asSystemLabel_ = s;
            }
            return s;
        }
    }
    /**
     * Encoding a String caches the ByteString in its place, so the field can switch form between
     * calls.
     */
    public ByteString
    getAsSystemLabelBytes() {
        Object ref = asSystemLabel_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            asSystemLabel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // field 2: required uint32
    public static final int APP_SERVICE_IP_FIELD_NUMBER = 2;
    int appServiceIp_;
    public boolean hasAppServiceIp() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns 0 when the field is absent; only hasAppServiceIp() tells the two apart.
     */
    public int getAppServiceIp() {
        return appServiceIp_;
    }

    // field 3: required int32
    public static final int APP_SERVICE_PORT_FIELD_NUMBER = 3;
    int appServicePort_;
    public boolean hasAppServicePort() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getAppServicePort() {
        return appServicePort_;
    }

    // field 4: required string
    public static final int PASSWORD_FIELD_NUMBER = 4;
    Object password_;
    public boolean hasPassword() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Same lazy String/ByteString caching as getAsSystemLabel().
     */
    public String getPassword() {
        Object ref = password_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                password_ = s;
            }
            return s;
        }
    }
    public ByteString
    getPasswordBytes() {
        Object ref = password_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            password_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // field 5: optional string
    public static final int APP_SERVICE_DOMAIN_FIELD_NUMBER = 5;
    /**
     * Field 5 is optional and isInitialized() does not check it.
     */
    Object appServiceDomain_;
    public boolean hasAppServiceDomain() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getAppServiceDomain() {
        Object ref = appServiceDomain_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                appServiceDomain_ = s;
            }
            return s;
        }
    }
    public ByteString
    getAppServiceDomainBytes() {
        Object ref = appServiceDomain_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            appServiceDomain_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Strings start as "" and ints as 0. These are what the getters return for absent fields.
     */
    private void initFields() {
        asSystemLabel_ = "";
        appServiceIp_ = 0;
        appServicePort_ = 0;
        password_ = "";
        appServiceDomain_ = "";
    }
    /**
     * Cached tri-state: -1 not yet checked, 0 missing a required field, 1 complete. The message is
     * immutable after construction, so the cache stays valid.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Fields 1 to 4 are required; a message without any of them fails isInitialized().
        if (!hasAsSystemLabel()) {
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
        if (!hasPassword()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // This fills the size cache before any bytes are written.
        getSerializedSize();
        // Only present fields are written, in field-number order.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getAsSystemLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, appServiceIp_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, appServicePort_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getPasswordBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getAppServiceDomainBytes());
        }
        // Unknown fields follow the known ones, so a parse/write round trip keeps them.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size is not yet computed. For example, field 2 = 1 costs 2 bytes (tag plus a
     * one-byte varint), and field 1 = "ab" costs 4 (tag, length, 2 bytes).
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getAsSystemLabelBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, appServiceIp_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, appServicePort_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getPasswordBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getAppServiceDomainBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass replacement object, not through these fields.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public static EzAppApp$AsLogin parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$AsLogin parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$AsLogin parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static EzAppApp$AsLogin parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EzAppApp$AsLogin parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$AsLogin parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message. The library returns null when the stream
     * is already at its end.
     */
    public static EzAppApp$AsLogin parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static EzAppApp$AsLogin parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static EzAppApp$AsLogin parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static EzAppApp$AsLogin parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public EzAppApp$AsLogin$Builder newBuilderForType() { return newBuilder(); }
    public static EzAppApp$AsLogin$Builder newBuilder() {return EzAppApp$AsLogin$Builder.create(); }

    /**
     * The builder starts as a copy of this message, including presence bits and unknown fields.
     */
    public EzAppApp$AsLogin$Builder toBuilder() {return newBuilder(this);}
    public static EzAppApp$AsLogin$Builder newBuilder(EzAppApp$AsLogin prototype) { return newBuilder().mergeFrom(prototype);}
    /**
     * Used when this message is built as a child of another builder, so changes notify the parent.
     */
    @Override
    protected EzAppApp$AsLogin$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        EzAppApp$AsLogin$Builder builder = new EzAppApp$AsLogin$Builder(parent);
        return builder;
    }

    static {
        // initFields() must run here, because the noInit constructor leaves the fields null.
        defaultInstance = new EzAppApp$AsLogin(true);
        defaultInstance.initFields();
    }
}
