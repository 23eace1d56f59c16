/*
 * Drives the family management screen: it asks the family service for home info, members,
 * applications and invites, and sends each reply to a small static callback class. That class
 * dismisses progress, checks the HTTP-style status and updates the attached FamilyManagerActivity.
 * attach must set the activity before onCreate builds the LoadingHelper and starts loadHomeInfo,
 * and init must create the MainHandler before a successful home-info reply posts REFRESH_CONTENT,
 * which then fetches four lists silently. Blacklisting and apply auditing can chain: a confirm
 * dialog, a service call, a result callback, and for a blacklisting audit a second blacklist
 * request. The avatar bitmap, loading helper and dialog fields are state shared with the
 * callbacks.
 */
package com.cydalin.ui.settings.family;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.bean.FamilyInviteInfo;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.business.family.bean.FamilyUserInviteInfo;
import com.cydalin.business.family.bean.UserApplyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Base64Utils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.activity.FamilyManagerActivity;
import com.cydalin.ui.usr.activity.ViewAvatarActivity;
import com.cydalin.ui.usr.utils.FamilyDialogHelper;
import com.cydalin.ui.view.CommonDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 家庭管理主要业务类
 */

public class FamilyManagerPresenter extends BasePresenter {
    /**
     * Set only in attach; every callback reaches the screen through this field, so it must be
     * assigned before any request is sent.
     */
    FamilyManagerActivity activity;
    /**
     * Fetched once per presenter; every request here goes through this service with a string tag
     * naming the operation.
     */
    private FamilyService familyService = FamilyServiceLocator.getService();
    /**
     * Last bitmap loaded by uploadAvatar; kept until HomeNameCallback succeeds, when
     * replaceAvatarFile writes it to disk and shows it.
     */
    private Bitmap avatarBitmap;
    /**
     * Created in onCreate, so methods that show progress or toasts need onCreate to have run
     * first.
     */
    LoadingHelper loadingHelper;
    /**
     * Holds the member confirm dialog from confirmRemoveMember; each call replaces the previous
     * reference.
     */
    private CommonDialog memberDialog;
    /**
     * Holds the blacklist confirm dialog from auditApply; each call replaces the previous
     * reference.
     */
    private CommonDialog applyDialog;

    public FamilyManagerPresenter(BaseSpotmauActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        // Must run before any HomeInfoCallback success, because that callback posts
        // REFRESH_CONTENT to this handler.
        this.handler = new MainHandler(this);
    }

    public void selectPhoto(int requestCode) {
        ImageUtils.pickImage(this.activity, requestCode);
    }

    /**
     * Reacts to the "type" extra: "removem" and "addblack" reload members, "grantm" reloads
     * members and refreshes family info on screen, "familyinfo" reloads base info; a null intent
     * or any other type does nothing. Member reloads here show progress.
     */
    public void handleIntent(Intent intent) {
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if ("removem".equals(type) || "addblack".equals(type)) {
                loadMembers(false);
            }
            if ("grantm".equals(type)) {
                loadMembers(false);
                this.activity.refreshFamilyInfo();
            }
            if ("familyinfo".equals(type)) {
                loadBaseInfo();
            }
        }
    }

    /**
     * Crops to a square of size by size and writes the output to the file at path.
     */
    public void cropAvatar(Uri uri, int size, int requestCode, String path) {
        ImageUtils.cropImage(this.activity, uri, size, size, Uri.fromFile(new File(path)), requestCode);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Needs activity, so attach must already have run; loadHomeInfo then shows its progress
        // through this helper.
        this.loadingHelper = new LoadingHelper(this.activity);
        loadHomeInfo();
    }

    @Override
    public void attach(BaseActivity activity) {
        this.activity = (FamilyManagerActivity) activity;
    }

    /**
     * Asks the service to pass home permission to member; a null member does nothing, and
     * GrantPermCallback handles the reply.
     */
    public void grantHomePermission(FamilyMemberInfo member) {
        if (member != null) {
            this.loadingHelper.showProgress(ResUtils.getString2(R.string.bind_loading_permission));
            this.familyService.grantFamilyPerm("grantHomePerm", FamilyUtils.getHomeId(), member.user_id, new GrantPermCallback(this));
        }
    }

    /**
     * Blacklists either an applicant or a current member; the user id is read from whichever of
     * the two bean types applyInfo is, and inApply is carried to BlacklistCallback to choose which
     * list on screen loses the entry.
     */
    private void addToBlacklist(Object applyInfo, boolean inApply) {
        this.loadingHelper.showProgress(ResUtils.getString2(R.string.family_add_blacklist_ing));
        if (applyInfo != null) {
            int fromUserId = 0;
            if (applyInfo instanceof UserApplyInfo) {
                fromUserId = ((UserApplyInfo) applyInfo).user_id;
            } else if (applyInfo instanceof FamilyMemberInfo) {
                fromUserId = ((FamilyMemberInfo) applyInfo).user_id;
            }
            this.familyService.addToBlackList("addBlackUser", FamilyUtils.getHomeId(), fromUserId, new BlacklistCallback(this, inApply, applyInfo));
        }
    }

    /**
     * Members (inApply false) need confirmation first: the dialog's RemoveConfirmCallback calls
     * addToBlacklist only when confirmed. Applicants go straight to addToBlacklist;
     * AuditApplyCallback calls this with inApply true after the user already confirmed in
     * auditApply.
     */
    public void confirmRemoveMember(Object fromUser, boolean inApply) {
        if (!inApply) {
            // fromUser must be a FamilyMemberInfo on this path, or the cast throws.
            this.memberDialog = FamilyDialogHelper.showOptionalConfirmDialog(true, this.activity, FamilyDialogHelper.describeMember((FamilyMemberInfo) fromUser), new RemoveConfirmCallback(this, fromUser, inApply));
            if (this.memberDialog != null) {
                this.memberDialog.show();
            }
            return;
        }
        addToBlacklist(fromUser, inApply);
    }

    public void setHomeName(String data) {
        // Checked before showing progress, so an offline request never leaves a spinner up.
        if (!NetworkUtils2.isNetworkAvailable(this.activity)) {
            this.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.host_error));
            return;
        }
        this.loadingHelper.showProgress(ResUtils.getString2(R.string.family_setting_home_name_ing));
        this.familyService.setFamilyInfo("setHomeName", FamilyUtils.getHomeId(), null, data, null, new HomeNameCallback(this));
    }

    public void takePhoto(String filePath, int requestCode) {
        String externalStorageState;
        // A failure reading the storage state only logs and returns, with no toast.
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (Exception e) {
            Logger.error("FamilyMagController", "take photo:" + (e == null ? "null" : e.getMessage()));
            return;
        }
        // A null state falls through to the capture; any state other than "mounted" shows a toast
        // and stops.
        if (externalStorageState != null && !externalStorageState.equals("mounted")) {
            this.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.User_start_opennativeapp_sdcard_errortip));
            return;
        }
        ImageUtils.captureImage(this.activity, requestCode, Uri.fromFile(new File(filePath)));
    }

    /**
     * Uses the invite's own home_id, not the current home id that the other calls send.
     */
    public void auditInvite(String status, FamilyUserInviteInfo invite) {
        this.loadingHelper.showProgress(ResUtils.getString2(R.string.family_auditing));
        this.familyService.auditInvite("auditInvite", invite.home_id, status, new AuditInviteCallback(this, invite));
    }

    /**
     * Keeps only entries whose status is "new", in order; e.g. statuses [new, approved, new] give
     * two entries. Null or empty input returns null, not an empty list.
     */
    private List<UserApplyInfo> filterNewApplies(List<UserApplyInfo> resultList) {
        List<UserApplyInfo> applies = null;
        if (resultList != null && !resultList.isEmpty()) {
            applies = new ArrayList<>();
            for (UserApplyInfo info : resultList) {
                if (info.status.equals("new")) {
                    applies.add(info);
                }
            }
        }
        return applies;
    }

    /**
     * With addToBlack the audit is sent only after the user confirms in a dialog
     * (ApplyDialogCallback); if the dialog helper returns null nothing happens. Without addToBlack
     * the audit is sent at once.
     */
    public void auditApply(String status, UserApplyInfo applyInfo, boolean addToBlack) {
        if (addToBlack) {
            this.applyDialog = FamilyDialogHelper.showOptionalConfirmDialog(false, this.activity, null, new ApplyDialogCallback(this, status, applyInfo, addToBlack));
            if (this.applyDialog != null) {
                this.applyDialog.show();
                return;
            }
            return;
        }
        doAuditApply(status, applyInfo, addToBlack);
    }

    /**
     * Package-private so ApplyDialogCallback can call it after confirmation.
     */
    final void doAuditApply(String status, UserApplyInfo applyInfo, boolean addToBlack) {
        this.loadingHelper.showProgress(ResUtils.getString2(R.string.family_auditing));
        // The callback keeps status, applicant and addToBlack so the reply can chain a blacklist
        // request.
        this.familyService.handleApply("auditapply", FamilyUtils.getHomeId(), applyInfo.user_id, status, new AuditApplyCallback(this, addToBlack, applyInfo, status));
    }

    /**
     * Only family heads fetch applications; for others nothing happens and no progress appears.
     * silent suppresses the spinner and is passed to the callback so dismissal matches.
     */
    public void loadUserApplys(boolean silent) {
        if (FamilyUtils.isFamilyHead()) {
            if (!silent) {
                this.loadingHelper.showProgress(ResUtils.getString2(R.string.family_load_applylist));
            }
            this.familyService.getFamilyApplies("getUserApplys", FamilyUtils.getHomeId(), new ApplyListCallback(this, silent));
        }
    }

    /**
     * Same head-only rule and silent handling as loadUserApplys; InviteMemberListCallback shows
     * the result unfiltered.
     */
    public void loadInviteMembers(boolean silent) {
        if (FamilyUtils.isFamilyHead()) {
            if (!silent) {
                this.loadingHelper.showProgress(ResUtils.getString2(R.string.family_load_invite_members));
            }
            this.familyService.getReceivedInvites("getInviteMemberList", new InviteMemberListCallback(this, silent));
        }
    }

    /**
     * Runs for every role; MemberListCallback puts the family head first before display.
     */
    public void loadMembers(boolean silent) {
        if (!silent) {
            this.loadingHelper.showProgress(ResUtils.getString2(R.string.family_load_memberlist));
        }
        this.familyService.getMemberList("getMembers", FamilyUtils.getHomeId(), new MemberListCallback(this, silent));
    }

    /**
     * A null member does nothing; on success DeleteUserCallback reloads both members and invited
     * members.
     */
    public void removeMember(FamilyMemberInfo fromUserinfo) {
        if (fromUserinfo != null) {
            this.loadingHelper.showProgress(ResUtils.getString2(R.string.bind_loading_permission));
            this.familyService.removeMember("delUser", FamilyUtils.getHomeId(), fromUserinfo.user_id, new DeleteUserCallback(this));
        }
    }

    /**
     * Runs after HomeNameCallback sees success: deletes the old file at the default avatar path,
     * writes avatarBitmap there, then shows it.
     */
    final void replaceAvatarFile() {
        File oldAvatarFile = new File(AvatarUtils.getDefaultAvatarPath());
        if (oldAvatarFile.exists()) {
            oldAvatarFile.delete();
        }
        ImageUtils.saveBitmap(this.avatarBitmap, AvatarUtils.getDefaultAvatarPath());
        showAvatar();
    }

    /**
     * The bitmap is scaled to size on load. A failed load or no network only shows a
     * toast.
     */
    public void uploadAvatar(String path, int size) {
        Uri uri = Uri.fromFile(new File(path));
        if (uri != null) {
            // Stored before the checks, so avatarBitmap holds the new image even when the upload
            // is skipped offline.
            this.avatarBitmap = ImageUtils.loadBitmap(this.activity, uri, size);
            if (this.avatarBitmap == null) {
                this.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.Tips_open_error));
            } else if (!NetworkUtils2.isNetworkAvailable(this.activity)) {
                this.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.host_error));
            } else {
                ByteArrayOutputStream baosAvatar = new ByteArrayOutputStream();
                // Compressed as JPEG at quality 60 of 100; the Base64 text goes out through
                // setHomeName, and HomeNameCallback then saves the bitmap locally via
                // replaceAvatarFile.
                this.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baosAvatar);
                setHomeName(new String(Base64Utils.encodeBase64(baosAvatar.toByteArray())));
            }
        }
    }

    /**
     * Does nothing until uploadAvatar has loaded a bitmap.
     */
    public void showAvatar() {
        if (this.avatarBitmap != null) {
            this.activity.setAvatarBitmap(this.avatarBitmap);
        }
    }

    /**
     * noAvatar is decided by the caller; with no avatar a toast appears instead of opening the
     * viewer.
     */
    public void viewAvatar(boolean noAvatar) {
        if (noAvatar) {
            this.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.View_avatar_ways_view_tips));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, ViewAvatarActivity.class);
        this.activity.startActivity(intent);
    }

    /**
     * Same "new"-only filter and null result for null or empty input as filterNewApplies, but
     * comparing from the literal, so an entry with a null status is just skipped.
     */
    private List<FamilyUserInviteInfo> filterNewInvites(List<FamilyUserInviteInfo> list) {
        List<FamilyUserInviteInfo> filterInvites = null;
        if (list != null && !list.isEmpty()) {
            filterInvites = new ArrayList<>();
            for (FamilyUserInviteInfo familyUserInviteInfo : list) {
                if ("new".equals(familyUserInviteInfo.status)) {
                    filterInvites.add(familyUserInviteInfo);
                }
            }
        }
        return filterInvites;
    }

    /**
     * Not limited to family heads, unlike the application and invited-member loads.
     */
    public void loadUserInvites(boolean silent) {
        if (!silent) {
            this.loadingHelper.showProgress(ResUtils.getString2(R.string.family_load_userinvites));
        }
        this.familyService.getSentInvites("getUserInvites", new UserInviteListCallback(this, silent));
    }

    /**
     * Requests five attributes of the current home; HomeInfoCallback stamps the requested id onto
     * the reply, saves it, and on success triggers the silent reload of all lists through the
     * handler.
     */
    public void loadHomeInfo() {
        int homeId = FamilyUtils.getHomeId();
        List<String> attrs = new ArrayList<>();
        attrs.add("id");
        attrs.add("name");
        attrs.add("role");
        attrs.add("desc");
        attrs.add("image");
        this.loadingHelper.showProgress(ResUtils.getString2(R.string.query_family_info_loading));
        this.familyService.getFamilyInfo("getHomeInfo", homeId, attrs, new HomeInfoCallback(this, homeId));
    }

    /**
     * Same request as loadHomeInfo, but BaseInfoCallback only saves and refreshes family info on
     * screen, without reloading the lists.
     */
    public void loadBaseInfo() {
        this.loadingHelper.showProgress(ResUtils.getString2(R.string.query_family_info_loading));
        int homeId = FamilyUtils.getHomeId();
        List<String> attrs = new ArrayList<>();
        attrs.add("id");
        attrs.add("name");
        attrs.add("role");
        attrs.add("desc");
        attrs.add("image");
        this.familyService.getFamilyInfo("getBaseInfo", FamilyUtils.getHomeId(), attrs, new BaseInfoCallback(this, homeId));
    }

    /**
     * Moves the first "family_head" member to index 0 and keeps the others in order, e.g. [A,
     * B(head), C] becomes [B, A, C]. The break right after changing the list is needed, since
     * continuing the for-each loop would throw ConcurrentModificationException. The list is
     * changed in place and also returned.
     */
    private List<FamilyMemberInfo> moveHeadToFront(List<FamilyMemberInfo> memberInfos) {
        for (FamilyMemberInfo member : memberInfos) {
            if (member.role.equals("family_head")) {
                memberInfos.remove(member);
                memberInfos.add(0, member);
                break;
            }
        }
        return memberInfos;
    }

    /**
     * @description 加载成员列表回调
     */
    static class MemberListCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        /**
         * Mirrors the flag given to loadMembers, so progress is dismissed only when it was shown.
         */
        final boolean silent;

        MemberListCallback(FamilyManagerPresenter owner, boolean silent) {
            this.owner = owner;
            this.silent = silent;
        }

        /**
         * A non-200 status shows an empty member list marked as failed.
         */
        public void handleResult(int status, List<FamilyMemberInfo> list) {
            if (!this.silent) {
                this.owner.loadingHelper.dismissProgress();
            }
            Logger.debug("FamilyMagController", "getMember:" + status + list);
            if (200 == status) {
                list = this.owner.moveHeadToFront(list);
                this.owner.activity.showMembers(list, true);
            } else {
                this.owner.activity.showMembers(null, false);
            }
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (List<FamilyMemberInfo>) result);
        }
    }

    /**
     * @description 申请列表对话框回调
     */
    static class ApplyDialogCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        /**
         * Holds the audit arguments until the user answers the blacklist confirmation dialog.
         */
        final String action;
        final UserApplyInfo info;
        final boolean blacklist;

        ApplyDialogCallback(FamilyManagerPresenter owner, String action, UserApplyInfo info, boolean blacklist) {
            this.owner = owner;
            this.action = action;
            this.info = info;
            this.blacklist = blacklist;
        }

        /**
         * Only a true answer sends the audit; otherwise the application stays as it is.
         */
        public void handleResult(int id, Boolean confirmed) {
            if (confirmed) {
                owner.doAuditApply(action, info, blacklist);
            }
        }

        @Override
        public void onResultCallback(int id, Object result) {
            handleResult(id, (Boolean) result);
        }
    }

    /**
     * @description 审批家庭申请回调
     */
    static class AuditApplyCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        final boolean blacklist;
        final UserApplyInfo info;
        final String action;

        AuditApplyCallback(FamilyManagerPresenter owner, boolean blacklist, UserApplyInfo info, String action) {
            this.owner = owner;
            this.blacklist = blacklist;
            this.info = info;
            this.action = action;
        }

        /**
         * 200 with blacklist chains to confirmRemoveMember, which for an applicant blacklists at
         * once; 200 without blacklist removes the application, reloads members if the action was
         * "approve", and toasts. 403 also removes the application and toasts with the applicant's
         * username. Other statuses toast an error that depends on blacklist.
         */
        public void handleResult(int status, String result) {
            String message;
            Logger.debug("FamilyMagController", "auditApply:" + status + result);
            this.owner.loadingHelper.dismissProgress();
            if (200 == status) {
                if (this.blacklist) {
                    // The application is not removed here; BlacklistCallback removes it once
                    // blacklisting succeeds.
                    this.owner.confirmRemoveMember(this.info, this.blacklist);
                } else {
                    this.owner.activity.removeApplication(this.info);
                    if ("approve".equals(this.action)) {
                        this.owner.loadMembers(false);
                    }
                    this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.family_dealing_success));
                }
            } else if (403 == status) {
                this.owner.activity.removeApplication(this.info);
                this.owner.loadingHelper.showThrottledToastText(ResUtils.getFormattedString(R.string.family_auditing_failed_alreadyjoinfamily, this.info.username));
            } else {
                if (this.blacklist) {
                    message = ResUtils.getString2(R.string.device_params_set_error);
                } else {
                    message = ResUtils.getString2(R.string.family_auditing_error);
                }
                this.owner.loadingHelper.showThrottledToastText(message);
            }
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (String) result);
        }
    }

    /**
     * @description 确认移出成员后加入黑名单
     */
    static class RemoveConfirmCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        /**
         * Keeps the target and which list it came from until the confirm dialog answers.
         */
        final Object member;
        final boolean fromApply;

        RemoveConfirmCallback(FamilyManagerPresenter owner, Object fromUser, boolean inApply) {
            this.owner = owner;
            this.member = fromUser;
            this.fromApply = inApply;
        }

        public void handleResult(int id, Boolean confirmed) {
            // Only a true answer proceeds to addToBlacklist.
            if (confirmed) {
                this.owner.addToBlacklist(member, fromApply);
            }
        }

        @Override
        public void onResultCallback(int id, Object result) {
            handleResult(id, (Boolean) result);
        }
    }

    /**
     * @description 加入黑名单回调
     */
    static class BlacklistCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        /**
         * Decides whether success removes an application or a member from the screen.
         */
        final boolean fromApply;
        final Object member;

        BlacklistCallback(FamilyManagerPresenter owner, boolean fromApply, Object member) {
            this.owner = owner;
            this.fromApply = fromApply;
            this.member = member;
        }

        /**
         * On failure nothing is removed from the screen; only an error toast appears.
         */
        public void handleResult(int status, String result) {
            Logger.debug("FamilyMagController", "addBlackUser:" + status + result);
            owner.loadingHelper.dismissProgress();
            if (200 == status) {
                if (!this.fromApply) {
                    this.owner.activity.removeMember(this.member);
                    return;
                }
                this.owner.activity.removeApplication(this.member);
                return;
            }
            this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.device_params_set_error));
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (String) result);
        }
    }

    /**
     * @description 转让家庭权限回调
     */
    static class GrantPermCallback implements ResultCallback {

        final FamilyManagerPresenter owner;

        GrantPermCallback(FamilyManagerPresenter owner) {
            this.owner = owner;
        }

        /**
         * On 200 the current user's stored role becomes "family_member", then members reload and
         * family info on screen refreshes; 406 and other failures get separate toasts.
         */
        public void handleResult(int status, String result) {
            this.owner.loadingHelper.dismissProgress();
            if (200 == status) {
                User userInfo = UserManager.getInstance().getCurrentUser();
                if (userInfo != null) {
                    // Saved only when a current user exists; the reloads below run either way.
                    FamilyUtils.saveUserRole("family_member", userInfo.user_id);
                }
                this.owner.loadMembers(false);
                this.owner.activity.refreshFamilyInfo();
            } else if (406 == status) {
                this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.general_network_httpcode_406));
            } else {
                this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.bind_permission_faild));
            }
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (String) result);
        }
    }

    /**
     * @description 删除成员回调
     */
    static class DeleteUserCallback implements ResultCallback {

        final FamilyManagerPresenter owner;

        DeleteUserCallback(FamilyManagerPresenter owner) {
            this.owner = owner;
        }

        /**
         * Success reloads members and, for heads only, invited members, each showing its own
         * progress; failure only toasts.
         */
        public void handleResult(int status, String result) {
            owner.loadingHelper.dismissProgress();
            if (200 == status) {
                this.owner.loadMembers(false);
                this.owner.loadInviteMembers(false);
                return;
            }
            this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.family_person_rm_fail));
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (String) result);
        }
    }

    /**
     * @description 服务器端设置家庭名称回调
     */
    static class HomeNameCallback implements ResultCallback {

        final FamilyManagerPresenter owner;

        HomeNameCallback(FamilyManagerPresenter owner) {
            this.owner = owner;
        }

        /**
         * Also receives the Base64 avatar sent through setHomeName, so success replaces the local
         * avatar file as well; failure leaves avatarBitmap set but not written to disk.
         */
        public void handleResult(int status, String result) {
            this.owner.loadingHelper.dismissProgress();
            if (200 == status) {
                this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.family_setting_home_name_success));
                this.owner.replaceAvatarFile();
            } else {
                this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.family_setting_home_name_falsed));
            }
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (String) result);
        }
    }

    /**
     * @description 更新基本信息的回调
     */
    static class BaseInfoCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        /**
         * The home id read when the request was sent; it overwrites the reply's id before the info
         * is saved.
         */
        final int familyId;

        BaseInfoCallback(FamilyManagerPresenter owner, int familyId) {
            this.owner = owner;
            this.familyId = familyId;
        }

        /**
         * A 200 with a null body counts as failure and only toasts.
         */
        public void handleResult(int status, FamilyInfo familyInfo) {
            this.owner.loadingHelper.dismissProgress();
            if (200 == status && familyInfo != null) {
                familyInfo.id = this.familyId;
                FamilyUtils.saveFamilyInfo(familyInfo, UserManager.getInstance().getCurrentUserId());
                this.owner.activity.refreshFamilyInfo();
                return;
            }
            this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.family_get_baseinfo_failed));
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (FamilyInfo) result);
        }
    }

    /**
     * @description 邀请列表回调
     */
    static class UserInviteListCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        final boolean silent;

        UserInviteListCallback(FamilyManagerPresenter owner, boolean silent) {
            this.owner = owner;
            this.silent = silent;
        }

        /**
         * Status only sets the success flag; the filtered list, null when empty, is shown either
         * way.
         */
        public void handleResult(int status, List<FamilyUserInviteInfo> inviteList) {
            Logger.debug("FamilyMagController", "getUserInviteList:" + status + inviteList);
            if (!this.silent) {
                this.owner.loadingHelper.dismissProgress();
            }
            this.owner.activity.showUserInvites(this.owner.filterNewInvites(inviteList), 200 == status);
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (List<FamilyUserInviteInfo>) result);
        }
    }

    /**
     * @description 审批邀请家庭回调
     */
    static class AuditInviteCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        final FamilyUserInviteInfo invite;

        AuditInviteCallback(FamilyManagerPresenter owner, FamilyUserInviteInfo invite) {
            this.owner = owner;
            this.invite = invite;
        }

        /**
         * 404 gets its own toast; on any failure the invite stays listed.
         */
        public void handleResult(int status, Boolean result) {
            this.owner.loadingHelper.dismissProgress();
            if (200 == status) {
                this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.family_dealing_success));
                this.owner.activity.removeUserInvite(this.invite);
            } else if (404 == status) {
                this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.usr_devicelist_delete_no_mail_tips));
            } else {
                this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.family_auditing_error));
            }
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (Boolean) result);
        }
    }

    /**
     * @description 已邀请成员列表回调
     */
    static class InviteMemberListCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        final boolean silent;

        InviteMemberListCallback(FamilyManagerPresenter owner, boolean silent) {
            this.owner = owner;
            this.silent = silent;
        }

        /**
         * The list is shown unfiltered, with status 200 as the success flag.
         */
        public void handleResult(int status, List<FamilyInviteInfo> familyInviteInfos) {
            if (!this.silent) {
                this.owner.loadingHelper.dismissProgress();
            }
            Logger.info("获取已邀请成员列表状态status == " + status + ",数据 == " + familyInviteInfos);
            this.owner.activity.showFamilyInvites(familyInviteInfos, status == 200);
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (List<FamilyInviteInfo>) result);
        }
    }

    /**
     * @description 加载家庭信息回调
     */
    static class HomeInfoCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        final int familyId;

        HomeInfoCallback(FamilyManagerPresenter owner, int familyId) {
            this.owner = owner;
            this.familyId = familyId;
        }

        /**
         * On failure, besides the toast, the member list and, for heads, the application list are
         * shown empty as failed, because the silent reload is never posted.
         */
        public void handleResult(int status, FamilyInfo familyInfo) {
            this.owner.loadingHelper.dismissProgress();
            if (200 == status && familyInfo != null) {
                familyInfo.id = this.familyId;
                FamilyUtils.saveFamilyInfo(familyInfo, UserManager.getInstance().getCurrentUserId());
                this.owner.activity.refreshFamilyInfo();
                // Posting rather than calling runs the four list loads on the handler's thread
                // after this callback returns.
                this.owner.handler.sendEmptyMessage(MainHandler.REFRESH_CONTENT);
                return;
            }
            this.owner.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.family_get_baseinfo_failed));
            if (FamilyUtils.isFamilyHead()) {
                this.owner.activity.showApplies(null, false);
            }
            this.owner.activity.showMembers(null, false);
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (FamilyInfo) result);
        }
    }

    /**
     * @description 加载申请列表回调
     */
    static class ApplyListCallback implements ResultCallback {

        final FamilyManagerPresenter owner;
        final boolean silent;

        ApplyListCallback(FamilyManagerPresenter owner, boolean silent) {
            this.owner = owner;
            this.silent = silent;
        }

        /**
         * A null list with 200 still counts as failure.
         */
        public void handleResult(int status, List<UserApplyInfo> applyInfos) {
            if (!this.silent) {
                this.owner.loadingHelper.dismissProgress();
            }
            Logger.debug("FamilyMagController", "getApplyList:" + status + applyInfos);
            if (200 != status || applyInfos == null) {
                this.owner.activity.showApplies(null, false);
            } else {
                this.owner.activity.showApplies(this.owner.filterNewApplies(applyInfos), true);
            }
        }

        @Override
        public void onResultCallback(int status, Object result) {
            handleResult(status, (List<UserApplyInfo>) result);
        }
    }
}
