package com.cydalin.ui.settings.leftmenu;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.listener.MessagePageListener;
import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.PrefsHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.settings.activity.FamilyManagerActivity;
import com.cydalin.ui.settings.activity.SupportsActivity;
import com.cydalin.ui.usr.activity.AboutActivity;
import com.cydalin.ui.usr.activity.MessageReportActivity;
import com.cydalin.ui.usr.activity.MsgBoxSettingActivity;
import com.cydalin.ui.usr.activity.UserInfoActivity;
import com.cydalin.ui.usr.activity.UserLoginActivity;
import com.cydalin.ui.zone.activiy.ZoneListManageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu shown as a full-screen translucent dialog. The panel takes three quarters of the
 * screen width. A tap outside it or a leftward swipe closes it. Each new message page refreshes
 * the unread badge.
 */
public class LeftMenuFragment extends DialogFragment implements View.OnClickListener,
        View.OnTouchListener, MessagePageListener {
    private LinearLayout menuPanel;
    private LinearLayout accountLayout;
    private RelativeLayout familyLayout;
    private RelativeLayout messageReportLayout;
    private RelativeLayout aboutLayout;
    private LinearLayout supportLayout;
    private LinearLayout msgBoxLayout;
    private LinearLayout zoneLayout;
    private ImageView avatarView;
    private TextView nameText;
    private TextView phoneText;
    private TextView unreadCountText;
    private ImageView newJoinHint;
    private ImageView appUpdateHint;
    private LinearLayout rootLayout;
    private Rect menuBounds;
    private float touchDownX;
    private LeftMenuReceiver msgReceiver;
    private LoadingHelper toaster;

    public int getLayoutId() {
        return R.layout.fragment_left_menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contextView = inflater.inflate(getLayoutId(), container, false);
        initViews(contextView);
        return contextView;
    }

    public void initViews(View parent) {
        rootLayout = (LinearLayout) parent.findViewById(R.id.left_fragment_cover);
        menuPanel = (LinearLayout) parent.findViewById(R.id.left_menu_panel);
        accountLayout = (LinearLayout) parent.findViewById(R.id.account_layout);
        accountLayout.setOnClickListener(this);
        familyLayout = (RelativeLayout) parent.findViewById(R.id.family_layout);
        familyLayout.setOnClickListener(this);
        messageReportLayout = (RelativeLayout) parent.findViewById(R.id.message_report_layout);
        messageReportLayout.setOnClickListener(this);
        supportLayout = (LinearLayout) parent.findViewById(R.id.supports_layout);
        supportLayout.setOnClickListener(this);
        msgBoxLayout = (LinearLayout) parent.findViewById(R.id.msg_box_layout);
        msgBoxLayout.setOnClickListener(this);
        aboutLayout = (RelativeLayout) parent.findViewById(R.id.about_layout);
        aboutLayout.setOnClickListener(this);
        zoneLayout = (LinearLayout) parent.findViewById(R.id.zone_layout);
        zoneLayout.setOnClickListener(this);
        avatarView = (ImageView) parent.findViewById(R.id.avatar);
        nameText = (TextView) parent.findViewById(R.id.name);
        phoneText = (TextView) parent.findViewById(R.id.phone_number);
        // Must stay after the name, phone and avatar lookups above, because refreshUser writes to
        // all three views.
        refreshUser(getCurrentUser());
        unreadCountText = (TextView) parent.findViewById(R.id.available_message_count);
        newJoinHint = (ImageView) parent.findViewById(R.id.user_join_hint);
        appUpdateHint = (ImageView) parent.findViewById(R.id.app_update_hint);
        rootLayout.setOnTouchListener(this);
        menuBounds = new Rect(menuPanel.getLeft(), menuPanel.getTop(), menuPanel.getRight(),
                menuPanel.getBottom());
    }

    /**
     * With no logged-in user, the login prompts and the default photo are shown instead of account
     * data.
     */
    private void refreshUser(User user) {
        if (null == user) {
            nameText.setText(ResUtils.getString2(R.string.login_account));
            phoneText.setText(ResUtils.getString2(R.string.login_maa));
            avatarView.setBackgroundResource(R.drawable.photo_user);
        } else {
            bindUser(user);
        }
    }

    /**
     * Integer division happens before the multiply. For example, 1080 px gives 1080 / 4 * 3 = 810,
     * and 1079 px gives 269 * 3 = 807.
     */
    private void setupPanelWidth() {
        Point point = new Point();
        ScreenUtils.getDisplaySize(getActivity(), point);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(point.x / 4 * 3,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.LEFT;
        menuPanel.setLayoutParams(params);
    }

    /**
     * An empty name falls back to a placeholder string. An empty phone falls back to the email,
     * which is shown as it is. The receiver calls this method too, so it is package-visible.
     */
    final void bindUser(User user) {
        nameText.setText(StringUtils.isEmpty(user.name) ? ResUtils.getString2(R.string.login_no_name)
                : user.name);
        phoneText.setText(StringUtils.isEmpty(user.phone) ? user.email : user.phone);
        loadAvatar(user.user_id);
    }

    /**
     * Only the pending count is re-read. The page contents and hasNext are not used.
     */
    @Override
    public void onPage(List<EZMessage> pushMessages, boolean hasNext) {
        Logger.info("LeftMenuActivity", "onNewPushMessage");
        updateUnreadHint();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("LeftMenuActivity", "onActivityCreated");
        MsgManager.getInstance(getActivity()).addOnPageListener(this);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The half dim only takes effect together with FLAG_DIM_BEHIND below.
        windowParams.dimAmount = 0.5f;
        windowParams.windowAnimations = R.style.AnimListDialog;
        window.setAttributes(windowParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setupPanelWidth();
        // Clicks can only arrive after the views exist, so toaster is ready before onClick needs
        // it.
        toaster = new LoadingHelper(getActivity());
        registerMsgReceiver();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.account_layout:
                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    toaster.showThrottledToastText(ResUtils.getString2(R.string.http_error_network));
                    return;
                }
                if (null == getCurrentUser()) {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                    dismiss();
                } else {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;
            case R.id.family_layout:
                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    toaster.showThrottledToastText(ResUtils.getString2(R.string.http_error_network));
                    return;
                }
                startActivity(new Intent(getActivity(), FamilyManagerActivity.class));
                break;
            case R.id.message_report_layout:
                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    toaster.showThrottledToastText(ResUtils.getString2(R.string.http_error_network));
                    return;
                }
                startActivity(new Intent(getActivity(), MessageReportActivity.class));
                // The analytics event is sent after the screen is launched.
                CollectionAgent.queueKeyValue("app_click", "sbar_msg", "1");
                break;
            case R.id.msg_box_layout:
                startActivity(new Intent(getActivity(), MsgBoxSettingActivity.class));
                break;
            case R.id.supports_layout:
                startActivity(new Intent(getActivity(), SupportsActivity.class));
                break;

            case R.id.about_layout:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.zone_layout:
                startActivity(new Intent(getActivity(), ZoneListManageActivity.class));
                CollectionAgent.queueKeyValue("app_click", "zone_mng", "1");
                break;
        }
        // Any other clicked id also reaches this point and closes the menu.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen translucent theme lets the cover layout span the whole screen, so taps
        // beside the panel reach onTouch.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    /**
     * The receiver is registered on the activity. It must be unregistered in onDestroy, or the
     * activity keeps a reference to this fragment.
     */
    private void registerMsgReceiver() {
        msgReceiver = new LeftMenuReceiver(this);
        IntentFilter msgFilter = new IntentFilter();
        msgFilter.addAction("com.e1719.app.broadcast.appupdate");
        msgFilter.addAction("com.e1719.maa.view.left.LeftFragment");
        getActivity().registerReceiver(msgReceiver, msgFilter);
    }

    @Override
    public void onDestroy() {
        Logger.debug("LeftMenuActivity", "onDestroy");
        // The null check and reset make the unregister run only once. A second unregisterReceiver
        // on the same receiver throws IllegalArgumentException.
        if (msgReceiver != null) {
            getActivity().unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
        MsgManager.getInstance(getActivity()).removeOnPageListener(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // All three badges are recomputed every time the menu becomes visible.
        updateUnreadHint();
        updateFamilyHint();
        updateAppUpdateHint();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean bProcessed = true;

        // ACTION_MASK strips the pointer index bits, so multi-touch actions still match these
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();
                Logger.debug("onTouch", "x:" + touchDownX);
                break;
            case MotionEvent.ACTION_UP:
                // getX and getY are relative to the cover view, while the swipe distance uses raw
                // screen x.
                if (!menuBounds.contains((int) event.getX(), (int) event.getY())) {
                    dismiss();
                    return bProcessed;
                }
                // a swipe to the left of more than 100px closes the menu
                float swipeDistance = touchDownX - event.getRawX();
                Logger.debug("onTouch", "x:" + touchDownX + "event.getRawX():" + event.getRawX());
                if (swipeDistance > 100) {
                    dismiss();
                    return bProcessed;
                }
                // falls through
            default:
                bProcessed = false;
                break;
        }
        return bProcessed;
    }

    private void updateAppUpdateHint() {
        if (PrefsHelper.isUpgradeNew()) {
            appUpdateHint.setVisibility(View.VISIBLE);
        } else {
            appUpdateHint.setVisibility(View.GONE);
        }
    }

    /**
     * A user whose id is zero or negative counts as logged out.
     */
    final User getCurrentUser() {
        User user = UserManager.getInstance().getCurrentUser();
        return (user == null || user.user_id <= 0) ? null : user;
    }

    /**
     * A missing or undecodable file leaves rb null, and the default photo is shown. The source
     * bitmap is recycled at the end, so the view may only hold rb.
     */
    public void loadAvatar(int uid) {
        Bitmap bm = ImageUtils.decodeFile(getActivity(), AvatarUtils.getAvatarPath(uid)),
                rb = ImageUtils.toRoundBitmap(bm);
        if (rb != null) {
            avatarView.setImageDrawable(new BitmapDrawable(getResources(), rb));
        } else {
            avatarView.setBackgroundResource(R.drawable.photo_user);
        }
        if (bm != null) {
            bm.recycle();
        }
    }

    private void updateUnreadHint() {
        int count = MsgManager.getInstance(getActivity()).getPendingCount();
        Logger.info("LeftMenuActivity", "showUnReadMsgHint:count=" + count);
        // The badge is capped: 500 shows "500", and 501 shows "500+". A non-zero count also
        // re-checks the family hint.
        if (count > 0) {
            unreadCountText.setVisibility(View.VISIBLE);
            if (count > 500) {
                unreadCountText.setText("500+");
            } else {
                unreadCountText.setText("" + count);
            }
            updateFamilyHint();
        } else {
            unreadCountText.setVisibility(View.GONE);
        }
    }

    /**
     * If there is no user or no family info, the hint keeps whatever visibility it already had.
     * Otherwise the current family's join-apply value is checked first, then the approved value
     * under home id -1.
     */
    private void updateFamilyHint() {
        User user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        FamilyInfo familyInfo = FamilyUtils.getFamilyInfo(user.user_id);
        if (familyInfo == null) {
            return;
        }

        List<String> vals = new ArrayList<String>();
        vals.add("NEW_USER_JOIN_APPLY");
        if (MsgManager.getInstance(getActivity()).hasUnread(
                familyInfo.id, vals)) {
            newJoinHint.setVisibility(View.VISIBLE);
        } else {
            // The list is reused, so it is cleared so that the second query looks at the approval
            // value only.
            vals.clear();
            vals.add("JOIN_APPLY_APPROVED");
            if (MsgManager.getInstance(getActivity()).hasUnread(-1,
                    vals)) {
                newJoinHint.setVisibility(View.VISIBLE);
            } else {
                newJoinHint.setVisibility(View.GONE);
            }
        }
    }
}
