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
 * Message holding a session id and a user id. isInitialized fails unless both are present. Field
 * values are not changed after construction, so the size and initialized results are cached.
 */
public final class EzAppApp$LoginOut extends GeneratedMessage implements EzAppApp$LoginOutOrBuilder {
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Shared by every static parse overload. It is a non-final static, so reassigning it affects
     * all of them.
     */
    public static Parser<EzAppApp$LoginOut> PARSER = new EzAppApp$LoginOut$1();
    /**
     * Created without field setup. The static block below fills in the defaults, and until then
     * userId is null.
     */
    private static final EzAppApp$LoginOut defaultInstance = new EzAppApp$LoginOut(true);
    /**
     * -1 means not checked yet, 0 means a required field is missing, 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Bit 1 marks sessionId as present and bit 2 marks userId. Only flagged fields are serialized.
     */
    int bitField0_;
    long sessionId_;
    private final UnknownFieldSet unknownFields;
    /**
     * Either a String or a ByteString, converted lazily by the two getters.
     */
    Object userId_;

    static {
        defaultInstance.initFields();
    }

    /**
     * Reads tags until 0 (end of input) or an end-group tag. A repeated field keeps its last
     * value.
     */
    private EzAppApp$LoginOut(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            boolean done = false;
            initFields();
            UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                while (!done) {
                    // 8 is field 1 as a varint (1*8+0), and 18 is field 2 length-delimited
                    // (2*8+2).
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            // Unsigned 64-bit values above Long.MAX_VALUE appear negative in this
                            // long.
                            this.sessionId_ = input.readUInt64();
                            break;
                        case 18:
                            // Left undecoded so that malformed UTF-8 does not reject the message.
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 2;
                            this.userId_ = bs;
                            break;
                        default:
                            // Returns false only for an end-group tag. Anything else unrecognised
                            // is stored and written back out.
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message travels with the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Built on every path, so a partial message never carries a null unknown field
                // set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable th) {
            // Passes the checked exception through, although the constructor declares none.
            throw sneakyThrow(th);
        }
    }

    private EzAppApp$LoginOut(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private EzAppApp$LoginOut(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EzAppApp$LoginOut getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_descriptor;
    }

    /**
     * Absent fields read as 0 and the empty string. Use hasSessionId and hasUserId to tell them
     * apart from sent values.
     */
    private void initFields() {
        this.sessionId_ = 0;
        this.userId_ = "";
    }

    public static EzAppApp$LoginOut$Builder newBuilder() {
        return EzAppApp$LoginOut$Builder.create();
    }

    public static EzAppApp$LoginOut$Builder newBuilder(EzAppApp$LoginOut prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static EzAppApp$LoginOut parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static EzAppApp$LoginOut parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static EzAppApp$LoginOut parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$LoginOut parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EzAppApp$LoginOut parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$LoginOut parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$LoginOut parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$LoginOut parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$LoginOut parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$LoginOut parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public EzAppApp$LoginOut getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<EzAppApp$LoginOut> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.sessionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeBytesSize(2, getUserIdBytes());
        }
        size = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public long getSessionId() {
        return this.sessionId_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public String getUserId() {
        Object ref = this.userId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Malformed UTF-8 is not cached as a String, which keeps the original bytes for
        // serialization.
        if (bs.isValidUtf8()) {
            this.userId_ = s;
        }
        return s;
    }

    @Override
    public ByteString getUserIdBytes() {
        Object ref = this.userId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        // Replaces the String with its encoding. getUserId decodes it again on its next call.
        this.userId_ = b;
        return b;
    }

    @Override
    public boolean hasSessionId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean hasUserId() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_fieldAccessorTable.ensureFieldAccessorsInitialized(EzAppApp$LoginOut.class, EzAppApp$LoginOut$Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // Once cached, 0 returns false and 1 returns true without rechecking.
        if (isInitialized != (byte) 1) {
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasSessionId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasUserId()) {
                this.memoizedIsInitialized = (byte) 1;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        return true;
    }

    @Override
    public EzAppApp$LoginOut$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected EzAppApp$LoginOut$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new EzAppApp$LoginOut$Builder(parent);
    }

    @Override
    public EzAppApp$LoginOut$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first. The writes follow the same field order and presence tests as
        // getSerializedSize.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(1, this.sessionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getUserIdBytes());
        }
        // Unknown fields from parsing or from the builder are written last.
        getUnknownFields().writeTo(output);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
