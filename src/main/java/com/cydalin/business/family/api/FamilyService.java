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
 * available when a call returns. Family ids are int everywhere except getFamilyDetail, which takes
 * a String.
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
	 * @param userToken
	 *            当前用户的token
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getFamilyList(String userToken, ResultCallback<List<FamilyInfo>> callback);

	/**
	 * 获取家庭详情
	 * 
	 * @param userToken
	 *            当前用户的token
	 * @param familyid
	 *            家的ID
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getFamilyDetail(String userToken, String familyid, ResultCallback<FamilyInfo> callback);

    /**
     * 创建家
     * 
     * @param userToken
     *            当前用户的token
     * @param familyName
     *            家的名称
     * @param image
     *            家的背景图片
     * @param callback
     *            用户处理业务失败成功之后的回调接口
     */
    public void createFamily(String userToken, int user_id, String familyName, String image, String desc,
            ResultCallback<String> callback);

	/**
	 * 修改家
	 * 
	 * @param userToken
	 * @param familyName
	 * @param image
	 * @param desc
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void answerBell(String userToken, int homeid,String familyName,String image,String desc, ResultCallback<Boolean> callback);

	/**
	 * 加入家
	 * 
	 * @param userToken
	 *            当前用户的token
	 * @param mobile
	 *            申请的用户手机号
	 * @param mac
	 *            手机的mac地址
	 * @param appid
	 *            用户的appid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void joinFamily(String userToken, String mobile, String mac, String appid, ResultCallback<FamilyInfo> callback);

	/**
	 * 退家
	 * 
	 * @param userToken
	 *            当前用户的token
	 * @param familyid
	 *            家的ID
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void exitFamily(String userToken, int familyid, ResultCallback<String> callback);

	/**
	 * 用户搜索家
	 * 
	 * @param userToken
	 *            当前用户的token
	 * @param mobile
	 *            手机号
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void searchFamilies(String userToken, String mobile, ResultCallback<List<FamilyInfo>> callback);

	/**
	 * 获取申请该用户家庭的用户列表
	 * 
	 * @param userToken
	 *            当前用户的token
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getApplyList(String userToken, ResultCallback<List<FamilyApplyInfo>> callback);

	/**
	 * 同意或者拒绝申请人加入该家庭
	 * 
	 * @param userToken
	 *            当前用户的token
	 * @param applyId
	 *            申请加入该家庭的记录id
	 * @param status
	 *            处理状态
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void handleApply(String userToken, String applyId, int status, ResultCallback<Boolean> callback);

	/**
	 * 邀请好友加入某个家庭
	 * 
	 * @param userToken
	 *            当前用户的token
	 * @param familyid
	 *            家的ID
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void inviteMember(String userToken, String mobile, int familyid, ResultCallback<String> callback);

	/**
	 * 
	 * @param userToken
	 * @param familyid
	 * @param inviteid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void acceptInvite(String userToken, int familyid, int inviteid, ResultCallback<Boolean> callback);

    /**
     * 查看邀请
     * 
     * @param userToken
     * @param callback
     */
    public void getReceivedInvites(String userToken, ResultCallback<List<FamilyInviteInfo>> callback);

	/**
	 * 拒绝邀请接口
	 * 
	 * @param userToken
	 * @param familyid
	 * @param inviteid
	 * @param callback
	 */
	public void rejectInvite(String userToken, int familyid, int inviteid, ResultCallback<Boolean> callback);

	/**
	 * 取消邀请
	 * 
	 * @param userToken
	 * @param familyId
	 * @param inviteId
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void cancelInvite(String userToken, int familyId, int inviteId, ResultCallback<String> callback);

	/***
	 * 获取家庭成员接口
	 * 
	 * @param usertoken
	 * @param familyid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getMemberList(String usertoken, int familyid, ResultCallback<List<FamilyMemberInfo>> callback);

	/***
	 * 获取家庭成员花名册
	 * 
	 * @param usertoken
	 * @param familyid
	 * @param callback
	 */
	public void getMemberRoster(String usertoken, int familyid, ResultCallback<List<FamilyMemberInfo>> callback);

	/***
	 * 删除家庭成员接口
	 * 
	 * @param usertoken
	 * @param familyid
	 * @param userid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void removeMember(String usertoken, int familyid, int userid, ResultCallback<String> callback);

	/***
	 * 获取邀请码
	 * 
	 * @param usertoken
	 * @param familyid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void createInvite(String usertoken, int familyid, int userid, ResultCallback<String> callback);

	/***
	 * 获取邀请码
	 * 
	 * @param usertoken
	 * @param familyid
	 * @param mobile
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void addMember(String usertoken, int familyid, int userid, String mobile, ResultCallback<String> callback);

	/***
	 * 获取邀请码
	 * 
	 * @param userToken
	 * @param familyid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void deleteInviteRecord(String userToken, int familyid, ResultCallback<String> callback);

	/**
	 * 获取用户申请愈加入家庭的用户和状态
	 * 
	 * @param userToken
	 * @param userid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getUserApplies(String userToken, int userid, ResultCallback<List<UserApplyInfo>> callback);

	/**
	 * 每次请求响应信息
	 * 
	 * @param userToken
	 * @param familyid
	 * @param applyid
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void replyApply(String userToken, int familyid, int applyid, ResultCallback<String> callback);

	/**
	 * 获取已发送的邀请
	 * 
	 * @param userToken
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void getSentInvites(String userToken, ResultCallback<List<FamilyUserInviteInfo>> callback);

	/**
	 * 设置成员权限
	 * 
	 * @param userToken
	 *            用户token
	 * @param callback
	 *            返回数据
	 */
	public void setMemberRole(String userToken, int user_id, String perm, ResultCallback<Boolean> callback);

    /**
     * 设置为家长
     * 
     * @param userToken
     * @param familyid
     * @param callback
     */
    public void setFamilyHeader(String userToken, int familyid, ResultCallback<Boolean> callback);
    
    /**
     * Fetches the user's presence state. FamilyStatusInfo.status is compared against
     * STATUS_AT_HOME (1), STATUS_OFF_HOME (2) and STATUS_SLEEP (3).
     */
    public void getFamilyStatus(String userToken, int user_id,ResultCallback<FamilyStatusInfo> callback);

    /**
     * Creates a family and adds the listed user names in one request. The callback receives a full
     * FamilyInfo, whereas createFamily delivers only a String.
     */
    public void createFamilyWithUsers(String userToken, int user_id, List<String> user_names, ResultCallback<FamilyInfo> callback);

    /**
     * 获取家庭的基本信息
     * 
     * @param userToken
     * @param familyid
     * @param callback
     */
    public void getFamilyBaseInfo(String userToken,int familyid,ResultCallback<FamilyInfo> callback);

	/**
	 * 住宅删除
	 * 
	 * @param userToken
	 * @param familyId
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void deleteFamily(String userToken, int familyId, ResultCallback<String> callback);
    
    /**
     * Reads per-family alert levels. Each FamilyMsgLevelInfo pairs a home id with a level named by
     * MSG_ALERT_LEVEL_ALL (2), MSG_ALERT_LEVEL_NORMAL (3) or MSG_ALERT_LEVEL_NONE (10).
     */
    public void getFamilyMsgLevel(String userToken, GetFamilyMsgLevelReq args, ResultCallback<List<FamilyMsgLevelInfo>> callback);
    /**
     * Writes an alert level. The callback reports the outcome only as a Boolean.
     */
    public void sendRequest(String userToken, SetFamilyMsgLevelReq args, ResultCallback<Boolean> callback);
	/**
	 * 设置主住宅
	 * 
	 * @param userToken
	 * @param familyId
	 * @param callback
	 *            用户处理业务失败成功之后的回调接口
	 */
	public void setDefaultFamily(String userToken, int familyId, ResultCallback<Boolean> callback);
	
	/**
	 * Lists the home events selected by args. The callback gets the inner HomeEventInfo entries,
	 * not the HomeEventListRes wrapper.
	 */
	public void sendRequest(String userToken, HomeEventReq args, ResultCallback<List<HomeEventListRes.HomeEventInfo>> callback);

	/**
	 * The parameter is an untyped Object, so the compiler checks nothing about what callers pass
	 * here.
	 */
	void report(Object obj);

	/**
	 *	获取住宅下面所有的道具
	 *
	 * */
	void loadFamilyDevices(int familyId,ResultCallback<List<Device>> callback);
}
