/*
 * Runs the family management screen: it shows the family's name, description, role and avatar, the
 * member list, pending join applications, invitations the user has sent and invitations to the
 * family. A FamilyManagerPresenter does the loading and the server actions and calls back into the
 * public show and remove methods, which swap each section between its list and its empty prompt.
 * Avatar changes pass through several activity results in turn: a chooser, then camera or gallery
 * after runtime permission checks, then a crop into a fixed file, then an upload. Home messages
 * arriving while the activity exists trigger reloads of the affected lists.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.bean.FamilyInviteInfo;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.business.family.bean.FamilyUserInviteInfo;
import com.cydalin.business.family.bean.UserApplyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageAddListener;
import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.common.view.DividerItemDecoration;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.main.AppContext;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.adapter.ApplyAdapter;
import com.cydalin.ui.settings.adapter.FamilyInviteAdapter;
import com.cydalin.ui.settings.adapter.ImageDisplayer;
import com.cydalin.ui.settings.adapter.InviteAdapter;
import com.cydalin.ui.settings.adapter.MemberRoleAdapter;
import com.cydalin.ui.settings.family.FamilyManagerPresenter;
import com.cydalin.ui.usr.activity.ShowSelectPhoneDialog;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;
import com.cydalin.ui.usr.utils.FamilyDialogHelper;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 家庭管理
 *
 */
public class FamilyManagerActivity extends BaseSpotmauActivity implements View.OnClickListener, MessageAddListener {

    /**
     * Evaluated once when the class loads, so the AppContext instance and its file configuration
     * must already exist by then.
     */
    private static final String avatarDir = AppContext.getInstance().getFileConfig().getImageDir();

    /**
     * Camera output target: takePhoto writes here with request 101, and the 101 result crops from
     * this same file.
     */
    private static final String avatarTempPath = avatarDir + "/avatar_temp.jpg";
    /**
     * Crop output: cropAvatar writes here with request 1002, and uploadAvatar later reads the same
     * path.
     */
    private static final String avatarRectPath = avatarDir + "/avatar_rect.jpg";

    private LinearLayout familyInfoLayout;
    private LinearLayout avatarLayout;
    private LinearLayout familyNameLayout;
    private LinearLayout blacklistLayout;
    private LinearLayout shareLayout;
    private LinearLayout applyContainer;
    private LinearLayout addMemberLayout;
    private LinearLayout inviteContainer;
    private LinearLayout familyInviteContainer;

    private TextView familyNameText;
    private TextView familyDescText;
    private TextView roleText;
    private TextView applyEmptyText;
    private TextView memberEmptyText;
    private TextView inviteEmptyText;
    private TextView familyInviteEmptyText;

    private CustomTitlebar titleBar;
    private ListPopupWindow moreMenuPopup;

    private ImageView avatarImage;
    private ImageView headIcon;
    private ImageView inviteIcon;
    private ImageView lockIcon;
    private ImageView manageIcon;

    private ListView memberListView;
    private ListView applyListView;
    private ListView familyInviteListView;
    private RecyclerView userInviteRecycler;

    private MemberRoleAdapter memberAdapter;
    private ApplyAdapter applyAdapter;
    private InviteAdapter inviteAdapter;
    private FamilyInviteAdapter familyInviteAdapter;

    private List<UserApplyInfo> applyList;
    private List<FamilyUserInviteInfo> userInviteList;
    private List<FamilyInviteInfo> familyInviteList;

    /**
     * Created in initData and handed to the adapters in initAdapters, so it must be set before
     * initView runs.
     */
    FamilyManagerPresenter presenter;
    /**
     * Starts as an empty list in initAdapters and is then replaced by each non-empty list passed
     * to showMembers; click handlers index into it.
     */
    List<FamilyMemberInfo> memberList;

    /**
     * 是否是默认头像
     */
    boolean defaultAvatar = true;
    /**
     * Built on the first long press and reused, so its click listener reads selectedMember rather
     * than a captured member.
     */
    BottomListPopupWindow memberActionPopup;
    /**
     * Written by showMemberMenu just before the popup shows, so the shared listener acts on the
     * row last pressed.
     */
    FamilyMemberInfo selectedMember;

    /**
     * 图片加载属性
     */
    private DisplayImageOptions displayOptions = (new DisplayImageOptions.Builder())
            .cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new ImageDisplayer())
            .build();

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; every view id looked up in initView must exist in it.
        return R.layout.activity_settings_family_manager;
    }

    private void showMoreMenu(View anchor) {
        // Created only once with the first anchor; later calls reuse the same popup.
        if (moreMenuPopup == null) {
            moreMenuPopup = FamilyDialogHelper.createMenuPopup(this, anchor);
        }
        moreMenuPopup.show();
    }

    private void showMemberDialog(final FamilyMemberInfo member) {
        // The helper may return null, which is why show is guarded below.
        CommonDialog dialog = FamilyDialogHelper.showFamilyMemberDialog(this, member, new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton dialogButton, CommonDialog mdialog) {
                switch (dialogButton) {
                    // Confirm transfers the family to this member through the presenter; the
                    // dialog is cancelled first in both branches.
                    case rightButton:
                        //转让家庭
                        mdialog.cancel();
                        presenter.grantHomePermission(member);
                        break;
                    case leftButton:
                        //关闭
                        mdialog.cancel();
                        break;
                }
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showMemberMenu(FamilyMemberInfo member, View anchor) {
        this.selectedMember = member;
        if (memberActionPopup == null) {
            // Positions 0, 1 and 2 of this string array map to view, the confirm-first remove and
            // the direct remove in the switch below.
            String[] menus = getResources().getStringArray(R.array.share_detail_menus_family);
            memberActionPopup = new BottomListPopupWindow(this, menus);
            memberActionPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            //查看
                            showMemberDialog(selectedMember);
                            break;
                        case 1:
                            // The false flag is passed to the presenter as given; this item goes
                            // through the presenter's confirmation step rather than removing at
                            // once.
                            presenter.confirmRemoveMember(selectedMember, false);
                            break;
                        case 2:
                            presenter.removeMember(selectedMember);
                            break;
                    }
                    // Dismissed after every item, including positions outside 0 to 2.
                    memberActionPopup.dismiss();
                }
            });
        }
        memberActionPopup.showAtBottom(anchor);
    }

    private void loadPendingMessages() {
        // Message kinds to mark as read on entry: join applications and approvals shown on this
        // screen.
        List<String> goes = new ArrayList<String>();
        goes.add("NEW_USER_JOIN_APPLY");
        goes.add("JOIN_APPLY_APPROVED");
        // Skipped when no user is signed in, so nothing is marked read for a logged-out session.
        if (UserManager.getInstance().getCurrentUser() != null) {
            MsgManager.getInstance(this).markAllRead(-1, goes);
        }
    }

    private void initTitleBar() {
        titleBar = (CustomTitlebar) this.findViewById(R.id.titlebar);
        // Left icon closes the screen; the right icon opens the more menu anchored to that button.
        titleBar.showTitleWithRightIcon(ResUtils.getString2(R.string.family_manage), R.drawable.mm_title_btn_top_more_sel);
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                switch (titleButton) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RightimgBtn:
                        showMoreMenu(view);
                        break;
                }
            }
        });
    }

    private void initAdapters() {
        memberList = new ArrayList<FamilyMemberInfo>();
        // The adapter starts empty; showMembers fills it later.
        memberAdapter = new MemberRoleAdapter(this, memberList);
        memberListView.setAdapter(memberAdapter);

        memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the member detail with request 1001; a RESULT_OK reply is passed to
                // presenter.handleIntent in onActivityResult.
                if (null != memberList && !memberList.isEmpty() && position <= memberList.size()) {
                    Intent intent = new Intent(FamilyManagerActivity.this, FamilyMemInfoActivity.class);
                    intent.putExtra("member", memberList.get(position));
                    FamilyManagerActivity.this.startActivityForResult(intent, 1001);
                }
            }
        });

        memberListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is read here without the size checks used by the click listener above.
                FamilyMemberInfo member = memberList.get(position);
                User currentUser = UserManager.getInstance().getCurrentUser();
                //允许家庭主长按操作，操作自己时无响应
                if (FamilyUtils.isFamilyHead()
                        && member != null && currentUser != null && member.user_id != currentUser.user_id) {
                    showMemberMenu(member, view);
                }
                // Returning true consumes the long press in every case, so no further click
                // handling follows it.
                return true;
            }
        });

        applyList = new ArrayList<UserApplyInfo>();
        // These three adapters get the presenter directly, so their row buttons can call it; the
        // lists made alongside them are replaced by the show methods.
        applyAdapter = new ApplyAdapter(this, presenter);
        applyListView.setAdapter(applyAdapter);

        userInviteList = new ArrayList<FamilyUserInviteInfo>();
        inviteAdapter = new InviteAdapter(this, presenter);

        userInviteRecycler.setAdapter(inviteAdapter);

        familyInviteAdapter = new FamilyInviteAdapter(this, presenter);
        familyInviteList = new ArrayList<FamilyInviteInfo>();
        familyInviteListView.setAdapter(familyInviteAdapter);
    }

    private void updatePermissionViews() {
        // Head-only controls: edit icons appear and the info, avatar and name rows only react to
        // taps when the current user heads the family.
        boolean isHead = FamilyUtils.isFamilyHead();
        manageIcon.setVisibility(isHead ? View.VISIBLE : View.GONE);
        inviteIcon.setVisibility(isHead ? View.VISIBLE : View.GONE);
        lockIcon.setVisibility(isHead ? View.VISIBLE : View.GONE);

        familyInfoLayout.setEnabled(isHead);
        avatarLayout.setEnabled(isHead);
        familyNameLayout.setEnabled(isHead);
    }

    private void clearImageCache() {
        // Both caches are emptied so the next displayImage call fetches the avatar again instead
        // of showing an older stored copy.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    @Override
    public void initView() {
        // Runs before any view lookup, so the join-related messages are marked read as soon as the
        // screen is built.
        loadPendingMessages();

        familyInfoLayout = (LinearLayout) findViewById(R.id.ll_family_info);
        avatarLayout = (LinearLayout) findViewById(R.id.ll_avatar);
        familyNameLayout = (LinearLayout) findViewById(R.id.ll_family_name);
        blacklistLayout = (LinearLayout) findViewById(R.id.ll_member_blacklist);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share_device);
        addMemberLayout = (LinearLayout) findViewById(R.id.ll_more_member);
        inviteContainer = (LinearLayout) findViewById(R.id.ll_user_invite_container);

        // All these rows share onClick, which switches on the view id.
        familyInfoLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        familyNameLayout.setOnClickListener(this);
        blacklistLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        addMemberLayout.setOnClickListener(this);

        applyContainer = (LinearLayout) findViewById(R.id.ll_user_apply_container);

        familyNameText = (TextView) findViewById(R.id.tv_family_name);
        familyDescText = (TextView) findViewById(R.id.tv_family_desc);
        roleText = (TextView) findViewById(R.id.tv_family_role);
        applyEmptyText = (TextView) findViewById(R.id.tv_user_apply_empty);
        memberEmptyText = (TextView) findViewById(R.id.tv_member_empty);
        inviteEmptyText = (TextView) findViewById(R.id.tv_user_invite_empty);

        // Empty prompts are clickable so the user can retry a failed load; showApplies and the
        // other show methods enable or disable them.
        memberEmptyText.setOnClickListener(this);
        applyEmptyText.setOnClickListener(this);
        inviteEmptyText.setOnClickListener(this);

        headIcon = (ImageView) findViewById(R.id.iv_me_config_icon);
        avatarImage = (ImageView) findViewById(R.id.iv_family_head);
        inviteIcon = (ImageView) findViewById(R.id.iv_family_add_member);
        lockIcon = (ImageView) findViewById(R.id.iv_family_lock);
        manageIcon = (ImageView) findViewById(R.id.iv_family_manage);

        memberListView = (ListView) findViewById(R.id.lv_family_member2);
        applyListView = (ListView) findViewById(R.id.lv_user_apply);
        userInviteRecycler = (RecyclerView) findViewById(R.id.recycler_family_member);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        userInviteRecycler.setLayoutManager(layoutManager);
        // Draws a divider in the split colour between invite rows, since RecyclerView has none of
        // its own.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(0,
                ResUtils.getColor2(R.color.text_split), 2);
        userInviteRecycler.addItemDecoration(dividerItemDecoration);

        familyInviteListView = (ListView) findViewById(R.id.lv_video_family_invites);
        familyInviteContainer = (LinearLayout) findViewById(R.id.ll_family_invite_container);
        familyInviteEmptyText = (TextView) findViewById(R.id.tv_family_invite_empty);
        familyInviteEmptyText.setOnClickListener(this);

        // Order matters: the views above must exist before the title bar, adapters and focus are
        // set, and refreshFamilyInfo last fills views that already have listeners.
        initTitleBar();
        initAdapters();
        requestInitialFocus();
        refreshFamilyInfo();
    }

    public void adjustListViewHeight(ListView listView, int size) {
        ViewGroup.LayoutParams layoutParam = listView.getLayoutParams();
        // Each row is budgeted 66 dp; for example 3 rows give 198 dp, minus 1 gives 197 dp,
        // converted to pixels for the layout height.
        int height = size * 66;
        layoutParam.height = ScreenUtils.dip2px(height - 1);
        // A 15 dp left inset is applied each time the height is set.
        listView.setPadding(ScreenUtils.dip2px(15.0F), 0, 0, 0);
        // Setting the params again makes the new height take effect.
        listView.setLayoutParams(layoutParam);
    }

    public void adjustRecyclerHeight(RecyclerView recycler, int size) {
        ViewGroup.LayoutParams layoutParams = recycler.getLayoutParams();
        // Same 66 dp per row rule as the ListView version; 2 invites give 131 dp.
        int height = size * 66;
        layoutParams.height = ScreenUtils.dip2px(height - 1);
        recycler.setPadding(ScreenUtils.dip2px(15.0F), 0, 0, 0);
        recycler.setLayoutParams(layoutParams);
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null if called before initData has created the presenter.
        return presenter;
    }

    public void requestInitialFocus() {
        // The info row becomes focusable so it, rather than a list or text view, takes focus when
        // the screen opens.
        familyInfoLayout.setFocusable(true);
        familyInfoLayout.setFocusableInTouchMode(true);
        familyInfoLayout.requestFocus();
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        // On success the round copy is shown and the flag records that a real avatar is on screen.
        Bitmap roundBitmap = ImageUtils.toRoundBitmap(bitmap);
        if (roundBitmap != null) {
            avatarImage.setImageBitmap(roundBitmap);
            defaultAvatar = false;
            Logger.debug("FamilyName2Activity", "showAvatar:isDefaultAvatar=" + defaultAvatar);
        } else {
            // A null round bitmap falls back to the bundled default picture.
            avatarImage.setImageResource(R.drawable.default_avatar);
        }
        // The source bitmap is recycled here, so callers must not use it after this call.
        if (null != bitmap) bitmap.recycle();
    }

    public void showMembers(List<FamilyMemberInfo> members, boolean isLocalData) {
        // Non-empty data shows the list sized to its rows; null or empty shows the empty prompt
        // and leaves memberList as it was.
        if (members != null && !members.isEmpty()) {
            memberEmptyText.setVisibility(View.GONE);
            memberListView.setVisibility(View.VISIBLE);
            // Keeps the list just shown so clicks and removeMember work on the same entries the
            // adapter was given.
            memberList = members;
            memberAdapter.setMembers(members);
            adjustListViewHeight(memberListView, memberList.size());
        } else {
            memberEmptyText.setVisibility(View.VISIBLE);
            memberListView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示各种邀请消息，分为家庭邀请给我和我邀请别人两种，这里只显示
     * 我邀请别人的消息
     */
    public void showUserInvites(List<FamilyUserInviteInfo> userInvites, boolean isLocalData) {
        // Null or empty input hides the recycler and shows the empty prompt; isLocalData then
        // decides between a hidden section and a tap-to-retry prompt.
        if (null != userInvites && !userInvites.isEmpty()) {
            inviteContainer.setVisibility(View.VISIBLE);
            inviteEmptyText.setVisibility(View.GONE);
            userInviteRecycler.setVisibility(View.VISIBLE);
            // Stored so removeUserInvite can later delete from the same list and redraw.
            userInviteList = userInvites;
            inviteAdapter.setInvites(userInviteList);
            adjustRecyclerHeight(userInviteRecycler, userInvites.size());
        } else {
            userInviteRecycler.setVisibility(View.GONE);
            inviteEmptyText.setVisibility(View.VISIBLE);
            if (isLocalData) {//数据是否从本地加载，即数据请求失败
                // With local data the whole section is hidden and the prompt is disabled, so
                // onClick will not fire a reload from it.
                inviteContainer.setVisibility(View.GONE);
                inviteEmptyText.setText(ResUtils.getString2(R.string.user_wait_invites_empty));
                inviteEmptyText.setEnabled(false);
            } else {
                inviteContainer.setVisibility(View.VISIBLE);
                // After a server reply the prompt stays visible and enabled, letting a tap call
                // loadUserInvites again.
                inviteEmptyText.setText(ResUtils.getString2(R.string.user_wait_invites_click));
                inviteEmptyText.setEnabled(true);
            }
        }
    }

    /**
     * 请求成功，删除身边成员一条数据
     *
     * @param data
     */
    public void removeMember(Object data) {
        // Removal uses the element's equals; when the last member goes, showMembers switches to
        // the empty prompt.
        if (null != memberList && !memberList.isEmpty()) {
            memberList.remove(data);
            // Redrawn with isLocalData true, which showMembers does not read.
            showMembers(memberList, true);
        }
    }

    /**
     * 请求成功，删除待审批成员一条数据
     *
     * @param data
     */
    public void removeApplication(Object data) {
        if (null != applyList && !applyList.isEmpty()) {
            // If this empties the list, showApplies receives an empty list with isLocalData true
            // and hides the whole application section.
            applyList.remove(data);
            showApplies(applyList, true);
        }
    }

    /**
     * 请求成功，删除用户邀请一条数据
     *
     * @param data
     */
    public void removeUserInvite(FamilyUserInviteInfo data) {
        if (null != userInviteList && !userInviteList.isEmpty()) {
            // Emptying the list here hides the invite section, because showUserInvites gets
            // isLocalData true.
            userInviteList.remove(data);
            showUserInvites(userInviteList, true);
        }
    }

    public void showApplies(List<UserApplyInfo> userApplys, boolean isLocalData) {
        // Same pattern as showUserInvites: data shows the list, empty input shows a prompt whose
        // state depends on isLocalData.
        if (null != userApplys && !userApplys.isEmpty()) {
            // refreshFamilyInfo also sets this container's visibility by role, so whichever of the
            // two runs last decides it.
            applyContainer.setVisibility(View.VISIBLE);
            applyEmptyText.setVisibility(View.GONE);
            applyListView.setVisibility(View.VISIBLE);
            applyList = userApplys;
            applyAdapter.setApplies(userApplys);
            adjustListViewHeight(applyListView, userApplys.size());
        } else {
            applyListView.setVisibility(View.GONE);
            applyEmptyText.setVisibility(View.VISIBLE);
            if (isLocalData) {//数据是否从本地加载，即数据请求失败
                applyContainer.setVisibility(View.GONE);
                applyEmptyText.setText(ResUtils.getString2(R.string.user_wait_apply_empty));
                applyEmptyText.setEnabled(false);
            } else {
                applyContainer.setVisibility(View.VISIBLE);
                applyEmptyText.setText(ResUtils.getString2(R.string.user_wait_apply_click));
                applyEmptyText.setEnabled(true);
            }
        }
    }

    public void showFamilyInvites(List<FamilyInviteInfo> familyInvites, boolean isLocalData) {
        // Non-empty invites fill the list and size it; an empty or null list falls to the prompt
        // branch below.
        if (null != familyInvites && !(familyInvites.size() == 0)) {
            familyInviteContainer.setVisibility(View.VISIBLE);
            familyInviteEmptyText.setVisibility(View.GONE);
            familyInviteListView.setVisibility(View.VISIBLE);
            familyInviteList = familyInvites;
            familyInviteAdapter.setInvites(familyInviteList);
            adjustListViewHeight(familyInviteListView, familyInviteList.size());
        } else {
            familyInviteListView.setVisibility(View.GONE);
            familyInviteEmptyText.setVisibility(View.VISIBLE);
            // Local data hides the section and disables the prompt; a server reply keeps it
            // visible and tappable for loadInviteMembers.
            if (isLocalData) {
                familyInviteContainer.setVisibility(View.GONE);
                familyInviteEmptyText.setText(ResUtils.getString2(R.string.user_family_invites_empty));
                familyInviteEmptyText.setEnabled(false);
            } else {
                familyInviteContainer.setVisibility(View.VISIBLE);
                familyInviteEmptyText.setText(ResUtils.getString2(R.string.user_family_invites_click));
                familyInviteEmptyText.setEnabled(true);
            }
        }
    }

    @Override
    public void initData() {
        // Must run before initView and onStart, both of which use the presenter.
        presenter = new FamilyManagerPresenter(this);
    }

    public void refreshFamilyInfo() {
        // Nothing is updated without a signed-in user with a positive id, not even the permission
        // views.
        User user = UserManager.getInstance().getCurrentUser();
        if (user != null && user.user_id > 0) {
            // Reads the stored family info for this user; if none exists the text fields keep
            // their old content but permissions are still updated.
            FamilyInfo familyInfo = FamilyUtils.getFamilyInfo(user.user_id);
            if (familyInfo != null) {
                familyNameText.setText(familyInfo.name);
                familyDescText.setText(familyInfo.desc);
                // Only the exact role string family_head counts as head; any other value or null
                // shows the non-head label in the blue colour and hides the head-only rows.
                boolean isFamilyHead = "family_head".equals(familyInfo.role);
                roleText.setText(isFamilyHead ? ResUtils.getString2(R.string.family_is_head) : ResUtils.getString2(R.string.family_not_head));
                roleText.setTextColor(isFamilyHead ? getResources().getColor(R.color.text_graycolor) : getResources().getColor(R.color.text_irony_blue));
                blacklistLayout.setVisibility(isFamilyHead ? View.VISIBLE : View.GONE);
                headIcon.setVisibility(isFamilyHead ? View.VISIBLE : View.GONE);
                applyContainer.setVisibility(isFamilyHead ? View.VISIBLE : View.GONE);
                addMemberLayout.setVisibility(isFamilyHead ? View.VISIBLE : View.GONE);
                familyInviteContainer.setVisibility(isFamilyHead ? View.VISIBLE : View.GONE);

                // An empty image URL keeps the current picture and marks the avatar as default.
                if (StringUtils.isEmpty(familyInfo.image)) {
                    defaultAvatar = true;
                } else {
                    //清除缓存
                    clearImageCache();
                    // Loads the family image asynchronously; the listener below updates the flag
                    // and the local copy when the load ends.
                    ImageLoader.getInstance().displayImage(familyInfo.image, avatarImage, displayOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Failure shows the default picture and sets the flag, so viewAvatar
                            // later treats the avatar as default.
                            defaultAvatar = true;
                            avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.default_avatar));
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            defaultAvatar = false;
                            //不使用默认头像
                            File file = new File(AvatarUtils.getDefaultAvatarPath());
                            if (file.exists()) {
                                file.delete();
                            }
                            ImageUtils.saveBitmap(loadedImage, AvatarUtils.getDefaultAvatarPath());
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            // Cancellation shows the default picture but leaves defaultAvatar as
                            // it was.
                            avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.default_avatar));
                        }
                    });
                }
            }
            updatePermissionViews();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("FamilyManagerActivity", "onActivityResult:requestCode=" + requestCode);
        // The avatar chooser started with request 1000 replies with result code 1000 and an
        // open_type extra; for example open_type 1002 leads to the camera path.
        if (resultCode == 1000 && data != null) {
            int type = data.getIntExtra("open_type", 0);
            switch (type) {
                case 1001:
                    Logger.debug("FamilyManagerActivity", "isDefaultAvatar=" + defaultAvatar);
                    // 1001 views the current avatar; the flag lets the presenter know whether a
                    // real image exists.
                    presenter.viewAvatar(defaultAvatar);
                    break;
                case 1002:
                    // On Android 6 and later, camera and storage are checked at runtime; any
                    // missing one is requested with code 1005 and the photo waits for
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        List<String> permissions = new ArrayList<>();
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(Manifest.permission.CAMERA);
                        }
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        if (permissions.size() > 0) {
                            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1005);
                            return;
                        }
                    }
                    // Reached when both permissions are held or on older systems; the camera
                    // result comes back with request 101.
                    presenter.takePhoto(avatarTempPath, 101);
                    break;
                case 1003:
                    // The gallery needs only storage permission; if missing it is requested with
                    // code 1006 and selection waits for the permission result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1006);
                            return;
                        }
                    }
                    // The picked image comes back with request 100.
                    presenter.selectPhoto(100);
                    break;
            }
        }
        // RESULT_OK is -1, so the chooser's 1000 code and any cancel stop here after the open_type
        // branch has run.
        if (resultCode != Activity.RESULT_OK) {
            Logger.error("FamilyName2Activity", "bail due to resultCode=" + resultCode);
            return;
        }
        switch (requestCode) {
            case 1001:
                // Results from the member detail and from both FamilyInfoActivity entries go to
                // the presenter to handle.
                presenter.handleIntent(data);
                break;
            case 100:
                // A gallery result without data is ignored, so no crop starts.
                if (data != null) {
                    Uri uri = data.getData();
                    Logger.debug("FamilyName2Activity", "REQUEST_CODE_SELECT_IMAGE:uri=" + uri);
                    // Gallery and camera both crop to 480 into avatarRectPath and return with
                    // request 1002.
                    presenter.cropAvatar(uri, 480, 1002, avatarRectPath);
                }
                break;
            case 101:
                File tempFile = new File(avatarTempPath);
                // The camera wrote to avatarTempPath, so the crop reads from that file rather than
                // from the intent.
                presenter.cropAvatar(Uri.fromFile(tempFile), 480, 1002, avatarRectPath);
                break;
            case 1002:
                // Final step: upload the cropped file; the value 480 matches the crop size
                // requested above.
                presenter.uploadAvatar(avatarRectPath, 480);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_avatar://头像点击
                intent = new Intent(this, ShowSelectPhoneDialog.class);
                // The chooser's reply arrives with result code 1000 and is handled by the
                // open_type switch.
                startActivityForResult(intent, 1000);
                break;

            case R.id.ll_family_info://家庭信息
                intent = new Intent(this, FamilyInfoActivity.class);
                // The same activity is opened for the info and the name rows; from_type 0 or 1 is
                // the only difference, and both return with 1001.
                intent.putExtra("from_type", 0);
                startActivityForResult(intent, 1001);
                break;

            case R.id.ll_family_name://家庭昵称
                intent = new Intent(this, FamilyInfoActivity.class);
                intent.putExtra("from_type", 1);
                startActivityForResult(intent, 1001);
                break;

            case R.id.ll_member_blacklist://成员黑名单
                intent = new Intent(this, FamilyBlackActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_share_device://家庭分享
                intent = new Intent(this, FamilyShareActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_more_member://添加成员
                // Records the tap as an app_click event before opening member search.
                CollectionAgent.queueKeyValue("app_click", "home_mng_add_member", "1");
                intent = new Intent(this, SearchMemberActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_member_empty://更多成员
                // The empty prompts reload their own section from the server; the false flag is
                // passed as given.
                presenter.loadMembers(false);
                break;

            case R.id.tv_user_invite_empty://邀请成员空提示
                presenter.loadUserInvites(false);
                break;

            case R.id.tv_family_invite_empty://家庭邀请空提示
                presenter.loadInviteMembers(false);
                break;

            case R.id.tv_user_apply_empty://更多申请
                presenter.loadUserApplys(false);
                break;
        }
    }

    /**
     * Registered here and removed in onDestroy, so onHomeMessage runs only while the activity exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy, so this listener is never left registered after
        // the activity is gone.
        MessageCenter.getMessageManager().addOnHomeMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so no home message reaches a destroyed activity.
        MessageCenter.getMessageManager().removeOnHomeMessageListener(this);
        super.onDestroy();
    }

    @Override
    public void onHomeMessage(EZMessage message) {
        // go names the message kind; each if below matches at most one kind, so a return only
        // skips that one branch.
        final String go = message.getGo_v();
        final int homeId = message.getHomeId();
        Logger.debug("FamilyManagerActivity", "go:" + go);

        if ("NEW_USER_JOIN_APPLY".equals(go)) {//用户加入家庭申请不是本家庭
            // Applications for other homes are ignored; for this home the pending list is
            // reloaded.
            if (homeId != FamilyUtils.getHomeId()) return;
            presenter.loadUserApplys(false);
        }
        if ("GRANT_HOME_PERM".equals(go)) {//转让家庭不是本家庭
            if (homeId != FamilyUtils.getHomeId()) return;
            //刷新家庭
            presenter.loadHomeInfo();
        }
        if ("ACCEPT_INVITE_JOIN_HOME".equals(go)) {//邀请同意不是本家庭
            if (homeId != FamilyUtils.getHomeId()) return;
            //刷新成员列表
            presenter.loadMembers(true);
            //刷新家庭邀请列表
            presenter.loadInviteMembers(false);
        }
        if ("REJECT_INVITE_JOIN_HOME".equals(go)) {//邀请拒绝不是本家庭
            if (homeId != FamilyUtils.getHomeId()) return;
            //刷新成员列表
            presenter.loadMembers(true);
            //刷新家庭邀请列表
            presenter.loadInviteMembers(false);
        }
        // Invite and cancel messages reload the sent-invite list without any home id check.
        if ("INVITE_USER_JOIN_HOME".equals(go)) {
            //刷新邀请成员列表
            presenter.loadUserInvites(false);
        }
        if ("CANCEL_INVITE_JOIN_HOME".equals(go)) {
            //刷新邀请成员列表
            presenter.loadUserInvites(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("FamilyManagerActivity", "re:" + requestCode + ", --" + Arrays.asList(permissions) + "--grant-" + Arrays.asList(grantResults));
        switch (requestCode) {
            case 1005:
                // Any denied camera or storage entry shows a toast and stops without taking the
                // photo. An empty result array counts as denied.
                if (grantResults.length == 0) {
                    showToast(R.string.permission_no_camera);
                    return;
                }
                for (int i = 0; i < grantResults.length; ++i) {
                    if (Manifest.permission.CAMERA.equals(permissions[i])) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            showToast(R.string.permission_no_camera);
                            return;
                        }
                    }

                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            showToast(R.string.permission_no_storage);
                            return;
                        }
                    }
                }
                presenter.takePhoto(avatarTempPath, 101);
                break;
            case 1006:
                // Only the first result is read, matching the single storage permission requested
                // with code 1006.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.selectPhoto(100);
                } else {
                    showToast(R.string.permission_no_storage);
                }
                break;
        }
        // Passed on to the base class after this screen's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so family invites are refreshed on return
        // from other screens too.
        presenter.loadInviteMembers(false);
    }
}
