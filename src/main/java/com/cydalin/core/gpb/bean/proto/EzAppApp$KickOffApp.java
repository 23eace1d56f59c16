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
 * Message with a session id, a user id and a kick flag. isInitialized passes only when all three
 * are present. Field values are not changed after construction, which is what lets the size and
 * the initialized result be cached.
 */
public final class EzAppApp$KickOffApp extends GeneratedMessage implements EzAppApp$KickOffAppOrBuilder {
    public static final int KICK_FLAG_FIELD_NUMBER = 3;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Every static parseFrom overload goes through this parser. It is a non-final static, so
     * reassigning it changes all of them.
     */
    public static Parser<EzAppApp$KickOffApp> PARSER = new EzAppApp$KickOffApp$1();
    /**
     * Built with the no-init constructor, then filled by the static block below. Until that block
     * runs, userId and kickFlag are null.
     */
    private static final EzAppApp$KickOffApp defaultInstance = new EzAppApp$KickOffApp(true);
    /**
     * Cache states: -1 not checked yet, 0 a required field is missing, 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 1 sessionId, 2 userId, 4 kickFlag. Serialization writes only fields whose bit
     * is set.
     */
    int bitField0_;
    long sessionId_;
    private final UnknownFieldSet unknownFields;
    /**
     * Holds either a String or a ByteString. The getters swap it to whichever form was last asked
     * for.
     */
    Object userId_;
    EzAppApp$KickOffApp$KickFlag kickFlag_;

    static {
        defaultInstance.initFields();
    }

    /**
     * Parses until end of input (tag 0) or an end-group tag. A field number seen twice overwrites
     * the earlier value, so the last one wins.
     */
    private EzAppApp$KickOffApp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            boolean done = false;
            initFields();
            UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                while (!done) {
                    // A tag is the field number times 8 plus the wire type. So 8 is field 1 as a
                    // varint, 18 is field 2 length-delimited (2*8+2), and 24 is field 3 as a
                    // varint.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            // An unsigned 64-bit value is read into a signed long, so values above
                            // Long.MAX_VALUE come back negative.
                            this.sessionId_ = input.readUInt64();
                            break;
                        case 18:
                            // Kept as raw bytes and decoded only in getUserId, so invalid UTF-8
                            // does not fail the parse.
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 2;
                            this.userId_ = bs;
                            break;
                        case 24:
                            int rawValue = input.readEnum();
                            EzAppApp$KickOffApp$KickFlag value = EzAppApp$KickOffApp$KickFlag.valueOf(rawValue);
                            if (value != null) {
                                this.bitField0_ |= 4;
                                this.kickFlag_ = value;
                                break;
                            }
                            // Unrecognised enum numbers are kept as unknown fields
                            unknownFields.mergeVarintField(3, rawValue);
                            break;
                        default:
                            // Returns false on an end-group tag, which ends this message. Other
                            // unknown fields are kept for reserialization.
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly parsed message so callers can see what was read before the
                // error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even on failure, so an unfinished message still has a non-null unknown
                // field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable th) {
            // Passes the InvalidProtocolBufferException through unchanged, although this
            // constructor declares no checked exceptions.
            throw sneakyThrow(th);
        }
    }

    private EzAppApp$KickOffApp(GeneratedMessage$Builder<?> builder) {
        super(builder);
        // Takes the builder's unknown fields so they survive build and reserialization.
        this.unknownFields = builder.getUnknownFields();
    }

    private EzAppApp$KickOffApp(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EzAppApp$KickOffApp getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_descriptor;
    }

    /**
     * These are the values getters return when a field is absent. hasKickFlag stays false even
     * though getKickFlag returns CONFLICT.
     */
    private void initFields() {
        this.sessionId_ = 0;
        this.userId_ = "";
        this.kickFlag_ = EzAppApp$KickOffApp$KickFlag.CONFLICT;
    }

    public static EzAppApp$KickOffApp$Builder newBuilder() {
        return EzAppApp$KickOffApp$Builder.create();
    }

    public static EzAppApp$KickOffApp$Builder newBuilder(EzAppApp$KickOffApp prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static EzAppApp$KickOffApp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static EzAppApp$KickOffApp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static EzAppApp$KickOffApp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$KickOffApp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EzAppApp$KickOffApp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$KickOffApp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$KickOffApp parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static EzAppApp$KickOffApp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EzAppApp$KickOffApp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EzAppApp$KickOffApp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public EzAppApp$KickOffApp getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public EzAppApp$KickOffApp$KickFlag getKickFlag() {
        return this.kickFlag_;
    }

    @Override
    public Parser<EzAppApp$KickOffApp> getParserForType() {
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
        if ((this.bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeEnumSize(3, this.kickFlag_.getNumber());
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
        // Only valid UTF-8 replaces the stored bytes, so malformed input still round-trips byte
        // for byte through getUserIdBytes.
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
        // Caches the encoded form. The next getUserId decodes it again.
        this.userId_ = b;
        return b;
    }

    @Override
    public boolean hasKickFlag() {
        return (this.bitField0_ & 4) == 4;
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
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_fieldAccessorTable.ensureFieldAccessorsInitialized(EzAppApp$KickOffApp.class, EzAppApp$KickOffApp$Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // A cached 0 returns false at once, and a cached 1 skips the checks.
        if (isInitialized != (byte) 1) {
            if (isInitialized == (byte) 0) {
                return false;
            }
            // sessionId, userId and kickFlag must all be present.
            if (!hasSessionId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasUserId()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasKickFlag()) {
                this.memoizedIsInitialized = (byte) 1;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        return true;
    }

    @Override
    public EzAppApp$KickOffApp$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected EzAppApp$KickOffApp$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new EzAppApp$KickOffApp$Builder(parent);
    }

    @Override
    public EzAppApp$KickOffApp$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache first. The writes below must keep the same field order and presence
        // tests as getSerializedSize.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(1, this.sessionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getUserIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeEnum(3, this.kickFlag_.getNumber());
        }
        // Unknown fields go last, including kick flag numbers this enum does not recognise.
        getUnknownFields().writeTo(output);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
