package com.cydalin.core.gpb.bean.proto;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reply message. Scalar presence is tracked in bitField0_, one bit per field: 1 session id, 2
 * status, 4 current count, 8 current first time, 16 current last time, 32 rest count, 64 rest
 * first time, 128 rest last time, 256 name count info. The repeated field 9 has no presence bit.
 */
public final class EzAppApp$OffLineMessageReply extends GeneratedMessage implements EzAppApp$OffLineMessageReplyOrBuilder {
    public static final int CURRENT_COUNT_FIELD_NUMBER = 3;
    public static final int CURRENT_FIRST_TIME_FIELD_NUMBER = 4;
    public static final int CURRENT_LAST_TIME_FIELD_NUMBER = 5;
    public static final int NAME_COUNT_INFO_FIELD_NUMBER = 10;
    public static final int OFFLINE_MESSAGES_FIELD_NUMBER = 9;
    public static final int REST_COUNT_FIELD_NUMBER = 6;
    public static final int REST_FIRST_TIME_FIELD_NUMBER = 7;
    public static final int REST_LAST_TIME_FIELD_NUMBER = 8;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * PARSER is declared before defaultInstance, so it is already set when the default instance is
     * built during class initialisation.
     */
    public static Parser<EzAppApp$OffLineMessageReply> PARSER = new EzAppApp$OffLineMessageReply$1();
    private static final EzAppApp$OffLineMessageReply defaultInstance = new EzAppApp$OffLineMessageReply(true);
    int bitField0_;
    int currentCount_;
    long currentFirstTime_;
    long currentLastTime_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    Object nameCountInfo_;
    List<EzAppApp$OffLineMessageNode> offlineMessages_;
    int restCount_;
    long restFirstTime_;
    long restLastTime_;
    long sessionId_;
    int status_;
    private final UnknownFieldSet unknownFields;

    static {
        // The boolean constructor skips initFields, so the default instance gets its zero values
        // and empty list only here.
        defaultInstance.initFields();
    }

    private EzAppApp$OffLineMessageReply(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private EzAppApp$OffLineMessageReply(boolean z) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Parsing constructor. Fields absent from the input keep the values set by initFields, and
     * their presence bits stay clear.
     */
    private EzAppApp$OffLineMessageReply(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean z = false;
        // Local bit 256 here means that offlineMessages_ has been replaced by a mutable list. It
        // is not the bitField0_ bit 256, which marks name count info as present.
        int i = 0;
        while (!z) {
            try {
                try {
                    // A tag is the field number shifted left by three, ORed with the wire type.
                    // For example, 8 is field 1 as a varint, 74 is field 9 length-delimited
                    // (9*8+2), and 82 is field 10 length-delimited (10*8+2). Zero means the input
                    // has ended.
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        if (readTag == 8) {
                            this.bitField0_ |= 1;
                            // Read as an unsigned 64-bit varint into a long. Values above
                            // Long.MAX_VALUE come out negative.
                            this.sessionId_ = codedInputStream.readUInt64();
                        } else if (readTag == 16) {
                            this.bitField0_ |= 2;
                            this.status_ = codedInputStream.readInt32();
                        } else if (readTag == 24) {
                            this.bitField0_ |= 4;
                            this.currentCount_ = codedInputStream.readInt32();
                        } else {
                            switch (readTag) {
                                case 32:
                                    this.bitField0_ |= 8;
                                    // Zigzag decoding keeps small negative times short on the
                                    // wire: -1 is sent as 1, in one byte.
                                    this.currentFirstTime_ = codedInputStream.readSInt64();
                                    continue;
                                case 40:
                                    this.bitField0_ |= 16;
                                    this.currentLastTime_ = codedInputStream.readSInt64();
                                    continue;
                                case 48:
                                    this.bitField0_ |= 32;
                                    this.restCount_ = codedInputStream.readInt32();
                                    continue;
                                case 56:
                                    this.bitField0_ |= 64;
                                    this.restFirstTime_ = codedInputStream.readSInt64();
                                    continue;
                                case 64:
                                    this.bitField0_ |= 128;
                                    this.restLastTime_ = codedInputStream.readSInt64();
                                    continue;
                                case 74:
                                    // The first element swaps the shared empty list for a fresh
                                    // ArrayList, and later elements append to it. Repeated
                                    // occurrences of field 9 accumulate rather than replace one
                                    // another.
                                    if ((i & 256) != 256) {
                                        this.offlineMessages_ = new ArrayList();
                                        i |= 256;
                                    }
                                    this.offlineMessages_.add(codedInputStream.readMessage(EzAppApp$OffLineMessageNode.PARSER, extensionRegistryLite));
                                    continue;
                                case 82:
                                    // Kept as raw bytes; conversion to String is deferred to
                                    // getNameCountInfo.
                                    ByteString readBytes = codedInputStream.readBytes();
                                    this.bitField0_ |= 256;
                                    this.nameCountInfo_ = readBytes;
                                    continue;
                                default:
                                    // Unrecognised fields are kept in newBuilder and written back
                                    // out by writeTo. A false return stops parsing.
                                    if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                        z = true;
                                        break;
                                    }
                                    break;
                            }
                        }
                    } else {
                        z = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed message is attached to the exception, so callers can
                    // inspect what was read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Any other I/O failure is rethrown as a protocol error, keeping its message.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Exceptions thrown from the inner catches also pass through here. So even the
                // partial message attached to them carries an unmodifiable list and built unknown
                // fields.
                if ((i & 256) == 256) {
                    this.offlineMessages_ = Collections.unmodifiableList(this.offlineMessages_);
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // A list that was never allocated stays the immutable empty list from initFields.
        if ((i & 256) == 256) {
            this.offlineMessages_ = Collections.unmodifiableList(this.offlineMessages_);
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    public static EzAppApp$OffLineMessageReply getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_descriptor;
    }

    private void initFields() {
        this.sessionId_ = 0;
        this.status_ = 0;
        this.currentCount_ = 0;
        this.currentFirstTime_ = 0;
        this.currentLastTime_ = 0;
        this.restCount_ = 0;
        this.restFirstTime_ = 0;
        this.restLastTime_ = 0;
        this.offlineMessages_ = Collections.emptyList();
        // nameCountInfo_ holds either a String or a ByteString, and the accessors convert between
        // them on demand.
        this.nameCountInfo_ = "";
    }

    public static EzAppApp$OffLineMessageReply$Builder newBuilder() {
        return EzAppApp$OffLineMessageReply$Builder.create();
    }

    public static EzAppApp$OffLineMessageReply$Builder newBuilder(EzAppApp$OffLineMessageReply ezAppApp$OffLineMessageReply) {
        return newBuilder().mergeFrom(ezAppApp$OffLineMessageReply);
    }

    public static EzAppApp$OffLineMessageReply parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static EzAppApp$OffLineMessageReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static EzAppApp$OffLineMessageReply parseFrom(ByteString byteString)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static EzAppApp$OffLineMessageReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static EzAppApp$OffLineMessageReply parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static EzAppApp$OffLineMessageReply parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static EzAppApp$OffLineMessageReply parseFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream);
    }

    public static EzAppApp$OffLineMessageReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static EzAppApp$OffLineMessageReply parseFrom(byte[] bArr)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static EzAppApp$OffLineMessageReply parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    @Override
    public int getCurrentCount() {
        return this.currentCount_;
    }

    @Override
    public long getCurrentFirstTime() {
        return this.currentFirstTime_;
    }

    @Override
    public long getCurrentLastTime() {
        return this.currentLastTime_;
    }

    @Override
    public EzAppApp$OffLineMessageReply getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Decodes the bytes lazily. The String is cached only when the bytes are valid UTF-8, so
     * malformed input still re-serialises byte for byte from the retained ByteString.
     */
    @Override
    public String getNameCountInfo() {
        Object obj = this.nameCountInfo_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.nameCountInfo_ = stringUtf8;
        }
        return stringUtf8;
    }

    @Override
    public ByteString getNameCountInfoBytes() {
        Object obj = this.nameCountInfo_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.nameCountInfo_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public EzAppApp$OffLineMessageNode getOfflineMessages(int i) {
        return this.offlineMessages_.get(i);
    }

    @Override
    public int getOfflineMessagesCount() {
        return this.offlineMessages_.size();
    }

    /**
     * After parsing, this list is unmodifiable.
     */
    @Override
    public List<EzAppApp$OffLineMessageNode> getOfflineMessagesList() {
        return this.offlineMessages_;
    }

    @Override
    public EzAppApp$OffLineMessageNodeOrBuilder getOfflineMessagesOrBuilder(int i) {
        return this.offlineMessages_.get(i);
    }

    @Override
    public List<? extends EzAppApp$OffLineMessageNodeOrBuilder> getOfflineMessagesOrBuilderList() {
        return this.offlineMessages_;
    }

    @Override
    public Parser<EzAppApp$OffLineMessageReply> getParserForType() {
        return PARSER;
    }

    @Override
    public int getRestCount() {
        return this.restCount_;
    }

    @Override
    public long getRestFirstTime() {
        return this.restFirstTime_;
    }

    @Override
    public long getRestLastTime() {
        return this.restLastTime_;
    }

    /**
     * Memoized, with -1 meaning not yet computed. It must count exactly the fields writeTo emits,
     * under the same presence conditions, or length prefixes will not match the bytes written.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeUInt64Size(1, this.sessionId_) + 0 : 0;
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.status_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.currentCount_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeSInt64Size(4, this.currentFirstTime_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeSInt64Size(5, this.currentLastTime_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeInt32Size(6, this.restCount_);
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeSInt64Size(7, this.restFirstTime_);
        }
        if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeSInt64Size(8, this.restLastTime_);
        }
        // Every element is counted, since the repeated field has no presence check.
        for (int i2 = 0; i2 < this.offlineMessages_.size(); i2++) {
            size += CodedOutputStream.computeMessageSize(9, this.offlineMessages_.get(i2));
        }
        if ((this.bitField0_ & 256) == 256) {
            size += CodedOutputStream.computeBytesSize(10, getNameCountInfoBytes());
        }
        // Unknown fields retained from parsing add to the size.
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public long getSessionId() {
        return this.sessionId_;
    }

    @Override
    public int getStatus() {
        return this.status_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean hasCurrentCount() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public boolean hasCurrentFirstTime() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public boolean hasCurrentLastTime() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public boolean hasNameCountInfo() {
        return (this.bitField0_ & 256) == 256;
    }

    @Override
    public boolean hasRestCount() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public boolean hasRestFirstTime() {
        return (this.bitField0_ & 64) == 64;
    }

    @Override
    public boolean hasRestLastTime() {
        return (this.bitField0_ & 128) == 128;
    }

    @Override
    public boolean hasSessionId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean hasStatus() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_fieldAccessorTable.ensureFieldAccessorsInitialized(EzAppApp$OffLineMessageReply.class,
                EzAppApp$OffLineMessageReply$Builder.class);
    }

    @Override
    protected EzAppApp$OffLineMessageReply$Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return new EzAppApp$OffLineMessageReply$Builder(builderParent);
    }

    @Override
    public EzAppApp$OffLineMessageReply$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public EzAppApp$OffLineMessageReply$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() {
        return super.writeReplace();
    }

    /**
     * Tri-state cache: -1 is unchecked, 0 is incomplete and 1 is complete. Fields 1 through 8 must
     * all be present, while name count info is optional. An empty message list passes, but every
     * element present must itself be initialized.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        if (!hasSessionId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasStatus()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasCurrentCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasCurrentFirstTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasCurrentLastTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasRestCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasRestFirstTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasRestLastTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            for (int i = 0; i < getOfflineMessagesCount(); i++) {
                if (!getOfflineMessages(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effect, so the size is memoized before anything is written.
        getSerializedSize();
        // Fields are written in ascending field number order: the message list comes before name
        // count info, and unknown fields come last.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt64(1, this.sessionId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // A negative int32 is sign-extended and takes ten bytes on the wire.
            codedOutputStream.writeInt32(2, this.status_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeInt32(3, this.currentCount_);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeSInt64(4, this.currentFirstTime_);
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeSInt64(5, this.currentLastTime_);
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeInt32(6, this.restCount_);
        }
        if ((this.bitField0_ & 64) == 64) {
            codedOutputStream.writeSInt64(7, this.restFirstTime_);
        }
        if ((this.bitField0_ & 128) == 128) {
            codedOutputStream.writeSInt64(8, this.restLastTime_);
        }
        for (int i = 0; i < this.offlineMessages_.size(); i++) {
            codedOutputStream.writeMessage(9, this.offlineMessages_.get(i));
        }
        if ((this.bitField0_ & 256) == 256) {
            codedOutputStream.writeBytes(10, getNameCountInfoBytes());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }
}
