package com.cydalin.core.gpb.bean.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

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
