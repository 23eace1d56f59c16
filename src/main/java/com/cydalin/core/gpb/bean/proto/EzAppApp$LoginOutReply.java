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
 * Reply with two required fields: session id (field 1) and status (field 2). Presence is tracked
 * in bitField0_, so a field explicitly set to 0 still counts as present.
 */
public final class EzAppApp$LoginOutReply extends GeneratedMessage implements EzAppApp$LoginOutReplyOrBuilder {
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    public static Parser<EzAppApp$LoginOutReply> PARSER = new EzAppApp$LoginOutReply$1();
    /**
     * Built with the no-init constructor. Its fields are zeroed by the static block at the end of
     * the class, which runs after this initializer.
     */
    private static final EzAppApp$LoginOutReply defaultInstance = new EzAppApp$LoginOutReply(true);
    /**
     * Bit 1 marks session id as present and bit 2 marks status. getSerializedSize, writeTo and
     * isInitialized all read these bits.
     */
    int bitField0_;
    /**
     * -1 means not yet checked, 0 means a required field is missing, 1 means both fields are
     * present.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs. The message does not change afterwards, so the
     * cached size stays valid.
     */
    private int memoizedSerializedSize;
    long sessionId_;
    int status_;
    private final UnknownFieldSet unknownFields;

    private EzAppApp$LoginOutReply(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // The builder's unknown fields are kept so that writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }

    private EzAppApp$LoginOutReply(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EzAppApp$LoginOutReply getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_descriptor;
    }

    private void initFields() {
        this.sessionId_ = 0;
        this.status_ = 0;
    }

    public static EzAppApp$LoginOutReply$Builder newBuilder() {
        return EzAppApp$LoginOutReply$Builder.create();
    }

    public static EzAppApp$LoginOutReply$Builder newBuilder(EzAppApp$LoginOutReply prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static EzAppApp$LoginOutReply parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static EzAppApp$LoginOutReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static EzAppApp$LoginOutReply parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static EzAppApp$LoginOutReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static EzAppApp$LoginOutReply parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static EzAppApp$LoginOutReply parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static EzAppApp$LoginOutReply parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static EzAppApp$LoginOutReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static EzAppApp$LoginOutReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$LoginOutReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistryLite);
    }

    public EzAppApp$LoginOutReply getDefaultInstanceForType() {
        return defaultInstance;
    }

    public Parser<EzAppApp$LoginOutReply> getParserForType() {
        return PARSER;
    }

    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // An absent field adds nothing. Field 1 costs one tag byte plus its varint, so a session
        // id of 300 takes 1 + 2 = 3 bytes.
        int size = (this.bitField0_ & 1) == 1 ? 0 + CodedOutputStream.computeUInt64Size(1, this.sessionId_) : 0;
        if ((this.bitField0_ & 2) == 2) {
            // A negative status is sign-extended to 64 bits on the wire, so it takes 1 tag byte
            // plus 10 bytes, 11 in all.
            size += CodedOutputStream.computeInt32Size(2, this.status_);
        }
        // Unknown fields count toward the size because writeTo writes them too.
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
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

    public boolean hasSessionId() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean hasStatus() {
        return (this.bitField0_ & 2) == 2;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_fieldAccessorTable.ensureFieldAccessorsInitialized(EzAppApp$LoginOutReply.class, EzAppApp$LoginOutReply$Builder.class);
    }

    /**
     * Both fields are required. The result is cached, and once 0 is stored, later calls return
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
            } else if (!hasStatus()) {
                this.memoizedIsInitialized = 0;
                initialized = false;
            } else {
                this.memoizedIsInitialized = 1;
            }
        }
        return initialized;
    }

    public EzAppApp$LoginOutReply$Builder newBuilderForType() {
        return newBuilder();
    }

    protected EzAppApp$LoginOutReply$Builder newBuilderForType(GeneratedMessage$BuilderParent builderParent) {
        return new EzAppApp$LoginOutReply$Builder(builderParent);
    }

    public EzAppApp$LoginOutReply$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Java serialization writes the object returned by super in place of these fields.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before any bytes go out. The writes below keep the same order and
        // presence checks as getSerializedSize.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt64(1, this.sessionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeInt32(2, this.status_);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    static {
        defaultInstance.initFields();
    }

    // Reads tags until the end of input or a tag that cannot be parsed; unknown fields are kept.
    private EzAppApp$LoginOutReply(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults first, so a field missing from the input reads as 0.
        initFields();
        UnknownFieldSet$Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int readTag = codedInputStream.readTag();
                // readTag returns 0 at end of input, which ends the message.
                if (readTag == 0) {
                    done = true;
                } else if (readTag == 8) {
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                    this.bitField0_ |= 1;
                    // If field 1 appears more than once, the last value wins.
                    this.sessionId_ = codedInputStream.readUInt64();
                } else if (readTag != 16) {
                    // Other tags are kept in newBuilder. A false return, as for an end-group tag,
                    // stops parsing here.
                    if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                } else {
                    // Tag 16 is field 2 with varint wire type (2 << 3 | 0).
                    this.bitField0_ |= 2;
                    this.status_ = codedInputStream.readInt32();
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
            // Runs on failure too, so the unfinished message attached above still carries the
            // unknown fields read so far.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }
}
