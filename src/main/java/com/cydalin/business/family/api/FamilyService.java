package com.cydalin.business.family.api;

import com.cydalin.business.family.bean.FamilyApplyInfo;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.bean.FamilyInviteInfo;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.business.family.bean.FamilyMsgLevelInfo;
import com.cydalin.business.family.bean.FamilyStatusInfo;
import com.cydalin.business.family.bean.FamilyUserInviteInfo;
import com.cydalin.business.family.bean.GetFamilyMsgLevelReq;
import com.cydalin.business.family.bean.HomeEventListRes;
import com.cydalin.business.family.bean.HomeEventReq;
import com.cydalin.business.family.bean.SetFamilyMsgLevelReq;
import com.cydalin.business.family.bean.UserApplyInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.device.Device;

import java.util.List;

/**
 * Service for families, membership, invites, join applications, alert levels and home events.
 * Every method returns void and passes its outcome to the supplied ResultCallback, so no result is
 * available when a call returns. The first String argument is the request tag; an empty one falls
 * back to "familyRequest".
 */
public interface FamilyService {

	/**
	 * 设置相关事件的消息通知
	 * 
	 * @param status
	 */
	public void setRefresh(boolean status);
	
	/**
	 * Registers the listener for event notifications. FamilyCallback.onResult is told whether the
	 * event removed a family link. Turning notifications on or off is done separately, through
	 * setRefresh.
	 */
	public void addCallback(FamilyCallback callback);


	/**
	 * 获取所有相关连的家
	 * 
	 * @param tag
	 *            请求Tag
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getFamilyList(String tag, ResultCallback<List<FamilyInfo>> callback);

	/**
	 * 根据中控设备Id获取家庭信息
	 * 
	 * @param tag
	 *            请求Tag
	 * @param devId
	 *            中控设备Id
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getFamilyByDevice(String tag, String devId, ResultCallback<FamilyInfo> callback);

    /**
     * 设置家庭信息
     * 
     * @param tag
     *            请求Tag
     * @param homeId
     *            家的ID
     * @param familyName
     *            家的名称
     * @param image
     *            家的背景图片
     * @param callback
     *            用户处理业务失败成功之后的回调接口
     */
    public void setFamilyInfo(String tag, int homeId, String familyName, String image, String desc,
            ResultCallback<String> callback);

	/**
	 * 应答门铃
	 * 
	 * @param tag
	 * @param homeName
	 * @param deviceId
	 * @param deviceName
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void answerBell(String tag, int homeid,String homeName,String deviceId,String deviceName, ResultCallback<Boolean> callback);

	/**
	 * 创建家
	 * 
	 * @param tag
	 *            请求Tag
	 * @param familyName
	 *            家的名称
	 * @param icon
	 *            家的图标
	 * @param desc
	 *            家的描述
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void createFamily(String tag, String familyName, String icon, String desc, ResultCallback<FamilyInfo> callback);

	/**
	 * 申请加入家
	 * 
	 * @param tag
	 *            请求Tag
	 * @param familyid
	 *            家的ID
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void applyJoinFamily(String tag, int familyid, ResultCallback<String> callback);

	/**
	 * 用户搜索家
	 * 
	 * @param tag
	 *            请求Tag
	 * @param keyword
	 *            关键字 (家庭名称)
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void searchFamilies(String tag, String keyword, ResultCallback<List<FamilyInfo>> callback);

	/**
	 * 获取用户申请列表
	 * 
	 * @param tag
	 *            请求Tag
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getApplyList(String tag, ResultCallback<List<FamilyApplyInfo>> callback);

	/**
	 * 解绑中控设备
	 * 
	 * @param tag
	 *            请求Tag
	 * @param devId
	 *            中控Id
	 * @param homeId
	 *            家的ID
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void unbindCentralBox(String tag, String devId, int homeId, ResultCallback<Boolean> callback);

	/**
	 * 解绑设备
	 * 
	 * @param tag
	 *            请求Tag
	 * @param devId
	 *            设备Id
	 * @param familyid
	 *            家的ID
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void unbindDevice(String tag, String devId, int familyid, ResultCallback<String> callback);

	/**
	 * 设置家庭状态
	 * 
	 * @param tag
	 * @param familyid
	 * @param status
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void setFamilyStatus(String tag, int familyid, int status, ResultCallback<Boolean> callback);

    /**
     * 查看邀请
     * 
     * @param tag
     * @param callback
     */
    public void getReceivedInvites(String tag, ResultCallback<List<FamilyInviteInfo>> callback);

	/**
	 * 邀请用户加入家庭接口
	 * 
	 * @param tag
	 * @param familyid
	 * @param userId
	 * @param callback
	 */
	public void inviteMember(String tag, int familyid, int userId, ResultCallback<Boolean> callback);

	/**
	 * 将用户从家庭禁止列表中移除
	 * 
	 * @param tag
	 * @param familyId
	 * @param blackUserId
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void removeFromBlackList(String tag, int familyId, int blackUserId, ResultCallback<String> callback);

	/***
	 * 获取家庭禁止列表
	 * 
	 * @param tag
	 * @param familyid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getBlackList(String tag, int familyid, ResultCallback<List<FamilyMemberInfo>> callback);

	/***
	 * 获取家庭成员列表
	 * 
	 * @param tag
	 * @param familyid
	 * @param callback
	 */
	public void getMemberList(String tag, int familyid, ResultCallback<List<FamilyMemberInfo>> callback);

	/***
	 * 将用户加入家庭禁止列表
	 * 
	 * @param tag
	 * @param familyid
	 * @param userid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void addToBlackList(String tag, int familyid, int userid, ResultCallback<String> callback);

	/***
	 * 删除家庭成员接口
	 * 
	 * @param tag
	 * @param familyid
	 * @param userid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void removeMember(String tag, int familyid, int userid, ResultCallback<String> callback);

	/***
	 * 同意或者拒绝申请人加入该家庭
	 * 
	 * @param tag
	 * @param familyid
	 * @param userid
	 * @param action
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void handleApply(String tag, int familyid, int userid, String action, ResultCallback<String> callback);

	/***
	 * 取消邀请
	 * 
	 * @param tag
	 * @param inviteId
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void cancelInvite(String tag, int inviteId, ResultCallback<String> callback);

	/**
	 * 获取申请加入家庭的用户和状态
	 * 
	 * @param tag
	 * @param familyid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getFamilyApplies(String tag, int familyid, ResultCallback<List<UserApplyInfo>> callback);

	/**
	 * 授予成员家庭权限
	 * 
	 * @param tag
	 * @param familyid
	 * @param grantUserId
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void grantFamilyPerm(String tag, int familyid, int grantUserId, ResultCallback<String> callback);

	/**
	 * 获取已发送的邀请
	 * 
	 * @param tag
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getSentInvites(String tag, ResultCallback<List<FamilyUserInviteInfo>> callback);

	/**
	 * 审核家庭邀请
	 * 
	 * @param tag
	 *            请求Tag
	 * @param callback
	 *            返回数据
	 */
	public void auditInvite(String tag, int homeId, String action, ResultCallback<Boolean> callback);

    /**
     * 删除家
     * 
     * @param tag
     * @param familyid
     * @param callback
     */
    public void deleteFamily(String tag, int familyid, ResultCallback<Boolean> callback);
    
    /**
     * Fetches the user's presence state. FamilyStatusInfo.status is compared against
     * STATUS_AT_HOME (1), STATUS_OFF_HOME (2) and STATUS_SLEEP (3).
     */
    public void getFamilyStatus(String tag, int homeId,ResultCallback<FamilyStatusInfo> callback);

    /**
     * Reads a family's info, asking for the fields named in params. The callback receives a full
     * FamilyInfo, whereas setFamilyInfo delivers only a String.
     */
    public void getFamilyInfo(String tag, int homeId, List<String> params, ResultCallback<FamilyInfo> callback);

    /**
     * 获取家庭的基本信息
     * 
     * @param tag
     * @param familyid
     * @param callback
     */
    public void getFamilyBaseInfo(String tag,int familyid,ResultCallback<FamilyInfo> callback);

	/**
	 * 取消加入家的申请
	 * 
	 * @param tag
	 * @param familyId
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void cancelJoinFamily(String tag, int familyId, ResultCallback<String> callback);
    
    /**
     * Reads per-family alert levels. Each FamilyMsgLevelInfo pairs a home id with a level named by
     * MSG_ALERT_LEVEL_ALL (2), MSG_ALERT_LEVEL_NORMAL (3) or MSG_ALERT_LEVEL_NONE (10).
     */
    public void getFamilyMsgLevel(String tag, GetFamilyMsgLevelReq args, ResultCallback<List<FamilyMsgLevelInfo>> callback);
    /**
     * Writes an alert level. The callback reports the outcome only as a Boolean.
     */
    public void setFamilyMsgLevel(String tag, SetFamilyMsgLevelReq args, ResultCallback<Boolean> callback);
	/**
	 * 退出家
	 * 
	 * @param tag
	 * @param familyId
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void exitFamily(String tag, int familyId, ResultCallback<Boolean> callback);
	
	/**
	 * Lists the home events selected by args. The callback gets the inner HomeEventInfo entries,
	 * not the HomeEventListRes wrapper.
	 */
	public void getHomeEvents(String tag, HomeEventReq args, ResultCallback<List<HomeEventListRes.HomeEventInfo>> callback);

	/**
	 * Cancels the pending requests sent with this tag. The parameter is an untyped Object, so the
	 * compiler checks nothing about what callers pass here.
	 */
	void cancelRequests(Object tag);

	/**
	 *	获取住宅下面所有的道具
	 *
	 * */
	void loadFamilyDevices(int familyId,ResultCallback<List<Device>> callback);
}
