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
 * Notification with four required fields: session id (1), user id (2), device id (3) and device
 * status (4). Their presence bits in bitField0_ are 1, 2, 4 and 8, in that order.
 */
public final class EzAppApp$NotifyDeviceOnline extends GeneratedMessage implements EzAppApp$NotifyDeviceOnlineOrBuilder {
    public static final int DEVICE_ID_FIELD_NUMBER = 3;
    public static final int DEVICE_STATUS_FIELD_NUMBER = 4;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    public static Parser<EzAppApp$NotifyDeviceOnline> PARSER = new EzAppApp$NotifyDeviceOnline$1();
    /**
     * Built with the no-init constructor. Its defaults are set by the static block at the end of
     * the class.
     */
    private static final EzAppApp$NotifyDeviceOnline defaultInstance = new EzAppApp$NotifyDeviceOnline(true);
    int bitField0_;
    /**
     * Holds either a String or a ByteString. The two getters convert between the forms and cache
     * whichever one they produce.
     */
    Object deviceId_;
    int deviceStatus_;
    /**
     * -1 means not yet checked, 0 means a required field is missing, 1 means all four are present.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    long sessionId_;
    private final UnknownFieldSet unknownFields;
    /**
     * Same String-or-ByteString form as deviceId_.
     */
    Object userId_;

    private EzAppApp$NotifyDeviceOnline(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private EzAppApp$NotifyDeviceOnline(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EzAppApp$NotifyDeviceOnline getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_descriptor;
    }

    private void initFields() {
        this.sessionId_ = 0;
        this.userId_ = "";
        this.deviceId_ = "";
        this.deviceStatus_ = 0;
    }

    public static EzAppApp$NotifyDeviceOnline$Builder newBuilder() {
        return EzAppApp$NotifyDeviceOnline$Builder.create();
    }

    public static EzAppApp$NotifyDeviceOnline$Builder newBuilder(EzAppApp$NotifyDeviceOnline prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static EzAppApp$NotifyDeviceOnline parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static EzAppApp$NotifyDeviceOnline parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static EzAppApp$NotifyDeviceOnline parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static EzAppApp$NotifyDeviceOnline parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static EzAppApp$NotifyDeviceOnline parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static EzAppApp$NotifyDeviceOnline parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static EzAppApp$NotifyDeviceOnline parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static EzAppApp$NotifyDeviceOnline parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static EzAppApp$NotifyDeviceOnline parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$NotifyDeviceOnline parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public EzAppApp$NotifyDeviceOnline getDefaultInstanceForType() {
        return defaultInstance;
    }

    public String getDeviceId() {
        Object value = this.deviceId_;
        if (value instanceof String) {
            return (String) value;
        }
        // Parsed values arrive as raw bytes and are decoded on the first call.
        ByteString byteString = (ByteString) value;
        String stringUtf8 = byteString.toStringUtf8();
        // Only valid UTF-8 is cached as a String. Invalid bytes are kept as they are, so they are
        // written back unchanged, but every call decodes them again.
        if (byteString.isValidUtf8()) {
            this.deviceId_ = stringUtf8;
        }
        return stringUtf8;
    }

    public ByteString getDeviceIdBytes() {
        Object value = this.deviceId_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        }
        // The encoded form replaces the String, so writing does not encode again. The next
        // getDeviceId call decodes it back.
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) value);
        this.deviceId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public int getDeviceStatus() {
        return this.deviceStatus_;
    }

    public Parser<EzAppApp$NotifyDeviceOnline> getParserForType() {
        return PARSER;
    }

    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int statusSize = 0;
        // Example: a session id of 1 costs one tag byte plus one varint byte.
        int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeUInt64Size(1, this.sessionId_) : 0;
        if ((this.bitField0_ & 2) == 2) {
            // Length-delimited: tag byte, length varint, then the bytes, so a 5-byte user id takes
            // 1 + 1 + 5 = 7. This call also switches userId_ to its ByteString form.
            size += CodedOutputStream.computeBytesSize(2, getUserIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getDeviceIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            // A negative device status is sign-extended and costs 11 bytes.
            statusSize = CodedOutputStream.computeInt32Size(4, this.deviceStatus_);
        }
        // Unknown fields count toward the size because writeTo writes them too.
        int serializedSize = size + statusSize + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    public long getSessionId() {
        return this.sessionId_;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public String getUserId() {
        Object value = this.userId_;
        if (value instanceof String) {
            return (String) value;
        }
        ByteString byteString = (ByteString) value;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.userId_ = stringUtf8;
        }
        return stringUtf8;
    }

    public ByteString getUserIdBytes() {
        Object value = this.userId_;
        if (!(value instanceof String)) {
            return (ByteString) value;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) value);
        this.userId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public boolean hasDeviceId() {
        return (this.bitField0_ & 4) == 4;
    }

    public boolean hasDeviceStatus() {
        return (this.bitField0_ & 8) == 8;
    }

    public boolean hasSessionId() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 2) == 2;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_fieldAccessorTable.ensureFieldAccessorsInitialized(EzAppApp$NotifyDeviceOnline.class, EzAppApp$NotifyDeviceOnline$Builder.class);
    }

    /**
     * All four fields are required. The first missing one caches 0, and later calls then return
     * false without checking again.
     */
    public final boolean isInitialized() {
        boolean initialized = true;
        byte state = this.memoizedIsInitialized;
        if (state != 1) {
            if (state == 0) {
                initialized = false;
            } else if (!hasSessionId()) {
                this.memoizedIsInitialized = 0;
                initialized = false;
            } else if (!hasUserId()) {
                this.memoizedIsInitialized = 0;
                initialized = false;
            } else if (!hasDeviceId()) {
                this.memoizedIsInitialized = 0;
                initialized = false;
            } else if (!hasDeviceStatus()) {
                this.memoizedIsInitialized = 0;
                initialized = false;
            } else {
                this.memoizedIsInitialized = 1;
            }
        }
        return initialized;
    }

    public EzAppApp$NotifyDeviceOnline$Builder newBuilderForType() {
        return newBuilder();
    }

    protected EzAppApp$NotifyDeviceOnline$Builder newBuilderForType(GeneratedMessage$BuilderParent builderParent) {
        return new EzAppApp$NotifyDeviceOnline$Builder(builderParent);
    }

    public EzAppApp$NotifyDeviceOnline$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache first. The writes below keep the order and presence checks of
        // getSerializedSize.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt64(1, this.sessionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // getSerializedSize has already cached the UTF-8 bytes, so this reuses them.
            codedOutputStream.writeBytes(2, getUserIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeBytes(3, getDeviceIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeInt32(4, this.deviceStatus_);
        }
        // Unknown fields go last, after the known fields in ascending field number.
        getUnknownFields().writeTo(codedOutputStream);
    }

    static {
        // Runs after defaultInstance is assigned, because the no-init constructor leaves the
        // fields unset.
        defaultInstance.initFields();
    }

    // Reads tags until the end of input or a tag that cannot be parsed; unknown fields are kept.
    private EzAppApp$NotifyDeviceOnline(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults first, so fields missing from the input read as 0 or as empty strings.
        initFields();
        UnknownFieldSet$Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int readTag = codedInputStream.readTag();
                // A tag of 0 means end of input.
                if (readTag != 0) {
                    if (readTag == 8) {
                        this.bitField0_ |= 1;
                        // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                        this.sessionId_ = codedInputStream.readUInt64();
                    } else if (readTag == 18) {
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2). The bytes are stored
                        // without a UTF-8 check, and getUserId decodes them later.
                        ByteString userIdBytes = codedInputStream.readBytes();
                        this.bitField0_ |= 2;
                        this.userId_ = userIdBytes;
                    } else if (readTag == 26) {
                        // Tag 26 is field 3, length-delimited (3 << 3 | 2).
                        ByteString deviceIdBytes = codedInputStream.readBytes();
                        this.bitField0_ |= 4;
                        this.deviceId_ = deviceIdBytes;
                    } else if (readTag != 32) {
                        // Other tags are kept in newBuilder. A false return, as for an end-group
                        // tag, stops parsing here.
                        if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } else {
                        // Tag 32 is field 4 with varint wire type (4 << 3 | 0).
                        this.bitField0_ |= 8;
                        this.deviceStatus_ = codedInputStream.readInt32();
                    }
                } else {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached so callers can see what was parsed before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so callers only have to catch
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the unfinished message still carries the unknown fields read
            // so far.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }
}
