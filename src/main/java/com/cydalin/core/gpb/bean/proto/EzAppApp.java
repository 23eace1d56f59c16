package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EzAppApp {
	static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_ServInit_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_ServInit_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_UserInf_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_UserInf_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessageReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessageReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePerm_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePerm_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePermReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePermReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_fieldAccessorTable;

  public interface QueryLoginServOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.QueryLoginServ)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required string user_id = 1;</code>
     */
    boolean hasUserId();
    /**
     * <code>required string user_id = 1;</code>
     */
    java.lang.String getUserId();
    /**
     * <code>required string user_id = 1;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>required string app_name = 2;</code>
     */
    boolean hasAppName();
    /**
     * <code>required string app_name = 2;</code>
     */
    java.lang.String getAppName();
    /**
     * <code>required string app_name = 2;</code>
     */
    com.google.protobuf.ByteString
        getAppNameBytes();

    /**
     * <code>required string app_ver = 3;</code>
     */
    boolean hasAppVer();
    /**
     * <code>required string app_ver = 3;</code>
     */
    java.lang.String getAppVer();
    /**
     * <code>required string app_ver = 3;</code>
     */
    com.google.protobuf.ByteString
        getAppVerBytes();

    /**
     * <code>required string app_os_info = 4;</code>
     */
    boolean hasAppOsInfo();
    /**
     * <code>required string app_os_info = 4;</code>
     */
    java.lang.String getAppOsInfo();
    /**
     * <code>required string app_os_info = 4;</code>
     */
    com.google.protobuf.ByteString
        getAppOsInfoBytes();
  }

  /**
   * Protobuf type {@code com.cydalin.core.gpb.bean.proto.QueryLoginServ}
   */
  public static final class QueryLoginServ extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.cydalin.core.gpb.bean.proto.QueryLoginServ)
      QueryLoginServOrBuilder {
    // Use QueryLoginServ.newBuilder() to construct.
    private QueryLoginServ(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private QueryLoginServ(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final QueryLoginServ defaultInstance;
    public static QueryLoginServ getDefaultInstance() {
      return defaultInstance;
    }

    public QueryLoginServ getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private QueryLoginServ(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              userId_ = bs;
              break;
            }
            case 18: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              appName_ = bs;
              break;
            }
            case 26: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              appVer_ = bs;
              break;
            }
            case 34: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              appOsInfo_ = bs;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ.class, com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ.Builder.class);
    }

    public static com.google.protobuf.Parser<QueryLoginServ> PARSER =
        new com.google.protobuf.AbstractParser<QueryLoginServ>() {
      public QueryLoginServ parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new QueryLoginServ(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<QueryLoginServ> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int USER_ID_FIELD_NUMBER = 1;
    private java.lang.Object userId_;
    /**
     * <code>required string user_id = 1;</code>
     */
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string user_id = 1;</code>
     */
    public java.lang.String getUserId() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string user_id = 1;</code>
     */
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        userId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int APP_NAME_FIELD_NUMBER = 2;
    private java.lang.Object appName_;
    /**
     * <code>required string app_name = 2;</code>
     */
    public boolean hasAppName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string app_name = 2;</code>
     */
    public java.lang.String getAppName() {
      java.lang.Object ref = appName_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string app_name = 2;</code>
     */
    public com.google.protobuf.ByteString
        getAppNameBytes() {
      java.lang.Object ref = appName_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        appName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int APP_VER_FIELD_NUMBER = 3;
    private java.lang.Object appVer_;
    /**
     * <code>required string app_ver = 3;</code>
     */
    public boolean hasAppVer() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string app_ver = 3;</code>
     */
    public java.lang.String getAppVer() {
      java.lang.Object ref = appVer_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appVer_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string app_ver = 3;</code>
     */
    public com.google.protobuf.ByteString
        getAppVerBytes() {
      java.lang.Object ref = appVer_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        appVer_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int APP_OS_INFO_FIELD_NUMBER = 4;
    private java.lang.Object appOsInfo_;
    /**
     * <code>required string app_os_info = 4;</code>
     */
    public boolean hasAppOsInfo() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required string app_os_info = 4;</code>
     */
    public java.lang.String getAppOsInfo() {
      java.lang.Object ref = appOsInfo_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appOsInfo_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string app_os_info = 4;</code>
     */
    public com.google.protobuf.ByteString
        getAppOsInfoBytes() {
      java.lang.Object ref = appOsInfo_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        appOsInfo_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private void initFields() {
      userId_ = "";
      appName_ = "";
      appVer_ = "";
      appOsInfo_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasUserId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAppName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAppVer()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAppOsInfo()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getAppNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getAppVerBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getAppOsInfoBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getAppNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getAppVerBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getAppOsInfoBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.QueryLoginServ}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.QueryLoginServ)
        com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ.class, com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ.Builder.class);
      }

      // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        appName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        appVer_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        appOsInfo_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_descriptor;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ getDefaultInstanceForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ.getDefaultInstance();
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ build() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ buildPartial() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ result = new com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.appName_ = appName_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.appVer_ = appVer_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.appOsInfo_ = appOsInfo_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ) {
          return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ other) {
        if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ.getDefaultInstance()) return this;
        if (other.hasUserId()) {
          bitField0_ |= 0x00000001;
          userId_ = other.userId_;
          onChanged();
        }
        if (other.hasAppName()) {
          bitField0_ |= 0x00000002;
          appName_ = other.appName_;
          onChanged();
        }
        if (other.hasAppVer()) {
          bitField0_ |= 0x00000004;
          appVer_ = other.appVer_;
          onChanged();
        }
        if (other.hasAppOsInfo()) {
          bitField0_ |= 0x00000008;
          appOsInfo_ = other.appOsInfo_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasUserId()) {
          
          return false;
        }
        if (!hasAppName()) {
          
          return false;
        }
        if (!hasAppVer()) {
          
          return false;
        }
        if (!hasAppOsInfo()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServ) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.lang.Object userId_ = "";
      /**
       * <code>required string user_id = 1;</code>
       */
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public java.lang.String getUserId() {
        java.lang.Object ref = userId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userId_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        java.lang.Object ref = userId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          userId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public Builder setUserId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        userId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        userId_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object appName_ = "";
      /**
       * <code>required string app_name = 2;</code>
       */
      public boolean hasAppName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string app_name = 2;</code>
       */
      public java.lang.String getAppName() {
        java.lang.Object ref = appName_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            appName_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string app_name = 2;</code>
       */
      public com.google.protobuf.ByteString
          getAppNameBytes() {
        java.lang.Object ref = appName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          appName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string app_name = 2;</code>
       */
      public Builder setAppName(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        appName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string app_name = 2;</code>
       */
      public Builder clearAppName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        appName_ = getDefaultInstance().getAppName();
        onChanged();
        return this;
      }
      /**
       * <code>required string app_name = 2;</code>
       */
      public Builder setAppNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        appName_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object appVer_ = "";
      /**
       * <code>required string app_ver = 3;</code>
       */
      public boolean hasAppVer() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required string app_ver = 3;</code>
       */
      public java.lang.String getAppVer() {
        java.lang.Object ref = appVer_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            appVer_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string app_ver = 3;</code>
       */
      public com.google.protobuf.ByteString
          getAppVerBytes() {
        java.lang.Object ref = appVer_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          appVer_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string app_ver = 3;</code>
       */
      public Builder setAppVer(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        appVer_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string app_ver = 3;</code>
       */
      public Builder clearAppVer() {
        bitField0_ = (bitField0_ & ~0x00000004);
        appVer_ = getDefaultInstance().getAppVer();
        onChanged();
        return this;
      }
      /**
       * <code>required string app_ver = 3;</code>
       */
      public Builder setAppVerBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        appVer_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object appOsInfo_ = "";
      /**
       * <code>required string app_os_info = 4;</code>
       */
      public boolean hasAppOsInfo() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required string app_os_info = 4;</code>
       */
      public java.lang.String getAppOsInfo() {
        java.lang.Object ref = appOsInfo_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            appOsInfo_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string app_os_info = 4;</code>
       */
      public com.google.protobuf.ByteString
          getAppOsInfoBytes() {
        java.lang.Object ref = appOsInfo_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          appOsInfo_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string app_os_info = 4;</code>
       */
      public Builder setAppOsInfo(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        appOsInfo_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string app_os_info = 4;</code>
       */
      public Builder clearAppOsInfo() {
        bitField0_ = (bitField0_ & ~0x00000008);
        appOsInfo_ = getDefaultInstance().getAppOsInfo();
        onChanged();
        return this;
      }
      /**
       * <code>required string app_os_info = 4;</code>
       */
      public Builder setAppOsInfoBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        appOsInfo_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.QueryLoginServ)
    }

    static {
      defaultInstance = new QueryLoginServ(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.QueryLoginServ)
  }

  public interface QueryLoginServReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.QueryLoginServReply)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint32 server_ip = 1;</code>
     */
    boolean hasServerIp();
    /**
     * <code>required uint32 server_ip = 1;</code>
     */
    int getServerIp();

    /**
     * <code>required uint32 server_port = 2;</code>
     */
    boolean hasServerPort();
    /**
     * <code>required uint32 server_port = 2;</code>
     */
    int getServerPort();

    /**
     * <code>required uint32 status_code = 3;</code>
     */
    boolean hasStatusCode();
    /**
     * <code>required uint32 status_code = 3;</code>
     */
    int getStatusCode();

    /**
     * <code>optional string service_domain = 4;</code>
     */
    boolean hasServiceDomain();
    /**
     * <code>optional string service_domain = 4;</code>
     */
    java.lang.String getServiceDomain();
    /**
     * <code>optional string service_domain = 4;</code>
     */
    com.google.protobuf.ByteString
        getServiceDomainBytes();
  }

    /**
     * Immutable reply with four fields. One bit of bitField0_ tracks whether each field was present,
     * so a field sent as 0 still reports has* true.
     */
    public static final class QueryLoginServReply extends GeneratedMessage
            implements
            QueryLoginServReplyOrBuilder {
        // Use newBuilder() to construct.
        private QueryLoginServReply(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Creates the default instance with an empty unknown-field set. Its field values are set later
         * by the static initFields call.
         */
        private QueryLoginServReply(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final QueryLoginServReply defaultInstance = new QueryLoginServReply(true);
        static {
            // No presence bit is set here, so the default instance reports every has* false and fails
            // isInitialized().
            defaultInstance.initFields();
        }

        public static QueryLoginServReply getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public QueryLoginServReply getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parsing constructor. initFields runs first so that any field missing from the input keeps 0
         * or "".
         */
        private QueryLoginServReply(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // A tag is (field number << 3) | wire type. 8, 16 and 24 are fields 1 to 3 as
                    // varints, and 34 is field 4 length-delimited (4<<3 | 2 = 34). Tag 0 ends the
                    // input. The position of the default label does not change which case matches.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are kept in unknownFields and written back by writeTo.
                            // A false return, as for an end-group tag, stops the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // This reads an unsigned 32-bit value into a Java int, so values of 2^31
                            // or more come back negative; 0xFFFFFFFF reads as -1.
                            serverIp_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            serverPort_ = input.readUInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            statusCode_ = input.readUInt32();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            // Stored as raw bytes. UTF-8 decoding waits until getServiceDomain is
                            // called.
                            serviceDomain_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This also runs when parsing fails, so the unfinished message still carries the
                // unknown fields read before the error.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            QueryLoginServReply.class, QueryLoginServReply.Builder.class);
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload below delegates here. The delimited ones
         * expect a varint length prefix before the message.
         */
        public static Parser<QueryLoginServReply> PARSER =
                new AbstractParser<QueryLoginServReply>() { public QueryLoginServReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new QueryLoginServReply(input, extensionRegistry); } };

        @Override
        public Parser<QueryLoginServReply> getParserForType() {
            return PARSER;
        }

        int bitField0_;
        public static final int SERVER_IP_FIELD_NUMBER = 1;
        int serverIp_;
        @Override
        public boolean hasServerIp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        @Override
        public int getServerIp() {
            return serverIp_;
        }

        public static final int SERVER_PORT_FIELD_NUMBER = 2;
        int serverPort_;
        @Override
        public boolean hasServerPort() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        @Override
        public int getServerPort() {
            return serverPort_;
        }

        public static final int STATUS_CODE_FIELD_NUMBER = 3;
        int statusCode_;
        @Override
        public boolean hasStatusCode() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        @Override
        public int getStatusCode() {
            return statusCode_;
        }

        public static final int SERVICE_DOMAIN_FIELD_NUMBER = 4;
        Object serviceDomain_;
        @Override
        public boolean hasServiceDomain() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * Decodes on first use and caches the String only when the bytes are valid UTF-8. Invalid
         * bytes stay cached, so getServiceDomainBytes returns them unchanged, while the String
         * returned here holds replacement characters.
         */
        @Override
        public String getServiceDomain() {
            Object ref = serviceDomain_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    serviceDomain_ = s;
                }
                return s;
            }
        }
        /**
         * Caches the encoded form. The field therefore switches between String and ByteString
         * depending on which getter ran last.
         */
        @Override
        public ByteString getServiceDomainBytes() {
            Object ref = serviceDomain_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                serviceDomain_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            serverIp_ = 0;
            serverPort_ = 0;
            statusCode_ = 0;
            serviceDomain_ = "";
        }
        /**
         * -1 means not yet checked, 0 false, 1 true. The cache assumes the presence bits do not change
         * after construction.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // serverIp, serverPort and statusCode are required. serviceDomain may be absent without
            // failing the check.
            if (!hasServerIp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasServerPort()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatusCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills the size cache. Nothing written below reads it.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, serverIp_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, serverPort_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, statusCode_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Writes the byte form, so a String value is encoded to UTF-8 once and cached.
                output.writeBytes(4, getServiceDomainBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means the size has not been computed yet.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, serverIp_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, serverPort_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeUInt32Size(3, statusCode_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getServiceDomainBytes());
            }
            // Unknown fields count toward the size because writeTo emits them as well.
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

        public static QueryLoginServReply parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static QueryLoginServReply parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static QueryLoginServReply parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static QueryLoginServReply parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static QueryLoginServReply parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static QueryLoginServReply parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static QueryLoginServReply parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static QueryLoginServReply parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static QueryLoginServReply parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static QueryLoginServReply parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static QueryLoginServReply.Builder newBuilder() { return QueryLoginServReply.Builder.create(); }
        @Override
        public QueryLoginServReply.Builder newBuilderForType() { return newBuilder(); }
        public static QueryLoginServReply.Builder newBuilder(QueryLoginServReply prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public QueryLoginServReply.Builder toBuilder() { return newBuilder(this); }

        @Override
        protected QueryLoginServReply.Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            QueryLoginServReply.Builder builder = new QueryLoginServReply.Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.QueryLoginServReply}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.QueryLoginServReply)
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReplyOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            serverIp_ = 0;
            bitField0_ = (bitField0_ & ~0x00000001);
            serverPort_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            statusCode_ = 0;
            bitField0_ = (bitField0_ & ~0x00000004);
            serviceDomain_ = "";
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.serverIp_ = serverIp_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.serverPort_ = serverPort_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.statusCode_ = statusCode_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
              to_bitField0_ |= 0x00000008;
            }
            result.serviceDomain_ = serviceDomain_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply.getDefaultInstance()) return this;
            if (other.hasServerIp()) {
              setServerIp(other.getServerIp());
            }
            if (other.hasServerPort()) {
              setServerPort(other.getServerPort());
            }
            if (other.hasStatusCode()) {
              setStatusCode(other.getStatusCode());
            }
            if (other.hasServiceDomain()) {
              bitField0_ |= 0x00000008;
              serviceDomain_ = other.serviceDomain_;
              onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasServerIp()) {
          
              return false;
            }
            if (!hasServerPort()) {
          
              return false;
            }
            if (!hasStatusCode()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.QueryLoginServReply) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private int serverIp_ ;
          /**
           * <code>required uint32 server_ip = 1;</code>
           */
          public boolean hasServerIp() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint32 server_ip = 1;</code>
           */
          public int getServerIp() {
            return serverIp_;
          }
          /**
           * <code>required uint32 server_ip = 1;</code>
           */
          public Builder setServerIp(int value) {
            bitField0_ |= 0x00000001;
            serverIp_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint32 server_ip = 1;</code>
           */
          public Builder clearServerIp() {
            bitField0_ = (bitField0_ & ~0x00000001);
            serverIp_ = 0;
            onChanged();
            return this;
          }

          private int serverPort_ ;
          /**
           * <code>required uint32 server_port = 2;</code>
           */
          public boolean hasServerPort() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required uint32 server_port = 2;</code>
           */
          public int getServerPort() {
            return serverPort_;
          }
          /**
           * <code>required uint32 server_port = 2;</code>
           */
          public Builder setServerPort(int value) {
            bitField0_ |= 0x00000002;
            serverPort_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint32 server_port = 2;</code>
           */
          public Builder clearServerPort() {
            bitField0_ = (bitField0_ & ~0x00000002);
            serverPort_ = 0;
            onChanged();
            return this;
          }

          private int statusCode_ ;
          /**
           * <code>required uint32 status_code = 3;</code>
           */
          public boolean hasStatusCode() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required uint32 status_code = 3;</code>
           */
          public int getStatusCode() {
            return statusCode_;
          }
          /**
           * <code>required uint32 status_code = 3;</code>
           */
          public Builder setStatusCode(int value) {
            bitField0_ |= 0x00000004;
            statusCode_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint32 status_code = 3;</code>
           */
          public Builder clearStatusCode() {
            bitField0_ = (bitField0_ & ~0x00000004);
            statusCode_ = 0;
            onChanged();
            return this;
          }

          private java.lang.Object serviceDomain_ = "";
          /**
           * <code>optional string service_domain = 4;</code>
           */
          public boolean hasServiceDomain() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
          }
          /**
           * <code>optional string service_domain = 4;</code>
           */
          public java.lang.String getServiceDomain() {
            java.lang.Object ref = serviceDomain_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                serviceDomain_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>optional string service_domain = 4;</code>
           */
          public com.google.protobuf.ByteString
              getServiceDomainBytes() {
            java.lang.Object ref = serviceDomain_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              serviceDomain_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>optional string service_domain = 4;</code>
           */
          public Builder setServiceDomain(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
            serviceDomain_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>optional string service_domain = 4;</code>
           */
          public Builder clearServiceDomain() {
            bitField0_ = (bitField0_ & ~0x00000008);
            serviceDomain_ = getDefaultInstance().getServiceDomain();
            onChanged();
            return this;
          }
          /**
           * <code>optional string service_domain = 4;</code>
           */
          public Builder setServiceDomainBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
            serviceDomain_ = value;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.QueryLoginServReply)
        }
    }

    /**
     * Read accessors shared by the message and its builder. has* reports whether a field was set.
     */
    public interface ServInitOrBuilder extends MessageOrBuilder
    {
        String getAppName();

        ByteString getAppNameBytes();

        String getAppOsInfo();

        ByteString getAppOsInfoBytes();

        String getAppVer();

        ByteString getAppVerBytes();

        int getNetType();

        long getSessionId();

        String getUserName();

        ByteString getUserNameBytes();

        boolean hasAppName();

        boolean hasAppOsInfo();

        boolean hasAppVer();

        boolean hasNetType();

        boolean hasSessionId();

        boolean hasUserName();
    }

    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServInit}
     */
    public static final class ServInit extends GeneratedMessage implements ServInitOrBuilder
    {
        /**
         * Takes the unknown fields collected by the builder so they survive into the built message.
         */
        private ServInit(final GeneratedMessage.Builder<?> builder)
        {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only used to create the default instance; it starts with no unknown fields.
         */
        private ServInit(final boolean noInit)
        {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final ServInit defaultInstance;
        public static final int APP_NAME_FIELD_NUMBER = 2;
        public static final int APP_OS_INFO_FIELD_NUMBER = 4;
        public static final int APP_VER_FIELD_NUMBER = 3;

        public static final int NET_TYPE_FIELD_NUMBER = 5;
        /**
         * The parser used by getParserForType and by every static parse method below.
         */
        public static Parser<ServInit> PARSER = new AbstractParser<ServInit>() { public ServInit parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new ServInit(input, extensionRegistry); } };
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int USER_NAME_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0;

        /**
         * The default instance gets its field defaults here, before any caller can reach
         * getDefaultInstance.
         */
        static
        {
            defaultInstance = new ServInit(true);
            defaultInstance.initFields();
        }

        /**
         * -1 means not yet checked, 0 means missing a required field, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed; any other value is the cached byte size.
         */
        private int memoizedSerializedSize = -1;
        private final UnknownFieldSet unknownFields;
        /**
         * String fields hold either a String or a ByteString, depending on which getter ran last.
         */
        Object appName_;

        Object appVer_;

        Object appOsInfo_;
        /**
         * Presence bits: 0x01 session_id, 0x02 app_name, 0x04 app_ver, 0x08 app_os_info, 0x10
         * net_type, 0x20 user_name.
         */
        int bitField0_;
        long sessionId_;
        int netType_;
        Object userName_;

        // Reads fields from the wire; unrecognised tags are kept in unknownFields.
        private ServInit(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            // Defaults are set first, so fields absent from the input read as 0 or "".
            initFields();
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try
            {
                boolean done = false;
                while (!done)
                {
                    // A tag is (field number << 3) | wire type. For example, 8 is field 1 varint, 18
                    // is field 2 length-delimited and 40 is field 5 varint. A tag of 0 means end of
                    // input.
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                            done = true;
                            break;
                        default:
                        {
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                            {
                                done = true;
                            }
                            break;
                        }
                        case 8:
                        {
                            bitField0_ |= 0x00000001;
                            // An unsigned 64-bit value above Long.MAX_VALUE is stored as a negative
                            // long.
                            sessionId_ = input.readUInt64();
                            break;
                        }
                        case 18:
                        {
                            // The raw bytes are kept and UTF-8 decoding waits for the getter, so
                            // invalid UTF-8 does not fail the parse.
                            final ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            appName_ = bs;
                            break;
                        }
                        case 26:
                        {
                            final ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            appVer_ = bs;
                            break;
                        }
                        case 34:
                        {
                            final ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            appOsInfo_ = bs;
                            break;
                        }
                        case 40:
                        {
                            bitField0_ |= 0x00000010;
                            // A negative int32 is sign-extended on the wire and takes 10 bytes.
                            netType_ = input.readInt32();
                            break;
                        }
                        case 50:
                        {
                            final ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000020;
                            userName_ = bs;
                            break;
                        }
                    }
                }
            } catch (final InvalidProtocolBufferException e)
            {
                // Attaches the partly parsed message to the exception so callers can inspect what was
                // read.
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e)
            {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally
            {
                // Runs on failure too, so a partly parsed message still has its unknown fields.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static ServInit getDefaultInstance()
        {
            return defaultInstance;
        }

        public static ServInit.Builder newBuilder()
        {
            return ServInit.Builder.create();
        }

        public static ServInit.Builder newBuilder(final ServInit prototype)
        {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as the message.
         */
        public static ServInit parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException
        {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ServInit parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ServInit parseFrom(final ByteString data) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static ServInit parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServInit parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(input);
        }

        public static ServInit parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ServInit parseFrom(final InputStream input) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(input);
        }

        public static ServInit parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ServInit parseFrom(final byte[] data) throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }

        public static ServInit parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInit_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
        {
            // Binds the reflection accessors to this class and its builder on first use.
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInit_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ServInit.class, ServInit.Builder.class);
        }

        // Required fields: session_id, app_name, app_ver, app_os_info.
        @Override
        public final boolean isInitialized()
        {
            // The cached answer is reused because the presence bits never change after construction.
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
            {
                return isInitialized == 1;
            }

            // net_type and user_name are optional and are not checked here.
            if (!hasSessionId())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAppName())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAppVer())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAppOsInfo())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException
        {
            return super.writeReplace();
        }

        @Override
        public ServInit getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        // String fields hold either a String or a ByteString; the getters convert and cache lazily.
        public String getAppName()
        {
            final Object ref = appName_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            else
            {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                // The decoded String is cached only when the bytes are valid UTF-8. Otherwise
                // getAppNameBytes still returns the original bytes, and not a re-encoding of
                // replacement characters.
                if (bs.isValidUtf8())
                {
                    appName_ = s;
                }
                return s;
            }
        }

        public ByteString getAppNameBytes()
        {
            final Object ref = appName_;
            if (ref instanceof String)
            {
                // The encoded form is cached so that getSerializedSize and writeTo do not re-encode
                // the string.
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                appName_ = b;
                return b;
            }
            else
            {
                return (ByteString) ref;
            }
        }

        public String getAppOsInfo()
        {
            final Object ref = appOsInfo_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            else
            {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                {
                    appOsInfo_ = s;
                }
                return s;
            }
        }

        public ByteString getAppOsInfoBytes()
        {
            final Object ref = appOsInfo_;
            if (ref instanceof String)
            {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                appOsInfo_ = b;
                return b;
            }
            else
            {
                return (ByteString) ref;
            }
        }

        public String getAppVer()
        {
            final Object ref = appVer_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            else
            {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                {
                    appVer_ = s;
                }
                return s;
            }
        }

        public ByteString getAppVerBytes()
        {
            final Object ref = appVer_;
            if (ref instanceof String)
            {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                appVer_ = b;
                return b;
            }
            else
            {
                return (ByteString) ref;
            }
        }

        public int getNetType()
        {
            return netType_;
        }

        @Override
        public Parser<ServInit> getParserForType()
        {
            return PARSER;
        }

        @Override
        public int getSerializedSize()
        {
            // The size is cached because the fields cannot change once the message is built.
            int size = memoizedSerializedSize;
            if (size != -1)
            {
                return size;
            }

            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001)
            {
                // For example, session_id 1 costs 1 tag byte plus 1 varint byte, 2 bytes in all.
                size += CodedOutputStream.computeUInt64Size(1, sessionId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002)
            {
                // Tag, length varint, then the bytes. For example, "abc" costs 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeBytesSize(2, getAppNameBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004)
            {
                size += CodedOutputStream.computeBytesSize(3, getAppVerBytes());
            }
            if ((bitField0_ & 0x00000008) == 0x00000008)
            {
                size += CodedOutputStream.computeBytesSize(4, getAppOsInfoBytes());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010)
            {
                size += CodedOutputStream.computeInt32Size(5, netType_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020)
            {
                size += CodedOutputStream.computeBytesSize(6, getUserNameBytes());
            }
            // Unknown fields are counted so that re-serializing keeps them.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public long getSessionId()
        {
            return sessionId_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields()
        {
            return unknownFields;
        }

        public String getUserName()
        {
            final Object ref = userName_;
            if (ref instanceof String)
            {
                return (String) ref;
            }
            else
            {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                {
                    userName_ = s;
                }
                return s;
            }
        }

        public ByteString getUserNameBytes()
        {
            final Object ref = userName_;
            if (ref instanceof String)
            {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                userName_ = b;
                return b;
            }
            else
            {
                return (ByteString) ref;
            }
        }

        public boolean hasAppName()
        {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public boolean hasAppOsInfo()
        {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public boolean hasAppVer()
        {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public boolean hasNetType()
        {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public boolean hasSessionId()
        {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public boolean hasUserName()
        {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        /**
         * Presence bits stay clear, so these are the values getters return for unset fields.
         */
        private void initFields()
        {
            sessionId_ = 0L;
            appName_ = "";
            appVer_ = "";
            appOsInfo_ = "";
            netType_ = 0;
            userName_ = "";
        }

        @Override
        public ServInit.Builder newBuilderForType()
        {
            return newBuilder();
        }

        @Override
        protected ServInit.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent)
        {
            return new ServInit.Builder(parent);
        }

        @Override
        public ServInit.Builder toBuilder()
        {
            return newBuilder(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException
        {
            // Fills the size cache and the ByteString caches of the string fields before any bytes are
            // written.
            getSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001)
            {
                // Fields are written in field-number order, matching getSerializedSize.
                output.writeUInt64(1, sessionId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002)
            {
                output.writeBytes(2, getAppNameBytes());
            }
            if ((bitField0_ & 0x00000004) == 0x00000004)
            {
                output.writeBytes(3, getAppVerBytes());
            }
            if ((bitField0_ & 0x00000008) == 0x00000008)
            {
                output.writeBytes(4, getAppOsInfoBytes());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010)
            {
                output.writeInt32(5, netType_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020)
            {
                output.writeBytes(6, getUserNameBytes());
            }
            // Unknown fields always come after all known fields.
            getUnknownFields().writeTo(output);
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServInit}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.ServInit)
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInit_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInit_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit.class, com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            appName_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            appVer_ = "";
            bitField0_ = (bitField0_ & ~0x00000004);
            appOsInfo_ = "";
            bitField0_ = (bitField0_ & ~0x00000008);
            netType_ = 0;
            bitField0_ = (bitField0_ & ~0x00000010);
            userName_ = "";
            bitField0_ = (bitField0_ & ~0x00000020);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInit_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit result = new com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.appName_ = appName_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.appVer_ = appVer_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
              to_bitField0_ |= 0x00000008;
            }
            result.appOsInfo_ = appOsInfo_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
              to_bitField0_ |= 0x00000010;
            }
            result.netType_ = netType_;
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
              to_bitField0_ |= 0x00000020;
            }
            result.userName_ = userName_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasAppName()) {
              bitField0_ |= 0x00000002;
              appName_ = other.appName_;
              onChanged();
            }
            if (other.hasAppVer()) {
              bitField0_ |= 0x00000004;
              appVer_ = other.appVer_;
              onChanged();
            }
            if (other.hasAppOsInfo()) {
              bitField0_ |= 0x00000008;
              appOsInfo_ = other.appOsInfo_;
              onChanged();
            }
            if (other.hasNetType()) {
              setNetType(other.getNetType());
            }
            if (other.hasUserName()) {
              bitField0_ |= 0x00000020;
              userName_ = other.userName_;
              onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasAppName()) {
          
              return false;
            }
            if (!hasAppVer()) {
          
              return false;
            }
            if (!hasAppOsInfo()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.ServInit) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private java.lang.Object appName_ = "";
          /**
           * <code>required string app_name = 2;</code>
           */
          public boolean hasAppName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string app_name = 2;</code>
           */
          public java.lang.String getAppName() {
            java.lang.Object ref = appName_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                appName_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string app_name = 2;</code>
           */
          public com.google.protobuf.ByteString
              getAppNameBytes() {
            java.lang.Object ref = appName_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              appName_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string app_name = 2;</code>
           */
          public Builder setAppName(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            appName_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string app_name = 2;</code>
           */
          public Builder clearAppName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            appName_ = getDefaultInstance().getAppName();
            onChanged();
            return this;
          }
          /**
           * <code>required string app_name = 2;</code>
           */
          public Builder setAppNameBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            appName_ = value;
            onChanged();
            return this;
          }

          private java.lang.Object appVer_ = "";
          /**
           * <code>required string app_ver = 3;</code>
           */
          public boolean hasAppVer() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required string app_ver = 3;</code>
           */
          public java.lang.String getAppVer() {
            java.lang.Object ref = appVer_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                appVer_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string app_ver = 3;</code>
           */
          public com.google.protobuf.ByteString
              getAppVerBytes() {
            java.lang.Object ref = appVer_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              appVer_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string app_ver = 3;</code>
           */
          public Builder setAppVer(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            appVer_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string app_ver = 3;</code>
           */
          public Builder clearAppVer() {
            bitField0_ = (bitField0_ & ~0x00000004);
            appVer_ = getDefaultInstance().getAppVer();
            onChanged();
            return this;
          }
          /**
           * <code>required string app_ver = 3;</code>
           */
          public Builder setAppVerBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            appVer_ = value;
            onChanged();
            return this;
          }

          private java.lang.Object appOsInfo_ = "";
          /**
           * <code>required string app_os_info = 4;</code>
           */
          public boolean hasAppOsInfo() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
          }
          /**
           * <code>required string app_os_info = 4;</code>
           */
          public java.lang.String getAppOsInfo() {
            java.lang.Object ref = appOsInfo_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                appOsInfo_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string app_os_info = 4;</code>
           */
          public com.google.protobuf.ByteString
              getAppOsInfoBytes() {
            java.lang.Object ref = appOsInfo_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              appOsInfo_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string app_os_info = 4;</code>
           */
          public Builder setAppOsInfo(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
            appOsInfo_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string app_os_info = 4;</code>
           */
          public Builder clearAppOsInfo() {
            bitField0_ = (bitField0_ & ~0x00000008);
            appOsInfo_ = getDefaultInstance().getAppOsInfo();
            onChanged();
            return this;
          }
          /**
           * <code>required string app_os_info = 4;</code>
           */
          public Builder setAppOsInfoBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
            appOsInfo_ = value;
            onChanged();
            return this;
          }

          private int netType_ ;
          /**
           * <code>optional int32 net_type = 5;</code>
           */
          public boolean hasNetType() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
          }
          /**
           * <code>optional int32 net_type = 5;</code>
           */
          public int getNetType() {
            return netType_;
          }
          /**
           * <code>optional int32 net_type = 5;</code>
           */
          public Builder setNetType(int value) {
            bitField0_ |= 0x00000010;
            netType_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>optional int32 net_type = 5;</code>
           */
          public Builder clearNetType() {
            bitField0_ = (bitField0_ & ~0x00000010);
            netType_ = 0;
            onChanged();
            return this;
          }

          private java.lang.Object userName_ = "";
          /**
           * <code>optional string user_name = 6;</code>
           */
          public boolean hasUserName() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
          }
          /**
           * <code>optional string user_name = 6;</code>
           */
          public java.lang.String getUserName() {
            java.lang.Object ref = userName_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userName_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>optional string user_name = 6;</code>
           */
          public com.google.protobuf.ByteString
              getUserNameBytes() {
            java.lang.Object ref = userName_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userName_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>optional string user_name = 6;</code>
           */
          public Builder setUserName(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
            userName_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>optional string user_name = 6;</code>
           */
          public Builder clearUserName() {
            bitField0_ = (bitField0_ & ~0x00000020);
            userName_ = getDefaultInstance().getUserName();
            onChanged();
            return this;
          }
          /**
           * <code>optional string user_name = 6;</code>
           */
          public Builder setUserNameBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
            userName_ = value;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.ServInit)
        }
    }

  public interface ServInitReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.ServInitReply)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required int32 status = 2;</code>
     */
    boolean hasStatus();
    /**
     * <code>required int32 status = 2;</code>
     */
    int getStatus();

    /**
     * <code>optional string pub_key = 3;</code>
     */
    boolean hasPubKey();
    /**
     * <code>optional string pub_key = 3;</code>
     */
    java.lang.String getPubKey();
    /**
     * <code>optional string pub_key = 3;</code>
     */
    com.google.protobuf.ByteString
        getPubKeyBytes();

    /**
     * <code>optional string sign_rand = 4;</code>
     */
    boolean hasSignRand();
    /**
     * <code>optional string sign_rand = 4;</code>
     */
    java.lang.String getSignRand();
    /**
     * <code>optional string sign_rand = 4;</code>
     */
    com.google.protobuf.ByteString
        getSignRandBytes();
  }

  /**
   * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServInitReply}
   */
  public static final class ServInitReply extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.cydalin.core.gpb.bean.proto.ServInitReply)
      ServInitReplyOrBuilder {
    // Use ServInitReply.newBuilder() to construct.
    private ServInitReply(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ServInitReply(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final ServInitReply defaultInstance;
    public static ServInitReply getDefaultInstance() {
      return defaultInstance;
    }

    public ServInitReply getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private ServInitReply(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              sessionId_ = input.readUInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              status_ = input.readInt32();
              break;
            }
            case 26: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              pubKey_ = bs;
              break;
            }
            case 34: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              signRand_ = bs;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply.Builder.class);
    }

    public static com.google.protobuf.Parser<ServInitReply> PARSER =
        new com.google.protobuf.AbstractParser<ServInitReply>() {
      public ServInitReply parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ServInitReply(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<ServInitReply> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private long sessionId_;
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public long getSessionId() {
      return sessionId_;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    /**
     * <code>required int32 status = 2;</code>
     */
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 status = 2;</code>
     */
    public int getStatus() {
      return status_;
    }

    public static final int PUB_KEY_FIELD_NUMBER = 3;
    private java.lang.Object pubKey_;
    /**
     * <code>optional string pub_key = 3;</code>
     */
    public boolean hasPubKey() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string pub_key = 3;</code>
     */
    public java.lang.String getPubKey() {
      java.lang.Object ref = pubKey_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pubKey_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string pub_key = 3;</code>
     */
    public com.google.protobuf.ByteString
        getPubKeyBytes() {
      java.lang.Object ref = pubKey_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        pubKey_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SIGN_RAND_FIELD_NUMBER = 4;
    private java.lang.Object signRand_;
    /**
     * <code>optional string sign_rand = 4;</code>
     */
    public boolean hasSignRand() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string sign_rand = 4;</code>
     */
    public java.lang.String getSignRand() {
      java.lang.Object ref = signRand_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          signRand_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string sign_rand = 4;</code>
     */
    public com.google.protobuf.ByteString
        getSignRandBytes() {
      java.lang.Object ref = signRand_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        signRand_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private void initFields() {
      sessionId_ = 0L;
      status_ = 0;
      pubKey_ = "";
      signRand_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasSessionId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStatus()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, status_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPubKeyBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getSignRandBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, status_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getPubKeyBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getSignRandBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServInitReply}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.ServInitReply)
        com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReplyOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply.Builder.class);
      }

      // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        sessionId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        pubKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        signRand_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_descriptor;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply getDefaultInstanceForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply.getDefaultInstance();
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply build() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply buildPartial() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sessionId_ = sessionId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.pubKey_ = pubKey_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.signRand_ = signRand_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply) {
          return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply other) {
        if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasPubKey()) {
          bitField0_ |= 0x00000004;
          pubKey_ = other.pubKey_;
          onChanged();
        }
        if (other.hasSignRand()) {
          bitField0_ |= 0x00000008;
          signRand_ = other.signRand_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasSessionId()) {
          
          return false;
        }
        if (!hasStatus()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.ServInitReply) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long sessionId_ ;
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public long getSessionId() {
        return sessionId_;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder setSessionId(long value) {
        bitField0_ |= 0x00000001;
        sessionId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder clearSessionId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sessionId_ = 0L;
        onChanged();
        return this;
      }

      private int status_ ;
      /**
       * <code>required int32 status = 2;</code>
       */
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required int32 status = 2;</code>
       */
      public int getStatus() {
        return status_;
      }
      /**
       * <code>required int32 status = 2;</code>
       */
      public Builder setStatus(int value) {
        bitField0_ |= 0x00000002;
        status_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 status = 2;</code>
       */
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object pubKey_ = "";
      /**
       * <code>optional string pub_key = 3;</code>
       */
      public boolean hasPubKey() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string pub_key = 3;</code>
       */
      public java.lang.String getPubKey() {
        java.lang.Object ref = pubKey_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            pubKey_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string pub_key = 3;</code>
       */
      public com.google.protobuf.ByteString
          getPubKeyBytes() {
        java.lang.Object ref = pubKey_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          pubKey_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string pub_key = 3;</code>
       */
      public Builder setPubKey(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        pubKey_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string pub_key = 3;</code>
       */
      public Builder clearPubKey() {
        bitField0_ = (bitField0_ & ~0x00000004);
        pubKey_ = getDefaultInstance().getPubKey();
        onChanged();
        return this;
      }
      /**
       * <code>optional string pub_key = 3;</code>
       */
      public Builder setPubKeyBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        pubKey_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object signRand_ = "";
      /**
       * <code>optional string sign_rand = 4;</code>
       */
      public boolean hasSignRand() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string sign_rand = 4;</code>
       */
      public java.lang.String getSignRand() {
        java.lang.Object ref = signRand_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            signRand_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string sign_rand = 4;</code>
       */
      public com.google.protobuf.ByteString
          getSignRandBytes() {
        java.lang.Object ref = signRand_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          signRand_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string sign_rand = 4;</code>
       */
      public Builder setSignRand(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        signRand_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string sign_rand = 4;</code>
       */
      public Builder clearSignRand() {
        bitField0_ = (bitField0_ & ~0x00000008);
        signRand_ = getDefaultInstance().getSignRand();
        onChanged();
        return this;
      }
      /**
       * <code>optional string sign_rand = 4;</code>
       */
      public Builder setSignRandBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        signRand_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.ServInitReply)
    }

    static {
      defaultInstance = new ServInitReply(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.ServInitReply)
  }

    /**
     * Read view of ServNegotiate. Both fields are required, so a message missing either one fails
     * isInitialized.
     */
    public interface ServNegotiateOrBuilder extends
            MessageOrBuilder {

        // required uint64 sessionId = 1;
        /**
         * <code>required uint64 sessionId = 1;</code>
         */
        boolean hasSessionId();
        /**
         * <code>required uint64 sessionId = 1;</code>
         */
        long getSessionId();

        // required bytes keyRand = 2;
        /**
         * <code>required bytes keyRand = 2;</code>
         */
        boolean hasKeyRand();
        /**
         * <code>required bytes keyRand = 2;</code>
         */
        ByteString getKeyRand();
    }

    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServNegotiate}
     */
    public static final class ServNegotiate extends
    GeneratedMessage
    implements ServNegotiateOrBuilder {
        // Use ServNegotiate.newBuilder() to construct.
        private ServNegotiate(GeneratedMessage.Builder<?> builder) {
            // Keep the builder's unknown fields so they are written back out unchanged.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only for the default instance, which the static block then fills with initFields.
         */
        private ServNegotiate(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final ServNegotiate defaultInstance;
        public static ServNegotiate getDefaultInstance() {
            return defaultInstance;
        }

        public ServNegotiate getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parsing constructor. It reads tags until end of input or an end-group tag, and a repeated
         * field overwrites the earlier value.
         */
        private ServNegotiate(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set first, so fields missing from the input read as 0 and ByteString.EMPTY.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1 as a varint: 1 << 3 | 0 = 8.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            sessionId_ = input.readUInt64();
                            break;
                        }
                        // Field 2, length-delimited: 2 << 3 | 2 = 18. The bytes are kept exactly as
                        // read, with no UTF-8 step.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            keyRand_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message travels with the exception so callers can inspect it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so the unfinished message keeps the unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ServNegotiate.class, ServNegotiate.Builder.class);
        }

        public static Parser<ServNegotiate> PARSER =
                new AbstractParser<ServNegotiate>() {
                    public ServNegotiate parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ServNegotiate(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<ServNegotiate> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits are 0x01 sessionId and 0x02 keyRand. Clear bits mean the field is neither
         * written nor reported by its has method.
         */
        int bitField0_;
        // required uint64 sessionId = 1;
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        long sessionId_;

        public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public long getSessionId() {
            return sessionId_;
        }

        // required bytes keyRand = 2;
        public static final int KEY_RAND_FIELD_NUMBER = 2;
        ByteString keyRand_;

        public boolean hasKeyRand() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns ByteString.EMPTY when keyRand was not received, and hasKeyRand tells absence apart.
         */
        public ByteString getKeyRand() {
            return keyRand_;
        }

        private void initFields() {
            sessionId_ = 0L;
            keyRand_ = ByteString.EMPTY;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Both fields are required. The result is memoized: -1 not computed, 0 false, 1 true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasSessionId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasKeyRand()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the memoized size before writing, so later calls reuse it.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, sessionId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, keyRand_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means not computed. For example, a 16-byte keyRand costs 1 tag byte + 1 length byte + 16
         * = 18.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(1, sessionId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, keyRand_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Input missing sessionId or keyRand is rejected with InvalidProtocolBufferException.
         */
        public static ServNegotiate parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ServNegotiate parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ServNegotiate parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ServNegotiate parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ServNegotiate parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static ServNegotiate parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Expects a varint length first, and returns null if the stream is already at its end.
         */
        public static ServNegotiate parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static ServNegotiate parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static ServNegotiate parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static ServNegotiate parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ServNegotiate.Builder newBuilder() { return ServNegotiate.Builder.create(); }
        public ServNegotiate.Builder newBuilderForType() { return newBuilder(); }
        public static ServNegotiate.Builder newBuilder(ServNegotiate prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ServNegotiate.Builder toBuilder() { return newBuilder(this); }

        @Override
        protected ServNegotiate.Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            ServNegotiate.Builder builder = new ServNegotiate.Builder(parent);
            return builder;
        }

        static {
            // Runs after PARSER is assigned. Neither presence bit is set on the default instance.
            defaultInstance = new ServNegotiate(true);
            defaultInstance.initFields();
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServNegotiate}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.ServNegotiate)
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate.class, com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            keyRand_ = com.google.protobuf.ByteString.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate result = new com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.keyRand_ = keyRand_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasKeyRand()) {
              setKeyRand(other.getKeyRand());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasKeyRand()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiate) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private com.google.protobuf.ByteString keyRand_ = com.google.protobuf.ByteString.EMPTY;
          /**
           * <code>required bytes key_rand = 2;</code>
           */
          public boolean hasKeyRand() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required bytes key_rand = 2;</code>
           */
          public com.google.protobuf.ByteString getKeyRand() {
            return keyRand_;
          }
          /**
           * <code>required bytes key_rand = 2;</code>
           */
          public Builder setKeyRand(com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            keyRand_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required bytes key_rand = 2;</code>
           */
          public Builder clearKeyRand() {
            bitField0_ = (bitField0_ & ~0x00000002);
            keyRand_ = getDefaultInstance().getKeyRand();
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.ServNegotiate)
        }
    }

    /**
     * Read access shared by the message and its builder. Both fields are required.
     */
    public interface ServNegotiateReplyOrBuilder
        extends MessageOrBuilder {
  
      // required uint64 session_id = 1;
      boolean hasSessionId();
      long getSessionId();
  
      // required int32 status = 2;
      boolean hasStatus();
      int getStatus();
    }

    /**
     * Immutable reply with two required fields: session_id (field 1, uint64) and status (field 2,
     * int32). Whether each field was set is tracked in bitField0_, not by the field value.
     */
    public static final class ServNegotiateReply extends GeneratedMessage
        implements ServNegotiateReplyOrBuilder {
      // Use ServNegotiateReply.newBuilder() to construct.
      private ServNegotiateReply(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      /**
       * Used only for the default instance; field values are set afterwards by the static block
       * through initFields().
       */
      private ServNegotiateReply(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
      private static final ServNegotiateReply defaultInstance;
      public static ServNegotiateReply getDefaultInstance() {
        return defaultInstance;
      }
  
      public ServNegotiateReply getDefaultInstanceForType() {
        return defaultInstance;
      }
  
      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }
      private ServNegotiateReply(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Absent fields must read as zero, so the defaults are set before any tag is read.
        initFields();
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // A tag is (field number << 3) | wire type, so 8 = field 1 varint and 16 = field 2 varint.
            // Tag 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognised tags are kept in unknownFields, so writeTo sends them back unchanged. A
                // false return ends the loop on an end-group tag.
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                // The presence bit is set even when the value read is 0, so hasSessionId() stays true
                // for an explicit zero.
                bitField0_ |= 0x00000001;
                // uint64 is stored in a signed long, so values above Long.MAX_VALUE read back as
                // negative.
                sessionId_ = input.readUInt64();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                status_ = input.readInt32();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partly parsed message is attached to the exception for callers that want what was read
          // before the failure.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs on failure too, so the unfinished message attached to the exception still has its
          // unknown fields.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_descriptor;
      }
  
      @Override
      protected
          GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ServNegotiateReply.class,
                ServNegotiateReply.Builder.class);
      }
  
      /**
       * parsePartialFrom does not check required fields. The AbstractParser parseFrom variants do, and
       * throw if session_id or status is missing.
       */
      public static Parser<ServNegotiateReply> PARSER =
          new AbstractParser<ServNegotiateReply>() {
        @Override
        public ServNegotiateReply parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new ServNegotiateReply(input, extensionRegistry);
        }
      };
  
      @Override
      public Parser<ServNegotiateReply> getParserForType() {
        return PARSER;
      }
  
      int bitField0_;
      public static final int SESSION_ID_FIELD_NUMBER = 1;
      long sessionId_;
  
      @Override
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
  
      @Override
      public long getSessionId() {
        return sessionId_;
      }
  
      public static final int STATUS_FIELD_NUMBER = 2;
      int status_;
  
      @Override
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
  
      @Override
      public int getStatus() {
        return status_;
      }
  
      private void initFields() {
        sessionId_ = 0L;
        status_ = 0;
      }
  
      /**
       * -1 = not yet computed, 0 = false, 1 = true. Caching is valid because the message never changes
       * after construction.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
    
        if (!hasSessionId()) {
          memoizedIsInitialized = 0;
          return false;
        }
        if (!hasStatus()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }
  
      @Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        // Fills the size cache before writing. Fields go out in field-number order, followed by the
        // preserved unknown fields.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeUInt64(1, sessionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeInt32(2, status_);
        }
        getUnknownFields().writeTo(output);
      }
  
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        // -1 marks the cache as empty. With session_id 1 and status 0, each field costs 1 tag byte + 1
        // value byte, 4 in total. A negative status is sign-extended to a 10-byte varint, so -1 costs
        // 11.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
  
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt64Size(1, sessionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(2, status_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
  
      private static final long serialVersionUID = 0L;
      @Override
      protected Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }
  
      public static ServNegotiateReply parseFrom(
          com.google.protobuf.ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ServNegotiateReply parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ServNegotiateReply parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ServNegotiateReply parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ServNegotiateReply parseFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static ServNegotiateReply parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static ServNegotiateReply parseDelimitedFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static ServNegotiateReply parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static ServNegotiateReply parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static ServNegotiateReply parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
  
      public static ServNegotiateReply.Builder newBuilder() { return ServNegotiateReply.Builder.create(); }
      public ServNegotiateReply.Builder newBuilderForType() { return newBuilder(); }
      public static ServNegotiateReply.Builder newBuilder(ServNegotiateReply prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public ServNegotiateReply.Builder toBuilder() { return newBuilder(this); }
  
      @Override
      protected ServNegotiateReply.Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        ServNegotiateReply.Builder builder = new ServNegotiateReply.Builder(parent);
        return builder;
      }
  
      static {
        // bitField0_ stays 0 here, so the default instance reports neither field as present and fails
        // isInitialized().
        defaultInstance = new ServNegotiateReply(true);
        defaultInstance.initFields();
      }
  
      // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.ServNegotiateReply)

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServNegotiateReply}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.ServNegotiateReply)
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReplyOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            status_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.status_ = status_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasStatus()) {
              setStatus(other.getStatus());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasStatus()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.ServNegotiateReply) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private int status_ ;
          /**
           * <code>required int32 status = 2;</code>
           */
          public boolean hasStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public int getStatus() {
            return status_;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder setStatus(int value) {
            bitField0_ |= 0x00000002;
            status_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder clearStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            status_ = 0;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.ServNegotiateReply)
        }
    }

  public interface ServLoginOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.ServLogin)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required string user_name = 2;</code>
     */
    boolean hasUserName();
    /**
     * <code>required string user_name = 2;</code>
     */
    java.lang.String getUserName();
    /**
     * <code>required string user_name = 2;</code>
     */
    com.google.protobuf.ByteString
        getUserNameBytes();

    /**
     * <code>optional string user_pwd = 3;</code>
     */
    boolean hasUserPwd();
    /**
     * <code>optional string user_pwd = 3;</code>
     */
    java.lang.String getUserPwd();
    /**
     * <code>optional string user_pwd = 3;</code>
     */
    com.google.protobuf.ByteString
        getUserPwdBytes();

    /**
     * <code>optional int32 expired_time = 4;</code>
     */
    boolean hasExpiredTime();
    /**
     * <code>optional int32 expired_time = 4;</code>
     */
    int getExpiredTime();

    /**
     * <code>optional string app_user_id = 5;</code>
     */
    boolean hasAppUserId();
    /**
     * <code>optional string app_user_id = 5;</code>
     */
    java.lang.String getAppUserId();
    /**
     * <code>optional string app_user_id = 5;</code>
     */
    com.google.protobuf.ByteString
        getAppUserIdBytes();

    /**
     * <code>optional string app_password = 6;</code>
     */
    boolean hasAppPassword();
    /**
     * <code>optional string app_password = 6;</code>
     */
    java.lang.String getAppPassword();
    /**
     * <code>optional string app_password = 6;</code>
     */
    com.google.protobuf.ByteString
        getAppPasswordBytes();

    /**
     * <code>optional string autolog_password = 7;</code>
     */
    boolean hasAutologPassword();
    /**
     * <code>optional string autolog_password = 7;</code>
     */
    java.lang.String getAutologPassword();
    /**
     * <code>optional string autolog_password = 7;</code>
     */
    com.google.protobuf.ByteString
        getAutologPasswordBytes();
  }

  /**
   * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServLogin}
   */
  public static final class ServLogin extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.cydalin.core.gpb.bean.proto.ServLogin)
      ServLoginOrBuilder {
    // Use ServLogin.newBuilder() to construct.
    private ServLogin(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ServLogin(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final ServLogin defaultInstance;
    public static ServLogin getDefaultInstance() {
      return defaultInstance;
    }

    public ServLogin getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private ServLogin(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              sessionId_ = input.readUInt64();
              break;
            }
            case 18: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              userName_ = bs;
              break;
            }
            case 26: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              userPwd_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              expiredTime_ = input.readInt32();
              break;
            }
            case 42: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              appUserId_ = bs;
              break;
            }
            case 50: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              appPassword_ = bs;
              break;
            }
            case 58: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              autologPassword_ = bs;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin.class, com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin.Builder.class);
    }

    public static com.google.protobuf.Parser<ServLogin> PARSER =
        new com.google.protobuf.AbstractParser<ServLogin>() {
      public ServLogin parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ServLogin(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<ServLogin> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private long sessionId_;
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public long getSessionId() {
      return sessionId_;
    }

    public static final int USER_NAME_FIELD_NUMBER = 2;
    private java.lang.Object userName_;
    /**
     * <code>required string user_name = 2;</code>
     */
    public boolean hasUserName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string user_name = 2;</code>
     */
    public java.lang.String getUserName() {
      java.lang.Object ref = userName_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string user_name = 2;</code>
     */
    public com.google.protobuf.ByteString
        getUserNameBytes() {
      java.lang.Object ref = userName_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        userName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int USER_PWD_FIELD_NUMBER = 3;
    private java.lang.Object userPwd_;
    /**
     * <code>optional string user_pwd = 3;</code>
     */
    public boolean hasUserPwd() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string user_pwd = 3;</code>
     */
    public java.lang.String getUserPwd() {
      java.lang.Object ref = userPwd_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userPwd_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string user_pwd = 3;</code>
     */
    public com.google.protobuf.ByteString
        getUserPwdBytes() {
      java.lang.Object ref = userPwd_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        userPwd_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int EXPIRED_TIME_FIELD_NUMBER = 4;
    private int expiredTime_;
    /**
     * <code>optional int32 expired_time = 4;</code>
     */
    public boolean hasExpiredTime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 expired_time = 4;</code>
     */
    public int getExpiredTime() {
      return expiredTime_;
    }

    public static final int APP_USER_ID_FIELD_NUMBER = 5;
    private java.lang.Object appUserId_;
    /**
     * <code>optional string app_user_id = 5;</code>
     */
    public boolean hasAppUserId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string app_user_id = 5;</code>
     */
    public java.lang.String getAppUserId() {
      java.lang.Object ref = appUserId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appUserId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string app_user_id = 5;</code>
     */
    public com.google.protobuf.ByteString
        getAppUserIdBytes() {
      java.lang.Object ref = appUserId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        appUserId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int APP_PASSWORD_FIELD_NUMBER = 6;
    private java.lang.Object appPassword_;
    /**
     * <code>optional string app_password = 6;</code>
     */
    public boolean hasAppPassword() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string app_password = 6;</code>
     */
    public java.lang.String getAppPassword() {
      java.lang.Object ref = appPassword_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appPassword_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string app_password = 6;</code>
     */
    public com.google.protobuf.ByteString
        getAppPasswordBytes() {
      java.lang.Object ref = appPassword_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        appPassword_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int AUTOLOG_PASSWORD_FIELD_NUMBER = 7;
    private java.lang.Object autologPassword_;
    /**
     * <code>optional string autolog_password = 7;</code>
     */
    public boolean hasAutologPassword() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string autolog_password = 7;</code>
     */
    public java.lang.String getAutologPassword() {
      java.lang.Object ref = autologPassword_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          autologPassword_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string autolog_password = 7;</code>
     */
    public com.google.protobuf.ByteString
        getAutologPasswordBytes() {
      java.lang.Object ref = autologPassword_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        autologPassword_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private void initFields() {
      sessionId_ = 0L;
      userName_ = "";
      userPwd_ = "";
      expiredTime_ = 0;
      appUserId_ = "";
      appPassword_ = "";
      autologPassword_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasSessionId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUserName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getUserNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getUserPwdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, expiredTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getAppUserIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getAppPasswordBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getAutologPasswordBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getUserNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getUserPwdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, expiredTime_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getAppUserIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getAppPasswordBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getAutologPasswordBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServLogin}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.ServLogin)
        com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin.class, com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin.Builder.class);
      }

      // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        sessionId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        userName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        userPwd_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        expiredTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        appUserId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        appPassword_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        autologPassword_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_descriptor;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin getDefaultInstanceForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin.getDefaultInstance();
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin build() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin buildPartial() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin result = new com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sessionId_ = sessionId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.userName_ = userName_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.userPwd_ = userPwd_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.expiredTime_ = expiredTime_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.appUserId_ = appUserId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.appPassword_ = appPassword_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.autologPassword_ = autologPassword_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin) {
          return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin other) {
        if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasUserName()) {
          bitField0_ |= 0x00000002;
          userName_ = other.userName_;
          onChanged();
        }
        if (other.hasUserPwd()) {
          bitField0_ |= 0x00000004;
          userPwd_ = other.userPwd_;
          onChanged();
        }
        if (other.hasExpiredTime()) {
          setExpiredTime(other.getExpiredTime());
        }
        if (other.hasAppUserId()) {
          bitField0_ |= 0x00000010;
          appUserId_ = other.appUserId_;
          onChanged();
        }
        if (other.hasAppPassword()) {
          bitField0_ |= 0x00000020;
          appPassword_ = other.appPassword_;
          onChanged();
        }
        if (other.hasAutologPassword()) {
          bitField0_ |= 0x00000040;
          autologPassword_ = other.autologPassword_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasSessionId()) {
          
          return false;
        }
        if (!hasUserName()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.ServLogin) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long sessionId_ ;
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public long getSessionId() {
        return sessionId_;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder setSessionId(long value) {
        bitField0_ |= 0x00000001;
        sessionId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder clearSessionId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sessionId_ = 0L;
        onChanged();
        return this;
      }

      private java.lang.Object userName_ = "";
      /**
       * <code>required string user_name = 2;</code>
       */
      public boolean hasUserName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string user_name = 2;</code>
       */
      public java.lang.String getUserName() {
        java.lang.Object ref = userName_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userName_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string user_name = 2;</code>
       */
      public com.google.protobuf.ByteString
          getUserNameBytes() {
        java.lang.Object ref = userName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          userName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string user_name = 2;</code>
       */
      public Builder setUserName(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        userName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string user_name = 2;</code>
       */
      public Builder clearUserName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        userName_ = getDefaultInstance().getUserName();
        onChanged();
        return this;
      }
      /**
       * <code>required string user_name = 2;</code>
       */
      public Builder setUserNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        userName_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object userPwd_ = "";
      /**
       * <code>optional string user_pwd = 3;</code>
       */
      public boolean hasUserPwd() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string user_pwd = 3;</code>
       */
      public java.lang.String getUserPwd() {
        java.lang.Object ref = userPwd_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userPwd_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string user_pwd = 3;</code>
       */
      public com.google.protobuf.ByteString
          getUserPwdBytes() {
        java.lang.Object ref = userPwd_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          userPwd_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string user_pwd = 3;</code>
       */
      public Builder setUserPwd(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        userPwd_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string user_pwd = 3;</code>
       */
      public Builder clearUserPwd() {
        bitField0_ = (bitField0_ & ~0x00000004);
        userPwd_ = getDefaultInstance().getUserPwd();
        onChanged();
        return this;
      }
      /**
       * <code>optional string user_pwd = 3;</code>
       */
      public Builder setUserPwdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        userPwd_ = value;
        onChanged();
        return this;
      }

      private int expiredTime_ ;
      /**
       * <code>optional int32 expired_time = 4;</code>
       */
      public boolean hasExpiredTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int32 expired_time = 4;</code>
       */
      public int getExpiredTime() {
        return expiredTime_;
      }
      /**
       * <code>optional int32 expired_time = 4;</code>
       */
      public Builder setExpiredTime(int value) {
        bitField0_ |= 0x00000008;
        expiredTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 expired_time = 4;</code>
       */
      public Builder clearExpiredTime() {
        bitField0_ = (bitField0_ & ~0x00000008);
        expiredTime_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object appUserId_ = "";
      /**
       * <code>optional string app_user_id = 5;</code>
       */
      public boolean hasAppUserId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string app_user_id = 5;</code>
       */
      public java.lang.String getAppUserId() {
        java.lang.Object ref = appUserId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            appUserId_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string app_user_id = 5;</code>
       */
      public com.google.protobuf.ByteString
          getAppUserIdBytes() {
        java.lang.Object ref = appUserId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          appUserId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string app_user_id = 5;</code>
       */
      public Builder setAppUserId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        appUserId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string app_user_id = 5;</code>
       */
      public Builder clearAppUserId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        appUserId_ = getDefaultInstance().getAppUserId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string app_user_id = 5;</code>
       */
      public Builder setAppUserIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        appUserId_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object appPassword_ = "";
      /**
       * <code>optional string app_password = 6;</code>
       */
      public boolean hasAppPassword() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string app_password = 6;</code>
       */
      public java.lang.String getAppPassword() {
        java.lang.Object ref = appPassword_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            appPassword_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string app_password = 6;</code>
       */
      public com.google.protobuf.ByteString
          getAppPasswordBytes() {
        java.lang.Object ref = appPassword_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          appPassword_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string app_password = 6;</code>
       */
      public Builder setAppPassword(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        appPassword_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string app_password = 6;</code>
       */
      public Builder clearAppPassword() {
        bitField0_ = (bitField0_ & ~0x00000020);
        appPassword_ = getDefaultInstance().getAppPassword();
        onChanged();
        return this;
      }
      /**
       * <code>optional string app_password = 6;</code>
       */
      public Builder setAppPasswordBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        appPassword_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object autologPassword_ = "";
      /**
       * <code>optional string autolog_password = 7;</code>
       */
      public boolean hasAutologPassword() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string autolog_password = 7;</code>
       */
      public java.lang.String getAutologPassword() {
        java.lang.Object ref = autologPassword_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            autologPassword_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string autolog_password = 7;</code>
       */
      public com.google.protobuf.ByteString
          getAutologPasswordBytes() {
        java.lang.Object ref = autologPassword_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          autologPassword_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string autolog_password = 7;</code>
       */
      public Builder setAutologPassword(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        autologPassword_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string autolog_password = 7;</code>
       */
      public Builder clearAutologPassword() {
        bitField0_ = (bitField0_ & ~0x00000040);
        autologPassword_ = getDefaultInstance().getAutologPassword();
        onChanged();
        return this;
      }
      /**
       * <code>optional string autolog_password = 7;</code>
       */
      public Builder setAutologPasswordBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        autologPassword_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.ServLogin)
    }

    static {
      defaultInstance = new ServLogin(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.ServLogin)
  }

  public interface UserInfOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.UserInf)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required string user_id = 1;</code>
     */
    boolean hasUserId();
    /**
     * <code>required string user_id = 1;</code>
     */
    java.lang.String getUserId();
    /**
     * <code>required string user_id = 1;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>required string user_token = 2;</code>
     */
    boolean hasUserToken();
    /**
     * <code>required string user_token = 2;</code>
     */
    java.lang.String getUserToken();
    /**
     * <code>required string user_token = 2;</code>
     */
    com.google.protobuf.ByteString
        getUserTokenBytes();

    /**
     * <code>optional string name = 3;</code>
     */
    boolean hasName();
    /**
     * <code>optional string name = 3;</code>
     */
    java.lang.String getName();
    /**
     * <code>optional string name = 3;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>optional string email = 4;</code>
     */
    boolean hasEmail();
    /**
     * <code>optional string email = 4;</code>
     */
    java.lang.String getEmail();
    /**
     * <code>optional string email = 4;</code>
     */
    com.google.protobuf.ByteString
        getEmailBytes();

    /**
     * <code>optional string phone = 5;</code>
     */
    boolean hasPhone();
    /**
     * <code>optional string phone = 5;</code>
     */
    java.lang.String getPhone();
    /**
     * <code>optional string phone = 5;</code>
     */
    com.google.protobuf.ByteString
        getPhoneBytes();

    /**
     * <code>optional string avatar = 6;</code>
     */
    boolean hasAvatar();
    /**
     * <code>optional string avatar = 6;</code>
     */
    java.lang.String getAvatar();
    /**
     * <code>optional string avatar = 6;</code>
     */
    com.google.protobuf.ByteString
        getAvatarBytes();

    /**
     * <code>optional string md5_file = 7;</code>
     */
    boolean hasMd5File();
    /**
     * <code>optional string md5_file = 7;</code>
     */
    java.lang.String getMd5File();
    /**
     * <code>optional string md5_file = 7;</code>
     */
    com.google.protobuf.ByteString
        getMd5FileBytes();

    /**
     * <code>optional string autolog_password = 8;</code>
     */
    boolean hasAutologPassword();
    /**
     * <code>optional string autolog_password = 8;</code>
     */
    java.lang.String getAutologPassword();
    /**
     * <code>optional string autolog_password = 8;</code>
     */
    com.google.protobuf.ByteString
        getAutologPasswordBytes();
  }

  /**
   * Protobuf type {@code com.cydalin.core.gpb.bean.proto.UserInf}
   */
  public static final class UserInf extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.cydalin.core.gpb.bean.proto.UserInf)
      UserInfOrBuilder {
    // Use UserInf.newBuilder() to construct.
    private UserInf(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private UserInf(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final UserInf defaultInstance;
    public static UserInf getDefaultInstance() {
      return defaultInstance;
    }

    public UserInf getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private UserInf(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              userId_ = bs;
              break;
            }
            case 18: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              userToken_ = bs;
              break;
            }
            case 26: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              name_ = bs;
              break;
            }
            case 34: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              email_ = bs;
              break;
            }
            case 42: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              phone_ = bs;
              break;
            }
            case 50: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              avatar_ = bs;
              break;
            }
            case 58: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              md5File_ = bs;
              break;
            }
            case 66: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              autologPassword_ = bs;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UserInf_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UserInf_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.class, com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.Builder.class);
    }

    public static com.google.protobuf.Parser<UserInf> PARSER =
        new com.google.protobuf.AbstractParser<UserInf>() {
      public UserInf parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new UserInf(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<UserInf> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int USER_ID_FIELD_NUMBER = 1;
    private java.lang.Object userId_;
    /**
     * <code>required string user_id = 1;</code>
     */
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string user_id = 1;</code>
     */
    public java.lang.String getUserId() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string user_id = 1;</code>
     */
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        userId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int USER_TOKEN_FIELD_NUMBER = 2;
    private java.lang.Object userToken_;
    /**
     * <code>required string user_token = 2;</code>
     */
    public boolean hasUserToken() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string user_token = 2;</code>
     */
    public java.lang.String getUserToken() {
      java.lang.Object ref = userToken_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userToken_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string user_token = 2;</code>
     */
    public com.google.protobuf.ByteString
        getUserTokenBytes() {
      java.lang.Object ref = userToken_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        userToken_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 3;
    private java.lang.Object name_;
    /**
     * <code>optional string name = 3;</code>
     */
    public boolean hasName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string name = 3;</code>
     */
    public java.lang.String getName() {
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string name = 3;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      java.lang.Object ref = name_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int EMAIL_FIELD_NUMBER = 4;
    private java.lang.Object email_;
    /**
     * <code>optional string email = 4;</code>
     */
    public boolean hasEmail() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string email = 4;</code>
     */
    public java.lang.String getEmail() {
      java.lang.Object ref = email_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          email_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string email = 4;</code>
     */
    public com.google.protobuf.ByteString
        getEmailBytes() {
      java.lang.Object ref = email_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        email_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int PHONE_FIELD_NUMBER = 5;
    private java.lang.Object phone_;
    /**
     * <code>optional string phone = 5;</code>
     */
    public boolean hasPhone() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string phone = 5;</code>
     */
    public java.lang.String getPhone() {
      java.lang.Object ref = phone_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          phone_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string phone = 5;</code>
     */
    public com.google.protobuf.ByteString
        getPhoneBytes() {
      java.lang.Object ref = phone_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        phone_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int AVATAR_FIELD_NUMBER = 6;
    private java.lang.Object avatar_;
    /**
     * <code>optional string avatar = 6;</code>
     */
    public boolean hasAvatar() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string avatar = 6;</code>
     */
    public java.lang.String getAvatar() {
      java.lang.Object ref = avatar_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          avatar_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string avatar = 6;</code>
     */
    public com.google.protobuf.ByteString
        getAvatarBytes() {
      java.lang.Object ref = avatar_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        avatar_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int MD5_FILE_FIELD_NUMBER = 7;
    private java.lang.Object md5File_;
    /**
     * <code>optional string md5_file = 7;</code>
     */
    public boolean hasMd5File() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string md5_file = 7;</code>
     */
    public java.lang.String getMd5File() {
      java.lang.Object ref = md5File_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          md5File_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string md5_file = 7;</code>
     */
    public com.google.protobuf.ByteString
        getMd5FileBytes() {
      java.lang.Object ref = md5File_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        md5File_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int AUTOLOG_PASSWORD_FIELD_NUMBER = 8;
    private java.lang.Object autologPassword_;
    /**
     * <code>optional string autolog_password = 8;</code>
     */
    public boolean hasAutologPassword() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string autolog_password = 8;</code>
     */
    public java.lang.String getAutologPassword() {
      java.lang.Object ref = autologPassword_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          autologPassword_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string autolog_password = 8;</code>
     */
    public com.google.protobuf.ByteString
        getAutologPasswordBytes() {
      java.lang.Object ref = autologPassword_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        autologPassword_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private void initFields() {
      userId_ = "";
      userToken_ = "";
      name_ = "";
      email_ = "";
      phone_ = "";
      avatar_ = "";
      md5File_ = "";
      autologPassword_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasUserId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUserToken()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getEmailBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getPhoneBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getAvatarBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getMd5FileBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getAutologPasswordBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getUserTokenBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getNameBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getEmailBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getPhoneBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getAvatarBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getMd5FileBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getAutologPasswordBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.UserInf}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.UserInf)
        com.cydalin.core.gpb.bean.proto.EzAppApp.UserInfOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UserInf_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UserInf_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.class, com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.Builder.class);
      }

      // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        userToken_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        email_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        phone_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        avatar_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        md5File_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        autologPassword_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UserInf_descriptor;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf getDefaultInstanceForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.getDefaultInstance();
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf build() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf buildPartial() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf result = new com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.userToken_ = userToken_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.email_ = email_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.phone_ = phone_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.avatar_ = avatar_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.md5File_ = md5File_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.autologPassword_ = autologPassword_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf) {
          return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf other) {
        if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.getDefaultInstance()) return this;
        if (other.hasUserId()) {
          bitField0_ |= 0x00000001;
          userId_ = other.userId_;
          onChanged();
        }
        if (other.hasUserToken()) {
          bitField0_ |= 0x00000002;
          userToken_ = other.userToken_;
          onChanged();
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000004;
          name_ = other.name_;
          onChanged();
        }
        if (other.hasEmail()) {
          bitField0_ |= 0x00000008;
          email_ = other.email_;
          onChanged();
        }
        if (other.hasPhone()) {
          bitField0_ |= 0x00000010;
          phone_ = other.phone_;
          onChanged();
        }
        if (other.hasAvatar()) {
          bitField0_ |= 0x00000020;
          avatar_ = other.avatar_;
          onChanged();
        }
        if (other.hasMd5File()) {
          bitField0_ |= 0x00000040;
          md5File_ = other.md5File_;
          onChanged();
        }
        if (other.hasAutologPassword()) {
          bitField0_ |= 0x00000080;
          autologPassword_ = other.autologPassword_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasUserId()) {
          
          return false;
        }
        if (!hasUserToken()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.lang.Object userId_ = "";
      /**
       * <code>required string user_id = 1;</code>
       */
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public java.lang.String getUserId() {
        java.lang.Object ref = userId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userId_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        java.lang.Object ref = userId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          userId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public Builder setUserId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        userId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 1;</code>
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        userId_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object userToken_ = "";
      /**
       * <code>required string user_token = 2;</code>
       */
      public boolean hasUserToken() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string user_token = 2;</code>
       */
      public java.lang.String getUserToken() {
        java.lang.Object ref = userToken_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userToken_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string user_token = 2;</code>
       */
      public com.google.protobuf.ByteString
          getUserTokenBytes() {
        java.lang.Object ref = userToken_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          userToken_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string user_token = 2;</code>
       */
      public Builder setUserToken(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        userToken_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string user_token = 2;</code>
       */
      public Builder clearUserToken() {
        bitField0_ = (bitField0_ & ~0x00000002);
        userToken_ = getDefaultInstance().getUserToken();
        onChanged();
        return this;
      }
      /**
       * <code>required string user_token = 2;</code>
       */
      public Builder setUserTokenBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        userToken_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object name_ = "";
      /**
       * <code>optional string name = 3;</code>
       */
      public boolean hasName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string name = 3;</code>
       */
      public java.lang.String getName() {
        java.lang.Object ref = name_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string name = 3;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        java.lang.Object ref = name_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string name = 3;</code>
       */
      public Builder setName(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 3;</code>
       */
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 3;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        name_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object email_ = "";
      /**
       * <code>optional string email = 4;</code>
       */
      public boolean hasEmail() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string email = 4;</code>
       */
      public java.lang.String getEmail() {
        java.lang.Object ref = email_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            email_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string email = 4;</code>
       */
      public com.google.protobuf.ByteString
          getEmailBytes() {
        java.lang.Object ref = email_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          email_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string email = 4;</code>
       */
      public Builder setEmail(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        email_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string email = 4;</code>
       */
      public Builder clearEmail() {
        bitField0_ = (bitField0_ & ~0x00000008);
        email_ = getDefaultInstance().getEmail();
        onChanged();
        return this;
      }
      /**
       * <code>optional string email = 4;</code>
       */
      public Builder setEmailBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        email_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object phone_ = "";
      /**
       * <code>optional string phone = 5;</code>
       */
      public boolean hasPhone() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string phone = 5;</code>
       */
      public java.lang.String getPhone() {
        java.lang.Object ref = phone_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            phone_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string phone = 5;</code>
       */
      public com.google.protobuf.ByteString
          getPhoneBytes() {
        java.lang.Object ref = phone_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          phone_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string phone = 5;</code>
       */
      public Builder setPhone(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        phone_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string phone = 5;</code>
       */
      public Builder clearPhone() {
        bitField0_ = (bitField0_ & ~0x00000010);
        phone_ = getDefaultInstance().getPhone();
        onChanged();
        return this;
      }
      /**
       * <code>optional string phone = 5;</code>
       */
      public Builder setPhoneBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        phone_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object avatar_ = "";
      /**
       * <code>optional string avatar = 6;</code>
       */
      public boolean hasAvatar() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string avatar = 6;</code>
       */
      public java.lang.String getAvatar() {
        java.lang.Object ref = avatar_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            avatar_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string avatar = 6;</code>
       */
      public com.google.protobuf.ByteString
          getAvatarBytes() {
        java.lang.Object ref = avatar_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          avatar_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string avatar = 6;</code>
       */
      public Builder setAvatar(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        avatar_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string avatar = 6;</code>
       */
      public Builder clearAvatar() {
        bitField0_ = (bitField0_ & ~0x00000020);
        avatar_ = getDefaultInstance().getAvatar();
        onChanged();
        return this;
      }
      /**
       * <code>optional string avatar = 6;</code>
       */
      public Builder setAvatarBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        avatar_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object md5File_ = "";
      /**
       * <code>optional string md5_file = 7;</code>
       */
      public boolean hasMd5File() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string md5_file = 7;</code>
       */
      public java.lang.String getMd5File() {
        java.lang.Object ref = md5File_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            md5File_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string md5_file = 7;</code>
       */
      public com.google.protobuf.ByteString
          getMd5FileBytes() {
        java.lang.Object ref = md5File_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          md5File_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string md5_file = 7;</code>
       */
      public Builder setMd5File(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        md5File_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string md5_file = 7;</code>
       */
      public Builder clearMd5File() {
        bitField0_ = (bitField0_ & ~0x00000040);
        md5File_ = getDefaultInstance().getMd5File();
        onChanged();
        return this;
      }
      /**
       * <code>optional string md5_file = 7;</code>
       */
      public Builder setMd5FileBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        md5File_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object autologPassword_ = "";
      /**
       * <code>optional string autolog_password = 8;</code>
       */
      public boolean hasAutologPassword() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional string autolog_password = 8;</code>
       */
      public java.lang.String getAutologPassword() {
        java.lang.Object ref = autologPassword_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            autologPassword_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string autolog_password = 8;</code>
       */
      public com.google.protobuf.ByteString
          getAutologPasswordBytes() {
        java.lang.Object ref = autologPassword_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          autologPassword_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string autolog_password = 8;</code>
       */
      public Builder setAutologPassword(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        autologPassword_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string autolog_password = 8;</code>
       */
      public Builder clearAutologPassword() {
        bitField0_ = (bitField0_ & ~0x00000080);
        autologPassword_ = getDefaultInstance().getAutologPassword();
        onChanged();
        return this;
      }
      /**
       * <code>optional string autolog_password = 8;</code>
       */
      public Builder setAutologPasswordBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        autologPassword_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.UserInf)
    }

    static {
      defaultInstance = new UserInf(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.UserInf)
  }

    /**
     * Read view of ServLoginReply. The has methods report presence, while the getters return 0, "" or
     * a default instance for absent fields.
     */
    public interface ServLoginReplyOrBuilder extends MessageOrBuilder {

        /**
         * <code>required uint64 sessionId = 1;</code>
         */
        boolean hasSessionId();

        /**
         * <code>required uint64 sessionId = 1;</code>
         */
        long getSessionId();

        /**
         * <code>required int32 status = 2;</code>
         */
        boolean hasStatus();

        /**
         * <code>required int32 status = 2;</code>
         */
        int getStatus();

        /**
         * <code>required string statusDesc = 3;</code>
         */
        boolean hasStatusDesc();

        /**
         * <code>required string statusDesc = 3;</code>
         */
        String getStatusDesc();

        /**
         * <code>required string statusDesc = 3;</code>
         */
        ByteString
        getStatusDescBytes();

        /**
         * True only when field 4 was received or set. userInfo and userInfoJson are optional and play
         * no part in isInitialized for this type.
         */
        boolean hasUserInfo();

        UserInf getUserInfo();

        UserInfOrBuilder getUserInfoOrBuilder();

        boolean hasUserInfoJson();

        String getUserInfoJson();

        ByteString getUserInfoJsonBytes();
    }

    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServLoginReply}
     */
    public static final class ServLoginReply extends
            GeneratedMessage implements ServLoginReplyOrBuilder {
        // Use ServLoginReply.newBuilder() to construct.
        private ServLoginReply(GeneratedMessage.Builder<?> builder) {
            // Keep the builder's unknown fields so that fields this type does not declare are written
            // back out unchanged.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance. Its fields are filled afterwards by initFields in the
         * static block.
         */
        private ServLoginReply(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final ServLoginReply defaultInstance;

        public static ServLoginReply getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ServLoginReply getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor. It reads tags until end of input or an end-group tag. A later scalar
         * field overwrites an earlier one, while repeated userInfo occurrences are merged.
         */
        private ServLoginReply(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults must be set before the loop so that fields absent from the input read as 0, ""
            // or the UserInf default instance.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is (field number << 3) | wire type, and readTag returns 0 at end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are kept in unknownFields. False comes back on an
                            // end-group tag, which ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1 as a varint: 1 << 3 | 0 = 8.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            sessionId_ = input.readUInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            status_ = input.readInt32();
                            break;
                        }
                        // Field 3, length-delimited: 3 << 3 | 2 = 26. Raw bytes are stored, and UTF-8
                        // decoding waits until getStatusDesc.
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            statusDesc_ = bs;
                            break;
                        }
                        // Field 4: 4 << 3 | 2 = 34. If userInfo was already read, the new copy is
                        // merged into the earlier one instead of replacing it.
                        case 34: {
                            UserInf.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                subBuilder = userInfo_.toBuilder();
                            }
                            userInfo_ = input.readMessage(UserInf.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userInfo_);
                                userInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000008;
                            break;
                        }
                        // Field 5: 5 << 3 | 2 = 42.
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            userInfoJson_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so callers can see what was
                // read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so the unfinished message still carries the unknown fields read
                // so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ServLoginReply.class, ServLoginReply.Builder.class);
        }

        public static Parser<ServLoginReply> PARSER =
                new AbstractParser<ServLoginReply>() {
                    public ServLoginReply parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ServLoginReply(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<ServLoginReply> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits are 0x01 sessionId, 0x02 status, 0x04 statusDesc, 0x08 userInfo and 0x10
         * userInfoJson. A field whose bit is clear is not written and its has method returns false.
         */
        int bitField0_;
        // required uint64 sessionId = 1;
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        long sessionId_;

        @Override
        public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public long getSessionId() {
            return sessionId_;
        }

        // required int32 status = 2;
        public static final int STATUS_FIELD_NUMBER = 2;
        int status_;

        @Override
        public boolean hasStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getStatus() {
            return status_;
        }

        // required string statusDesc = 3;
        public static final int STATUS_DESC_FIELD_NUMBER = 3;
        Object statusDesc_;

        @Override
        public boolean hasStatusDesc() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * The field holds either a String or a ByteString. The decoded String replaces the bytes only
         * when they are valid UTF-8; otherwise the bytes stay, so writeTo re-emits them as received.
         */
        @Override
        public String getStatusDesc() {
            Object ref = statusDesc_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    statusDesc_ = s;
                }
                return s;
            }
        }

        /**
         * This is the reverse cache: after this call the field holds the UTF-8 bytes that writeTo and
         * getSerializedSize use.
         */
        @Override
        public ByteString getStatusDescBytes() {
            Object ref = statusDesc_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                statusDesc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        // optional UserInf userInfo = 4;
        public static final int USER_INFO_FIELD_NUMBER = 4;
        UserInf userInfo_;

        @Override
        public boolean hasUserInfo() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public UserInf getUserInfo() {
            // Never null for a parsed message or the default instance: when absent it is the UserInf
            // default instance, and hasUserInfo tells the two apart.
            return userInfo_;
        }

        @Override
        public UserInfOrBuilder getUserInfoOrBuilder() {
            return userInfo_;
        }

        // optional string userInfoJson = 5;
        public static final int USER_INFO_JSON_FIELD_NUMBER = 5;
        Object userInfoJson_;

        @Override
        public boolean hasUserInfoJson() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public String getUserInfoJson() {
            Object ref = userInfoJson_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userInfoJson_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getUserInfoJsonBytes() {
            Object ref = userInfoJson_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userInfoJson_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            sessionId_ = 0L;
            status_ = 0;
            statusDesc_ = "";
            userInfo_ = UserInf.getDefaultInstance();
            userInfoJson_ = "";
        }

        /**
         * -1 means not yet computed, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * The three required fields must be present. userInfo is checked recursively only when
         * present, and userInfoJson is never checked.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasSessionId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatus()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatusDesc()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasUserInfo()) {
                if (!getUserInfo().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and memoizes sizes, including the nested userInfo size, before any bytes are
            // written, because field 4 is prefixed with that length.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, sessionId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, status_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getStatusDescBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeMessage(4, userInfo_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getUserInfoJsonBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means not computed. For example, sessionId 300 alone costs 1 tag byte + 2 varint bytes =
         * 3. A negative status costs 1 + 10 = 11, since int32 is sign-extended to 64 bits.
         */
        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt64Size(1, sessionId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, status_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getStatusDescBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeMessageSize(4, userInfo_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeBytesSize(5, getUserInfoJsonBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization goes through the superclass replacement, which carries the encoded bytes
         * rather than these fields.
         */
        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Input lacking sessionId, status or statusDesc is rejected with
         * InvalidProtocolBufferException. PARSER.parsePartialFrom skips that check.
         */
        public static ServLoginReply parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServLoginReply parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServLoginReply parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServLoginReply parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServLoginReply parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ServLoginReply parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length before the message, and returns null if the stream is already at its
         * end.
         */
        public static ServLoginReply parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ServLoginReply parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ServLoginReply parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static ServLoginReply parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ServLoginReply.Builder newBuilder() {
            return ServLoginReply.Builder.create();
        }

        @Override
        public ServLoginReply.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ServLoginReply.Builder newBuilder(ServLoginReply prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public ServLoginReply.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected ServLoginReply.Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            return new ServLoginReply.Builder(parent);
        }

        static {
            // Runs after PARSER is assigned. The default instance has no presence bits set, so every
            // has method returns false on it.
            defaultInstance = new ServLoginReply(true);
            defaultInstance.initFields();
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ServLoginReply}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.ServLoginReply)
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReplyOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
              getUserInfoFieldBuilder();
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            status_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            statusDesc_ = "";
            bitField0_ = (bitField0_ & ~0x00000004);
            if (userInfoBuilder_ == null) {
              userInfo_ = com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.getDefaultInstance();
            } else {
              userInfoBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000008);
            userInfoJson_ = "";
            bitField0_ = (bitField0_ & ~0x00000010);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.status_ = status_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.statusDesc_ = statusDesc_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
              to_bitField0_ |= 0x00000008;
            }
            if (userInfoBuilder_ == null) {
              result.userInfo_ = userInfo_;
            } else {
              result.userInfo_ = userInfoBuilder_.build();
            }
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
              to_bitField0_ |= 0x00000010;
            }
            result.userInfoJson_ = userInfoJson_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasStatus()) {
              setStatus(other.getStatus());
            }
            if (other.hasStatusDesc()) {
              bitField0_ |= 0x00000004;
              statusDesc_ = other.statusDesc_;
              onChanged();
            }
            if (other.hasUserInfo()) {
              mergeUserInfo(other.getUserInfo());
            }
            if (other.hasUserInfoJson()) {
              bitField0_ |= 0x00000010;
              userInfoJson_ = other.userInfoJson_;
              onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasStatus()) {
          
              return false;
            }
            if (!hasStatusDesc()) {
          
              return false;
            }
            if (hasUserInfo()) {
              if (!getUserInfo().isInitialized()) {
            
                return false;
              }
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.ServLoginReply) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private int status_ ;
          /**
           * <code>required int32 status = 2;</code>
           */
          public boolean hasStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public int getStatus() {
            return status_;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder setStatus(int value) {
            bitField0_ |= 0x00000002;
            status_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder clearStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            status_ = 0;
            onChanged();
            return this;
          }

          private java.lang.Object statusDesc_ = "";
          /**
           * <code>required string status_desc = 3;</code>
           */
          public boolean hasStatusDesc() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required string status_desc = 3;</code>
           */
          public java.lang.String getStatusDesc() {
            java.lang.Object ref = statusDesc_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                statusDesc_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string status_desc = 3;</code>
           */
          public com.google.protobuf.ByteString
              getStatusDescBytes() {
            java.lang.Object ref = statusDesc_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              statusDesc_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string status_desc = 3;</code>
           */
          public Builder setStatusDesc(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            statusDesc_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string status_desc = 3;</code>
           */
          public Builder clearStatusDesc() {
            bitField0_ = (bitField0_ & ~0x00000004);
            statusDesc_ = getDefaultInstance().getStatusDesc();
            onChanged();
            return this;
          }
          /**
           * <code>required string status_desc = 3;</code>
           */
          public Builder setStatusDescBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            statusDesc_ = value;
            onChanged();
            return this;
          }

          private com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf userInfo_ = com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.getDefaultInstance();
          private com.google.protobuf.SingleFieldBuilder<
              com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf, com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.Builder, com.cydalin.core.gpb.bean.proto.EzAppApp.UserInfOrBuilder> userInfoBuilder_;
          /**
           * <code>optional .com.cydalin.core.gpb.bean.proto.UserInf user_info = 4;</code>
           */
          public boolean hasUserInfo() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
          }
          /**
           * <code>optional .com.cydalin.core.gpb.bean.proto.UserInf user_info = 4;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf getUserInfo() {
            if (userInfoBuilder_ == null) {
              return userInfo_;
            } else {
              return userInfoBuilder_.getMessage();
            }
          }
          /**
           * <code>optional .com.cydalin.core.gpb.bean.proto.UserInf user_info = 4;</code>
           */
          public Builder setUserInfo(com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf value) {
            if (userInfoBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              userInfo_ = value;
              onChanged();
            } else {
              userInfoBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000008;
            return this;
          }
          /**
           * <code>optional .com.cydalin.core.gpb.bean.proto.UserInf user_info = 4;</code>
           */
          public Builder setUserInfo(
              com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.Builder builderForValue) {
            if (userInfoBuilder_ == null) {
              userInfo_ = builderForValue.build();
              onChanged();
            } else {
              userInfoBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000008;
            return this;
          }
          /**
           * <code>optional .com.cydalin.core.gpb.bean.proto.UserInf user_info = 4;</code>
           */
          public Builder mergeUserInfo(com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf value) {
            if (userInfoBuilder_ == null) {
              if (((bitField0_ & 0x00000008) == 0x00000008) &&
                  userInfo_ != com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.getDefaultInstance()) {
                userInfo_ =
                  com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.newBuilder(userInfo_).mergeFrom(value).buildPartial();
              } else {
                userInfo_ = value;
              }
              onChanged();
            } else {
              userInfoBuilder_.mergeFrom(value);
            }
            bitField0_ |= 0x00000008;
            return this;
          }
          /**
           * <code>optional .com.cydalin.core.gpb.bean.proto.UserInf user_info = 4;</code>
           */
          public Builder clearUserInfo() {
            if (userInfoBuilder_ == null) {
              userInfo_ = com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.getDefaultInstance();
              onChanged();
            } else {
              userInfoBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
          }
          /**
           * <code>optional .com.cydalin.core.gpb.bean.proto.UserInf user_info = 4;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.Builder getUserInfoBuilder() {
            bitField0_ |= 0x00000008;
            onChanged();
            return getUserInfoFieldBuilder().getBuilder();
          }
          /**
           * <code>optional .com.cydalin.core.gpb.bean.proto.UserInf user_info = 4;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.UserInfOrBuilder getUserInfoOrBuilder() {
            if (userInfoBuilder_ != null) {
              return userInfoBuilder_.getMessageOrBuilder();
            } else {
              return userInfo_;
            }
          }
          /**
           * <code>optional .com.cydalin.core.gpb.bean.proto.UserInf user_info = 4;</code>
           */
          private com.google.protobuf.SingleFieldBuilder<
              com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf, com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.Builder, com.cydalin.core.gpb.bean.proto.EzAppApp.UserInfOrBuilder> 
              getUserInfoFieldBuilder() {
            if (userInfoBuilder_ == null) {
              userInfoBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                  com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf, com.cydalin.core.gpb.bean.proto.EzAppApp.UserInf.Builder, com.cydalin.core.gpb.bean.proto.EzAppApp.UserInfOrBuilder>(
                      getUserInfo(),
                      getParentForChildren(),
                      isClean());
              userInfo_ = null;
            }
            return userInfoBuilder_;
          }

          private java.lang.Object userInfoJson_ = "";
          /**
           * <code>optional string user_info_json = 5;</code>
           */
          public boolean hasUserInfoJson() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
          }
          /**
           * <code>optional string user_info_json = 5;</code>
           */
          public java.lang.String getUserInfoJson() {
            java.lang.Object ref = userInfoJson_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userInfoJson_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>optional string user_info_json = 5;</code>
           */
          public com.google.protobuf.ByteString
              getUserInfoJsonBytes() {
            java.lang.Object ref = userInfoJson_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userInfoJson_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>optional string user_info_json = 5;</code>
           */
          public Builder setUserInfoJson(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
            userInfoJson_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>optional string user_info_json = 5;</code>
           */
          public Builder clearUserInfoJson() {
            bitField0_ = (bitField0_ & ~0x00000010);
            userInfoJson_ = getDefaultInstance().getUserInfoJson();
            onChanged();
            return this;
          }
          /**
           * <code>optional string user_info_json = 5;</code>
           */
          public Builder setUserInfoJsonBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
            userInfoJson_ = value;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.ServLoginReply)
        }
    }

  public interface LoginOutOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.LoginOut)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required string user_id = 2;</code>
     */
    boolean hasUserId();
    /**
     * <code>required string user_id = 2;</code>
     */
    java.lang.String getUserId();
    /**
     * <code>required string user_id = 2;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();
  }

    /**
     * Message holding a session id and a user id. isInitialized fails unless both are present. Field
     * values are not changed after construction, so the size and initialized results are cached.
     */
    public static final class LoginOut extends GeneratedMessage implements LoginOutOrBuilder {
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int USER_ID_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        /**
         * Shared by every static parse overload. It is a non-final static, so reassigning it affects
         * all of them.
         */
        public static Parser<LoginOut> PARSER = new AbstractParser<LoginOut>() { public LoginOut parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new LoginOut(input, extensionRegistry); } };
        /**
         * Created without field setup. The static block below fills in the defaults, and until then
         * userId is null.
         */
        private static final LoginOut defaultInstance = new LoginOut(true);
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
        private LoginOut(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                boolean done = false;
                initFields();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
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

        private LoginOut(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private LoginOut(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static LoginOut getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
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

        public static LoginOut.Builder newBuilder() {
            return LoginOut.Builder.create();
        }

        public static LoginOut.Builder newBuilder(LoginOut prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static LoginOut parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LoginOut parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LoginOut parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoginOut parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LoginOut parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static LoginOut parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LoginOut parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static LoginOut parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LoginOut parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoginOut parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public LoginOut getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<LoginOut> getParserForType() {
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
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_fieldAccessorTable.ensureFieldAccessorsInitialized(LoginOut.class, LoginOut.Builder.class);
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
        public LoginOut.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected LoginOut.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new LoginOut.Builder(parent);
        }

        @Override
        public LoginOut.Builder toBuilder() {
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

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.LoginOut}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.LoginOut)
            com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut.class, com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut result = new com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.userId_ = userId_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasUserId()) {
              bitField0_ |= 0x00000002;
              userId_ = other.userId_;
              onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasUserId()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOut) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private java.lang.Object userId_ = "";
          /**
           * <code>required string user_id = 2;</code>
           */
          public boolean hasUserId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public com.google.protobuf.ByteString
              getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.LoginOut)
        }
    }

  public interface LoginOutReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.LoginOutReply)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required int32 status = 2;</code>
     */
    boolean hasStatus();
    /**
     * <code>required int32 status = 2;</code>
     */
    int getStatus();
  }

    /**
     * Reply with two required fields: session id (field 1) and status (field 2). Presence is tracked
     * in bitField0_, so a field explicitly set to 0 still counts as present.
     */
    public static final class LoginOutReply extends GeneratedMessage implements LoginOutReplyOrBuilder {
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int STATUS_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        public static Parser<LoginOutReply> PARSER = new AbstractParser<LoginOutReply>() { public LoginOutReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new LoginOutReply(input, extensionRegistry); } };
        /**
         * Built with the no-init constructor. Its fields are zeroed by the static block at the end of
         * the class, which runs after this initializer.
         */
        private static final LoginOutReply defaultInstance = new LoginOutReply(true);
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

        private LoginOutReply(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // The builder's unknown fields are kept so that writeTo emits them again.
            this.unknownFields = builder.getUnknownFields();
        }

        private LoginOutReply(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static LoginOutReply getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_descriptor;
        }

        private void initFields() {
            this.sessionId_ = 0;
            this.status_ = 0;
        }

        public static LoginOutReply.Builder newBuilder() {
            return LoginOutReply.Builder.create();
        }

        public static LoginOutReply.Builder newBuilder(LoginOutReply prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static LoginOutReply parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static LoginOutReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static LoginOutReply parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static LoginOutReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static LoginOutReply parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static LoginOutReply parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static LoginOutReply parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static LoginOutReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static LoginOutReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LoginOutReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public LoginOutReply getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<LoginOutReply> getParserForType() {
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

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_fieldAccessorTable.ensureFieldAccessorsInitialized(LoginOutReply.class, LoginOutReply.Builder.class);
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

        public LoginOutReply.Builder newBuilderForType() {
            return newBuilder();
        }

        protected LoginOutReply.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new LoginOutReply.Builder(builderParent);
        }

        public LoginOutReply.Builder toBuilder() {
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
        private LoginOutReply(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Defaults first, so a field missing from the input reads as 0.
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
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

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.LoginOutReply}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.LoginOutReply)
            com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReplyOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            status_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.status_ = status_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasStatus()) {
              setStatus(other.getStatus());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasStatus()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.LoginOutReply) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private int status_ ;
          /**
           * <code>required int32 status = 2;</code>
           */
          public boolean hasStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public int getStatus() {
            return status_;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder setStatus(int value) {
            bitField0_ |= 0x00000002;
            status_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder clearStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            status_ = 0;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.LoginOutReply)
        }
    }

    /**
     * Read access shared by the message and its builder. The has-methods report whether a field is
     * present.
     */
    public interface KickOffAppOrBuilder extends MessageOrBuilder {
        KickOffApp.KickFlag getKickFlag();

        long getSessionId();

        String getUserId();

        ByteString getUserIdBytes();

        boolean hasKickFlag();

        boolean hasSessionId();

        boolean hasUserId();
    }

    /**
     * Message with a session id, a user id and a kick flag. isInitialized passes only when all three
     * are present. Field values are not changed after construction, which is what lets the size and
     * the initialized result be cached.
     */
    public static final class KickOffApp extends GeneratedMessage implements KickOffAppOrBuilder {
        public static final int KICK_FLAG_FIELD_NUMBER = 3;
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int USER_ID_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        /**
         * Every static parseFrom overload goes through this parser. It is a non-final static, so
         * reassigning it changes all of them.
         */
        public static Parser<KickOffApp> PARSER = new AbstractParser<KickOffApp>() { public KickOffApp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new KickOffApp(input, extensionRegistry); } };
        /**
         * Built with the no-init constructor, then filled by the static block below. Until that block
         * runs, userId and kickFlag are null.
         */
        private static final KickOffApp defaultInstance = new KickOffApp(true);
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
        KickOffApp.KickFlag kickFlag_;

        static {
            defaultInstance.initFields();
        }

        /**
         * Parses until end of input (tag 0) or an end-group tag. A field number seen twice overwrites
         * the earlier value, so the last one wins.
         */
        private KickOffApp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            try {
                boolean done = false;
                initFields();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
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
                                KickOffApp.KickFlag value = KickOffApp.KickFlag.valueOf(rawValue);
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

        private KickOffApp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            // Takes the builder's unknown fields so they survive build and reserialization.
            this.unknownFields = builder.getUnknownFields();
        }

        private KickOffApp(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static KickOffApp getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_descriptor;
        }

        /**
         * These are the values getters return when a field is absent. hasKickFlag stays false even
         * though getKickFlag returns CONFLICT.
         */
        private void initFields() {
            this.sessionId_ = 0;
            this.userId_ = "";
            this.kickFlag_ = KickOffApp.KickFlag.CONFLICT;
        }

        public static KickOffApp.Builder newBuilder() {
            return KickOffApp.Builder.create();
        }

        public static KickOffApp.Builder newBuilder(KickOffApp prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static KickOffApp parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static KickOffApp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static KickOffApp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KickOffApp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static KickOffApp parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static KickOffApp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static KickOffApp parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static KickOffApp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static KickOffApp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KickOffApp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public KickOffApp getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public KickOffApp.KickFlag getKickFlag() {
            return this.kickFlag_;
        }

        @Override
        public Parser<KickOffApp> getParserForType() {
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
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_fieldAccessorTable.ensureFieldAccessorsInitialized(KickOffApp.class, KickOffApp.Builder.class);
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
        public KickOffApp.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected KickOffApp.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new KickOffApp.Builder(parent);
        }

        @Override
        public KickOffApp.Builder toBuilder() {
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

        /**
         * Protobuf enum {@code com.cydalin.core.gpb.bean.proto.KickOffApp.KickFlag}
         */
        public enum KickFlag
            implements com.google.protobuf.ProtocolMessageEnum {
          /**
           * <code>CONFLICT = 1;</code>
           */
          CONFLICT(0, 1),
          /**
           * <code>KICKOUT = 2;</code>
           */
          KICKOUT(1, 2),
          ;

          /**
           * <code>CONFLICT = 1;</code>
           */
          public static final int CONFLICT_VALUE = 1;
          /**
           * <code>KICKOUT = 2;</code>
           */
          public static final int KICKOUT_VALUE = 2;


          public final int getNumber() { return value; }

          public static KickFlag valueOf(int value) {
            switch (value) {
              case 1: return CONFLICT;
              case 2: return KICKOUT;
              default: return null;
            }
          }

          public static com.google.protobuf.Internal.EnumLiteMap<KickFlag>
              internalGetValueMap() {
            return internalValueMap;
          }
          private static com.google.protobuf.Internal.EnumLiteMap<KickFlag>
              internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<KickFlag>() {
                  public KickFlag findValueByNumber(int number) {
                    return KickFlag.valueOf(number);
                  }
                };

          public final com.google.protobuf.Descriptors.EnumValueDescriptor
              getValueDescriptor() {
            return getDescriptor().getValues().get(index);
          }
          public final com.google.protobuf.Descriptors.EnumDescriptor
              getDescriptorForType() {
            return getDescriptor();
          }
          public static final com.google.protobuf.Descriptors.EnumDescriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.getDescriptor().getEnumTypes().get(0);
          }

          private static final KickFlag[] VALUES = values();

          public static KickFlag valueOf(
              com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
              throw new java.lang.IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
          }

          private final int index;
          private final int value;

          private KickFlag(int index, int value) {
            this.index = index;
            this.value = value;
          }

          // @@protoc_insertion_point(enum_scope:com.cydalin.core.gpb.bean.proto.KickOffApp.KickFlag)
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.KickOffApp}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.KickOffApp)
            com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffAppOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.class, com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            kickFlag_ = com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.KickFlag.CONFLICT;
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp result = new com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.userId_ = userId_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.kickFlag_ = kickFlag_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasUserId()) {
              bitField0_ |= 0x00000002;
              userId_ = other.userId_;
              onChanged();
            }
            if (other.hasKickFlag()) {
              setKickFlag(other.getKickFlag());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasUserId()) {
          
              return false;
            }
            if (!hasKickFlag()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private java.lang.Object userId_ = "";
          /**
           * <code>required string user_id = 2;</code>
           */
          public boolean hasUserId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public com.google.protobuf.ByteString
              getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }

          private com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.KickFlag kickFlag_ = com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.KickFlag.CONFLICT;
          /**
           * <code>required .com.cydalin.core.gpb.bean.proto.KickOffApp.KickFlag kick_flag = 3;</code>
           */
          public boolean hasKickFlag() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required .com.cydalin.core.gpb.bean.proto.KickOffApp.KickFlag kick_flag = 3;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.KickFlag getKickFlag() {
            return kickFlag_;
          }
          /**
           * <code>required .com.cydalin.core.gpb.bean.proto.KickOffApp.KickFlag kick_flag = 3;</code>
           */
          public Builder setKickFlag(com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.KickFlag value) {
            if (value == null) {
              throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            kickFlag_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required .com.cydalin.core.gpb.bean.proto.KickOffApp.KickFlag kick_flag = 3;</code>
           */
          public Builder clearKickFlag() {
            bitField0_ = (bitField0_ & ~0x00000004);
            kickFlag_ = com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.KickFlag.CONFLICT;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.KickOffApp)
        }
    }

  public interface HeartBeatOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.HeartBeat)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required string user_id = 2;</code>
     */
    boolean hasUserId();
    /**
     * <code>required string user_id = 2;</code>
     */
    java.lang.String getUserId();
    /**
     * <code>required string user_id = 2;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();
  }

  /**
   * Protobuf type {@code com.cydalin.core.gpb.bean.proto.HeartBeat}
   */
  public static final class HeartBeat extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.cydalin.core.gpb.bean.proto.HeartBeat)
      HeartBeatOrBuilder {
    // Use HeartBeat.newBuilder() to construct.
    private HeartBeat(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private HeartBeat(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final HeartBeat defaultInstance;
    public static HeartBeat getDefaultInstance() {
      return defaultInstance;
    }

    public HeartBeat getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private HeartBeat(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              sessionId_ = input.readUInt64();
              break;
            }
            case 18: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              userId_ = bs;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat.class, com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat.Builder.class);
    }

    public static com.google.protobuf.Parser<HeartBeat> PARSER =
        new com.google.protobuf.AbstractParser<HeartBeat>() {
      public HeartBeat parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new HeartBeat(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<HeartBeat> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private long sessionId_;
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public long getSessionId() {
      return sessionId_;
    }

    public static final int USER_ID_FIELD_NUMBER = 2;
    private java.lang.Object userId_;
    /**
     * <code>required string user_id = 2;</code>
     */
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string user_id = 2;</code>
     */
    public java.lang.String getUserId() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string user_id = 2;</code>
     */
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        userId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private void initFields() {
      sessionId_ = 0L;
      userId_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasSessionId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUserId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getUserIdBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getUserIdBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.HeartBeat}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.HeartBeat)
        com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat.class, com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat.Builder.class);
      }

      // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        sessionId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_descriptor;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat getDefaultInstanceForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat.getDefaultInstance();
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat build() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat buildPartial() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat result = new com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sessionId_ = sessionId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.userId_ = userId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat) {
          return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat other) {
        if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasUserId()) {
          bitField0_ |= 0x00000002;
          userId_ = other.userId_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasSessionId()) {
          
          return false;
        }
        if (!hasUserId()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeat) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long sessionId_ ;
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public long getSessionId() {
        return sessionId_;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder setSessionId(long value) {
        bitField0_ |= 0x00000001;
        sessionId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder clearSessionId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sessionId_ = 0L;
        onChanged();
        return this;
      }

      private java.lang.Object userId_ = "";
      /**
       * <code>required string user_id = 2;</code>
       */
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public java.lang.String getUserId() {
        java.lang.Object ref = userId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userId_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        java.lang.Object ref = userId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          userId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public Builder setUserId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        userId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        userId_ = getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        userId_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.HeartBeat)
    }

    static {
      defaultInstance = new HeartBeat(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.HeartBeat)
  }

  public interface HeartBeatReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.HeartBeatReply)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required int32 status = 2;</code>
     */
    boolean hasStatus();
    /**
     * <code>required int32 status = 2;</code>
     */
    int getStatus();
  }

  /**
   * Protobuf type {@code com.cydalin.core.gpb.bean.proto.HeartBeatReply}
   */
  public static final class HeartBeatReply extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.cydalin.core.gpb.bean.proto.HeartBeatReply)
      HeartBeatReplyOrBuilder {
    // Use HeartBeatReply.newBuilder() to construct.
    private HeartBeatReply(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private HeartBeatReply(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final HeartBeatReply defaultInstance;
    public static HeartBeatReply getDefaultInstance() {
      return defaultInstance;
    }

    public HeartBeatReply getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private HeartBeatReply(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              sessionId_ = input.readUInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              status_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply.Builder.class);
    }

    public static com.google.protobuf.Parser<HeartBeatReply> PARSER =
        new com.google.protobuf.AbstractParser<HeartBeatReply>() {
      public HeartBeatReply parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new HeartBeatReply(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<HeartBeatReply> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private long sessionId_;
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public long getSessionId() {
      return sessionId_;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    /**
     * <code>required int32 status = 2;</code>
     */
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 status = 2;</code>
     */
    public int getStatus() {
      return status_;
    }

    private void initFields() {
      sessionId_ = 0L;
      status_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasSessionId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStatus()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, status_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, status_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.HeartBeatReply}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.HeartBeatReply)
        com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReplyOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply.Builder.class);
      }

      // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        sessionId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_descriptor;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply getDefaultInstanceForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply.getDefaultInstance();
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply build() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply buildPartial() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sessionId_ = sessionId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.status_ = status_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply) {
          return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply other) {
        if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasSessionId()) {
          
          return false;
        }
        if (!hasStatus()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long sessionId_ ;
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public long getSessionId() {
        return sessionId_;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder setSessionId(long value) {
        bitField0_ |= 0x00000001;
        sessionId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder clearSessionId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sessionId_ = 0L;
        onChanged();
        return this;
      }

      private int status_ ;
      /**
       * <code>required int32 status = 2;</code>
       */
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required int32 status = 2;</code>
       */
      public int getStatus() {
        return status_;
      }
      /**
       * <code>required int32 status = 2;</code>
       */
      public Builder setStatus(int value) {
        bitField0_ |= 0x00000002;
        status_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 status = 2;</code>
       */
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.HeartBeatReply)
    }

    static {
      defaultInstance = new HeartBeatReply(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.HeartBeatReply)
  }

  public interface DeliverMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.DeliverMessage)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required string user_id = 2;</code>
     */
    boolean hasUserId();
    /**
     * <code>required string user_id = 2;</code>
     */
    java.lang.String getUserId();
    /**
     * <code>required string user_id = 2;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>required string device_id = 3;</code>
     */
    boolean hasDeviceId();
    /**
     * <code>required string device_id = 3;</code>
     */
    java.lang.String getDeviceId();
    /**
     * <code>required string device_id = 3;</code>
     */
    com.google.protobuf.ByteString
        getDeviceIdBytes();

    /**
     * <code>required bool is_offline = 4;</code>
     */
    boolean hasIsOffline();
    /**
     * <code>required bool is_offline = 4;</code>
     */
    boolean getIsOffline();

    /**
     * <code>required bytes message = 5;</code>
     */
    boolean hasMessage();
    /**
     * <code>required bytes message = 5;</code>
     */
    com.google.protobuf.ByteString getMessage();
  }

  /**
   * Protobuf type {@code com.cydalin.core.gpb.bean.proto.DeliverMessage}
   */
  public static final class DeliverMessage extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.cydalin.core.gpb.bean.proto.DeliverMessage)
      DeliverMessageOrBuilder {
    // Use DeliverMessage.newBuilder() to construct.
    private DeliverMessage(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private DeliverMessage(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final DeliverMessage defaultInstance;
    public static DeliverMessage getDefaultInstance() {
      return defaultInstance;
    }

    public DeliverMessage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private DeliverMessage(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              sessionId_ = input.readUInt64();
              break;
            }
            case 18: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              userId_ = bs;
              break;
            }
            case 26: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              deviceId_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              isOffline_ = input.readBool();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              message_ = input.readBytes();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage.class, com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage.Builder.class);
    }

    public static com.google.protobuf.Parser<DeliverMessage> PARSER =
        new com.google.protobuf.AbstractParser<DeliverMessage>() {
      public DeliverMessage parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new DeliverMessage(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<DeliverMessage> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private long sessionId_;
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public long getSessionId() {
      return sessionId_;
    }

    public static final int USER_ID_FIELD_NUMBER = 2;
    private java.lang.Object userId_;
    /**
     * <code>required string user_id = 2;</code>
     */
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string user_id = 2;</code>
     */
    public java.lang.String getUserId() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string user_id = 2;</code>
     */
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        userId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DEVICE_ID_FIELD_NUMBER = 3;
    private java.lang.Object deviceId_;
    /**
     * <code>required string device_id = 3;</code>
     */
    public boolean hasDeviceId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string device_id = 3;</code>
     */
    public java.lang.String getDeviceId() {
      java.lang.Object ref = deviceId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          deviceId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string device_id = 3;</code>
     */
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      java.lang.Object ref = deviceId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int IS_OFFLINE_FIELD_NUMBER = 4;
    private boolean isOffline_;
    /**
     * <code>required bool is_offline = 4;</code>
     */
    public boolean hasIsOffline() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required bool is_offline = 4;</code>
     */
    public boolean getIsOffline() {
      return isOffline_;
    }

    public static final int MESSAGE_FIELD_NUMBER = 5;
    private com.google.protobuf.ByteString message_;
    /**
     * <code>required bytes message = 5;</code>
     */
    public boolean hasMessage() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required bytes message = 5;</code>
     */
    public com.google.protobuf.ByteString getMessage() {
      return message_;
    }

    private void initFields() {
      sessionId_ = 0L;
      userId_ = "";
      deviceId_ = "";
      isOffline_ = false;
      message_ = com.google.protobuf.ByteString.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasSessionId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUserId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDeviceId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasIsOffline()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMessage()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getDeviceIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBool(4, isOffline_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, message_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getDeviceIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(4, isOffline_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, message_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.DeliverMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.DeliverMessage)
        com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessageOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage.class, com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage.Builder.class);
      }

      // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        sessionId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        deviceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        isOffline_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        message_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_descriptor;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage getDefaultInstanceForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage.getDefaultInstance();
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage build() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage buildPartial() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage result = new com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sessionId_ = sessionId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.deviceId_ = deviceId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.isOffline_ = isOffline_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.message_ = message_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage) {
          return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage other) {
        if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasUserId()) {
          bitField0_ |= 0x00000002;
          userId_ = other.userId_;
          onChanged();
        }
        if (other.hasDeviceId()) {
          bitField0_ |= 0x00000004;
          deviceId_ = other.deviceId_;
          onChanged();
        }
        if (other.hasIsOffline()) {
          setIsOffline(other.getIsOffline());
        }
        if (other.hasMessage()) {
          setMessage(other.getMessage());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasSessionId()) {
          
          return false;
        }
        if (!hasUserId()) {
          
          return false;
        }
        if (!hasDeviceId()) {
          
          return false;
        }
        if (!hasIsOffline()) {
          
          return false;
        }
        if (!hasMessage()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.DeliverMessage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long sessionId_ ;
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public long getSessionId() {
        return sessionId_;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder setSessionId(long value) {
        bitField0_ |= 0x00000001;
        sessionId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder clearSessionId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sessionId_ = 0L;
        onChanged();
        return this;
      }

      private java.lang.Object userId_ = "";
      /**
       * <code>required string user_id = 2;</code>
       */
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public java.lang.String getUserId() {
        java.lang.Object ref = userId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userId_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        java.lang.Object ref = userId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          userId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public Builder setUserId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        userId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        userId_ = getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 2;</code>
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        userId_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object deviceId_ = "";
      /**
       * <code>required string device_id = 3;</code>
       */
      public boolean hasDeviceId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required string device_id = 3;</code>
       */
      public java.lang.String getDeviceId() {
        java.lang.Object ref = deviceId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            deviceId_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string device_id = 3;</code>
       */
      public com.google.protobuf.ByteString
          getDeviceIdBytes() {
        java.lang.Object ref = deviceId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          deviceId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string device_id = 3;</code>
       */
      public Builder setDeviceId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        deviceId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string device_id = 3;</code>
       */
      public Builder clearDeviceId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        deviceId_ = getDefaultInstance().getDeviceId();
        onChanged();
        return this;
      }
      /**
       * <code>required string device_id = 3;</code>
       */
      public Builder setDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        deviceId_ = value;
        onChanged();
        return this;
      }

      private boolean isOffline_ ;
      /**
       * <code>required bool is_offline = 4;</code>
       */
      public boolean hasIsOffline() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required bool is_offline = 4;</code>
       */
      public boolean getIsOffline() {
        return isOffline_;
      }
      /**
       * <code>required bool is_offline = 4;</code>
       */
      public Builder setIsOffline(boolean value) {
        bitField0_ |= 0x00000008;
        isOffline_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required bool is_offline = 4;</code>
       */
      public Builder clearIsOffline() {
        bitField0_ = (bitField0_ & ~0x00000008);
        isOffline_ = false;
        onChanged();
        return this;
      }

      private com.google.protobuf.ByteString message_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <code>required bytes message = 5;</code>
       */
      public boolean hasMessage() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>required bytes message = 5;</code>
       */
      public com.google.protobuf.ByteString getMessage() {
        return message_;
      }
      /**
       * <code>required bytes message = 5;</code>
       */
      public Builder setMessage(com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        message_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required bytes message = 5;</code>
       */
      public Builder clearMessage() {
        bitField0_ = (bitField0_ & ~0x00000010);
        message_ = getDefaultInstance().getMessage();
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.DeliverMessage)
    }

    static {
      defaultInstance = new DeliverMessage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.DeliverMessage)
  }

    /**
     * Read access shared by the message and its builder. When a has* method returns false, the
     * matching getter returns the field default.
     */
    public interface NotifyDeviceOnlineOrBuilder extends MessageOrBuilder
    {
      public abstract String getDeviceId();

      public abstract ByteString getDeviceIdBytes();

      public abstract int getDeviceStatus();

      public abstract long getSessionId();

      public abstract String getUserId();

      public abstract ByteString getUserIdBytes();

      public abstract boolean hasDeviceId();

      public abstract boolean hasDeviceStatus();

      public abstract boolean hasSessionId();

      public abstract boolean hasUserId();
    }

    /**
     * Notification with four required fields: session id (1), user id (2), device id (3) and device
     * status (4). Their presence bits in bitField0_ are 1, 2, 4 and 8, in that order.
     */
    public static final class NotifyDeviceOnline extends GeneratedMessage implements NotifyDeviceOnlineOrBuilder {
        public static final int DEVICE_ID_FIELD_NUMBER = 3;
        public static final int DEVICE_STATUS_FIELD_NUMBER = 4;
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int USER_ID_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        public static Parser<NotifyDeviceOnline> PARSER = new AbstractParser<NotifyDeviceOnline>() { public NotifyDeviceOnline parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new NotifyDeviceOnline(input, extensionRegistry); } };
        /**
         * Built with the no-init constructor. Its defaults are set by the static block at the end of
         * the class.
         */
        private static final NotifyDeviceOnline defaultInstance = new NotifyDeviceOnline(true);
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

        private NotifyDeviceOnline(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private NotifyDeviceOnline(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static NotifyDeviceOnline getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_descriptor;
        }

        private void initFields() {
            this.sessionId_ = 0;
            this.userId_ = "";
            this.deviceId_ = "";
            this.deviceStatus_ = 0;
        }

        public static NotifyDeviceOnline.Builder newBuilder() {
            return NotifyDeviceOnline.Builder.create();
        }

        public static NotifyDeviceOnline.Builder newBuilder(NotifyDeviceOnline prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static NotifyDeviceOnline parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static NotifyDeviceOnline parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static NotifyDeviceOnline parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static NotifyDeviceOnline parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static NotifyDeviceOnline parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static NotifyDeviceOnline parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static NotifyDeviceOnline parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static NotifyDeviceOnline parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static NotifyDeviceOnline parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NotifyDeviceOnline parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public NotifyDeviceOnline getDefaultInstanceForType() {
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

        public Parser<NotifyDeviceOnline> getParserForType() {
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

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_fieldAccessorTable.ensureFieldAccessorsInitialized(NotifyDeviceOnline.class, NotifyDeviceOnline.Builder.class);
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

        public NotifyDeviceOnline.Builder newBuilderForType() {
            return newBuilder();
        }

        protected NotifyDeviceOnline.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new NotifyDeviceOnline.Builder(builderParent);
        }

        public NotifyDeviceOnline.Builder toBuilder() {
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
        private NotifyDeviceOnline(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Defaults first, so fields missing from the input read as 0 or as empty strings.
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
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

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.NotifyDeviceOnline}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.NotifyDeviceOnline)
            com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline.class, com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            deviceId_ = "";
            bitField0_ = (bitField0_ & ~0x00000004);
            deviceStatus_ = 0;
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline result = new com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.userId_ = userId_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.deviceId_ = deviceId_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
              to_bitField0_ |= 0x00000008;
            }
            result.deviceStatus_ = deviceStatus_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasUserId()) {
              bitField0_ |= 0x00000002;
              userId_ = other.userId_;
              onChanged();
            }
            if (other.hasDeviceId()) {
              bitField0_ |= 0x00000004;
              deviceId_ = other.deviceId_;
              onChanged();
            }
            if (other.hasDeviceStatus()) {
              setDeviceStatus(other.getDeviceStatus());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasUserId()) {
          
              return false;
            }
            if (!hasDeviceId()) {
          
              return false;
            }
            if (!hasDeviceStatus()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private java.lang.Object userId_ = "";
          /**
           * <code>required string user_id = 2;</code>
           */
          public boolean hasUserId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public com.google.protobuf.ByteString
              getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }

          private java.lang.Object deviceId_ = "";
          /**
           * <code>required string device_id = 3;</code>
           */
          public boolean hasDeviceId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required string device_id = 3;</code>
           */
          public java.lang.String getDeviceId() {
            java.lang.Object ref = deviceId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                deviceId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string device_id = 3;</code>
           */
          public com.google.protobuf.ByteString
              getDeviceIdBytes() {
            java.lang.Object ref = deviceId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              deviceId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string device_id = 3;</code>
           */
          public Builder setDeviceId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            deviceId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string device_id = 3;</code>
           */
          public Builder clearDeviceId() {
            bitField0_ = (bitField0_ & ~0x00000004);
            deviceId_ = getDefaultInstance().getDeviceId();
            onChanged();
            return this;
          }
          /**
           * <code>required string device_id = 3;</code>
           */
          public Builder setDeviceIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            deviceId_ = value;
            onChanged();
            return this;
          }

          private int deviceStatus_ ;
          /**
           * <code>required int32 device_status = 4;</code>
           */
          public boolean hasDeviceStatus() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
          }
          /**
           * <code>required int32 device_status = 4;</code>
           */
          public int getDeviceStatus() {
            return deviceStatus_;
          }
          /**
           * <code>required int32 device_status = 4;</code>
           */
          public Builder setDeviceStatus(int value) {
            bitField0_ |= 0x00000008;
            deviceStatus_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 device_status = 4;</code>
           */
          public Builder clearDeviceStatus() {
            bitField0_ = (bitField0_ & ~0x00000008);
            deviceStatus_ = 0;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.NotifyDeviceOnline)
        }
    }

  public interface NotifyDeviceOnlineAckOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.NotifyDeviceOnlineAck)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();
  }

    /**
     * Immutable message with one required unsigned 64-bit field, session_id (field 1). Instances come
     * from the Builder or from PARSER.
     */
    public static final class NotifyDeviceOnlineAck extends GeneratedMessage
      implements NotifyDeviceOnlineAckOrBuilder
    {
      public static final int SESSION_ID_FIELD_NUMBER = 1;
      private static final long serialVersionUID = 0L;
      public static Parser<NotifyDeviceOnlineAck> PARSER = new AbstractParser<NotifyDeviceOnlineAck>() { public NotifyDeviceOnlineAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new NotifyDeviceOnlineAck(input, extensionRegistry); } };
      private static final NotifyDeviceOnlineAck defaultInstance;
      int bitField0_;
      /**
       * Tri-state cache for isInitialized: -1 means not yet checked, 0 means a required field is
       * missing, 1 means complete.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * -1 means the size is not yet computed. The message is immutable, so the first computed size
       * stays valid.
       */
      private int memoizedSerializedSize = -1;
      private final UnknownFieldSet unknownFields;
      long sessionId_;

      /**
       * The default instance skips parsing and gets only field defaults. Its session id reads 0 and
       * hasSessionId is false.
       */
      static
      {
        NotifyDeviceOnlineAck localNotifyDeviceOnlineAck = new NotifyDeviceOnlineAck(true);
        defaultInstance = localNotifyDeviceOnlineAck;
        localNotifyDeviceOnlineAck.initFields();
      }

      private NotifyDeviceOnlineAck(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      {
        try
        {
          initFields();
          UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
          int i = 0;
          // Reads tag by tag until end of input, or until an end-group tag closes this message.
          while (i == 0)
          {
            try
            {
              try
              {
                int j = paramCodedInputStream.readTag();
                switch (j)
                {
                // readTag returns 0 at end of input.
                case 0:
                  i = 1;
                  break;
                // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8.
                case 8:
                  // The presence bit is set even when the value read is 0, so an explicit zero is
                  // written back out.
                  this.bitField0_ |= 1;
                  this.sessionId_ = paramCodedInputStream.readUInt64();
                  break;
                default:
                  // Unrecognized fields are kept in localBuilder and re-emitted by writeTo. A false
                  // return means an end-group tag ended this message.
                  if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j))
                    i = 1;
                  break;
                }
              }
              catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
              {
                // The partly filled message travels with the exception, so callers can see what was
                // read before the failure.
                throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
              }
              catch (IOException localIOException)
              {
                throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
              }
            }
            catch (Throwable localThrowable)
            {
              // unknownFields is final, so it must be assigned on the failure path too before
              // rethrowing.
              this.unknownFields = localBuilder.build();
              makeExtensionsImmutable();
              throw localThrowable;
            }
          }
          this.unknownFields = localBuilder.build();
          makeExtensionsImmutable();
        }
        catch (Throwable localUndeclared)
        {
          throw rethrow(localUndeclared);
        }
      }

      private NotifyDeviceOnlineAck(GeneratedMessage.Builder<?> paramBuilder)
      {
        super(paramBuilder);
        this.unknownFields = paramBuilder.getUnknownFields();
      }

      private NotifyDeviceOnlineAck(boolean paramBoolean)
      {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public static NotifyDeviceOnlineAck getDefaultInstance()
      {
        return defaultInstance;
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_descriptor;
      }

      private void initFields()
      {
        this.sessionId_ = 0L;
      }

      public static NotifyDeviceOnlineAck.Builder newBuilder()
      {
        return NotifyDeviceOnlineAck.Builder.create();
      }

      public static NotifyDeviceOnlineAck.Builder newBuilder(NotifyDeviceOnlineAck paramNotifyDeviceOnlineAck)
      {
        return newBuilder().mergeFrom(paramNotifyDeviceOnlineAck);
      }

      public static NotifyDeviceOnlineAck parseDelimitedFrom(InputStream paramInputStream)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(paramInputStream);
      }

      public static NotifyDeviceOnlineAck parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
      }

      public static NotifyDeviceOnlineAck parseFrom(ByteString paramByteString)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramByteString);
      }

      public static NotifyDeviceOnlineAck parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
      }

      public static NotifyDeviceOnlineAck parseFrom(CodedInputStream paramCodedInputStream)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramCodedInputStream);
      }

      public static NotifyDeviceOnlineAck parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
      }

      public static NotifyDeviceOnlineAck parseFrom(InputStream paramInputStream)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramInputStream);
      }

      public static NotifyDeviceOnlineAck parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
      }

      public static NotifyDeviceOnlineAck parseFrom(byte[] paramArrayOfByte)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramArrayOfByte);
      }

      public static NotifyDeviceOnlineAck parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
      }

      public NotifyDeviceOnlineAck getDefaultInstanceForType()
      {
        return defaultInstance;
      }

      public Parser<NotifyDeviceOnlineAck> getParserForType()
      {
        return PARSER;
      }

      public int getSerializedSize()
      {
        // Example: a session id of 300 costs 1 tag byte plus 2 varint bytes, 3 bytes in all, plus any
        // unknown fields.
        int i = this.memoizedSerializedSize;
        if (i != -1)
          return i;
        i = 0;
        if ((0x1 & this.bitField0_) == 1)
          i += CodedOutputStream.computeUInt64Size(1, this.sessionId_);
        int j = i + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = j;
        return j;
      }

      public long getSessionId()
      {
        return this.sessionId_;
      }

      public final UnknownFieldSet getUnknownFields()
      {
        return this.unknownFields;
      }

      public boolean hasSessionId()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_fieldAccessorTable.ensureFieldAccessorsInitialized(NotifyDeviceOnlineAck.class, NotifyDeviceOnlineAck.Builder.class);
      }

      /**
       * session_id is required. The answer is cached in memoizedIsInitialized after the first check.
       */
      public final boolean isInitialized()
      {
        byte b = this.memoizedIsInitialized;
        if (b == 1)
          return true;
        if (b == 0)
          return false;
        if (!hasSessionId())
        {
          this.memoizedIsInitialized = 0;
          return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
      }

      public NotifyDeviceOnlineAck.Builder newBuilderForType()
      {
        return newBuilder();
      }

      protected NotifyDeviceOnlineAck.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
      {
        return new NotifyDeviceOnlineAck.Builder(paramBuilderParent);
      }

      public NotifyDeviceOnlineAck.Builder toBuilder()
      {
        return newBuilder(this);
      }

      protected Object writeReplace()
        throws ObjectStreamException
      {
        return super.writeReplace();
      }

      public void writeTo(CodedOutputStream paramCodedOutputStream)
        throws IOException
      {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        // A field is written only when its presence bit is set. Fields go out in field-number order,
        // followed by unknown fields.
        if ((0x1 & this.bitField0_) == 1)
          paramCodedOutputStream.writeUInt64(1, this.sessionId_);
        getUnknownFields().writeTo(paramCodedOutputStream);
      }

      // Rethrows any throwable, checked or not, without declaring it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
        throws T
      {
        throw (T) paramThrowable;
      }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.NotifyDeviceOnlineAck}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.NotifyDeviceOnlineAck)
            com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAckOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck.class, com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck result = new com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnlineAck) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.NotifyDeviceOnlineAck)
        }
    }

    /**
     * Read side shared by the device-status query and its builder. getDeviceList and
     * getDeviceListBytes take a position below getDeviceListCount.
     */
    public abstract interface QueryDeviceStatusOrBuilder
      extends MessageOrBuilder
    {
      public abstract String getDeviceList(int index);
  
      public abstract ByteString getDeviceListBytes(int index);
  
      public abstract int getDeviceListCount();
  
      public abstract ProtocolStringList getDeviceListList();
  
      public abstract long getSessionId();
  
      public abstract String getUserId();
  
      public abstract ByteString getUserIdBytes();
  
      public abstract boolean hasSessionId();
  
      public abstract boolean hasUserId();
    }

    /**
     * Query message with session id (field 1), user id (field 2) and a repeated device list (field 3).
     * It counts as initialized only when fields 1 and 2 are both set.
     */
    public static final class QueryDeviceStatus
      extends GeneratedMessage
      implements QueryDeviceStatusOrBuilder
    {
      public static final int DEVICE_LIST_FIELD_NUMBER = 3;
      public static final int SESSION_ID_FIELD_NUMBER = 1;
      public static final int USER_ID_FIELD_NUMBER = 2;
      private static final long serialVersionUID = 0L;
      public static Parser<QueryDeviceStatus> PARSER = new AbstractParser<QueryDeviceStatus>() { public QueryDeviceStatus parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new QueryDeviceStatus(input, extensionRegistry); } };
      /**
       * Built through the no-init constructor; the static block below then fills its field defaults.
       */
      private static final QueryDeviceStatus defaultInstance = new QueryDeviceStatus(true);
      private byte memoizedIsInitialized;
      private int memoizedSerializedSize;
      int bitField0_;
      long sessionId_;
      LazyStringList deviceList_;
      private final UnknownFieldSet unknownFields;
      Object userId_;
  
      static
      {
        defaultInstance.initFields();
      }
  
      /**
       * Parsing constructor. Unrecognised fields go into unknownFields, and a zero tag ends input.
       */
      private QueryDeviceStatus(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        // bit 0x4 is set once deviceList_ has been replaced by a mutable list
        int mutableBitField0 = 0;
        try
        {
          boolean done = false;
          for(;;)
          {
            if (done) {
              break;
            }
            int tag = input.readTag();
            switch (tag)
            {
            default: 
              // parseUnknownField returns false on an end-group tag, which also ends this message.
              if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                done = true;
              }
              continue;
            case 0: 
              done = true;
              continue;
            // Tag = field number << 3 | wire type: 8 is field 1 as a varint, 18 and 26 are fields 2
            // and 3 length-delimited.
            case 8:
              bitField0_ |= 0x1;
              sessionId_ = input.readUInt64();
              continue;
            case 18: 
              ByteString userIdBytes = input.readBytes();
              bitField0_ |= 0x2;
              // Kept as raw bytes; getUserId decodes them on first use.
              userId_ = userIdBytes;
              continue;
            case 26: 
              ByteString deviceBytes = input.readBytes();
              if ((mutableBitField0 & 0x4) != 4)
              {
                // deviceList_ starts as the shared LazyStringArrayList.EMPTY, so it must be swapped
                // for a private list before the first add.
                deviceList_ = new LazyStringArrayList();
                mutableBitField0 |= 0x4;
              }
              deviceList_.add(deviceBytes);
              continue;
            }
          }
        }
        catch (InvalidProtocolBufferException e)
        {
          // The exception carries the partly parsed message, so callers can inspect what was read
          // before the failure.
          throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
          throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
          // Runs even when parsing fails, so the unfinished message attached to the exception still
          // has a read-only list and built unknown fields.
          if ((mutableBitField0 & 0x4) == 4) {
            deviceList_ = deviceList_.getUnmodifiableView();
          }
          unknownFields = unknownFieldsBuilder.build();
          makeExtensionsImmutable();
        }
      }
  
      private QueryDeviceStatus(GeneratedMessage.Builder<?> builder)
      {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        UnknownFieldSet builderUnknownFields = builder.getUnknownFields();
        unknownFields = builderUnknownFields;
      }
  
      private QueryDeviceStatus(boolean noInit)
      {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        UnknownFieldSet defaultUnknownFields = UnknownFieldSet.getDefaultInstance();
        unknownFields = defaultUnknownFields;
      }
  
      public static QueryDeviceStatus getDefaultInstance()
      {
        return defaultInstance;
      }
  
      public static final Descriptors.Descriptor getDescriptor()
      {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_descriptor;
      }
  
      private void initFields()
      {
        this.sessionId_ = 0L;
        this.userId_ = "";
        this.deviceList_ = LazyStringArrayList.EMPTY;
      }
  
      public static QueryDeviceStatus.Builder newBuilder()
      {
        return QueryDeviceStatus.Builder.create();
      }
  
      public static QueryDeviceStatus.Builder newBuilder(QueryDeviceStatus prototype)
      {
        return newBuilder().mergeFrom(prototype);
      }
  
      public static QueryDeviceStatus parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(input);
      }
  
      public static QueryDeviceStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
  
      public static QueryDeviceStatus parseFrom(ByteString data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }
  
      public static QueryDeviceStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }
  
      public static QueryDeviceStatus parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input);
      }
  
      public static QueryDeviceStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }
  
      public static QueryDeviceStatus parseFrom(InputStream input)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input);
      }
  
      public static QueryDeviceStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }
  
      public static QueryDeviceStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }
  
      public static QueryDeviceStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }
  
      public QueryDeviceStatus getDefaultInstanceForType()
      {
        return defaultInstance;
      }
  
      public String getDeviceList(int index)
      {
        return deviceList_.get(index);
      }
  
      public ByteString getDeviceListBytes(int index)
      {
        return deviceList_.getByteString(index);
      }
  
      public int getDeviceListCount()
      {
        return deviceList_.size();
      }
  
      public ProtocolStringList getDeviceListList()
      {
        return deviceList_;
      }
  
      public Parser<QueryDeviceStatus> getParserForType()
      {
        return PARSER;
      }
  
      public int getSerializedSize()
      {
        // -1 means not yet computed. The message does not change after construction, so the size is
        // computed once and cached.
        int size = memoizedSerializedSize;
        if (size != -1) {
          return size;
        }
        int fieldsSize = 0;
        if ((bitField0_ & 0x1) == 1)
        {
          int sessionIdSize = CodedOutputStream.computeUInt64Size(1, sessionId_);
          // computeUInt64Size includes the one-byte tag of field 1.
          fieldsSize = 0 + sessionIdSize;
        }
        if ((bitField0_ & 0x2) == 2)
        {
          int userIdSize = CodedOutputStream.computeBytesSize(2, getUserIdBytes());
          fieldsSize += userIdSize;
        }
        int deviceListSize = 0;
        for (int index = 0; index < deviceList_.size(); index++)
        {
          int entrySize = CodedOutputStream.computeBytesSizeNoTag(deviceList_.getByteString(index));
          deviceListSize += entrySize;
        }
        // Each device entry adds one tag byte, since tag 26 fits in one byte. Example: devices "ab"
        // and "c" give (1+2) + (1+1) = 5 bytes of length and data, plus 2 tag bytes = 7.
        int messageSize = fieldsSize + deviceListSize + 1 * getDeviceListList().size();
        int totalSize = messageSize + getUnknownFields().getSerializedSize();
        memoizedSerializedSize = totalSize;
        return totalSize;
      }
  
      public long getSessionId()
      {
        return sessionId_;
      }
  
      public final UnknownFieldSet getUnknownFields()
      {
        return unknownFields;
      }
  
      /**
       * The decoded String is cached only when the bytes are valid UTF-8. Invalid input keeps its
       * original bytes, so getUserIdBytes still returns them unchanged.
       */
      public String getUserId()
      {
        Object value = userId_;
        if (value instanceof String) {
          return (String)value;
        }
        ByteString bytes = (ByteString)value;
        String str = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
          userId_ = str;
        }
        return str;
      }
  
      public ByteString getUserIdBytes()
      {
        Object value = userId_;
        if (value instanceof String)
        {
          // Caches the encoded form so later writes and size checks reuse it.
          ByteString bytes = ByteString.copyFromUtf8((String)value);
          userId_ = bytes;
          value = bytes;
        }
        return (ByteString)value;
      }
  
      public boolean hasSessionId()
      {
        int bits = bitField0_ & 0x1;
        return bits == 1;
      }
  
      public boolean hasUserId()
      {
        int bits = bitField0_ & 0x2;
        return bits == 2;
      }
  
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        GeneratedMessage.FieldAccessorTable fieldAccessorTable = EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_fieldAccessorTable;
        Class messageClass = QueryDeviceStatus.class;
        Class builderClass = QueryDeviceStatus.Builder.class;
        return fieldAccessorTable.ensureFieldAccessorsInitialized(messageClass, builderClass);
      }
  
      public final boolean isInitialized()
      {
        // Cached result: -1 not yet checked, 0 false, 1 true. The device list is never checked, so an
        // empty list is allowed.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
          return true;
        }
        if (isInitialized == 0) {
          return false;
        }
        if (!hasSessionId())
        {
          memoizedIsInitialized = 0;
          return false;
        }
        if (!hasUserId())
        {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }
  
      public QueryDeviceStatus.Builder newBuilderForType()
      {
        return newBuilder();
      }
  
      protected QueryDeviceStatus.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
      {
        QueryDeviceStatus.Builder builder = new QueryDeviceStatus.Builder(parent);
        return builder;
      }
  
      public QueryDeviceStatus.Builder toBuilder()
      {
        return newBuilder(this);
      }
  
      protected Object writeReplace()
        throws ObjectStreamException
      {
        return super.writeReplace();
      }
  
      public void writeTo(CodedOutputStream output)
        throws IOException
      {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        if ((bitField0_ & 0x1) == 1)
        {
          long sessionId = this.sessionId_;
          output.writeUInt64(1, sessionId);
        }
        if ((bitField0_ & 0x2) == 2)
        {
          ByteString userIdBytes = getUserIdBytes();
          output.writeBytes(2, userIdBytes);
        }
        for (int index = 0; index < deviceList_.size(); index++)
        {
          ByteString deviceBytes = deviceList_.getByteString(index);
          // Each device is written as its own field-3 record, in list order; an empty list writes
          // nothing.
          output.writeBytes(3, deviceBytes);
        }
        getUnknownFields().writeTo(output);
      }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.QueryDeviceStatus}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.QueryDeviceStatus)
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus.class, com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            deviceList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus result = new com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.userId_ = userId_;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              deviceList_ = deviceList_.getUnmodifiableView();
              bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.deviceList_ = deviceList_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasUserId()) {
              bitField0_ |= 0x00000002;
              userId_ = other.userId_;
              onChanged();
            }
            if (!other.deviceList_.isEmpty()) {
              if (deviceList_.isEmpty()) {
                deviceList_ = other.deviceList_;
                bitField0_ = (bitField0_ & ~0x00000004);
              } else {
                ensureDeviceListIsMutable();
                deviceList_.addAll(other.deviceList_);
              }
              onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasUserId()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatus) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private java.lang.Object userId_ = "";
          /**
           * <code>required string user_id = 2;</code>
           */
          public boolean hasUserId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public com.google.protobuf.ByteString
              getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }

          private com.google.protobuf.LazyStringList deviceList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
          private void ensureDeviceListIsMutable() {
            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
              deviceList_ = new com.google.protobuf.LazyStringArrayList(deviceList_);
              bitField0_ |= 0x00000004;
             }
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public com.google.protobuf.ProtocolStringList
              getDeviceListList() {
            return deviceList_.getUnmodifiableView();
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public int getDeviceListCount() {
            return deviceList_.size();
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public java.lang.String getDeviceList(int index) {
            return deviceList_.get(index);
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public com.google.protobuf.ByteString
              getDeviceListBytes(int index) {
            return deviceList_.getByteString(index);
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder setDeviceList(
              int index, java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      ensureDeviceListIsMutable();
            deviceList_.set(index, value);
            onChanged();
            return this;
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder addDeviceList(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      ensureDeviceListIsMutable();
            deviceList_.add(value);
            onChanged();
            return this;
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder addAllDeviceList(
              java.lang.Iterable<java.lang.String> values) {
            ensureDeviceListIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, deviceList_);
            onChanged();
            return this;
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder clearDeviceList() {
            deviceList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder addDeviceListBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      ensureDeviceListIsMutable();
            deviceList_.add(value);
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.QueryDeviceStatus)
        }
    }

  public interface DeviceStatusOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.DeviceStatus)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required string device_id = 1;</code>
     */
    boolean hasDeviceId();
    /**
     * <code>required string device_id = 1;</code>
     */
    java.lang.String getDeviceId();
    /**
     * <code>required string device_id = 1;</code>
     */
    com.google.protobuf.ByteString
        getDeviceIdBytes();

    /**
     * <code>required int32 device_status = 2;</code>
     */
    boolean hasDeviceStatus();
    /**
     * <code>required int32 device_status = 2;</code>
     */
    int getDeviceStatus();
  }

  /**
   * Protobuf type {@code com.cydalin.core.gpb.bean.proto.DeviceStatus}
   */
  public static final class DeviceStatus extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.cydalin.core.gpb.bean.proto.DeviceStatus)
      DeviceStatusOrBuilder {
    // Use DeviceStatus.newBuilder() to construct.
    private DeviceStatus(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private DeviceStatus(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final DeviceStatus defaultInstance;
    public static DeviceStatus getDefaultInstance() {
      return defaultInstance;
    }

    public DeviceStatus getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private DeviceStatus(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              deviceId_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              deviceStatus_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.class, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder.class);
    }

    public static com.google.protobuf.Parser<DeviceStatus> PARSER =
        new com.google.protobuf.AbstractParser<DeviceStatus>() {
      public DeviceStatus parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new DeviceStatus(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<DeviceStatus> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    private java.lang.Object deviceId_;
    /**
     * <code>required string device_id = 1;</code>
     */
    public boolean hasDeviceId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string device_id = 1;</code>
     */
    public java.lang.String getDeviceId() {
      java.lang.Object ref = deviceId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          deviceId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string device_id = 1;</code>
     */
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      java.lang.Object ref = deviceId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DEVICE_STATUS_FIELD_NUMBER = 2;
    private int deviceStatus_;
    /**
     * <code>required int32 device_status = 2;</code>
     */
    public boolean hasDeviceStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 device_status = 2;</code>
     */
    public int getDeviceStatus() {
      return deviceStatus_;
    }

    private void initFields() {
      deviceId_ = "";
      deviceStatus_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasDeviceId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDeviceStatus()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getDeviceIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, deviceStatus_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getDeviceIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, deviceStatus_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.DeviceStatus}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.DeviceStatus)
        com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatusOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.class, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder.class);
      }

      // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        deviceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        deviceStatus_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_descriptor;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus getDefaultInstanceForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.getDefaultInstance();
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus build() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus buildPartial() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus result = new com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.deviceId_ = deviceId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.deviceStatus_ = deviceStatus_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus) {
          return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus other) {
        if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.getDefaultInstance()) return this;
        if (other.hasDeviceId()) {
          bitField0_ |= 0x00000001;
          deviceId_ = other.deviceId_;
          onChanged();
        }
        if (other.hasDeviceStatus()) {
          setDeviceStatus(other.getDeviceStatus());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasDeviceId()) {
          
          return false;
        }
        if (!hasDeviceStatus()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.lang.Object deviceId_ = "";
      /**
       * <code>required string device_id = 1;</code>
       */
      public boolean hasDeviceId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string device_id = 1;</code>
       */
      public java.lang.String getDeviceId() {
        java.lang.Object ref = deviceId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            deviceId_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string device_id = 1;</code>
       */
      public com.google.protobuf.ByteString
          getDeviceIdBytes() {
        java.lang.Object ref = deviceId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          deviceId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string device_id = 1;</code>
       */
      public Builder setDeviceId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        deviceId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string device_id = 1;</code>
       */
      public Builder clearDeviceId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        deviceId_ = getDefaultInstance().getDeviceId();
        onChanged();
        return this;
      }
      /**
       * <code>required string device_id = 1;</code>
       */
      public Builder setDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        deviceId_ = value;
        onChanged();
        return this;
      }

      private int deviceStatus_ ;
      /**
       * <code>required int32 device_status = 2;</code>
       */
      public boolean hasDeviceStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required int32 device_status = 2;</code>
       */
      public int getDeviceStatus() {
        return deviceStatus_;
      }
      /**
       * <code>required int32 device_status = 2;</code>
       */
      public Builder setDeviceStatus(int value) {
        bitField0_ |= 0x00000002;
        deviceStatus_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 device_status = 2;</code>
       */
      public Builder clearDeviceStatus() {
        bitField0_ = (bitField0_ & ~0x00000002);
        deviceStatus_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.DeviceStatus)
    }

    static {
      defaultInstance = new DeviceStatus(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.DeviceStatus)
  }

    /**
     * Read access shared by the reply message and its builder. The has-methods report presence of the
     * scalar fields; the list has no has-method.
     */
    public abstract interface QueryDeviceStatusReplyOrBuilder
      extends MessageOrBuilder
    {
      public abstract DeviceStatus getDeviceInfos(int paramInt);
  
      public abstract int getDeviceInfosCount();
  
      public abstract List<DeviceStatus> getDeviceInfosList();
  
      public abstract DeviceStatusOrBuilder getDeviceInfosOrBuilder(int paramInt);
  
      public abstract List<? extends DeviceStatusOrBuilder> getDeviceInfosOrBuilderList();
  
      public abstract long getSessionId();
  
      public abstract int getStatus();
  
      /**
       * getUserId decodes as UTF-8, and getUserIdBytes returns the raw bytes.
       */
      public abstract String getUserId();
  
      public abstract ByteString getUserIdBytes();
  
      public abstract boolean hasSessionId();
  
      public abstract boolean hasStatus();
  
      public abstract boolean hasUserId();
    }

    /**
     * Reply message with session id (field 1), status (2), user id (3) and repeated device infos (5).
     * Instances never change after construction, so the cached size and initialization results below
     * stay valid.
     */
    public static final class QueryDeviceStatusReply extends GeneratedMessage implements QueryDeviceStatusReplyOrBuilder {
        public static final int DEVICE_INFOS_FIELD_NUMBER = 5;
        public static Parser<QueryDeviceStatusReply> PARSER = new AbstractParser<QueryDeviceStatusReply>() { public QueryDeviceStatusReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new QueryDeviceStatusReply(input, extensionRegistry); } };
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int STATUS_FIELD_NUMBER = 2;
        public static final int USER_ID_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private static final QueryDeviceStatusReply defaultInstance = new QueryDeviceStatusReply(true);
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Presence bits for the optional or required scalars: 1 is sessionId_, 2 is status_, 4 is
         * userId_. deviceInfos_ has no bit; an empty list means absent.
         */
        int bitField0_;
        long sessionId_;
        List<DeviceStatus> deviceInfos_;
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

        private QueryDeviceStatusReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Unrecognised tags are kept here and written back by writeTo, so a round trip does not
            // drop newer fields.
            UnknownFieldSet.Builder unknownFieldsCodedOutput = UnknownFieldSet.newBuilder();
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
                                this.deviceInfos_.add(input.readMessage(DeviceStatus.PARSER, extensionRegistry));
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

        private QueryDeviceStatusReply(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for defaultInstance; the static block fills its fields afterwards.
         */
        private QueryDeviceStatusReply(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static QueryDeviceStatusReply getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_descriptor;
        }

        private void initFields() {
            this.sessionId_ = 0;
            this.status_ = 0;
            this.userId_ = "";
            this.deviceInfos_ = Collections.emptyList();
        }

        public static QueryDeviceStatusReply.Builder newBuilder() {
            return QueryDeviceStatusReply.Builder.create();
        }

        public static QueryDeviceStatusReply.Builder newBuilder(QueryDeviceStatusReply prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static QueryDeviceStatusReply parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static QueryDeviceStatusReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static QueryDeviceStatusReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static QueryDeviceStatusReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static QueryDeviceStatusReply parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static QueryDeviceStatusReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static QueryDeviceStatusReply parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static QueryDeviceStatusReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static QueryDeviceStatusReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static QueryDeviceStatusReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public QueryDeviceStatusReply getDefaultInstanceForType() {
            return defaultInstance;
        }

        public DeviceStatus getDeviceInfos(int index) {
            return this.deviceInfos_.get(index);
        }

        public int getDeviceInfosCount() {
            return this.deviceInfos_.size();
        }

        public List<DeviceStatus> getDeviceInfosList() {
            return this.deviceInfos_;
        }

        public DeviceStatusOrBuilder getDeviceInfosOrBuilder(int index) {
            return this.deviceInfos_.get(index);
        }

        public List<? extends DeviceStatusOrBuilder> getDeviceInfosOrBuilderList() {
            return this.deviceInfos_;
        }

        public Parser<QueryDeviceStatusReply> getParserForType() {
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

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_fieldAccessorTable.ensureFieldAccessorsInitialized(QueryDeviceStatusReply.class, QueryDeviceStatusReply.Builder.class);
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

        public QueryDeviceStatusReply.Builder newBuilderForType() {
            return newBuilder();
        }

        protected QueryDeviceStatusReply.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new QueryDeviceStatusReply.Builder(parent);
        }

        public QueryDeviceStatusReply.Builder toBuilder() {
            return newBuilder(this);
        }

        protected Object writeReplace() throws ObjectStreamException {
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

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.QueryDeviceStatusReply}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.QueryDeviceStatusReply)
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReplyOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
              getDeviceInfosFieldBuilder();
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            status_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000004);
            if (deviceInfosBuilder_ == null) {
              deviceInfos_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              deviceInfosBuilder_.clear();
            }
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.status_ = status_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.userId_ = userId_;
            if (deviceInfosBuilder_ == null) {
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                deviceInfos_ = java.util.Collections.unmodifiableList(deviceInfos_);
                bitField0_ = (bitField0_ & ~0x00000008);
              }
              result.deviceInfos_ = deviceInfos_;
            } else {
              result.deviceInfos_ = deviceInfosBuilder_.build();
            }
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasStatus()) {
              setStatus(other.getStatus());
            }
            if (other.hasUserId()) {
              bitField0_ |= 0x00000004;
              userId_ = other.userId_;
              onChanged();
            }
            if (deviceInfosBuilder_ == null) {
              if (!other.deviceInfos_.isEmpty()) {
                if (deviceInfos_.isEmpty()) {
                  deviceInfos_ = other.deviceInfos_;
                  bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                  ensureDeviceInfosIsMutable();
                  deviceInfos_.addAll(other.deviceInfos_);
                }
                onChanged();
              }
            } else {
              if (!other.deviceInfos_.isEmpty()) {
                if (deviceInfosBuilder_.isEmpty()) {
                  deviceInfosBuilder_.dispose();
                  deviceInfosBuilder_ = null;
                  deviceInfos_ = other.deviceInfos_;
                  bitField0_ = (bitField0_ & ~0x00000008);
                  deviceInfosBuilder_ = 
                    com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                       getDeviceInfosFieldBuilder() : null;
                } else {
                  deviceInfosBuilder_.addAllMessages(other.deviceInfos_);
                }
              }
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasStatus()) {
          
              return false;
            }
            if (!hasUserId()) {
          
              return false;
            }
            for (int i = 0; i < getDeviceInfosCount(); i++) {
              if (!getDeviceInfos(i).isInitialized()) {
            
                return false;
              }
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.QueryDeviceStatusReply) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private int status_ ;
          /**
           * <code>required int32 status = 2;</code>
           */
          public boolean hasStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public int getStatus() {
            return status_;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder setStatus(int value) {
            bitField0_ |= 0x00000002;
            status_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder clearStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            status_ = 0;
            onChanged();
            return this;
          }

          private java.lang.Object userId_ = "";
          /**
           * <code>required string user_id = 3;</code>
           */
          public boolean hasUserId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public com.google.protobuf.ByteString
              getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public Builder setUserId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            userId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000004);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public Builder setUserIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            userId_ = value;
            onChanged();
            return this;
          }

          private java.util.List<com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus> deviceInfos_ =
            java.util.Collections.emptyList();
          private void ensureDeviceInfosIsMutable() {
            if (!((bitField0_ & 0x00000008) == 0x00000008)) {
              deviceInfos_ = new java.util.ArrayList<com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus>(deviceInfos_);
              bitField0_ |= 0x00000008;
             }
          }

          private com.google.protobuf.RepeatedFieldBuilder<
              com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatusOrBuilder> deviceInfosBuilder_;

          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public java.util.List<com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus> getDeviceInfosList() {
            if (deviceInfosBuilder_ == null) {
              return java.util.Collections.unmodifiableList(deviceInfos_);
            } else {
              return deviceInfosBuilder_.getMessageList();
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public int getDeviceInfosCount() {
            if (deviceInfosBuilder_ == null) {
              return deviceInfos_.size();
            } else {
              return deviceInfosBuilder_.getCount();
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus getDeviceInfos(int index) {
            if (deviceInfosBuilder_ == null) {
              return deviceInfos_.get(index);
            } else {
              return deviceInfosBuilder_.getMessage(index);
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public Builder setDeviceInfos(
              int index, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus value) {
            if (deviceInfosBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureDeviceInfosIsMutable();
              deviceInfos_.set(index, value);
              onChanged();
            } else {
              deviceInfosBuilder_.setMessage(index, value);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public Builder setDeviceInfos(
              int index, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder builderForValue) {
            if (deviceInfosBuilder_ == null) {
              ensureDeviceInfosIsMutable();
              deviceInfos_.set(index, builderForValue.build());
              onChanged();
            } else {
              deviceInfosBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public Builder addDeviceInfos(com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus value) {
            if (deviceInfosBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureDeviceInfosIsMutable();
              deviceInfos_.add(value);
              onChanged();
            } else {
              deviceInfosBuilder_.addMessage(value);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public Builder addDeviceInfos(
              int index, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus value) {
            if (deviceInfosBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureDeviceInfosIsMutable();
              deviceInfos_.add(index, value);
              onChanged();
            } else {
              deviceInfosBuilder_.addMessage(index, value);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public Builder addDeviceInfos(
              com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder builderForValue) {
            if (deviceInfosBuilder_ == null) {
              ensureDeviceInfosIsMutable();
              deviceInfos_.add(builderForValue.build());
              onChanged();
            } else {
              deviceInfosBuilder_.addMessage(builderForValue.build());
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public Builder addDeviceInfos(
              int index, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder builderForValue) {
            if (deviceInfosBuilder_ == null) {
              ensureDeviceInfosIsMutable();
              deviceInfos_.add(index, builderForValue.build());
              onChanged();
            } else {
              deviceInfosBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public Builder addAllDeviceInfos(
              java.lang.Iterable<? extends com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus> values) {
            if (deviceInfosBuilder_ == null) {
              ensureDeviceInfosIsMutable();
              com.google.protobuf.AbstractMessageLite.Builder.addAll(
                  values, deviceInfos_);
              onChanged();
            } else {
              deviceInfosBuilder_.addAllMessages(values);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public Builder clearDeviceInfos() {
            if (deviceInfosBuilder_ == null) {
              deviceInfos_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00000008);
              onChanged();
            } else {
              deviceInfosBuilder_.clear();
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public Builder removeDeviceInfos(int index) {
            if (deviceInfosBuilder_ == null) {
              ensureDeviceInfosIsMutable();
              deviceInfos_.remove(index);
              onChanged();
            } else {
              deviceInfosBuilder_.remove(index);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder getDeviceInfosBuilder(
              int index) {
            return getDeviceInfosFieldBuilder().getBuilder(index);
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatusOrBuilder getDeviceInfosOrBuilder(
              int index) {
            if (deviceInfosBuilder_ == null) {
              return deviceInfos_.get(index);  } else {
              return deviceInfosBuilder_.getMessageOrBuilder(index);
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public java.util.List<? extends com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatusOrBuilder> 
               getDeviceInfosOrBuilderList() {
            if (deviceInfosBuilder_ != null) {
              return deviceInfosBuilder_.getMessageOrBuilderList();
            } else {
              return java.util.Collections.unmodifiableList(deviceInfos_);
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder addDeviceInfosBuilder() {
            return getDeviceInfosFieldBuilder().addBuilder(
                com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.getDefaultInstance());
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder addDeviceInfosBuilder(
              int index) {
            return getDeviceInfosFieldBuilder().addBuilder(
                index, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.getDefaultInstance());
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.DeviceStatus device_infos = 5;</code>
           */
          public java.util.List<com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder> 
               getDeviceInfosBuilderList() {
            return getDeviceInfosFieldBuilder().getBuilderList();
          }
          private com.google.protobuf.RepeatedFieldBuilder<
              com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatusOrBuilder> 
              getDeviceInfosFieldBuilder() {
            if (deviceInfosBuilder_ == null) {
              deviceInfosBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                  com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatus.Builder, com.cydalin.core.gpb.bean.proto.EzAppApp.DeviceStatusOrBuilder>(
                      deviceInfos_,
                      ((bitField0_ & 0x00000008) == 0x00000008),
                      getParentForChildren(),
                      isClean());
              deviceInfos_ = null;
            }
            return deviceInfosBuilder_;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.QueryDeviceStatusReply)
        }
    }

    /**
     * Read access shared by the message and its builder. session_id and user_id are required;
     * device_list holds zero or more strings.
     */
    public interface UpdateBindDeviceOrBuilder
        extends MessageOrBuilder {
  
      // required uint64 session_id = 1;
      boolean hasSessionId();
      long getSessionId();
  
      // required string user_id = 2;
      boolean hasUserId();
      String getUserId();
      ByteString
          getUserIdBytes();
  
      // repeated string device_list = 3;
      ProtocolStringList
          getDeviceListList();
      int getDeviceListCount();
      String getDeviceList(int index);
      ByteString
          getDeviceListBytes(int index);
    }

    /**
     * Message with required session_id (field 1), required user_id string (field 2) and repeated
     * device_list strings (field 3). device_list is not checked by isInitialized() and may be empty.
     */
    public static final class UpdateBindDevice extends GeneratedMessage
        implements UpdateBindDeviceOrBuilder {
      // Use UpdateBindDevice.newBuilder() to construct.
      private UpdateBindDevice(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private UpdateBindDevice(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
  
      private static final UpdateBindDevice defaultInstance;
      public static UpdateBindDevice getDefaultInstance() {
        return defaultInstance;
      }
  
      public UpdateBindDevice getDefaultInstanceForType() {
        return defaultInstance;
      }
  
      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }
      private UpdateBindDevice(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        initFields();
        // Local to this parse. Bit 0x4 records that deviceList_ was replaced by a fresh mutable list;
        // it is separate from bitField0_.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // 8 = field 1 varint, 18 = field 2 length-delimited ((2 << 3) | 2), 26 = field 3
            // length-delimited.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                bitField0_ |= 0x00000001;
                sessionId_ = input.readUInt64();
                break;
              }
              case 18: {
                // Raw bytes are kept here. UTF-8 decoding is deferred until getUserId() is called.
                ByteString bs = input.readBytes();
                bitField0_ |= 0x00000002;
                userId_ = bs;
                break;
              }
              case 26: {
                ByteString bs = input.readBytes();
                // initFields() leaves the shared immutable EMPTY list in place, so the first element
                // forces a new list before anything is added.
                if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                  deviceList_ = new LazyStringArrayList();
                  mutable_bitField0_ |= 0x00000004;
                }
                // Every occurrence is appended in wire order; duplicates are kept.
                deviceList_.add(bs);
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Wraps only a list this parse created. Being in finally, this also applies to a partial
          // message carried by an exception.
          if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
            deviceList_ = deviceList_.getUnmodifiableView();
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_descriptor;
      }
  
      @Override
      protected
          GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                UpdateBindDevice.class,
                UpdateBindDevice.Builder.class);
      }
  
      public static Parser<UpdateBindDevice> PARSER =
          new AbstractParser<UpdateBindDevice>() {
        @Override
        public UpdateBindDevice parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new UpdateBindDevice(input, extensionRegistry);
        }
      };
  
      @Override
      public Parser<UpdateBindDevice> getParserForType() {
        return PARSER;
      }
  
      int bitField0_;
      public static final int SESSION_ID_FIELD_NUMBER = 1;
      long sessionId_;
  
      @Override
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
  
      @Override
      public long getSessionId() {
        return sessionId_;
      }
  
      public static final int USER_ID_FIELD_NUMBER = 2;
      Object userId_;
  
      @Override
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
  
      @Override
      public String getUserId() {
        // userId_ holds either a String or a ByteString. The decoded String replaces the bytes only
        // when they are valid UTF-8. Invalid bytes are decoded again on every call, and
        // getUserIdBytes() still returns the original bytes.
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
  
      @Override
      public ByteString getUserIdBytes() {
        // Caches the encoded form in place of the String, so a later getUserId() decodes again.
        Object ref = userId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          userId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
  
      public static final int DEVICE_LIST_FIELD_NUMBER = 3;
      LazyStringList deviceList_;
  
      @Override
      public ProtocolStringList
          getDeviceListList() {
        // After parsing, this is either the shared EMPTY list or a read-only view; callers cannot add
        // to it.
        return deviceList_;
      }
  
      @Override
      public int getDeviceListCount() {
        return deviceList_.size();
      }
  
      @Override
      public String getDeviceList(int index) {
        return deviceList_.get(index);
      }
  
      @Override
      public ByteString
          getDeviceListBytes(int index) {
        return deviceList_.getByteString(index);
      }
  
      private void initFields() {
        sessionId_ = 0L;
        userId_ = "";
        deviceList_ = LazyStringArrayList.EMPTY;
      }
  
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
    
        // Only session_id and user_id are required; an empty device_list still passes.
        if (!hasSessionId()) {
          memoizedIsInitialized = 0;
          return false;
        }
        if (!hasUserId()) {
          memoizedIsInitialized = 0;
          return false;
        }
        memoizedIsInitialized = 1;
        return true;
      }
  
      @Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeUInt64(1, sessionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBytes(2, getUserIdBytes());
        }
        // One tag per element, not packed, matching how the parser reads field 3.
        for (int i = 0; i < deviceList_.size(); i++) {
          output.writeBytes(3, deviceList_.getByteString(i));
        }
        getUnknownFields().writeTo(output);
      }
  
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
  
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeUInt64Size(1, sessionId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(2, getUserIdBytes());
        }
        {
          // Each element costs 1 tag byte + a length varint + its bytes. For ["ab", "cde"], dataSize =
          // (1+2) + (1+3) = 7, and 2 tag bytes make 9.
          int dataSize = 0;
          for (int i = 0; i < deviceList_.size(); i++) {
            dataSize += com.google.protobuf.CodedOutputStream
              .computeBytesSizeNoTag(deviceList_.getByteString(i));
          }
          size += dataSize;
          // Field number 3 with wire type 2 fits in a one-byte tag, hence 1 per element.
          size += 1 * getDeviceListList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
  
      private static final long serialVersionUID = 0L;
      @Override
      protected Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }
  
      public static UpdateBindDevice parseFrom(
          com.google.protobuf.ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static UpdateBindDevice parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static UpdateBindDevice parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static UpdateBindDevice parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static UpdateBindDevice parseFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static UpdateBindDevice parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static UpdateBindDevice parseDelimitedFrom(java.io.InputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static UpdateBindDevice parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static UpdateBindDevice parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
      }
      public static UpdateBindDevice parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
  
      public static UpdateBindDevice.Builder newBuilder() { return UpdateBindDevice.Builder.create(); }
      public UpdateBindDevice.Builder newBuilderForType() { return newBuilder(); }
      public static UpdateBindDevice.Builder newBuilder(UpdateBindDevice prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public UpdateBindDevice.Builder toBuilder() { return newBuilder(this); }
  
      @Override
      protected UpdateBindDevice.Builder newBuilderForType(
          GeneratedMessage.BuilderParent parent) {
        UpdateBindDevice.Builder builder = new UpdateBindDevice.Builder(parent);
        return builder;
      }
  
      static {
        // Both presence bits stay clear and device_list is the shared EMPTY list.
        defaultInstance = new UpdateBindDevice(true);
        defaultInstance.initFields();
      }
  
      // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.UpdateBindDevice)

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.UpdateBindDevice}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.UpdateBindDevice)
            com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice.class, com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            deviceList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice result = new com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.userId_ = userId_;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              deviceList_ = deviceList_.getUnmodifiableView();
              bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.deviceList_ = deviceList_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasUserId()) {
              bitField0_ |= 0x00000002;
              userId_ = other.userId_;
              onChanged();
            }
            if (!other.deviceList_.isEmpty()) {
              if (deviceList_.isEmpty()) {
                deviceList_ = other.deviceList_;
                bitField0_ = (bitField0_ & ~0x00000004);
              } else {
                ensureDeviceListIsMutable();
                deviceList_.addAll(other.deviceList_);
              }
              onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasUserId()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDevice) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private java.lang.Object userId_ = "";
          /**
           * <code>required string user_id = 2;</code>
           */
          public boolean hasUserId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public com.google.protobuf.ByteString
              getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }

          private com.google.protobuf.LazyStringList deviceList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
          private void ensureDeviceListIsMutable() {
            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
              deviceList_ = new com.google.protobuf.LazyStringArrayList(deviceList_);
              bitField0_ |= 0x00000004;
             }
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public com.google.protobuf.ProtocolStringList
              getDeviceListList() {
            return deviceList_.getUnmodifiableView();
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public int getDeviceListCount() {
            return deviceList_.size();
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public java.lang.String getDeviceList(int index) {
            return deviceList_.get(index);
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public com.google.protobuf.ByteString
              getDeviceListBytes(int index) {
            return deviceList_.getByteString(index);
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder setDeviceList(
              int index, java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      ensureDeviceListIsMutable();
            deviceList_.set(index, value);
            onChanged();
            return this;
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder addDeviceList(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      ensureDeviceListIsMutable();
            deviceList_.add(value);
            onChanged();
            return this;
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder addAllDeviceList(
              java.lang.Iterable<java.lang.String> values) {
            ensureDeviceListIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, deviceList_);
            onChanged();
            return this;
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder clearDeviceList() {
            deviceList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
          }
          /**
           * <code>repeated string device_list = 3;</code>
           */
          public Builder addDeviceListBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      ensureDeviceListIsMutable();
            deviceList_.add(value);
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.UpdateBindDevice)
        }
    }

  public interface UpdateBindDeviceReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.UpdateBindDeviceReply)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required int32 status = 2;</code>
     */
    boolean hasStatus();
    /**
     * <code>required int32 status = 2;</code>
     */
    int getStatus();

    /**
     * <code>required string user_id = 3;</code>
     */
    boolean hasUserId();
    /**
     * <code>required string user_id = 3;</code>
     */
    java.lang.String getUserId();
    /**
     * <code>required string user_id = 3;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>required string device_id = 4;</code>
     */
    boolean hasDeviceId();
    /**
     * <code>required string device_id = 4;</code>
     */
    java.lang.String getDeviceId();
    /**
     * <code>required string device_id = 4;</code>
     */
    com.google.protobuf.ByteString
        getDeviceIdBytes();
  }

  /**
   * Protobuf type {@code com.cydalin.core.gpb.bean.proto.UpdateBindDeviceReply}
   */
  public static final class UpdateBindDeviceReply extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.cydalin.core.gpb.bean.proto.UpdateBindDeviceReply)
      UpdateBindDeviceReplyOrBuilder {
    // Use UpdateBindDeviceReply.newBuilder() to construct.
    private UpdateBindDeviceReply(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private UpdateBindDeviceReply(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final UpdateBindDeviceReply defaultInstance;
    public static UpdateBindDeviceReply getDefaultInstance() {
      return defaultInstance;
    }

    public UpdateBindDeviceReply getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private UpdateBindDeviceReply(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              sessionId_ = input.readUInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              status_ = input.readInt32();
              break;
            }
            case 26: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              userId_ = bs;
              break;
            }
            case 34: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              deviceId_ = bs;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply.Builder.class);
    }

    public static com.google.protobuf.Parser<UpdateBindDeviceReply> PARSER =
        new com.google.protobuf.AbstractParser<UpdateBindDeviceReply>() {
      public UpdateBindDeviceReply parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new UpdateBindDeviceReply(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<UpdateBindDeviceReply> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private long sessionId_;
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    public long getSessionId() {
      return sessionId_;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    /**
     * <code>required int32 status = 2;</code>
     */
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 status = 2;</code>
     */
    public int getStatus() {
      return status_;
    }

    public static final int USER_ID_FIELD_NUMBER = 3;
    private java.lang.Object userId_;
    /**
     * <code>required string user_id = 3;</code>
     */
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string user_id = 3;</code>
     */
    public java.lang.String getUserId() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string user_id = 3;</code>
     */
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      java.lang.Object ref = userId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        userId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DEVICE_ID_FIELD_NUMBER = 4;
    private java.lang.Object deviceId_;
    /**
     * <code>required string device_id = 4;</code>
     */
    public boolean hasDeviceId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required string device_id = 4;</code>
     */
    public java.lang.String getDeviceId() {
      java.lang.Object ref = deviceId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          deviceId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string device_id = 4;</code>
     */
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      java.lang.Object ref = deviceId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private void initFields() {
      sessionId_ = 0L;
      status_ = 0;
      userId_ = "";
      deviceId_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasSessionId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStatus()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUserId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDeviceId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt64(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, status_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getDeviceIdBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, status_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getDeviceIdBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.UpdateBindDeviceReply}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.UpdateBindDeviceReply)
        com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReplyOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply.Builder.class);
      }

      // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        sessionId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        deviceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_descriptor;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply getDefaultInstanceForType() {
        return com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply.getDefaultInstance();
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply build() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply buildPartial() {
        com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sessionId_ = sessionId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.deviceId_ = deviceId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply) {
          return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply other) {
        if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasUserId()) {
          bitField0_ |= 0x00000004;
          userId_ = other.userId_;
          onChanged();
        }
        if (other.hasDeviceId()) {
          bitField0_ |= 0x00000008;
          deviceId_ = other.deviceId_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasSessionId()) {
          
          return false;
        }
        if (!hasStatus()) {
          
          return false;
        }
        if (!hasUserId()) {
          
          return false;
        }
        if (!hasDeviceId()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.UpdateBindDeviceReply) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private long sessionId_ ;
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public long getSessionId() {
        return sessionId_;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder setSessionId(long value) {
        bitField0_ |= 0x00000001;
        sessionId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint64 session_id = 1;</code>
       */
      public Builder clearSessionId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sessionId_ = 0L;
        onChanged();
        return this;
      }

      private int status_ ;
      /**
       * <code>required int32 status = 2;</code>
       */
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required int32 status = 2;</code>
       */
      public int getStatus() {
        return status_;
      }
      /**
       * <code>required int32 status = 2;</code>
       */
      public Builder setStatus(int value) {
        bitField0_ |= 0x00000002;
        status_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 status = 2;</code>
       */
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object userId_ = "";
      /**
       * <code>required string user_id = 3;</code>
       */
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required string user_id = 3;</code>
       */
      public java.lang.String getUserId() {
        java.lang.Object ref = userId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userId_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string user_id = 3;</code>
       */
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        java.lang.Object ref = userId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          userId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string user_id = 3;</code>
       */
      public Builder setUserId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        userId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 3;</code>
       */
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        userId_ = getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      /**
       * <code>required string user_id = 3;</code>
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        userId_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object deviceId_ = "";
      /**
       * <code>required string device_id = 4;</code>
       */
      public boolean hasDeviceId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required string device_id = 4;</code>
       */
      public java.lang.String getDeviceId() {
        java.lang.Object ref = deviceId_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            deviceId_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string device_id = 4;</code>
       */
      public com.google.protobuf.ByteString
          getDeviceIdBytes() {
        java.lang.Object ref = deviceId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          deviceId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string device_id = 4;</code>
       */
      public Builder setDeviceId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        deviceId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string device_id = 4;</code>
       */
      public Builder clearDeviceId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        deviceId_ = getDefaultInstance().getDeviceId();
        onChanged();
        return this;
      }
      /**
       * <code>required string device_id = 4;</code>
       */
      public Builder setDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        deviceId_ = value;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.UpdateBindDeviceReply)
    }

    static {
      defaultInstance = new UpdateBindDeviceReply(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.cydalin.core.gpb.bean.proto.UpdateBindDeviceReply)
  }

    /**
     * Read side shared by a push message and its builder. Each has method tells whether the field was
     * set; the String and ByteString getters expose one field.
     */
    public abstract interface PushMessageOrBuilder
      extends MessageOrBuilder
    {
      public abstract long getExpireTime();
  
      public abstract ByteString getMessage();
  
      public abstract boolean getOffline();
  
      public abstract String getPushId();
  
      public abstract ByteString getPushIdBytes();
  
      public abstract long getSessionId();
  
      public abstract String getUserId();
  
      public abstract ByteString getUserIdBytes();
  
      public abstract boolean hasExpireTime();
  
      public abstract boolean hasMessage();
  
      public abstract boolean hasOffline();
  
      public abstract boolean hasPushId();
  
      public abstract boolean hasSessionId();
  
      public abstract boolean hasUserId();
    }

    /**
     * Immutable wire message carrying a session id, push id, user id, offline flag, payload bytes and
     * an expire time. Only the first five are required. Presence is tracked in bitField0_, not taken
     * from the values.
     */
    public static final class PushMessage extends GeneratedMessage implements
            PushMessageOrBuilder {

        private static final PushMessage defaultInstance;
        public static final int EXPIRE_TIME_FIELD_NUMBER = 6;
        public static final int MESSAGE_FIELD_NUMBER = 5;
        public static final int OFFLINE_FIELD_NUMBER = 4;
        public static Parser<PushMessage> PARSER;
        public static final int PUSH_ID_FIELD_NUMBER = 2;
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int USER_ID_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        /**
         * Presence bits: 1 = sessionId, 2 = pushId, 4 = userId, 8 = offline, 16 = message, 32 =
         * expireTime. userId uses bit 4 here but bit 2 in OffLineMessageRequest, so masks cannot be
         * copied between the two classes.
         */
        int bitField0_;
        long expireTime_;
        boolean offline_;
        /**
         * -1 means not yet computed. Caching is sound because the field values never change after
         * construction.
         */
        private int memoizedSerializedSize;
        /**
         * Tri-state cache for isInitialized: -1 unknown, 0 a required field is missing, 1 complete.
         */
        private byte memoizedIsInitialized;
        private final UnknownFieldSet unknownFields;
        /**
         * The payload stays raw bytes; this class never decodes it as text.
         */
        ByteString message_;
        /**
         * pushId_ and userId_ each hold either a String or the raw ByteString read from the wire.
         */
        Object pushId_;
        long sessionId_;
        Object userId_;

        static {
            // Both are set once at class load. The default instance has every field at its zero value
            // and no presence bit set.
            PARSER = new AbstractParser<PushMessage>() { public PushMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new PushMessage(input, extensionRegistry); } };
            defaultInstance = new PushMessage(true);
            defaultInstance.initFields();
        }

        private PushMessage(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            memoizedIsInitialized = (byte) -1;
            memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet
                    .newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // A tag is (field number << 3) | wire type. Here 8 = field 1 varint, 18 = field 2
                    // bytes, 26 = field 3 bytes (3<<3|2), 32 = field 4 varint, 42 = field 5 bytes
                    // (5<<3|2) and 48 = field 6 varint (6<<3|0). Tag 0 means the input has ended.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ |= 1;
                            // An unsigned 64-bit value is read into a signed long, so values above
                            // Long.MAX_VALUE come back negative.
                            sessionId_ = input.readUInt64();
                            break;
                        case 18:
                            ByteString bs = input.readBytes();
                            bitField0_ |= 2;
                            pushId_ = bs;
                            break;
                        case 26:
                            ByteString bs2 = input.readBytes();
                            bitField0_ |= 4;
                            userId_ = bs2;
                            break;
                        case 32:
                            bitField0_ |= 8;
                            // Any non-zero varint reads as true.
                            offline_ = input.readBool();
                            break;
                        case 42:
                            bitField0_ |= 16;
                            message_ = input.readBytes();
                            break;
                        case 48:
                            bitField0_ |= 32;
                            // ZigZag decoding maps wire 1 to -1, 2 to 1 and 3 to -2, so small negative
                            // values stay short.
                            expireTime_ = input.readSInt64();
                            break;
                        default:
                            // Unrecognised tags are kept in unknownFields so that writeTo emits them
                            // again. A false result ends parsing.
                            if (parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                            } else {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message is attached to the exception so callers can see what was
                // read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so the final field unknownFields is always assigned.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private PushMessage(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = (byte) -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance. Its fields are filled by initFields in the static block.
         */
        private PushMessage(boolean noInit) {
            memoizedIsInitialized = (byte) -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PushMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptor getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_descriptor;
        }

        private void initFields() {
            sessionId_ = 0L;
            pushId_ = "";
            userId_ = "";
            offline_ = false;
            // The default is an empty ByteString, so getMessage never returns null.
            message_ = ByteString.EMPTY;
            expireTime_ = 0L;
        }

        public static PushMessage.Builder newBuilder() {
            return PushMessage.Builder.create();
        }

        public static PushMessage.Builder newBuilder(
                PushMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static PushMessage parseDelimitedFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PushMessage parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER
                    .parseDelimitedFrom(input, extensionRegistry);
        }

        public static PushMessage parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static PushMessage parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(
                    input, extensionRegistry);
        }

        public static PushMessage parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PushMessage parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(
                    data, extensionRegistry);
        }

        public static PushMessage parseFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static PushMessage parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(
                    input, extensionRegistry);
        }

        public static PushMessage parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PushMessage parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(
                    data, extensionRegistry);
        }

        @Override
        public PushMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public long getExpireTime() {
            return expireTime_;
        }

        @Override
        public ByteString getMessage() {
            return message_;
        }

        @Override
        public boolean getOffline() {
            return offline_;
        }

        @Override
        public Parser<PushMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public String getPushId() {
            // When the bytes are valid UTF-8, the decoded String replaces them so later calls skip
            // decoding. Invalid bytes stay as bytes, so getPushIdBytes still returns them unchanged.
            Object ref = pushId_;
            if ((ref instanceof String)) {
                return ((String) ref);
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    pushId_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getPushIdBytes() {
            // The encoded bytes replace the String, so repeated serialization encodes it only once.
            Object ref = pushId_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                pushId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            // The size must count exactly the fields writeTo emits, under the same conditions.
            // Example: with sessionId = 1 and offline = true set, that is 2 + 2 = 4 bytes.
            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream.computeUInt64Size(1, sessionId_);
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getPushIdBytes());
            }
            if (((bitField0_ & 4) == 4)) {
                size += CodedOutputStream.computeBytesSize(3, getUserIdBytes());
            }
            if (((bitField0_ & 8) == 8)) {
                size += CodedOutputStream.computeBoolSize(4, offline_);
            }
            if (((bitField0_ & 16) == 16)) {
                size += CodedOutputStream.computeBytesSize(5, message_);
            }
            if (((bitField0_ & 32) == 32)) {
                // Uses ZigZag size, so expireTime = -1 takes a single value byte instead of ten.
                size += CodedOutputStream.computeSInt64Size(6, expireTime_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public long getSessionId() {
            return sessionId_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public String getUserId() {
            // Same lazy decoding as getPushId: valid UTF-8 is cached as a String, invalid bytes are
            // left as they are.
            Object ref = userId_;
            if ((ref instanceof String)) {
                return ((String) ref);
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userId_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getUserIdBytes() {
            Object ref = userId_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasExpireTime() {
            return ((bitField0_ & 32) == 32);
        }

        @Override
        public boolean hasMessage() {
            return ((bitField0_ & 16) == 16);
        }

        @Override
        public boolean hasOffline() {
            return ((bitField0_ & 8) == 8);
        }

        @Override
        public boolean hasPushId() {
            return ((bitField0_ & 2) == 2);
        }

        @Override
        public boolean hasSessionId() {
            return ((bitField0_ & 1) == 1);
        }

        @Override
        public boolean hasUserId() {
            return ((bitField0_ & 4) == 4);
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PushMessage.class,
                            PushMessage.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            // Five fields are required. expireTime is not checked, so a message without it still
            // counts as initialized.
            if (!hasSessionId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPushId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUserId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasOffline()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMessage()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public PushMessage.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected PushMessage.Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            PushMessage.Builder builder = new PushMessage.Builder(parent);
            return builder;
        }

        @Override
        public PushMessage.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing. The returned value is not needed here.
            getSerializedSize();
            if (((bitField0_ & 1) == 1)) {
                output.writeUInt64(1, sessionId_);
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeBytes(2, getPushIdBytes());
            }
            if (((bitField0_ & 4) == 4)) {
                output.writeBytes(3, getUserIdBytes());
            }
            if (((bitField0_ & 8) == 8)) {
                output.writeBool(4, offline_);
            }
            if (((bitField0_ & 16) == 16)) {
                output.writeBytes(5, message_);
            }
            if (((bitField0_ & 32) == 32)) {
                output.writeSInt64(6, expireTime_);
            }
            // Unknown fields are written after all known fields.
            getUnknownFields().writeTo(output);
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.PushMessage}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.PushMessage)
            com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessageOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage.class, com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            pushId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000004);
            offline_ = false;
            bitField0_ = (bitField0_ & ~0x00000008);
            message_ = com.google.protobuf.ByteString.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000010);
            expireTime_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000020);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage result = new com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.pushId_ = pushId_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.userId_ = userId_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
              to_bitField0_ |= 0x00000008;
            }
            result.offline_ = offline_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
              to_bitField0_ |= 0x00000010;
            }
            result.message_ = message_;
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
              to_bitField0_ |= 0x00000020;
            }
            result.expireTime_ = expireTime_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasPushId()) {
              bitField0_ |= 0x00000002;
              pushId_ = other.pushId_;
              onChanged();
            }
            if (other.hasUserId()) {
              bitField0_ |= 0x00000004;
              userId_ = other.userId_;
              onChanged();
            }
            if (other.hasOffline()) {
              setOffline(other.getOffline());
            }
            if (other.hasMessage()) {
              setMessage(other.getMessage());
            }
            if (other.hasExpireTime()) {
              setExpireTime(other.getExpireTime());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasPushId()) {
          
              return false;
            }
            if (!hasUserId()) {
          
              return false;
            }
            if (!hasOffline()) {
          
              return false;
            }
            if (!hasMessage()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private java.lang.Object pushId_ = "";
          /**
           * <code>required string push_id = 2;</code>
           */
          public boolean hasPushId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string push_id = 2;</code>
           */
          public java.lang.String getPushId() {
            java.lang.Object ref = pushId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                pushId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string push_id = 2;</code>
           */
          public com.google.protobuf.ByteString
              getPushIdBytes() {
            java.lang.Object ref = pushId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              pushId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string push_id = 2;</code>
           */
          public Builder setPushId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            pushId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string push_id = 2;</code>
           */
          public Builder clearPushId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            pushId_ = getDefaultInstance().getPushId();
            onChanged();
            return this;
          }
          /**
           * <code>required string push_id = 2;</code>
           */
          public Builder setPushIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            pushId_ = value;
            onChanged();
            return this;
          }

          private java.lang.Object userId_ = "";
          /**
           * <code>required string user_id = 3;</code>
           */
          public boolean hasUserId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public com.google.protobuf.ByteString
              getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public Builder setUserId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            userId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000004);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 3;</code>
           */
          public Builder setUserIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            userId_ = value;
            onChanged();
            return this;
          }

          private boolean offline_ ;
          /**
           * <code>required bool offline = 4;</code>
           */
          public boolean hasOffline() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
          }
          /**
           * <code>required bool offline = 4;</code>
           */
          public boolean getOffline() {
            return offline_;
          }
          /**
           * <code>required bool offline = 4;</code>
           */
          public Builder setOffline(boolean value) {
            bitField0_ |= 0x00000008;
            offline_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required bool offline = 4;</code>
           */
          public Builder clearOffline() {
            bitField0_ = (bitField0_ & ~0x00000008);
            offline_ = false;
            onChanged();
            return this;
          }

          private com.google.protobuf.ByteString message_ = com.google.protobuf.ByteString.EMPTY;
          /**
           * <code>required bytes message = 5;</code>
           */
          public boolean hasMessage() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
          }
          /**
           * <code>required bytes message = 5;</code>
           */
          public com.google.protobuf.ByteString getMessage() {
            return message_;
          }
          /**
           * <code>required bytes message = 5;</code>
           */
          public Builder setMessage(com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
            message_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required bytes message = 5;</code>
           */
          public Builder clearMessage() {
            bitField0_ = (bitField0_ & ~0x00000010);
            message_ = getDefaultInstance().getMessage();
            onChanged();
            return this;
          }

          private long expireTime_ ;
          /**
           * <code>optional sint64 expire_time = 6;</code>
           */
          public boolean hasExpireTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
          }
          /**
           * <code>optional sint64 expire_time = 6;</code>
           */
          public long getExpireTime() {
            return expireTime_;
          }
          /**
           * <code>optional sint64 expire_time = 6;</code>
           */
          public Builder setExpireTime(long value) {
            bitField0_ |= 0x00000020;
            expireTime_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>optional sint64 expire_time = 6;</code>
           */
          public Builder clearExpireTime() {
            bitField0_ = (bitField0_ & ~0x00000020);
            expireTime_ = 0L;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.PushMessage)
        }
    }

  public interface OffLineMessageRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.OffLineMessageRequest)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required string user_id = 2;</code>
     */
    boolean hasUserId();
    /**
     * <code>required string user_id = 2;</code>
     */
    java.lang.String getUserId();
    /**
     * <code>required string user_id = 2;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>required int32 batch_number = 3;</code>
     */
    boolean hasBatchNumber();
    /**
     * <code>required int32 batch_number = 3;</code>
     */
    int getBatchNumber();

    /**
     * <code>required int32 batch_count = 4;</code>
     */
    boolean hasBatchCount();
    /**
     * <code>required int32 batch_count = 4;</code>
     */
    int getBatchCount();
  }

    /**
     * Immutable wire message with four required fields: session id, user id, batch number and batch
     * count. Presence is tracked in bitField0_, not taken from the values, so a field explicitly set
     * to 0 or "" still counts as present.
     */
    public static final class OffLineMessageRequest extends
            GeneratedMessage implements OffLineMessageRequestOrBuilder {

        private static final OffLineMessageRequest defaultInstance;
        public static final int BATCH_COUNT_FIELD_NUMBER = 4;
        public static final int BATCH_NUMBER_FIELD_NUMBER = 3;
        public static Parser<OffLineMessageRequest> PARSER;
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        public static final int USER_ID_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        /**
         * Presence bits: 1 = sessionId, 2 = userId, 4 = batchNumber, 8 = batchCount. The parser, the
         * has-methods, getSerializedSize and writeTo repeat these masks, so all of them must stay in
         * step.
         */
        int bitField0_;
        int batchCount_;
        int batchNumber_;
        /**
         * -1 means not yet computed. Caching is sound because the field values never change after
         * construction.
         */
        private int memoizedSerializedSize;
        /**
         * Tri-state cache for isInitialized: -1 unknown, 0 a required field is missing, 1 complete.
         */
        private byte memoizedIsInitialized;
        private final UnknownFieldSet unknownFields;
        long sessionId_;
        /**
         * Holds either a String or the raw ByteString read from the wire. The accessors switch between
         * the two on demand.
         */
        Object userId_;

        static {
            // Both are set once at class load. The default instance has every field at its zero value
            // and no presence bit set.
            PARSER = new AbstractParser<OffLineMessageRequest>() { public OffLineMessageRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new OffLineMessageRequest(input, extensionRegistry); } };
            defaultInstance = new OffLineMessageRequest(true);
            defaultInstance.initFields();
        }

        private OffLineMessageRequest(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            memoizedIsInitialized = (byte) -1;
            memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet
                    .newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // A tag is (field number << 3) | wire type. Here 8 = field 1 varint, 18 = field 2
                    // length-delimited (2<<3|2), 24 = field 3 varint and 32 = field 4 varint. Tag 0
                    // means the input has ended.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // If a field appears more than once, the last occurrence wins.
                        case 8:
                            bitField0_ |= 1;
                            // An unsigned 64-bit value is read into a signed long, so values above
                            // Long.MAX_VALUE come back negative.
                            sessionId_ = input.readUInt64();
                            break;
                        case 18:
                            ByteString bs = input.readBytes();
                            bitField0_ |= 2;
                            // Stored as bytes. Decoding to a String waits until getUserId is called.
                            userId_ = bs;
                            break;
                        case 24:
                            bitField0_ |= 4;
                            batchNumber_ = input.readInt32();
                            break;
                        case 32:
                            bitField0_ |= 8;
                            batchCount_ = input.readInt32();
                            break;
                        default:
                            // Unrecognised tags are kept in unknownFields so that writeTo emits them
                            // again. A false result ends parsing.
                            if (parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                            } else {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message is attached to the exception so callers can see what was
                // read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so the final field unknownFields is always assigned.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private OffLineMessageRequest(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = (byte) -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance. Its fields are filled by initFields in the static block.
         */
        private OffLineMessageRequest(boolean noInit) {
            memoizedIsInitialized = (byte) -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static OffLineMessageRequest getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptor getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_descriptor;
        }

        private void initFields() {
            sessionId_ = 0L;
            userId_ = "";
            batchNumber_ = 0;
            batchCount_ = 0;
        }

        public static OffLineMessageRequest.Builder newBuilder() {
            return OffLineMessageRequest.Builder.create();
        }

        public static OffLineMessageRequest.Builder newBuilder(
                OffLineMessageRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static OffLineMessageRequest parseDelimitedFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static OffLineMessageRequest parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER
                    .parseDelimitedFrom(input, extensionRegistry);
        }

        public static OffLineMessageRequest parseFrom(
                CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER
                    .parseFrom(input);
        }

        public static OffLineMessageRequest parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER
                    .parseFrom(input, extensionRegistry);
        }

        public static OffLineMessageRequest parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER
                    .parseFrom(data);
        }

        public static OffLineMessageRequest parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER
                    .parseFrom(data, extensionRegistry);
        }

        public static OffLineMessageRequest parseFrom(
                InputStream input) throws InvalidProtocolBufferException {
            return PARSER
                    .parseFrom(input);
        }

        public static OffLineMessageRequest parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER
                    .parseFrom(input, extensionRegistry);
        }

        public static OffLineMessageRequest parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return PARSER
                    .parseFrom(data);
        }

        public static OffLineMessageRequest parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER
                    .parseFrom(data, extensionRegistry);
        }

        @Override
        public int getBatchCount() {
            return batchCount_;
        }

        @Override
        public int getBatchNumber() {
            return batchNumber_;
        }

        @Override
        public OffLineMessageRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<OffLineMessageRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            // The size must count exactly the fields writeTo emits, under the same conditions.
            // Example: with only sessionId = 5 set, that is 1 tag byte + 1 value byte = 2.
            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream.computeUInt64Size(1, sessionId_);
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getUserIdBytes());
            }
            if (((bitField0_ & 4) == 4)) {
                // A negative int32 is sign-extended to a 10-byte varint, so batchNumber = -1 costs 11
                // bytes including its tag.
                size += CodedOutputStream.computeInt32Size(3, batchNumber_);
            }
            if (((bitField0_ & 8) == 8)) {
                size += CodedOutputStream.computeInt32Size(4, batchCount_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public long getSessionId() {
            return sessionId_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public String getUserId() {
            // When the bytes are valid UTF-8, the decoded String replaces them so later calls skip
            // decoding. Invalid bytes stay as bytes, so getUserIdBytes still returns them unchanged.
            Object ref = userId_;
            if ((ref instanceof String)) {
                return ((String) ref);
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    userId_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getUserIdBytes() {
            // The encoded bytes replace the String, so repeated serialization encodes it only once.
            Object ref = userId_;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasBatchCount() {
            return ((bitField0_ & 8) == 8);
        }

        @Override
        public boolean hasBatchNumber() {
            return ((bitField0_ & 4) == 4);
        }

        @Override
        public boolean hasSessionId() {
            return ((bitField0_ & 1) == 1);
        }

        @Override
        public boolean hasUserId() {
            return ((bitField0_ & 2) == 2);
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            OffLineMessageRequest.class,
                            OffLineMessageRequest.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            // All four fields must be present. Zero or empty values count only if they were explicitly
            // set.
            if (!hasSessionId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUserId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBatchNumber()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBatchCount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public OffLineMessageRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected OffLineMessageRequest.Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            OffLineMessageRequest.Builder builder = new OffLineMessageRequest.Builder(parent);
            return builder;
        }

        @Override
        public OffLineMessageRequest.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing. The returned value is not needed here.
            getSerializedSize();
            if (((bitField0_ & 1) == 1)) {
                output.writeUInt64(1, sessionId_);
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeBytes(2, getUserIdBytes());
            }
            if (((bitField0_ & 4) == 4)) {
                output.writeInt32(3, batchNumber_);
            }
            if (((bitField0_ & 8) == 8)) {
                output.writeInt32(4, batchCount_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.OffLineMessageRequest}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.OffLineMessageRequest)
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequestOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest.class, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            batchNumber_ = 0;
            bitField0_ = (bitField0_ & ~0x00000004);
            batchCount_ = 0;
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest result = new com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.userId_ = userId_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.batchNumber_ = batchNumber_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
              to_bitField0_ |= 0x00000008;
            }
            result.batchCount_ = batchCount_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasUserId()) {
              bitField0_ |= 0x00000002;
              userId_ = other.userId_;
              onChanged();
            }
            if (other.hasBatchNumber()) {
              setBatchNumber(other.getBatchNumber());
            }
            if (other.hasBatchCount()) {
              setBatchCount(other.getBatchCount());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasUserId()) {
          
              return false;
            }
            if (!hasBatchNumber()) {
          
              return false;
            }
            if (!hasBatchCount()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageRequest) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private java.lang.Object userId_ = "";
          /**
           * <code>required string user_id = 2;</code>
           */
          public boolean hasUserId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public com.google.protobuf.ByteString
              getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 2;</code>
           */
          public Builder setUserIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            userId_ = value;
            onChanged();
            return this;
          }

          private int batchNumber_ ;
          /**
           * <code>required int32 batch_number = 3;</code>
           */
          public boolean hasBatchNumber() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required int32 batch_number = 3;</code>
           */
          public int getBatchNumber() {
            return batchNumber_;
          }
          /**
           * <code>required int32 batch_number = 3;</code>
           */
          public Builder setBatchNumber(int value) {
            bitField0_ |= 0x00000004;
            batchNumber_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 batch_number = 3;</code>
           */
          public Builder clearBatchNumber() {
            bitField0_ = (bitField0_ & ~0x00000004);
            batchNumber_ = 0;
            onChanged();
            return this;
          }

          private int batchCount_ ;
          /**
           * <code>required int32 batch_count = 4;</code>
           */
          public boolean hasBatchCount() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
          }
          /**
           * <code>required int32 batch_count = 4;</code>
           */
          public int getBatchCount() {
            return batchCount_;
          }
          /**
           * <code>required int32 batch_count = 4;</code>
           */
          public Builder setBatchCount(int value) {
            bitField0_ |= 0x00000008;
            batchCount_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 batch_count = 4;</code>
           */
          public Builder clearBatchCount() {
            bitField0_ = (bitField0_ & ~0x00000008);
            batchCount_ = 0;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.OffLineMessageRequest)
        }
    }

  public interface OffLineMessageNodeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.OffLineMessageNode)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 message_time = 1;</code>
     */
    boolean hasMessageTime();
    /**
     * <code>required uint64 message_time = 1;</code>
     */
    long getMessageTime();

    /**
     * <code>required string message_name = 2;</code>
     */
    boolean hasMessageName();
    /**
     * <code>required string message_name = 2;</code>
     */
    java.lang.String getMessageName();
    /**
     * <code>required string message_name = 2;</code>
     */
    com.google.protobuf.ByteString
        getMessageNameBytes();

    /**
     * <code>required bytes gpb_message = 3;</code>
     */
    boolean hasGpbMessage();
    /**
     * <code>required bytes gpb_message = 3;</code>
     */
    com.google.protobuf.ByteString getGpbMessage();
  }

    /**
     * Immutable message with three required fields: message_time (uint64, field 1), message_name
     * (string, field 2) and gpb_message (opaque bytes, field 3).
     */
    public static final class OffLineMessageNode extends GeneratedMessage
      implements OffLineMessageNodeOrBuilder
    {
      public static final int GPB_MESSAGE_FIELD_NUMBER = 3;
      public static final int MESSAGE_NAME_FIELD_NUMBER = 2;
      public static final int MESSAGE_TIME_FIELD_NUMBER = 1;
      private static final long serialVersionUID = 0L;
      public static Parser<OffLineMessageNode> PARSER = new AbstractParser<OffLineMessageNode>() { public OffLineMessageNode parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new OffLineMessageNode(input, extensionRegistry); } };
      private static final OffLineMessageNode defaultInstance;
      int bitField0_;
      ByteString gpbMessage_;
      private byte memoizedIsInitialized = -1;
      private int memoizedSerializedSize = -1;
      /**
       * Holds either a String or a ByteString. getMessageName and getMessageNameBytes convert between
       * the two on demand and cache the result here.
       */
      Object messageName_;
      long messageTime_;
      private final UnknownFieldSet unknownFields;

      /**
       * The default instance skips parsing. Its time is 0, its name is "", its payload is
       * ByteString.EMPTY, and no presence bit is set.
       */
      static
      {
        OffLineMessageNode localOffLineMessageNode = new OffLineMessageNode(true);
        defaultInstance = localOffLineMessageNode;
        localOffLineMessageNode.initFields();
      }

      private OffLineMessageNode(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      {
        try
        {
          initFields();
          UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
          int i = 0;
          while (i == 0)
          {
            try
            {
              try
              {
                int j = paramCodedInputStream.readTag();
                ByteString localByteString;
                switch (j)
                {
                case 0:
                  i = 1;
                  break;
                // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8.
                case 8:
                  this.bitField0_ |= 1;
                  this.messageTime_ = paramCodedInputStream.readUInt64();
                  break;
                // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. The bytes are stored
                // undecoded and turned into text only when read.
                case 18:
                  localByteString = paramCodedInputStream.readBytes();
                  this.bitField0_ |= 2;
                  this.messageName_ = localByteString;
                  break;
                // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26. The payload stays as raw
                // bytes and is never parsed here.
                case 26:
                  this.bitField0_ |= 4;
                  this.gpbMessage_ = paramCodedInputStream.readBytes();
                  break;
                default:
                  // Unknown fields are preserved for writeTo. A false return means an end-group tag
                  // closed this message.
                  if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, j))
                    i = 1;
                  break;
                }
              }
              catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
              {
                // The partly filled message is attached, so callers can see the fields read before the
                // failure.
                throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
              }
              catch (IOException localIOException)
              {
                throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
              }
            }
            catch (Throwable localThrowable)
            {
              // unknownFields is final and must be assigned even when parsing fails.
              this.unknownFields = localBuilder.build();
              makeExtensionsImmutable();
              throw localThrowable;
            }
          }
          this.unknownFields = localBuilder.build();
          makeExtensionsImmutable();
        }
        catch (Throwable localUndeclared)
        {
          throw rethrow(localUndeclared);
        }
      }

      private OffLineMessageNode(GeneratedMessage.Builder<?> paramBuilder)
      {
        super(paramBuilder);
        this.unknownFields = paramBuilder.getUnknownFields();
      }

      private OffLineMessageNode(boolean paramBoolean)
      {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public static OffLineMessageNode getDefaultInstance()
      {
        return defaultInstance;
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_descriptor;
      }

      private void initFields()
      {
        this.messageTime_ = 0L;
        this.messageName_ = "";
        this.gpbMessage_ = ByteString.EMPTY;
      }

      public static OffLineMessageNode.Builder newBuilder()
      {
        return OffLineMessageNode.Builder.create();
      }

      public static OffLineMessageNode.Builder newBuilder(OffLineMessageNode paramOffLineMessageNode)
      {
        return newBuilder().mergeFrom(paramOffLineMessageNode);
      }

      public static OffLineMessageNode parseDelimitedFrom(InputStream paramInputStream)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(paramInputStream);
      }

      public static OffLineMessageNode parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
      }

      public static OffLineMessageNode parseFrom(ByteString paramByteString)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramByteString);
      }

      public static OffLineMessageNode parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
      }

      public static OffLineMessageNode parseFrom(CodedInputStream paramCodedInputStream)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramCodedInputStream);
      }

      public static OffLineMessageNode parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
      }

      public static OffLineMessageNode parseFrom(InputStream paramInputStream)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramInputStream);
      }

      public static OffLineMessageNode parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
      }

      public static OffLineMessageNode parseFrom(byte[] paramArrayOfByte)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramArrayOfByte);
      }

      public static OffLineMessageNode parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
      }

      public OffLineMessageNode getDefaultInstanceForType()
      {
        return defaultInstance;
      }

      public ByteString getGpbMessage()
      {
        return this.gpbMessage_;
      }

      public String getMessageName()
      {
        Object localObject = this.messageName_;
        if ((localObject instanceof String))
          return (String) localObject;
        ByteString localByteString = (ByteString)localObject;
        String str = localByteString.toStringUtf8();
        // Only valid UTF-8 is cached as a String. Invalid bytes stay as received, so
        // getMessageNameBytes and writeTo still emit the original bytes, while this call returns text
        // with replacement characters.
        if (localByteString.isValidUtf8())
          this.messageName_ = str;
        return str;
      }

      public ByteString getMessageNameBytes()
      {
        Object localObject = this.messageName_;
        if ((localObject instanceof String))
        {
          // The encoded form is cached, so repeated size and write calls reuse the same bytes.
          localObject = ByteString.copyFromUtf8((String)localObject);
          this.messageName_ = localObject;
        }
        return (ByteString)localObject;
      }

      public long getMessageTime()
      {
        return this.messageTime_;
      }

      public Parser<OffLineMessageNode> getParserForType()
      {
        return PARSER;
      }

      public int getSerializedSize()
      {
        // Example: time 1 costs 1 + 1 = 2 bytes. Name "abc" costs 1 tag + 1 length + 3 = 5 bytes. A
        // 200-byte payload costs 1 + 2 + 200 = 203 bytes. The total is 210, plus any unknown fields.
        int i = this.memoizedSerializedSize;
        if (i != -1)
          return i;
        i = 0;
        if ((0x1 & this.bitField0_) == 1)
          i += CodedOutputStream.computeUInt64Size(1, this.messageTime_);
        if ((0x2 & this.bitField0_) == 2)
          i += CodedOutputStream.computeBytesSize(2, getMessageNameBytes());
        if ((0x4 & this.bitField0_) == 4)
          i += CodedOutputStream.computeBytesSize(3, this.gpbMessage_);
        int j = i + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = j;
        return j;
      }

      public final UnknownFieldSet getUnknownFields()
      {
        return this.unknownFields;
      }

      public boolean hasGpbMessage()
      {
        return (0x4 & this.bitField0_) == 4;
      }

      public boolean hasMessageName()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      public boolean hasMessageTime()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_fieldAccessorTable.ensureFieldAccessorsInitialized(OffLineMessageNode.class, OffLineMessageNode.Builder.class);
      }

      /**
       * All three fields are required. The first missing field caches 0, and later calls return the
       * cached answer without rechecking.
       */
      public final boolean isInitialized()
      {
        byte b = this.memoizedIsInitialized;
        if (b == 1)
          return true;
        if (b == 0)
          return false;
        if (!hasMessageTime())
        {
          this.memoizedIsInitialized = 0;
          return false;
        }
        if (!hasMessageName())
        {
          this.memoizedIsInitialized = 0;
          return false;
        }
        if (!hasGpbMessage())
        {
          this.memoizedIsInitialized = 0;
          return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
      }

      public OffLineMessageNode.Builder newBuilderForType()
      {
        return newBuilder();
      }

      protected OffLineMessageNode.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
      {
        return new OffLineMessageNode.Builder(paramBuilderParent);
      }

      public OffLineMessageNode.Builder toBuilder()
      {
        return newBuilder(this);
      }

      protected Object writeReplace()
        throws ObjectStreamException
      {
        return super.writeReplace();
      }

      public void writeTo(CodedOutputStream paramCodedOutputStream)
        throws IOException
      {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        // Each field is written only when its presence bit is set, in field-number order, followed by
        // unknown fields.
        if ((0x1 & this.bitField0_) == 1)
          paramCodedOutputStream.writeUInt64(1, this.messageTime_);
        if ((0x2 & this.bitField0_) == 2)
          paramCodedOutputStream.writeBytes(2, getMessageNameBytes());
        if ((0x4 & this.bitField0_) == 4)
          paramCodedOutputStream.writeBytes(3, this.gpbMessage_);
        getUnknownFields().writeTo(paramCodedOutputStream);
      }

      // Rethrows any throwable, checked or not, without declaring it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
        throws T
      {
        throw (T) paramThrowable;
      }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.OffLineMessageNode}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.OffLineMessageNode)
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNodeOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.class, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            messageTime_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            messageName_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            gpbMessage_ = com.google.protobuf.ByteString.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode result = new com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.messageTime_ = messageTime_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.messageName_ = messageName_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.gpbMessage_ = gpbMessage_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.getDefaultInstance()) return this;
            if (other.hasMessageTime()) {
              setMessageTime(other.getMessageTime());
            }
            if (other.hasMessageName()) {
              bitField0_ |= 0x00000002;
              messageName_ = other.messageName_;
              onChanged();
            }
            if (other.hasGpbMessage()) {
              setGpbMessage(other.getGpbMessage());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasMessageTime()) {
          
              return false;
            }
            if (!hasMessageName()) {
          
              return false;
            }
            if (!hasGpbMessage()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long messageTime_ ;
          /**
           * <code>required uint64 message_time = 1;</code>
           */
          public boolean hasMessageTime() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 message_time = 1;</code>
           */
          public long getMessageTime() {
            return messageTime_;
          }
          /**
           * <code>required uint64 message_time = 1;</code>
           */
          public Builder setMessageTime(long value) {
            bitField0_ |= 0x00000001;
            messageTime_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 message_time = 1;</code>
           */
          public Builder clearMessageTime() {
            bitField0_ = (bitField0_ & ~0x00000001);
            messageTime_ = 0L;
            onChanged();
            return this;
          }

          private java.lang.Object messageName_ = "";
          /**
           * <code>required string message_name = 2;</code>
           */
          public boolean hasMessageName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string message_name = 2;</code>
           */
          public java.lang.String getMessageName() {
            java.lang.Object ref = messageName_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                messageName_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string message_name = 2;</code>
           */
          public com.google.protobuf.ByteString
              getMessageNameBytes() {
            java.lang.Object ref = messageName_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              messageName_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string message_name = 2;</code>
           */
          public Builder setMessageName(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            messageName_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string message_name = 2;</code>
           */
          public Builder clearMessageName() {
            bitField0_ = (bitField0_ & ~0x00000002);
            messageName_ = getDefaultInstance().getMessageName();
            onChanged();
            return this;
          }
          /**
           * <code>required string message_name = 2;</code>
           */
          public Builder setMessageNameBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            messageName_ = value;
            onChanged();
            return this;
          }

          private com.google.protobuf.ByteString gpbMessage_ = com.google.protobuf.ByteString.EMPTY;
          /**
           * <code>required bytes gpb_message = 3;</code>
           */
          public boolean hasGpbMessage() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required bytes gpb_message = 3;</code>
           */
          public com.google.protobuf.ByteString getGpbMessage() {
            return gpbMessage_;
          }
          /**
           * <code>required bytes gpb_message = 3;</code>
           */
          public Builder setGpbMessage(com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
            gpbMessage_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required bytes gpb_message = 3;</code>
           */
          public Builder clearGpbMessage() {
            bitField0_ = (bitField0_ & ~0x00000004);
            gpbMessage_ = getDefaultInstance().getGpbMessage();
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.OffLineMessageNode)
        }
    }

  public interface OffLineMessageReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.cydalin.core.gpb.bean.proto.OffLineMessageReply)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required uint64 session_id = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required uint64 session_id = 1;</code>
     */
    long getSessionId();

    /**
     * <code>required int32 status = 2;</code>
     */
    boolean hasStatus();
    /**
     * <code>required int32 status = 2;</code>
     */
    int getStatus();

    /**
     * <code>required int32 current_count = 3;</code>
     */
    boolean hasCurrentCount();
    /**
     * <code>required int32 current_count = 3;</code>
     */
    int getCurrentCount();

    /**
     * <code>required sint64 current_first_time = 4;</code>
     */
    boolean hasCurrentFirstTime();
    /**
     * <code>required sint64 current_first_time = 4;</code>
     */
    long getCurrentFirstTime();

    /**
     * <code>required sint64 current_last_time = 5;</code>
     */
    boolean hasCurrentLastTime();
    /**
     * <code>required sint64 current_last_time = 5;</code>
     */
    long getCurrentLastTime();

    /**
     * <code>required int32 rest_count = 6;</code>
     */
    boolean hasRestCount();
    /**
     * <code>required int32 rest_count = 6;</code>
     */
    int getRestCount();

    /**
     * <code>required sint64 rest_first_time = 7;</code>
     */
    boolean hasRestFirstTime();
    /**
     * <code>required sint64 rest_first_time = 7;</code>
     */
    long getRestFirstTime();

    /**
     * <code>required sint64 rest_last_time = 8;</code>
     */
    boolean hasRestLastTime();
    /**
     * <code>required sint64 rest_last_time = 8;</code>
     */
    long getRestLastTime();

    /**
     * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
     */
    java.util.List<com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode> 
        getOfflineMessagesList();
    /**
     * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
     */
    com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode getOfflineMessages(int index);
    /**
     * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
     */
    int getOfflineMessagesCount();
    /**
     * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
     */
    java.util.List<? extends com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNodeOrBuilder> 
        getOfflineMessagesOrBuilderList();
    /**
     * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
     */
    com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNodeOrBuilder getOfflineMessagesOrBuilder(
        int index);

    /**
     * <code>optional string name_count_info = 10;</code>
     */
    boolean hasNameCountInfo();
    /**
     * <code>optional string name_count_info = 10;</code>
     */
    java.lang.String getNameCountInfo();
    /**
     * <code>optional string name_count_info = 10;</code>
     */
    com.google.protobuf.ByteString
        getNameCountInfoBytes();
  }

    /**
     * Reply message. Scalar presence is tracked in bitField0_, one bit per field: 1 session id, 2
     * status, 4 current count, 8 current first time, 16 current last time, 32 rest count, 64 rest
     * first time, 128 rest last time, 256 name count info. The repeated field 9 has no presence bit.
     */
    public static final class OffLineMessageReply extends GeneratedMessage implements OffLineMessageReplyOrBuilder {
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
        public static Parser<OffLineMessageReply> PARSER = new AbstractParser<OffLineMessageReply>() { public OffLineMessageReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new OffLineMessageReply(input, extensionRegistry); } };
        private static final OffLineMessageReply defaultInstance = new OffLineMessageReply(true);
        int bitField0_;
        int currentCount_;
        long currentFirstTime_;
        long currentLastTime_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        Object nameCountInfo_;
        List<OffLineMessageNode> offlineMessages_;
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

        private OffLineMessageReply(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private OffLineMessageReply(boolean z) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Parsing constructor. Fields absent from the input keep the values set by initFields, and
         * their presence bits stay clear.
         */
        private OffLineMessageReply(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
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
                                        this.offlineMessages_.add(codedInputStream.readMessage(OffLineMessageNode.PARSER, extensionRegistryLite));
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

        public static OffLineMessageReply getDefaultInstance() {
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

        public static OffLineMessageReply.Builder newBuilder() {
            return OffLineMessageReply.Builder.create();
        }

        public static OffLineMessageReply.Builder newBuilder(OffLineMessageReply ezAppApp$OffLineMessageReply) {
            return newBuilder().mergeFrom(ezAppApp$OffLineMessageReply);
        }

        public static OffLineMessageReply parseDelimitedFrom(InputStream inputStream)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static OffLineMessageReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static OffLineMessageReply parseFrom(ByteString byteString)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static OffLineMessageReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static OffLineMessageReply parseFrom(CodedInputStream codedInputStream)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static OffLineMessageReply parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static OffLineMessageReply parseFrom(InputStream inputStream)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static OffLineMessageReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static OffLineMessageReply parseFrom(byte[] bArr)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static OffLineMessageReply parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite)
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
        public OffLineMessageReply getDefaultInstanceForType() {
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
        public OffLineMessageNode getOfflineMessages(int i) {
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
        public List<OffLineMessageNode> getOfflineMessagesList() {
            return this.offlineMessages_;
        }

        @Override
        public OffLineMessageNodeOrBuilder getOfflineMessagesOrBuilder(int i) {
            return this.offlineMessages_.get(i);
        }

        @Override
        public List<? extends OffLineMessageNodeOrBuilder> getOfflineMessagesOrBuilderList() {
            return this.offlineMessages_;
        }

        @Override
        public Parser<OffLineMessageReply> getParserForType() {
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
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_fieldAccessorTable.ensureFieldAccessorsInitialized(OffLineMessageReply.class,
                    OffLineMessageReply.Builder.class);
        }

        @Override
        protected OffLineMessageReply.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new OffLineMessageReply.Builder(builderParent);
        }

        @Override
        public OffLineMessageReply.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public OffLineMessageReply.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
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

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.OffLineMessageReply}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.OffLineMessageReply)
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReplyOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
              getOfflineMessagesFieldBuilder();
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            sessionId_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            status_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            currentCount_ = 0;
            bitField0_ = (bitField0_ & ~0x00000004);
            currentFirstTime_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000008);
            currentLastTime_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000010);
            restCount_ = 0;
            bitField0_ = (bitField0_ & ~0x00000020);
            restFirstTime_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000040);
            restLastTime_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000080);
            if (offlineMessagesBuilder_ == null) {
              offlineMessages_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00000100);
            } else {
              offlineMessagesBuilder_.clear();
            }
            nameCountInfo_ = "";
            bitField0_ = (bitField0_ & ~0x00000200);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.sessionId_ = sessionId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.status_ = status_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.currentCount_ = currentCount_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
              to_bitField0_ |= 0x00000008;
            }
            result.currentFirstTime_ = currentFirstTime_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
              to_bitField0_ |= 0x00000010;
            }
            result.currentLastTime_ = currentLastTime_;
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
              to_bitField0_ |= 0x00000020;
            }
            result.restCount_ = restCount_;
            if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
              to_bitField0_ |= 0x00000040;
            }
            result.restFirstTime_ = restFirstTime_;
            if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
              to_bitField0_ |= 0x00000080;
            }
            result.restLastTime_ = restLastTime_;
            if (offlineMessagesBuilder_ == null) {
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                offlineMessages_ = java.util.Collections.unmodifiableList(offlineMessages_);
                bitField0_ = (bitField0_ & ~0x00000100);
              }
              result.offlineMessages_ = offlineMessages_;
            } else {
              result.offlineMessages_ = offlineMessagesBuilder_.build();
            }
            if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
              to_bitField0_ |= 0x00000100;
            }
            result.nameCountInfo_ = nameCountInfo_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply.getDefaultInstance()) return this;
            if (other.hasSessionId()) {
              setSessionId(other.getSessionId());
            }
            if (other.hasStatus()) {
              setStatus(other.getStatus());
            }
            if (other.hasCurrentCount()) {
              setCurrentCount(other.getCurrentCount());
            }
            if (other.hasCurrentFirstTime()) {
              setCurrentFirstTime(other.getCurrentFirstTime());
            }
            if (other.hasCurrentLastTime()) {
              setCurrentLastTime(other.getCurrentLastTime());
            }
            if (other.hasRestCount()) {
              setRestCount(other.getRestCount());
            }
            if (other.hasRestFirstTime()) {
              setRestFirstTime(other.getRestFirstTime());
            }
            if (other.hasRestLastTime()) {
              setRestLastTime(other.getRestLastTime());
            }
            if (offlineMessagesBuilder_ == null) {
              if (!other.offlineMessages_.isEmpty()) {
                if (offlineMessages_.isEmpty()) {
                  offlineMessages_ = other.offlineMessages_;
                  bitField0_ = (bitField0_ & ~0x00000100);
                } else {
                  ensureOfflineMessagesIsMutable();
                  offlineMessages_.addAll(other.offlineMessages_);
                }
                onChanged();
              }
            } else {
              if (!other.offlineMessages_.isEmpty()) {
                if (offlineMessagesBuilder_.isEmpty()) {
                  offlineMessagesBuilder_.dispose();
                  offlineMessagesBuilder_ = null;
                  offlineMessages_ = other.offlineMessages_;
                  bitField0_ = (bitField0_ & ~0x00000100);
                  offlineMessagesBuilder_ = 
                    com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                       getOfflineMessagesFieldBuilder() : null;
                } else {
                  offlineMessagesBuilder_.addAllMessages(other.offlineMessages_);
                }
              }
            }
            if (other.hasNameCountInfo()) {
              bitField0_ |= 0x00000200;
              nameCountInfo_ = other.nameCountInfo_;
              onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasSessionId()) {
          
              return false;
            }
            if (!hasStatus()) {
          
              return false;
            }
            if (!hasCurrentCount()) {
          
              return false;
            }
            if (!hasCurrentFirstTime()) {
          
              return false;
            }
            if (!hasCurrentLastTime()) {
          
              return false;
            }
            if (!hasRestCount()) {
          
              return false;
            }
            if (!hasRestFirstTime()) {
          
              return false;
            }
            if (!hasRestLastTime()) {
          
              return false;
            }
            for (int i = 0; i < getOfflineMessagesCount(); i++) {
              if (!getOfflineMessages(i).isInitialized()) {
            
                return false;
              }
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageReply) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private long sessionId_ ;
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public boolean hasSessionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public long getSessionId() {
            return sessionId_;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder setSessionId(long value) {
            bitField0_ |= 0x00000001;
            sessionId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint64 session_id = 1;</code>
           */
          public Builder clearSessionId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sessionId_ = 0L;
            onChanged();
            return this;
          }

          private int status_ ;
          /**
           * <code>required int32 status = 2;</code>
           */
          public boolean hasStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public int getStatus() {
            return status_;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder setStatus(int value) {
            bitField0_ |= 0x00000002;
            status_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 status = 2;</code>
           */
          public Builder clearStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            status_ = 0;
            onChanged();
            return this;
          }

          private int currentCount_ ;
          /**
           * <code>required int32 current_count = 3;</code>
           */
          public boolean hasCurrentCount() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required int32 current_count = 3;</code>
           */
          public int getCurrentCount() {
            return currentCount_;
          }
          /**
           * <code>required int32 current_count = 3;</code>
           */
          public Builder setCurrentCount(int value) {
            bitField0_ |= 0x00000004;
            currentCount_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 current_count = 3;</code>
           */
          public Builder clearCurrentCount() {
            bitField0_ = (bitField0_ & ~0x00000004);
            currentCount_ = 0;
            onChanged();
            return this;
          }

          private long currentFirstTime_ ;
          /**
           * <code>required sint64 current_first_time = 4;</code>
           */
          public boolean hasCurrentFirstTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
          }
          /**
           * <code>required sint64 current_first_time = 4;</code>
           */
          public long getCurrentFirstTime() {
            return currentFirstTime_;
          }
          /**
           * <code>required sint64 current_first_time = 4;</code>
           */
          public Builder setCurrentFirstTime(long value) {
            bitField0_ |= 0x00000008;
            currentFirstTime_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required sint64 current_first_time = 4;</code>
           */
          public Builder clearCurrentFirstTime() {
            bitField0_ = (bitField0_ & ~0x00000008);
            currentFirstTime_ = 0L;
            onChanged();
            return this;
          }

          private long currentLastTime_ ;
          /**
           * <code>required sint64 current_last_time = 5;</code>
           */
          public boolean hasCurrentLastTime() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
          }
          /**
           * <code>required sint64 current_last_time = 5;</code>
           */
          public long getCurrentLastTime() {
            return currentLastTime_;
          }
          /**
           * <code>required sint64 current_last_time = 5;</code>
           */
          public Builder setCurrentLastTime(long value) {
            bitField0_ |= 0x00000010;
            currentLastTime_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required sint64 current_last_time = 5;</code>
           */
          public Builder clearCurrentLastTime() {
            bitField0_ = (bitField0_ & ~0x00000010);
            currentLastTime_ = 0L;
            onChanged();
            return this;
          }

          private int restCount_ ;
          /**
           * <code>required int32 rest_count = 6;</code>
           */
          public boolean hasRestCount() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
          }
          /**
           * <code>required int32 rest_count = 6;</code>
           */
          public int getRestCount() {
            return restCount_;
          }
          /**
           * <code>required int32 rest_count = 6;</code>
           */
          public Builder setRestCount(int value) {
            bitField0_ |= 0x00000020;
            restCount_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 rest_count = 6;</code>
           */
          public Builder clearRestCount() {
            bitField0_ = (bitField0_ & ~0x00000020);
            restCount_ = 0;
            onChanged();
            return this;
          }

          private long restFirstTime_ ;
          /**
           * <code>required sint64 rest_first_time = 7;</code>
           */
          public boolean hasRestFirstTime() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
          }
          /**
           * <code>required sint64 rest_first_time = 7;</code>
           */
          public long getRestFirstTime() {
            return restFirstTime_;
          }
          /**
           * <code>required sint64 rest_first_time = 7;</code>
           */
          public Builder setRestFirstTime(long value) {
            bitField0_ |= 0x00000040;
            restFirstTime_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required sint64 rest_first_time = 7;</code>
           */
          public Builder clearRestFirstTime() {
            bitField0_ = (bitField0_ & ~0x00000040);
            restFirstTime_ = 0L;
            onChanged();
            return this;
          }

          private long restLastTime_ ;
          /**
           * <code>required sint64 rest_last_time = 8;</code>
           */
          public boolean hasRestLastTime() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
          }
          /**
           * <code>required sint64 rest_last_time = 8;</code>
           */
          public long getRestLastTime() {
            return restLastTime_;
          }
          /**
           * <code>required sint64 rest_last_time = 8;</code>
           */
          public Builder setRestLastTime(long value) {
            bitField0_ |= 0x00000080;
            restLastTime_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required sint64 rest_last_time = 8;</code>
           */
          public Builder clearRestLastTime() {
            bitField0_ = (bitField0_ & ~0x00000080);
            restLastTime_ = 0L;
            onChanged();
            return this;
          }

          private java.util.List<com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode> offlineMessages_ =
            java.util.Collections.emptyList();
          private void ensureOfflineMessagesIsMutable() {
            if (!((bitField0_ & 0x00000100) == 0x00000100)) {
              offlineMessages_ = new java.util.ArrayList<com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode>(offlineMessages_);
              bitField0_ |= 0x00000100;
             }
          }

          private com.google.protobuf.RepeatedFieldBuilder<
              com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNodeOrBuilder> offlineMessagesBuilder_;

          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public java.util.List<com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode> getOfflineMessagesList() {
            if (offlineMessagesBuilder_ == null) {
              return java.util.Collections.unmodifiableList(offlineMessages_);
            } else {
              return offlineMessagesBuilder_.getMessageList();
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public int getOfflineMessagesCount() {
            if (offlineMessagesBuilder_ == null) {
              return offlineMessages_.size();
            } else {
              return offlineMessagesBuilder_.getCount();
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode getOfflineMessages(int index) {
            if (offlineMessagesBuilder_ == null) {
              return offlineMessages_.get(index);
            } else {
              return offlineMessagesBuilder_.getMessage(index);
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public Builder setOfflineMessages(
              int index, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode value) {
            if (offlineMessagesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureOfflineMessagesIsMutable();
              offlineMessages_.set(index, value);
              onChanged();
            } else {
              offlineMessagesBuilder_.setMessage(index, value);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public Builder setOfflineMessages(
              int index, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder builderForValue) {
            if (offlineMessagesBuilder_ == null) {
              ensureOfflineMessagesIsMutable();
              offlineMessages_.set(index, builderForValue.build());
              onChanged();
            } else {
              offlineMessagesBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public Builder addOfflineMessages(com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode value) {
            if (offlineMessagesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureOfflineMessagesIsMutable();
              offlineMessages_.add(value);
              onChanged();
            } else {
              offlineMessagesBuilder_.addMessage(value);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public Builder addOfflineMessages(
              int index, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode value) {
            if (offlineMessagesBuilder_ == null) {
              if (value == null) {
                throw new NullPointerException();
              }
              ensureOfflineMessagesIsMutable();
              offlineMessages_.add(index, value);
              onChanged();
            } else {
              offlineMessagesBuilder_.addMessage(index, value);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public Builder addOfflineMessages(
              com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder builderForValue) {
            if (offlineMessagesBuilder_ == null) {
              ensureOfflineMessagesIsMutable();
              offlineMessages_.add(builderForValue.build());
              onChanged();
            } else {
              offlineMessagesBuilder_.addMessage(builderForValue.build());
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public Builder addOfflineMessages(
              int index, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder builderForValue) {
            if (offlineMessagesBuilder_ == null) {
              ensureOfflineMessagesIsMutable();
              offlineMessages_.add(index, builderForValue.build());
              onChanged();
            } else {
              offlineMessagesBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public Builder addAllOfflineMessages(
              java.lang.Iterable<? extends com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode> values) {
            if (offlineMessagesBuilder_ == null) {
              ensureOfflineMessagesIsMutable();
              com.google.protobuf.AbstractMessageLite.Builder.addAll(
                  values, offlineMessages_);
              onChanged();
            } else {
              offlineMessagesBuilder_.addAllMessages(values);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public Builder clearOfflineMessages() {
            if (offlineMessagesBuilder_ == null) {
              offlineMessages_ = java.util.Collections.emptyList();
              bitField0_ = (bitField0_ & ~0x00000100);
              onChanged();
            } else {
              offlineMessagesBuilder_.clear();
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public Builder removeOfflineMessages(int index) {
            if (offlineMessagesBuilder_ == null) {
              ensureOfflineMessagesIsMutable();
              offlineMessages_.remove(index);
              onChanged();
            } else {
              offlineMessagesBuilder_.remove(index);
            }
            return this;
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder getOfflineMessagesBuilder(
              int index) {
            return getOfflineMessagesFieldBuilder().getBuilder(index);
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNodeOrBuilder getOfflineMessagesOrBuilder(
              int index) {
            if (offlineMessagesBuilder_ == null) {
              return offlineMessages_.get(index);  } else {
              return offlineMessagesBuilder_.getMessageOrBuilder(index);
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public java.util.List<? extends com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNodeOrBuilder> 
               getOfflineMessagesOrBuilderList() {
            if (offlineMessagesBuilder_ != null) {
              return offlineMessagesBuilder_.getMessageOrBuilderList();
            } else {
              return java.util.Collections.unmodifiableList(offlineMessages_);
            }
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder addOfflineMessagesBuilder() {
            return getOfflineMessagesFieldBuilder().addBuilder(
                com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.getDefaultInstance());
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder addOfflineMessagesBuilder(
              int index) {
            return getOfflineMessagesFieldBuilder().addBuilder(
                index, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.getDefaultInstance());
          }
          /**
           * <code>repeated .com.cydalin.core.gpb.bean.proto.OffLineMessageNode offline_messages = 9;</code>
           */
          public java.util.List<com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder> 
               getOfflineMessagesBuilderList() {
            return getOfflineMessagesFieldBuilder().getBuilderList();
          }
          private com.google.protobuf.RepeatedFieldBuilder<
              com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNodeOrBuilder> 
              getOfflineMessagesFieldBuilder() {
            if (offlineMessagesBuilder_ == null) {
              offlineMessagesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                  com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNode.Builder, com.cydalin.core.gpb.bean.proto.EzAppApp.OffLineMessageNodeOrBuilder>(
                      offlineMessages_,
                      ((bitField0_ & 0x00000100) == 0x00000100),
                      getParentForChildren(),
                      isClean());
              offlineMessages_ = null;
            }
            return offlineMessagesBuilder_;
          }

          private java.lang.Object nameCountInfo_ = "";
          /**
           * <code>optional string name_count_info = 10;</code>
           */
          public boolean hasNameCountInfo() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
          }
          /**
           * <code>optional string name_count_info = 10;</code>
           */
          public java.lang.String getNameCountInfo() {
            java.lang.Object ref = nameCountInfo_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                nameCountInfo_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>optional string name_count_info = 10;</code>
           */
          public com.google.protobuf.ByteString
              getNameCountInfoBytes() {
            java.lang.Object ref = nameCountInfo_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              nameCountInfo_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>optional string name_count_info = 10;</code>
           */
          public Builder setNameCountInfo(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000200;
            nameCountInfo_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>optional string name_count_info = 10;</code>
           */
          public Builder clearNameCountInfo() {
            bitField0_ = (bitField0_ & ~0x00000200);
            nameCountInfo_ = getDefaultInstance().getNameCountInfo();
            onChanged();
            return this;
          }
          /**
           * <code>optional string name_count_info = 10;</code>
           */
          public Builder setNameCountInfoBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000200;
            nameCountInfo_ = value;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.OffLineMessageReply)
        }
    }

    /**
     * Read access shared by the message and its builder. has* reports presence; get* returns the
     * default when the field is absent.
     */
    public interface AsLoginOrBuilder extends
            MessageOrBuilder {

        boolean hasAsSystemLabel();
        String getAsSystemLabel();
        ByteString
        getAsSystemLabelBytes();

        boolean hasAppServiceIp();
        int getAppServiceIp();

        boolean hasAppServicePort();
        int getAppServicePort();

        boolean hasPassword();
        String getPassword();
        ByteString
        getPasswordBytes();

        boolean hasAppServiceDomain();
        String getAppServiceDomain();
        ByteString
        getAppServiceDomainBytes();
    }

    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.AsLogin}
     */
    public static final class AsLogin extends
            GeneratedMessage implements AsLoginOrBuilder{
        // Use newBuilder() to construct.
        private AsLogin(GeneratedMessage.Builder<?> builder) {
            // Unknown fields come from the builder, so fields this type does not declare still survive
            // a build.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Only the default instance uses this; its fields stay null until the static block calls
         * initFields().
         */
        private AsLogin(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final AsLogin defaultInstance;
        public static AsLogin getDefaultInstance() {
            return defaultInstance;
        }

        public AsLogin getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        private AsLogin(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults go in first, so a field absent from the input reads as its default, never as
            // null.
            initFields();
            UnknownFieldSet.Builder unknownFields =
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
        public static final Descriptors.Descriptor
        getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AsLogin.class, AsLogin.Builder.class);
        }

        /**
         * Every static parseFrom goes through this parser. parsePartialFrom skips the required-field
         * check. The library's parseFrom then calls isInitialized() and throws if any of fields 1-4 is
         * missing.
         */
        public static Parser<AsLogin> PARSER =
                new AbstractParser<AsLogin>() {
                    public AsLogin parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AsLogin(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<AsLogin> getParserForType() {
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

        public static AsLogin parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static AsLogin parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static AsLogin parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static AsLogin parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static AsLogin parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static AsLogin parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix before the message. The library returns null when the stream
         * is already at its end.
         */
        public static AsLogin parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static AsLogin parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static AsLogin parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static AsLogin parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public AsLogin.Builder newBuilderForType() { return newBuilder(); }
        public static AsLogin.Builder newBuilder() {return AsLogin.Builder.create(); }

        /**
         * The builder starts as a copy of this message, including presence bits and unknown fields.
         */
        public AsLogin.Builder toBuilder() {return newBuilder(this);}
        public static AsLogin.Builder newBuilder(AsLogin prototype) { return newBuilder().mergeFrom(prototype);}
        /**
         * Used when this message is built as a child of another builder, so changes notify the parent.
         */
        @Override
        protected AsLogin.Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            AsLogin.Builder builder = new AsLogin.Builder(parent);
            return builder;
        }

        static {
            // initFields() must run here, because the noInit constructor leaves the fields null.
            defaultInstance = new AsLogin(true);
            defaultInstance.initFields();
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.AsLogin}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.AsLogin)
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin.class, com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            asSystemLabel_ = "";
            bitField0_ = (bitField0_ & ~0x00000001);
            appServiceIp_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            appServicePort_ = 0;
            bitField0_ = (bitField0_ & ~0x00000004);
            password_ = "";
            bitField0_ = (bitField0_ & ~0x00000008);
            appServiceDomain_ = "";
            bitField0_ = (bitField0_ & ~0x00000010);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin result = new com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.asSystemLabel_ = asSystemLabel_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.appServiceIp_ = appServiceIp_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.appServicePort_ = appServicePort_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
              to_bitField0_ |= 0x00000008;
            }
            result.password_ = password_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
              to_bitField0_ |= 0x00000010;
            }
            result.appServiceDomain_ = appServiceDomain_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin.getDefaultInstance()) return this;
            if (other.hasAsSystemLabel()) {
              bitField0_ |= 0x00000001;
              asSystemLabel_ = other.asSystemLabel_;
              onChanged();
            }
            if (other.hasAppServiceIp()) {
              setAppServiceIp(other.getAppServiceIp());
            }
            if (other.hasAppServicePort()) {
              setAppServicePort(other.getAppServicePort());
            }
            if (other.hasPassword()) {
              bitField0_ |= 0x00000008;
              password_ = other.password_;
              onChanged();
            }
            if (other.hasAppServiceDomain()) {
              bitField0_ |= 0x00000010;
              appServiceDomain_ = other.appServiceDomain_;
              onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasAsSystemLabel()) {
          
              return false;
            }
            if (!hasAppServiceIp()) {
          
              return false;
            }
            if (!hasAppServicePort()) {
          
              return false;
            }
            if (!hasPassword()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.AsLogin) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private java.lang.Object asSystemLabel_ = "";
          /**
           * <code>required string as_system_label = 1;</code>
           */
          public boolean hasAsSystemLabel() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required string as_system_label = 1;</code>
           */
          public java.lang.String getAsSystemLabel() {
            java.lang.Object ref = asSystemLabel_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                asSystemLabel_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string as_system_label = 1;</code>
           */
          public com.google.protobuf.ByteString
              getAsSystemLabelBytes() {
            java.lang.Object ref = asSystemLabel_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              asSystemLabel_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string as_system_label = 1;</code>
           */
          public Builder setAsSystemLabel(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
            asSystemLabel_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string as_system_label = 1;</code>
           */
          public Builder clearAsSystemLabel() {
            bitField0_ = (bitField0_ & ~0x00000001);
            asSystemLabel_ = getDefaultInstance().getAsSystemLabel();
            onChanged();
            return this;
          }
          /**
           * <code>required string as_system_label = 1;</code>
           */
          public Builder setAsSystemLabelBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
            asSystemLabel_ = value;
            onChanged();
            return this;
          }

          private int appServiceIp_ ;
          /**
           * <code>required uint32 app_service_ip = 2;</code>
           */
          public boolean hasAppServiceIp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required uint32 app_service_ip = 2;</code>
           */
          public int getAppServiceIp() {
            return appServiceIp_;
          }
          /**
           * <code>required uint32 app_service_ip = 2;</code>
           */
          public Builder setAppServiceIp(int value) {
            bitField0_ |= 0x00000002;
            appServiceIp_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint32 app_service_ip = 2;</code>
           */
          public Builder clearAppServiceIp() {
            bitField0_ = (bitField0_ & ~0x00000002);
            appServiceIp_ = 0;
            onChanged();
            return this;
          }

          private int appServicePort_ ;
          /**
           * <code>required int32 app_service_port = 3;</code>
           */
          public boolean hasAppServicePort() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required int32 app_service_port = 3;</code>
           */
          public int getAppServicePort() {
            return appServicePort_;
          }
          /**
           * <code>required int32 app_service_port = 3;</code>
           */
          public Builder setAppServicePort(int value) {
            bitField0_ |= 0x00000004;
            appServicePort_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 app_service_port = 3;</code>
           */
          public Builder clearAppServicePort() {
            bitField0_ = (bitField0_ & ~0x00000004);
            appServicePort_ = 0;
            onChanged();
            return this;
          }

          private java.lang.Object password_ = "";
          /**
           * <code>required string password = 4;</code>
           */
          public boolean hasPassword() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
          }
          /**
           * <code>required string password = 4;</code>
           */
          public java.lang.String getPassword() {
            java.lang.Object ref = password_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                password_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string password = 4;</code>
           */
          public com.google.protobuf.ByteString
              getPasswordBytes() {
            java.lang.Object ref = password_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              password_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string password = 4;</code>
           */
          public Builder setPassword(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
            password_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string password = 4;</code>
           */
          public Builder clearPassword() {
            bitField0_ = (bitField0_ & ~0x00000008);
            password_ = getDefaultInstance().getPassword();
            onChanged();
            return this;
          }
          /**
           * <code>required string password = 4;</code>
           */
          public Builder setPasswordBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
            password_ = value;
            onChanged();
            return this;
          }

          private java.lang.Object appServiceDomain_ = "";
          /**
           * <code>optional string app_service_domain = 5;</code>
           */
          public boolean hasAppServiceDomain() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
          }
          /**
           * <code>optional string app_service_domain = 5;</code>
           */
          public java.lang.String getAppServiceDomain() {
            java.lang.Object ref = appServiceDomain_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                appServiceDomain_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>optional string app_service_domain = 5;</code>
           */
          public com.google.protobuf.ByteString
              getAppServiceDomainBytes() {
            java.lang.Object ref = appServiceDomain_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              appServiceDomain_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>optional string app_service_domain = 5;</code>
           */
          public Builder setAppServiceDomain(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
            appServiceDomain_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>optional string app_service_domain = 5;</code>
           */
          public Builder clearAppServiceDomain() {
            bitField0_ = (bitField0_ & ~0x00000010);
            appServiceDomain_ = getDefaultInstance().getAppServiceDomain();
            onChanged();
            return this;
          }
          /**
           * <code>optional string app_service_domain = 5;</code>
           */
          public Builder setAppServiceDomainBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
            appServiceDomain_ = value;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.AsLogin)
        }
    }

    /**
     * Shared read access for the reply and its builder; getters return defaults when fields are
     * absent.
     */
    public interface AsLoginReplyOrBuilder extends
            MessageOrBuilder {

        boolean hasStatus();
        int getStatus();

        boolean hasSystemLabel();
        String getSystemLabel();
        ByteString
        getSystemLabelBytes();
    }

    /**
     * Protobuf type {@code com.cydalin.core.gpb.bean.proto.AsLoginReply}
     */
    public static final class AsLoginReply extends
            GeneratedMessage implements AsLoginReplyOrBuilder {
        // Use newBuilder() to construct.
        private AsLoginReply(GeneratedMessage.Builder<?> builder) {
            // Unknown fields come from the builder, so fields this type does not declare still survive
            // a build.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Only the default instance uses this; its fields stay null until the static block calls
         * initFields().
         */
        private AsLoginReply(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final AsLoginReply defaultInstance;
        public static AsLoginReply getDefaultInstance() {
            return defaultInstance;
        }

        public AsLoginReply getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        private AsLoginReply(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults go in first, so an absent status reads 0 and an absent label reads "".
            initFields();
            UnknownFieldSet.Builder unknownFields =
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
        public static final Descriptors.Descriptor
        getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AsLoginReply.class, AsLoginReply.Builder.class);
        }

        /**
         * parsePartialFrom skips the required-field check. The library's parseFrom then rejects a
         * reply that lacks status or systemLabel.
         */
        public static Parser<AsLoginReply> PARSER =
                new AbstractParser<AsLoginReply>() {
                    public AsLoginReply parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AsLoginReply(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<AsLoginReply> getParserForType() {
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

        public static AsLoginReply parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static AsLoginReply parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static AsLoginReply parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static AsLoginReply parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static AsLoginReply parseFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static AsLoginReply parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix. The library returns null when the stream is already at its
         * end.
         */
        public static AsLoginReply parseDelimitedFrom(java.io.InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static AsLoginReply parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static AsLoginReply parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static AsLoginReply parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public AsLoginReply.Builder newBuilderForType() { return newBuilder(); }
        public static AsLoginReply.Builder newBuilder() {return AsLoginReply.Builder.create(); }

        /**
         * The builder starts as a copy of this reply, including presence bits and unknown fields.
         */
        public AsLoginReply.Builder toBuilder() {return newBuilder(this);}
        public static AsLoginReply.Builder newBuilder(AsLoginReply prototype) { return newBuilder().mergeFrom(prototype);}
        @Override
        protected AsLoginReply.Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            AsLoginReply.Builder builder = new AsLoginReply.Builder(parent);
            return builder;
        }

        static {
            // initFields() must run here, because the noInit constructor leaves the fields null.
            defaultInstance = new AsLoginReply(true);
            defaultInstance.initFields();
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.AsLoginReply}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.AsLoginReply)
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReplyOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            status_ = 0;
            bitField0_ = (bitField0_ & ~0x00000001);
            systemLabel_ = "";
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.status_ = status_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.systemLabel_ = systemLabel_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply.getDefaultInstance()) return this;
            if (other.hasStatus()) {
              setStatus(other.getStatus());
            }
            if (other.hasSystemLabel()) {
              bitField0_ |= 0x00000002;
              systemLabel_ = other.systemLabel_;
              onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasStatus()) {
          
              return false;
            }
            if (!hasSystemLabel()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.AsLoginReply) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private int status_ ;
          /**
           * <code>required int32 status = 1;</code>
           */
          public boolean hasStatus() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required int32 status = 1;</code>
           */
          public int getStatus() {
            return status_;
          }
          /**
           * <code>required int32 status = 1;</code>
           */
          public Builder setStatus(int value) {
            bitField0_ |= 0x00000001;
            status_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 status = 1;</code>
           */
          public Builder clearStatus() {
            bitField0_ = (bitField0_ & ~0x00000001);
            status_ = 0;
            onChanged();
            return this;
          }

          private java.lang.Object systemLabel_ = "";
          /**
           * <code>required string system_label = 2;</code>
           */
          public boolean hasSystemLabel() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required string system_label = 2;</code>
           */
          public java.lang.String getSystemLabel() {
            java.lang.Object ref = systemLabel_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                systemLabel_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string system_label = 2;</code>
           */
          public com.google.protobuf.ByteString
              getSystemLabelBytes() {
            java.lang.Object ref = systemLabel_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              systemLabel_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string system_label = 2;</code>
           */
          public Builder setSystemLabel(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            systemLabel_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string system_label = 2;</code>
           */
          public Builder clearSystemLabel() {
            bitField0_ = (bitField0_ & ~0x00000002);
            systemLabel_ = getDefaultInstance().getSystemLabel();
            onChanged();
            return this;
          }
          /**
           * <code>required string system_label = 2;</code>
           */
          public Builder setSystemLabelBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
            systemLabel_ = value;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.AsLoginReply)
        }
    }

    /**
     * Read access shared by the message and its builder; the has methods report presence.
     */
    public interface AsHeartBeatOrBuilder extends MessageOrBuilder {
        int getAppOnlineCount();

        boolean getBusyStatus();

        boolean hasAppOnlineCount();

        boolean hasBusyStatus();
    }

    /**
     * Heartbeat message with two required fields whose presence is tracked in bitField0_.
     */
    public static final class AsHeartBeat extends GeneratedMessage implements AsHeartBeatOrBuilder {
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
        public static Parser<AsHeartBeat> PARSER = new AbstractParser<AsHeartBeat>() {
            @Override
            public AsHeartBeat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AsHeartBeat(input, extensionRegistry);
            }
        };
        /**
         * Built without initFields; the static block below fills in its defaults once PARSER already
         * exists.
         */
        private static final AsHeartBeat defaultInstance = new AsHeartBeat(true);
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

        private AsHeartBeat(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private AsHeartBeat(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        // Reads tagged fields until the end of input; unrecognised tags are kept as unknown fields.
        private AsHeartBeat(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // A tag is the field number shifted left 3 plus the wire type, so field 1 as a
                        // varint is (1<<3)|0 = 8 and field 2 is 16.
                        if (tag == 8) {
                            // The presence bit is set even when the wire value equals the default, so
                            // an explicit 0 still counts as present.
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
                // Other I/O failures are reported as protocol errors carrying the same partial
                // message.
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so the partial message keeps the unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static AsHeartBeat parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AsHeartBeat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AsHeartBeat parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static AsHeartBeat parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static AsHeartBeat parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AsHeartBeat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AsHeartBeat parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static AsHeartBeat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AsHeartBeat parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AsHeartBeat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        @Override
        public Parser<AsHeartBeat> getParserForType() {
            return PARSER;
        }

        public static AsHeartBeat getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public AsHeartBeat getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_fieldAccessorTable.ensureFieldAccessorsInitialized(AsHeartBeat.class, AsHeartBeat.Builder.class);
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
                // Example: an appOnlineCount_ of 5 takes one tag byte plus one varint byte, 2 bytes in
                // all; a negative value is sign-extended to 10 varint bytes, 11 in all.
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

        public static AsHeartBeat.Builder newBuilder() {
            return AsHeartBeat.Builder.create();
        }

        @Override
        public AsHeartBeat.Builder newBuilderForType() {
            return newBuilder();
        }

        public static AsHeartBeat.Builder newBuilder(AsHeartBeat prototype) {
            // Starts from an empty builder and merges in the fields set on the prototype.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public AsHeartBeat.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected AsHeartBeat.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new AsHeartBeat.Builder(parent);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.AsHeartBeat}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.AsHeartBeat)
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat.class, com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            appOnlineCount_ = 0;
            bitField0_ = (bitField0_ & ~0x00000001);
            busyStatus_ = false;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat result = new com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.appOnlineCount_ = appOnlineCount_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.busyStatus_ = busyStatus_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat.getDefaultInstance()) return this;
            if (other.hasAppOnlineCount()) {
              setAppOnlineCount(other.getAppOnlineCount());
            }
            if (other.hasBusyStatus()) {
              setBusyStatus(other.getBusyStatus());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasAppOnlineCount()) {
          
              return false;
            }
            if (!hasBusyStatus()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeat) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private int appOnlineCount_ ;
          /**
           * <code>required int32 app_online_count = 1;</code>
           */
          public boolean hasAppOnlineCount() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required int32 app_online_count = 1;</code>
           */
          public int getAppOnlineCount() {
            return appOnlineCount_;
          }
          /**
           * <code>required int32 app_online_count = 1;</code>
           */
          public Builder setAppOnlineCount(int value) {
            bitField0_ |= 0x00000001;
            appOnlineCount_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 app_online_count = 1;</code>
           */
          public Builder clearAppOnlineCount() {
            bitField0_ = (bitField0_ & ~0x00000001);
            appOnlineCount_ = 0;
            onChanged();
            return this;
          }

          private boolean busyStatus_ ;
          /**
           * <code>required bool busy_status = 2;</code>
           */
          public boolean hasBusyStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required bool busy_status = 2;</code>
           */
          public boolean getBusyStatus() {
            return busyStatus_;
          }
          /**
           * <code>required bool busy_status = 2;</code>
           */
          public Builder setBusyStatus(boolean value) {
            bitField0_ |= 0x00000002;
            busyStatus_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required bool busy_status = 2;</code>
           */
          public Builder clearBusyStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            busyStatus_ = false;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.AsHeartBeat)
        }
    }

    /**
     * Read access shared by the reply and its builder; the has methods report presence.
     */
    public interface AsHeartBeatReplyOrBuilder extends MessageOrBuilder {
        int getAppOnlineCount();

        boolean getBusyStatus();

        boolean hasAppOnlineCount();

        boolean hasBusyStatus();
    }

    /**
     * Heartbeat reply with the same two required fields as the request; presence is tracked in
     * bitField0_.
     */
    public static final class AsHeartBeatReply extends GeneratedMessage implements AsHeartBeatReplyOrBuilder {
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
        public static Parser<AsHeartBeatReply> PARSER = new AbstractParser<AsHeartBeatReply>() {
            @Override
            public AsHeartBeatReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AsHeartBeatReply(input, extensionRegistry);
            }
        };
        /**
         * Built without initFields; the static block below sets its defaults after PARSER is already
         * in place.
         */
        private static final AsHeartBeatReply defaultInstance = new AsHeartBeatReply(true);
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

        private AsHeartBeatReply(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private AsHeartBeatReply(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        // Reads tagged fields until the end of input; unrecognised tags are kept as unknown fields.
        private AsHeartBeatReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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

        public static AsHeartBeatReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AsHeartBeatReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AsHeartBeatReply parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static AsHeartBeatReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static AsHeartBeatReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AsHeartBeatReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AsHeartBeatReply parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static AsHeartBeatReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static AsHeartBeatReply parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static AsHeartBeatReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        @Override
        public Parser<AsHeartBeatReply> getParserForType() {
            return PARSER;
        }

        public static AsHeartBeatReply getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public AsHeartBeatReply getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_fieldAccessorTable.ensureFieldAccessorsInitialized(AsHeartBeatReply.class, AsHeartBeatReply.Builder.class);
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

        public static AsHeartBeatReply.Builder newBuilder() {
            return AsHeartBeatReply.Builder.create();
        }

        @Override
        public AsHeartBeatReply.Builder newBuilderForType() {
            return newBuilder();
        }

        public static AsHeartBeatReply.Builder newBuilder(AsHeartBeatReply prototype) {
            // Starts from an empty builder and merges in the fields set on the prototype.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public AsHeartBeatReply.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected AsHeartBeatReply.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new AsHeartBeatReply.Builder(parent);
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.AsHeartBeatReply}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.AsHeartBeatReply)
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReplyOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply.class, com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            appOnlineCount_ = 0;
            bitField0_ = (bitField0_ & ~0x00000001);
            busyStatus_ = false;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply result = new com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.appOnlineCount_ = appOnlineCount_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.busyStatus_ = busyStatus_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply.getDefaultInstance()) return this;
            if (other.hasAppOnlineCount()) {
              setAppOnlineCount(other.getAppOnlineCount());
            }
            if (other.hasBusyStatus()) {
              setBusyStatus(other.getBusyStatus());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasAppOnlineCount()) {
          
              return false;
            }
            if (!hasBusyStatus()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.AsHeartBeatReply) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private int appOnlineCount_ ;
          /**
           * <code>required int32 app_online_count = 1;</code>
           */
          public boolean hasAppOnlineCount() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required int32 app_online_count = 1;</code>
           */
          public int getAppOnlineCount() {
            return appOnlineCount_;
          }
          /**
           * <code>required int32 app_online_count = 1;</code>
           */
          public Builder setAppOnlineCount(int value) {
            bitField0_ |= 0x00000001;
            appOnlineCount_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 app_online_count = 1;</code>
           */
          public Builder clearAppOnlineCount() {
            bitField0_ = (bitField0_ & ~0x00000001);
            appOnlineCount_ = 0;
            onChanged();
            return this;
          }

          private boolean busyStatus_ ;
          /**
           * <code>required bool busy_status = 2;</code>
           */
          public boolean hasBusyStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required bool busy_status = 2;</code>
           */
          public boolean getBusyStatus() {
            return busyStatus_;
          }
          /**
           * <code>required bool busy_status = 2;</code>
           */
          public Builder setBusyStatus(boolean value) {
            bitField0_ |= 0x00000002;
            busyStatus_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required bool busy_status = 2;</code>
           */
          public Builder clearBusyStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            busyStatus_ = false;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.AsHeartBeatReply)
        }
    }

    /**
     * Read view shared by the message and its builder. has* reports presence, not a nonzero value.
     */
    public interface ReportUserInfoOrBuilder
            extends MessageOrBuilder {

        boolean hasUserId();
        String getUserId();
        ByteString getUserIdBytes();

        boolean hasUserStatus();
        int getUserStatus();

        boolean hasAppServiceIp();
        int getAppServiceIp();

        boolean hasAppServicePort();
        int getAppServicePort();
    }

    /**
     * Immutable message with four fields. bitField0_ bits 0x1 to 0x8 record whether each field was
     * present, independent of its value.
     */
    public static final class ReportUserInfo extends GeneratedMessage
            implements ReportUserInfoOrBuilder {
        // Use newBuilder() to construct.
        private ReportUserInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Creates the default instance with an empty unknown-field set. The static block then applies
         * the field defaults.
         */
        private ReportUserInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final ReportUserInfo defaultInstance = new ReportUserInfo(true);
        static {
            // The default instance has no presence bits set, so it fails isInitialized() because all
            // four fields are required.
            defaultInstance.initFields();
        }

        public static ReportUserInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ReportUserInfo getDefaultInstanceForType() {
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
        private ReportUserInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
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
        public static final Descriptors.Descriptor
        getDescriptor() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ReportUserInfo.class, ReportUserInfo.Builder.class);
        }

        /**
         * Used by every static parseFrom and parseDelimitedFrom overload. The delimited variants read
         * a varint length prefix first.
         */
        public static Parser<ReportUserInfo> PARSER =
                new AbstractParser<ReportUserInfo>() { public ReportUserInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new ReportUserInfo(input, extensionRegistry); } };

        @Override
        public Parser<ReportUserInfo> getParserForType() {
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

        public static ReportUserInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ReportUserInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ReportUserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ReportUserInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ReportUserInfo parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static ReportUserInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static ReportUserInfo parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static ReportUserInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static ReportUserInfo parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static ReportUserInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ReportUserInfo.Builder newBuilder() { return ReportUserInfo.Builder.create(); }
        @Override
        public ReportUserInfo.Builder newBuilderForType() { return newBuilder(); }
        public static ReportUserInfo.Builder newBuilder(ReportUserInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        @Override
        public ReportUserInfo.Builder toBuilder() { return newBuilder(this); }

        @Override
        protected ReportUserInfo.Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            ReportUserInfo.Builder builder = new ReportUserInfo.Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code com.cydalin.core.gpb.bean.proto.ReportUserInfo}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessage.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.cydalin.core.gpb.bean.proto.ReportUserInfo)
            com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfoOrBuilder {
          public static final com.google.protobuf.Descriptors.Descriptor
              getDescriptor() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_descriptor;
          }

          protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
              internalGetFieldAccessorTable() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo.class, com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo.Builder.class);
          }

          // Construct using com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo.newBuilder()
          private Builder() {
            maybeForceBuilderInitialization();
          }

          private Builder(
              com.google.protobuf.GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
          }
          private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            }
          }
          private static Builder create() {
            return new Builder();
          }

          public Builder clear() {
            super.clear();
            userId_ = "";
            bitField0_ = (bitField0_ & ~0x00000001);
            userStatus_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            appServiceIp_ = 0;
            bitField0_ = (bitField0_ & ~0x00000004);
            appServicePort_ = 0;
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
          }

          public Builder clone() {
            return create().mergeFrom(buildPartial());
          }

          public com.google.protobuf.Descriptors.Descriptor
              getDescriptorForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_descriptor;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo getDefaultInstanceForType() {
            return com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo.getDefaultInstance();
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo build() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo result = buildPartial();
            if (!result.isInitialized()) {
              throw newUninitializedMessageException(result);
            }
            return result;
          }

          public com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo buildPartial() {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo result = new com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
              to_bitField0_ |= 0x00000001;
            }
            result.userId_ = userId_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
              to_bitField0_ |= 0x00000002;
            }
            result.userStatus_ = userStatus_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
              to_bitField0_ |= 0x00000004;
            }
            result.appServiceIp_ = appServiceIp_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
              to_bitField0_ |= 0x00000008;
            }
            result.appServicePort_ = appServicePort_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
          }

          public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo) {
              return mergeFrom((com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo)other);
            } else {
              super.mergeFrom(other);
              return this;
            }
          }

          public Builder mergeFrom(com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo other) {
            if (other == com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo.getDefaultInstance()) return this;
            if (other.hasUserId()) {
              bitField0_ |= 0x00000001;
              userId_ = other.userId_;
              onChanged();
            }
            if (other.hasUserStatus()) {
              setUserStatus(other.getUserStatus());
            }
            if (other.hasAppServiceIp()) {
              setAppServiceIp(other.getAppServiceIp());
            }
            if (other.hasAppServicePort()) {
              setAppServicePort(other.getAppServicePort());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            return this;
          }

          public final boolean isInitialized() {
            if (!hasUserId()) {
          
              return false;
            }
            if (!hasUserStatus()) {
          
              return false;
            }
            if (!hasAppServiceIp()) {
          
              return false;
            }
            if (!hasAppServicePort()) {
          
              return false;
            }
            return true;
          }

          public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
            com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo parsedMessage = null;
            try {
              parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              parsedMessage = (com.cydalin.core.gpb.bean.proto.EzAppApp.ReportUserInfo) e.getUnfinishedMessage();
              throw e;
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          }
          private int bitField0_;

          private java.lang.Object userId_ = "";
          /**
           * <code>required string user_id = 1;</code>
           */
          public boolean hasUserId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
          }
          /**
           * <code>required string user_id = 1;</code>
           */
          public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
              com.google.protobuf.ByteString bs =
                  (com.google.protobuf.ByteString) ref;
              java.lang.String s = bs.toStringUtf8();
              if (bs.isValidUtf8()) {
                userId_ = s;
              }
              return s;
            } else {
              return (java.lang.String) ref;
            }
          }
          /**
           * <code>required string user_id = 1;</code>
           */
          public com.google.protobuf.ByteString
              getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
              com.google.protobuf.ByteString b = 
                  com.google.protobuf.ByteString.copyFromUtf8(
                      (java.lang.String) ref);
              userId_ = b;
              return b;
            } else {
              return (com.google.protobuf.ByteString) ref;
            }
          }
          /**
           * <code>required string user_id = 1;</code>
           */
          public Builder setUserId(
              java.lang.String value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
            userId_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 1;</code>
           */
          public Builder clearUserId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
          }
          /**
           * <code>required string user_id = 1;</code>
           */
          public Builder setUserIdBytes(
              com.google.protobuf.ByteString value) {
            if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
            userId_ = value;
            onChanged();
            return this;
          }

          private int userStatus_ ;
          /**
           * <code>required int32 user_status = 2;</code>
           */
          public boolean hasUserStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
          }
          /**
           * <code>required int32 user_status = 2;</code>
           */
          public int getUserStatus() {
            return userStatus_;
          }
          /**
           * <code>required int32 user_status = 2;</code>
           */
          public Builder setUserStatus(int value) {
            bitField0_ |= 0x00000002;
            userStatus_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 user_status = 2;</code>
           */
          public Builder clearUserStatus() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userStatus_ = 0;
            onChanged();
            return this;
          }

          private int appServiceIp_ ;
          /**
           * <code>required uint32 app_service_ip = 3;</code>
           */
          public boolean hasAppServiceIp() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
          }
          /**
           * <code>required uint32 app_service_ip = 3;</code>
           */
          public int getAppServiceIp() {
            return appServiceIp_;
          }
          /**
           * <code>required uint32 app_service_ip = 3;</code>
           */
          public Builder setAppServiceIp(int value) {
            bitField0_ |= 0x00000004;
            appServiceIp_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required uint32 app_service_ip = 3;</code>
           */
          public Builder clearAppServiceIp() {
            bitField0_ = (bitField0_ & ~0x00000004);
            appServiceIp_ = 0;
            onChanged();
            return this;
          }

          private int appServicePort_ ;
          /**
           * <code>required int32 app_service_port = 4;</code>
           */
          public boolean hasAppServicePort() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
          }
          /**
           * <code>required int32 app_service_port = 4;</code>
           */
          public int getAppServicePort() {
            return appServicePort_;
          }
          /**
           * <code>required int32 app_service_port = 4;</code>
           */
          public Builder setAppServicePort(int value) {
            bitField0_ |= 0x00000008;
            appServicePort_ = value;
            onChanged();
            return this;
          }
          /**
           * <code>required int32 app_service_port = 4;</code>
           */
          public Builder clearAppServicePort() {
            bitField0_ = (bitField0_ & ~0x00000008);
            appServicePort_ = 0;
            onChanged();
            return this;
          }

          // @@protoc_insertion_point(builder_scope:com.cydalin.core.gpb.bean.proto.ReportUserInfo)
        }
    }

    private EzAppApp() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] data = {
                "\n\u000eezAppApp.proto\u0012#com.wondershare.core.gpb.bean.proto\"Y\n\u000eQueryLoginServ\u0012\u000f\n\u0007user_id\u0018\u0001 \u0002(\t\u0012\u0010\n\bapp_name\u0018\u0002 \u0002(\t\u0012\u000f\n\u0007app_ver\u0018\u0003 \u0002(\t\u0012\u0013\n\u000bapp_os_info\u0018\u0004 \u0002(\t\"j\n\u0013QueryLoginServReply\u0012\u0011\n\tserver_ip\u0018\u0001 \u0002(\r\u0012\u0013\n\u000bserver_port\u0018\u0002 \u0002(\r\u0012\u0013\n\u000bstatus_code\u0018\u0003 \u0002(\r\u0012\u0016\n\u000eservice_domain\u0018\u0004 \u0001(\t\"{\n\bServInit\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u0010\n\bapp_name\u0018\u0002 \u0002(\t\u0012\u000f\n\u0007app_ver\u0018\u0003 \u0002(\t\u0012\u0013\n\u000bapp_os_info\u0018\u0004 \u0002(\t\u0012\u0010\n\bnet_type\u0018\u0005 \u0001(\u0005\u0012\u0011\n\tuser_name\u0018\u0006 \u0001(\t\"W\n\rServInitReply\u0012\u0012\n\nse",
                "ssion_id\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\u0005\u0012\u000f\n\u0007pub_key\u0018\u0003 \u0001(\t\u0012\u0011\n\tsign_rand\u0018\u0004 \u0001(\t\"5\n\rServNegotiate\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u0010\n\bkey_rand\u0018\u0002 \u0002(\f\"8\n\u0012ServNegotiateReply\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\u0005\"\u009f\u0001\n\tServLogin\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u0011\n\tuser_name\u0018\u0002 \u0002(\t\u0012\u0010\n\buser_pwd\u0018\u0003 \u0001(\t\u0012\u0014\n\fexpired_time\u0018\u0004 \u0001(\u0005\u0012\u0013\n\u000bapp_user_id\u0018\u0005 \u0001(\t\u0012\u0014\n\fapp_password\u0018\u0006 \u0001(\t\u0012\u0018\n\u0010autolog_password\u0018\u0007 \u0001(\t\"\u0096\u0001\n\u0007UserInf\u0012\u000f\n\u0007user_id\u0018\u0001 \u0002(\t\u0012\u0012\n\nuser_token\u0018\u0002 \u0002(\t\u0012\f\n\u0004name\u0018\u0003",
                " \u0001(\t\u0012\r\n\u0005email\u0018\u0004 \u0001(\t\u0012\r\n\u0005phone\u0018\u0005 \u0001(\t\u0012\u000e\n\u0006avatar\u0018\u0006 \u0001(\t\u0012\u0010\n\bmd5_file\u0018\u0007 \u0001(\t\u0012\u0018\n\u0010autolog_password\u0018\b \u0001(\t\"\u00a2\u0001\n\u000eServLoginReply\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\u0005\u0012\u0013\n\u000bstatus_desc\u0018\u0003 \u0002(\t\u0012?\n\tuser_info\u0018\u0004 \u0001(\u000b2,.com.wondershare.core.gpb.bean.proto.UserInf\u0012\u0016\n\u000euser_info_json\u0018\u0005 \u0001(\t\"/\n\bLoginOut\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007user_id\u0018\u0002 \u0002(\t\"3\n\rLoginOutReply\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\u0005\"\u00a5\u0001\n\nKickOffApp\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007",
                "user_id\u0018\u0002 \u0002(\t\u0012K\n\tkick_flag\u0018\u0003 \u0002(\u000e28.com.wondershare.core.gpb.bean.proto.KickOffApp.KickFlag\"%\n\bKickFlag\u0012\f\n\bCONFLICT\u0010\u0001\u0012\u000b\n\u0007KICKOUT\u0010\u0002\"0\n\tHeartBeat\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007user_id\u0018\u0002 \u0002(\t\"4\n\u000eHeartBeatReply\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\u0005\"m\n\u000eDeliverMessage\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007user_id\u0018\u0002 \u0002(\t\u0012\u0011\n\tdevice_id\u0018\u0003 \u0002(\t\u0012\u0012\n\nis_offline\u0018\u0004 \u0002(\b\u0012\u000f\n\u0007message\u0018\u0005 \u0002(\f\"\u0082\u0001\n\u0013DeliverMessageReply\u0012\u000e\n\u0006status\u0018\u0001 \u0002(\u0005\u0012\u0012\n\nsession_id\u0018\u0002",
                " \u0002(\u0004\u0012\u000f\n\u0007user_id\u0018\u0003 \u0002(\t\u0012\u0011\n\tdevice_id\u0018\u0004 \u0002(\t\u0012\u0012\n\nis_offline\u0018\u0005 \u0002(\b\u0012\u000f\n\u0007message\u0018\u0006 \u0002(\f\"c\n\u0012NotifyDeviceOnline\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007user_id\u0018\u0002 \u0002(\t\u0012\u0011\n\tdevice_id\u0018\u0003 \u0002(\t\u0012\u0015\n\rdevice_status\u0018\u0004 \u0002(\u0005\"+\n\u0015NotifyDeviceOnlineAck\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\"M\n\u0011QueryDeviceStatus\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007user_id\u0018\u0002 \u0002(\t\u0012\u0013\n\u000bdevice_list\u0018\u0003 \u0003(\t\"8\n\fDeviceStatus\u0012\u0011\n\tdevice_id\u0018\u0001 \u0002(\t\u0012\u0015\n\rdevice_status\u0018\u0002 \u0002(\u0005\"\u0096\u0001\n\u0016QueryDeviceStatusReply\u0012\u0012\n\nsession_i",
                "d\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\u0005\u0012\u000f\n\u0007user_id\u0018\u0003 \u0002(\t\u0012G\n\fdevice_infos\u0018\u0005 \u0003(\u000b21.com.wondershare.core.gpb.bean.proto.DeviceStatus\"L\n\u0010UpdateBindDevice\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007user_id\u0018\u0002 \u0002(\t\u0012\u0013\n\u000bdevice_list\u0018\u0003 \u0003(\t\"_\n\u0015UpdateBindDeviceReply\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\u0005\u0012\u000f\n\u0007user_id\u0018\u0003 \u0002(\t\u0012\u0011\n\tdevice_id\u0018\u0004 \u0002(\t\"l\n\u000eValidSharePerm\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007user_id\u0018\u0002 \u0002(\t\u0012\u0011\n\tdevice_id\u0018\u0003 \u0002(\t\u0012\u0013\n\u000bexpire_time\u0018\u0004 \u0002(\t\u0012\r\n\u0005token\u0018\u0005 \u0002(\t\"]",
                "\n\u0013ValidSharePermReply\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\u0005\u0012\u000f\n\u0007user_id\u0018\u0003 \u0002(\t\u0012\u0011\n\tdevice_id\u0018\u0004 \u0002(\t\"z\n\u000bPushMessage\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007push_id\u0018\u0002 \u0002(\t\u0012\u000f\n\u0007user_id\u0018\u0003 \u0002(\t\u0012\u000f\n\u0007offline\u0018\u0004 \u0002(\b\u0012\u000f\n\u0007message\u0018\u0005 \u0002(\f\u0012\u0013\n\u000bexpire_time\u0018\u0006 \u0001(\u0012\"g\n\u0015OffLineMessageRequest\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000f\n\u0007user_id\u0018\u0002 \u0002(\t\u0012\u0014\n\fbatch_number\u0018\u0003 \u0002(\u0005\u0012\u0013\n\u000bbatch_count\u0018\u0004 \u0002(\u0005\"U\n\u0012OffLineMessageNode\u0012\u0014\n\fmessage_time\u0018\u0001 \u0002(\u0004\u0012\u0014\n\fmessage_name\u0018\u0002 \u0002(\t\u0012\u0013\n\u000bgpb_mess",
                "age\u0018\u0003 \u0002(\f\"\u00b8\u0002\n\u0013OffLineMessageReply\u0012\u0012\n\nsession_id\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006status\u0018\u0002 \u0002(\u0005\u0012\u0015\n\rcurrent_count\u0018\u0003 \u0002(\u0005\u0012\u001a\n\u0012current_first_time\u0018\u0004 \u0002(\u0012\u0012\u0019\n\u0011current_last_time\u0018\u0005 \u0002(\u0012\u0012\u0012\n\nrest_count\u0018\u0006 \u0002(\u0005\u0012\u0017\n\u000frest_first_time\u0018\u0007 \u0002(\u0012\u0012\u0016\n\u000erest_last_time\u0018\b \u0002(\u0012\u0012Q\n\u0010offline_messages\u0018\t \u0003(\u000b27.com.wondershare.core.gpb.bean.proto.OffLineMessageNode\u0012\u0017\n\u000fname_count_info\u0018\n \u0001(\t\"\u0082\u0001\n\u0007AsLogin\u0012\u0017\n\u000fas_system_label\u0018\u0001 \u0002(\t\u0012\u0016\n\u000eapp_service_ip\u0018\u0002 \u0002(\r\u0012\u0018\n\u0010app_service",
                "_port\u0018\u0003 \u0002(\u0005\u0012\u0010\n\bpassword\u0018\u0004 \u0002(\t\u0012\u001a\n\u0012app_service_domain\u0018\u0005 \u0001(\t\"4\n\fAsLoginReply\u0012\u000e\n\u0006status\u0018\u0001 \u0002(\u0005\u0012\u0014\n\fsystem_label\u0018\u0002 \u0002(\t\"<\n\u000bAsHeartBeat\u0012\u0018\n\u0010app_online_count\u0018\u0001 \u0002(\u0005\u0012\u0013\n\u000bbusy_status\u0018\u0002 \u0002(\b\"A\n\u0010AsHeartBeatReply\u0012\u0018\n\u0010app_online_count\u0018\u0001 \u0002(\u0005\u0012\u0013\n\u000bbusy_status\u0018\u0002 \u0002(\b\"h\n\u000eReportUserInfo\u0012\u000f\n\u0007user_id\u0018\u0001 \u0002(\t\u0012\u0013\n\u000buser_status\u0018\u0002 \u0002(\u0005\u0012\u0016\n\u000eapp_service_ip\u0018\u0003 \u0002(\r\u0012\u0018\n\u0010app_service_port\u0018\u0004 \u0002(\u0005" };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                EzAppApp.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(data, new Descriptors.FileDescriptor[0], assigner);
        internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServ_descriptor, new String[]{ "UserId", "AppName", "AppVer", "AppOsInfo" });
        internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_QueryLoginServReply_descriptor, new String[]{ "ServerIp", "ServerPort", "StatusCode", "ServiceDomain" });
        internal_static_com_cydalin_core_gpb_bean_proto_ServInit_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_com_cydalin_core_gpb_bean_proto_ServInit_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_ServInit_descriptor, new String[]{ "SessionId", "AppName", "AppVer", "AppOsInfo", "NetType", "UserName" });
        internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_ServInitReply_descriptor, new String[]{ "SessionId", "Status", "PubKey", "SignRand" });
        internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiate_descriptor, new String[]{ "SessionId", "KeyRand" });
        internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_ServNegotiateReply_descriptor, new String[]{ "SessionId", "Status" });
        internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_ServLogin_descriptor, new String[]{ "SessionId", "UserName", "UserPwd", "ExpiredTime", "AppUserId", "AppPassword", "AutologPassword" });
        internal_static_com_cydalin_core_gpb_bean_proto_UserInf_descriptor = getDescriptor().getMessageTypes().get(7);
        internal_static_com_cydalin_core_gpb_bean_proto_UserInf_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_UserInf_descriptor, new String[]{ "UserId", "UserToken", "Name", "Email", "Phone", "Avatar", "Md5File", "AutologPassword" });
        internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_descriptor = getDescriptor().getMessageTypes().get(8);
        internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_ServLoginReply_descriptor, new String[]{ "SessionId", "Status", "StatusDesc", "UserInfo", "UserInfoJson" });
        internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_descriptor = getDescriptor().getMessageTypes().get(9);
        internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_LoginOut_descriptor, new String[]{ "SessionId", "UserId" });
        internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_descriptor = getDescriptor().getMessageTypes().get(10);
        internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_LoginOutReply_descriptor, new String[]{ "SessionId", "Status" });
        internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_descriptor = getDescriptor().getMessageTypes().get(11);
        internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_KickOffApp_descriptor, new String[]{ "SessionId", "UserId", "KickFlag" });
        internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_descriptor = getDescriptor().getMessageTypes().get(12);
        internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_HeartBeat_descriptor, new String[]{ "SessionId", "UserId" });
        internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_descriptor = getDescriptor().getMessageTypes().get(13);
        internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_HeartBeatReply_descriptor, new String[]{ "SessionId", "Status" });
        internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_descriptor = getDescriptor().getMessageTypes().get(14);
        internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessage_descriptor, new String[]{ "SessionId", "UserId", "DeviceId", "IsOffline", "Message" });
        internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessageReply_descriptor = getDescriptor().getMessageTypes().get(15);
        internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessageReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_DeliverMessageReply_descriptor, new String[]{ "Status", "SessionId", "UserId", "DeviceId", "IsOffline", "Message" });
        internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_descriptor = getDescriptor().getMessageTypes().get(16);
        internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnline_descriptor, new String[]{ "SessionId", "UserId", "DeviceId", "DeviceStatus" });
        internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_descriptor = getDescriptor().getMessageTypes().get(17);
        internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_NotifyDeviceOnlineAck_descriptor, new String[]{ "SessionId" });
        internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_descriptor = getDescriptor().getMessageTypes().get(18);
        internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatus_descriptor, new String[]{ "SessionId", "UserId", "DeviceList" });
        internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_descriptor = getDescriptor().getMessageTypes().get(19);
        internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_DeviceStatus_descriptor, new String[]{ "DeviceId", "DeviceStatus" });
        internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_descriptor = getDescriptor().getMessageTypes().get(20);
        internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_QueryDeviceStatusReply_descriptor, new String[]{ "SessionId", "Status", "UserId", "DeviceInfos" });
        internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_descriptor = getDescriptor().getMessageTypes().get(21);
        internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDevice_descriptor, new String[]{ "SessionId", "UserId", "DeviceList" });
        internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_descriptor = getDescriptor().getMessageTypes().get(22);
        internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_UpdateBindDeviceReply_descriptor, new String[]{ "SessionId", "Status", "UserId", "DeviceId" });
        internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePerm_descriptor = getDescriptor().getMessageTypes().get(23);
        internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePerm_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePerm_descriptor, new String[]{ "SessionId", "UserId", "DeviceId", "ExpireTime", "Token" });
        internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePermReply_descriptor = getDescriptor().getMessageTypes().get(24);
        internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePermReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_ValidSharePermReply_descriptor, new String[]{ "SessionId", "Status", "UserId", "DeviceId" });
        internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_descriptor = getDescriptor().getMessageTypes().get(25);
        internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_PushMessage_descriptor, new String[]{ "SessionId", "PushId", "UserId", "Offline", "Message", "ExpireTime" });
        internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_descriptor = getDescriptor().getMessageTypes().get(26);
        internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageRequest_descriptor, new String[]{ "SessionId", "UserId", "BatchNumber", "BatchCount" });
        internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_descriptor = getDescriptor().getMessageTypes().get(27);
        internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageNode_descriptor, new String[]{ "MessageTime", "MessageName", "GpbMessage" });
        internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_descriptor = getDescriptor().getMessageTypes().get(28);
        internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_OffLineMessageReply_descriptor, new String[]{ "SessionId", "Status", "CurrentCount", "CurrentFirstTime", "CurrentLastTime", "RestCount", "RestFirstTime", "RestLastTime", "OfflineMessages", "NameCountInfo" });
        internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_descriptor = getDescriptor().getMessageTypes().get(29);
        internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_AsLogin_descriptor, new String[]{ "AsSystemLabel", "AppServiceIp", "AppServicePort", "Password", "AppServiceDomain" });
        internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_descriptor = getDescriptor().getMessageTypes().get(30);
        internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_AsLoginReply_descriptor, new String[]{ "Status", "SystemLabel" });
        internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_descriptor = getDescriptor().getMessageTypes().get(31);
        internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeat_descriptor, new String[]{ "AppOnlineCount", "BusyStatus" });
        internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_descriptor = getDescriptor().getMessageTypes().get(32);
        internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_AsHeartBeatReply_descriptor, new String[]{ "AppOnlineCount", "BusyStatus" });
        internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_descriptor = getDescriptor().getMessageTypes().get(33);
        internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_cydalin_core_gpb_bean_proto_ReportUserInfo_descriptor, new String[]{ "UserId", "UserStatus", "AppServiceIp", "AppServicePort" });
    }
}
