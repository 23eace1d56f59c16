/*
 * Lists the user's families, plus received invites when opened in join mode, and the user's own
 * pending join requests, and lets the user enter, leave or delete a family. Each refresh goes
 * through the pull-to-refresh view into requestData, which fires two or three asynchronous service
 * calls and arms a 20-second timeout message. Every reply is posted to timeoutHandler, stored in
 * itemsByType by type and counted down in pendingRequests; showResults merges and shows the lists
 * when the count reaches zero or the timeout fires. Long-press menus lead to chained confirmation
 * dialogs that are built once and re-armed with the chosen family on each use.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyApplyInfo;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.bean.FamilyUserInviteInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageAddListener;
import com.cydalin.business.user.ContactInfo;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.CaptchaCountdown;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.cbox.DeviceRemoveDialogs;
import com.cydalin.ui.entrance.familydialog.FamilyDialogs;
import com.cydalin.ui.settings.activity.CreateFamilyActivity;
import com.cydalin.ui.settings.adapter.SelectPopup;
import com.cydalin.ui.usr.adapter.FamilySelectListItem;
import com.cydalin.ui.usr.adapter.FamilyMixedListAdapter;
import com.cydalin.ui.usr.adapter.FamilyUserInviteListener;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilySelectActivity extends BaseSpotmauActivity implements MessageAddListener, FamilyUserInviteListener {
    /**
     * One service instance is shared by every instance of this activity and is used for all family
     * list, exit and delete calls.
     */
    private static FamilyService familyService = FamilyServiceLocator.getService();
    /**
     * Parallel arrays: title i is drawn with color i, so each titles array must stay the same
     * length as its colors array.
     */
    private static String[] menuTitles = {ResUtils.getString2(R.string.family_details), ResUtils.getString2(R.string.enter_family_dialog_title), ResUtils.getString2(R.string.delete_family_dialog_titles)};
    /**
     * These two arrays are the ones both popup builders pass to setup, so the popups have two
     * entries, index 0 and index 1.
     */
    private static String[] menuTitlesNoHeader = {ResUtils.getString2(R.string.enter_family_dialog_title), ResUtils.getString2(R.string.delete_family_dialog_titles)};
    private static int[] menuColors = {R.color.familylist_info, R.color.base_main_content_color, R.color.base_main_content_color};
    private static int[] menuColorsNoHeader = {R.color.base_main_content_color, R.color.base_main_content_color};
    /**
     * Built lazily in showDeleteDialogs and reused; onActivityResult shows it after the grant
     * screen returns with "is_to_del".
     */
    CommonDialog deleteDialog = null;
    private LinearLayout applyLayout;
    private CommonDialog exitDialog;
    private TextView emptyText;
    private LinearLayout emptyLayout;
    /**
     * Screen mode read from the "from_type" extra: 1 join, 2 received invites, 3 requests, -1 when
     * absent; it decides the title, which requests run and how clicks behave.
     */
    int fromType = -1;
    private CommonDialog headerDialog = null;
    private Intent launchIntent;
    private CommonDialog bindPhoneDialog;
    private CustomTitlebar titleBar;
    private SelectPopup itemMenu;
    private LinearLayout inviteLayout;
    /**
     * Keys are list types: 1 families, 2 invites, 3 join requests. Entries are overwritten per
     * refresh, not cleared, and a key may map to null.
     */
    Map<Integer, List> itemsByType = new HashMap<>();
    /**
     * Outstanding service calls in the current refresh; incremented before each call and
     * decremented on the main thread as replies are posted.
     */
    int pendingRequests = 0;
    FamilyMixedListAdapter familyAdapter;
    PullToRefreshListView refreshListView;
    LoadingHelper loadingHelper;

    /**
     * Created while the activity is constructed, so it runs on that thread's looper; it serializes
     * reply handling, the timeout and delayed refreshes, all of which onDestroy cancels together.
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 101 is the 20-second timeout armed in requestData; showing whatever has
            // arrived keeps the refresh spinner from hanging if a call never answers.
            if (msg.what == 101) {
                Logger.info("FamilySelectActivity", "Family select req timeout!");
                showResults();
            }
        }
    };

    /**
     * True only for a logged-in user (id above zero) whose header_perm flag is off; the
     * create-family button then asks for phone binding instead.
     */
    final boolean isHeaderPermMissing() {
        User user = UserManager.getInstance().getCurrentUser();
        return user != null && user.id > 0 && !user.header_perm;
    }

    /**
     * Returns null for a null or empty input, otherwise a new list of only the "new" invites,
     * which may be empty; collectResults skips a null entry.
     */
    private List<FamilyUserInviteInfo> filterNewInvites(List<FamilyUserInviteInfo> origInviteInfos) {
        List<FamilyUserInviteInfo> inviteInfos = null;
        if (origInviteInfos != null && !origInviteInfos.isEmpty()) {
            inviteInfos = new ArrayList<>();
            for (FamilyUserInviteInfo info : origInviteInfos) {
                if ("new".equals(info.status)) {
                    inviteInfos.add(info);
                }
            }
        }
        return inviteInfos;
    }

    /**
     * Requires initView to have assigned titleBar, emptyText and both button layouts, or these
     * calls hit null fields. Modes 2 and 3 hide logout and both action buttons and center a
     * mode-specific empty message; any other value keeps the join title set in initView.
     */
    private void updateTitleBar(int fromType) {
        if (fromType == 1) {
            this.titleBar.setBackTxt(ResUtils.getString2(R.string.join_family_title));
        } else if (fromType == 2) {
            this.titleBar.setBackTxt(ResUtils.getString2(R.string.family_invite_receive_title));
            this.titleBar.setRightTxtVisibility(false);
            this.emptyText.setGravity(Gravity.CENTER);
            this.emptyText.setText(R.string.family_invite_receive_empty);
            this.inviteLayout.setVisibility(View.GONE);
            this.applyLayout.setVisibility(View.GONE);
        } else if (fromType == 3) {
            this.titleBar.setBackTxt(ResUtils.getString2(R.string.request_family_title));
            this.titleBar.setRightTxtVisibility(false);
            this.emptyText.setGravity(Gravity.CENTER);
            this.emptyText.setText(R.string.request_family_empty);
            this.inviteLayout.setVisibility(View.GONE);
            this.applyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a current user. On a 200 reply it records the captcha request and token
     * under the user's email, opens phone binding with request code 1000 and closes the dialog;
     * any other code leaves the dialog open and shows a no-network toast.
     */
    private void checkBindPhone(final CommonDialog dialog) {
        User user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            this.loadingHelper.showProgress(ResUtils.getString2(R.string.get_contact));
            UserManager.getInstance().fetchContact(null, new ResultCallback<ContactInfo>() {
                public void onResultCallback(int code, ContactInfo data) {
                    FamilySelectActivity.this.loadingHelper.dismissProgress();
                    if (200 == code) {
                        CaptchaCountdown.putCaptchaRequest(CaptchaCountdown.CAPTCHA_TYPE_6.intValue(), user.email);
                        CaptchaCountdown.putCaptchaToken("bindphone1", user.email);
                        FamilySelectActivity.this.startActivityForResult(new Intent(FamilySelectActivity.this, BindPhoneActivity.class), 1000);
                        dialog.cancel();
                        return;
                    }
                    FamilySelectActivity.this.loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.no_network));
                }
            });
        }
    }

    // Stores one request's result; the list is shown once every pending request has returned.
    private void postListResult(final int type, final List list) {
        // Posting instead of updating directly moves the bookkeeping onto the handler's thread, so
        // callbacks arriving from elsewhere never touch pendingRequests or the adapter
        // concurrently.
        this.timeoutHandler.post(new Runnable() {
            public void run() {
                FamilySelectActivity.this.pendingRequests--;
                Logger.info("FamilySelectActivity", "reqReturnCount = " + FamilySelectActivity.this.pendingRequests);
                FamilySelectActivity.this.itemsByType.put(type, list);
                // Example: in mode 1 requestData sets the count to 3; the third reply brings it to
                // 0, the list is drawn and the timeout is cancelled. A reply that comes after the
                // timeout still stores its list.
                if (FamilySelectActivity.this.pendingRequests == 0) {
                    FamilySelectActivity.this.showResults();
                    FamilySelectActivity.this.timeoutHandler.removeMessages(101);
                }
            }
        });
    }

    /**
     * Changes only the local object and redraws; nothing is sent to the server.
     */
    private void updateRole(final FamilyInfo info, String role) {
        info.setRole(role);
        this.familyAdapter.notifyDataSetChanged();
    }

    private void postHomes(List<FamilyInfo> list) {
        postListResult(1, list);
    }

    private void postInvites(List<FamilyUserInviteInfo> list) {
        postListResult(2, list);
    }

    /**
     * Resets the counter first, so the counts from the individual request methods add up to the
     * number of replies expected: three in mode 1 (families, applies, invites), two otherwise.
     */
    private void requestData(boolean autoLoading) {
        this.pendingRequests = 0;
        if (autoLoading) {
            showProgress(ResUtils.getString2(R.string.loading));
        }
        // The timeout is armed before any request starts, so showResults runs within 20 seconds
        // even if no reply arrives.
        this.timeoutHandler.sendEmptyMessageDelayed(101, 20000);
        requestHomes();
        requestApplys();
        if (this.fromType == 1) {
            requestInvites();
        }
    }

    // True when the item is a family and the user has no more than one family.
    private boolean isOnlyFamily(FamilySelectListItem itemView) {
        // Example: with one family in the adapter a family item gives true and its long-press
        // shows no menu; with two families, or for an item with no family info, it gives false.
        boolean result = true;
        int homeCount = this.familyAdapter.getFamilyCount();
        if (itemView.getFamilyInfo() == null || homeCount > 1) {
            result = false;
        }
        return result;
    }

    /**
     * The item argument is not used; the menu starts with index 1 (delete or leave) disabled, and
     * showItemMenu sets both entries' labels, colors and enabled state before each show.
     */
    private SelectPopup createItemMenu(FamilySelectListItem itemView) {
        SelectPopup menu = new SelectPopup(this);
        menu.setup(menuTitlesNoHeader, null, R.layout.base_select_item, menuColorsNoHeader);
        menu.setItemChecked(1, false);
        menu.setOverlayEnabled(true);
        return menu;
    }

    /**
     * Result codes: 200 leaves and drops the row; 505 also drops the row; 507 marks the user as
     * head locally so later menus offer delete; any other code only shows the failure toast.
     */
    private void exitHome(final FamilyInfo info) {
        showProgress(ResUtils.getString2(R.string.setting_wshome_exit));
        familyService.exitFamily("exist_home", info.id, new ResultCallback<Boolean>() {
            public void onResultCallback(int code, Boolean data) {
                int tips = R.string.wshome_change_fail;
                FamilySelectActivity.this.hideProgress();
                if (code == 200) {
                    tips = R.string.wshome_change_success;
                    FamilySelectActivity.this.familyAdapter.removeFamilyById(info.id);
                } else if (code == 505) {
                    tips = R.string.wshome_not_exit;
                    FamilySelectActivity.this.familyAdapter.removeFamilyById(info.id);
                } else if (code == 507) {
                    tips = R.string.wshome_perm_invalid;
                    FamilySelectActivity.this.updateRole(info, "family_head");
                }
                Toast.makeText(FamilySelectActivity.this, tips, Toast.LENGTH_SHORT).show();
                // Leaving the family that is currently entered, as given by FamilyUtils.getHomeId,
                // also takes the app out of that home's mode.
                if (code == 200 && info.id == FamilyUtils.getHomeId()) {
                    FamilyDialogs.exitHomeMode(FamilySelectActivity.this);
                }
            }
        });
    }

    private void postApplys(List<FamilyApplyInfo> list) {
        // Always passes a non-null list, empty when the reply is null, so type 3 is replaced on
        // every refresh.
        List<FamilyApplyInfo> filterList = new ArrayList();
        if (list != null) {
            for (FamilyApplyInfo info : list) {
                // Approved and rejected requests are dropped; any other status, including null, is
                // kept as pending.
                if (!("approve".equals(info.status) || "reject".equals(info.status))) {
                    filterList.add(info);
                }
            }
        }
        postListResult(3, filterList);
    }

    /**
     * Request code 10001 brings the result back to onActivityResult, which then opens the delete
     * or leave confirmation.
     */
    final void openHeaderGrant(FamilyInfo info) {
        Intent intent = new Intent(this, FamilyHeaderGrantActivity.class);
        intent.putExtra("family_id", info.id);
        startActivityForResult(intent, 10001);
    }

    /**
     * After 500 ms setRefreshing makes the pull-to-refresh view invoke its refresh listener, so
     * every reload goes through onPullDownToRefresh and requestData(false). Posting on
     * timeoutHandler lets onDestroy cancel a pending refresh.
     */
    private void scheduleRefresh() {
        this.timeoutHandler.postDelayed(new Runnable() {
            public void run() {
                FamilySelectActivity.this.refreshListView.setRefreshing();
            }
        }, 500);
    }

    /**
     * The dialog is built once, but its callback is replaced on every call, so the confirm button
     * always leaves the family passed most recently.
     */
    final void prepareExitDialog(final FamilyInfo info) {
        if (this.exitDialog == null) {
            this.exitDialog = DeviceRemoveDialogs.createMessageDialog(this, R.string.setting_wshome_exit_msg);
            this.exitDialog.setTitleDividerVisible(true);
            this.exitDialog.setButtonBarBackground(0);
        }
        this.exitDialog.setCallback(new DialogCallback() {
            public void DialogsCallBack(DialogButton dialogButton, CommonDialog dialog) {
                switch (dialogButton) {
                    case leftButton:
                        dialog.cancel();
                        return;
                    case rightButton:
                        dialog.cancel();
                        FamilySelectActivity.this.exitHome(info);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Returns -1 when there is no intent or no "from_type" extra, which updateTitleBar treats as
     * the default join view.
     */
    private int getFromType() {
        int result = -1;
        Intent intent = getIntent();
        if (intent != null) {
            result = intent.getIntExtra("from_type", -1);
        }
        return result;
    }

    /**
     * Clears the saved password before logging out, then replaces this screen with the login
     * screen.
     */
    final void logout() {
        UserPrefs.setUserPassword(null);
        UserManager.getInstance().logout("logout", null);
        startActivity(new Intent(this, UserLoginActivity.class));
        finish();
    }

    private void requestHomes() {
        this.pendingRequests++;
        familyService.getFamilyList("request_family", new ResultCallback<List<FamilyInfo>>() {
            public void onResultCallback(int code, List<FamilyInfo> data) {
                Logger.debug("FamilySelectActivity", "getHomeByUser:" + code + " data=" + data);
                FamilySelectActivity.this.postHomes(data);
            }
        });
    }

    private void requestApplys() {
        this.pendingRequests++;
        familyService.getApplyList("request_family_applys", new ResultCallback<List<FamilyApplyInfo>>() {
            public void onResultCallback(int code, List<FamilyApplyInfo> data) {
                Logger.debug("FamilySelectActivity", "getFamilyApplysOfUser:" + code + " data=" + data);
                FamilySelectActivity.this.postApplys(data);
            }
        });
    }

    /**
     * Ends the pull animation even when some requests are still outstanding, since the timeout
     * path also calls it.
     */
    final void showResults() {
        this.refreshListView.onRefreshComplete();
        // The empty text and empty layout are shown only when all three lists together hold no
        // item.
        List<Object> items = collectResults();
        this.familyAdapter.setItems(items);
        int emptyVisibility = items.isEmpty() ? View.VISIBLE : View.GONE;
        this.emptyText.setVisibility(emptyVisibility);
        this.emptyLayout.setVisibility(emptyVisibility);
        hideProgress();
    }

    /**
     * Concatenates lists in key order 1 to 3, so families come first, then invites, then join
     * requests. Example: two families, no invites, one pending request give three items in that
     * order.
     */
    private List<Object> collectResults() {
        List<Object> result = new ArrayList<>();
        int i = 1;
        while (i <= 3) {
            List info = this.itemsByType.get(i);
            if (info != null) {
                result.addAll(info);
            }
            i++;
        }
        return result;
    }

    /**
     * Reads from launchIntent, which onNewIntent replaces, so entering a family gets the bundle of
     * the latest launch; null when absent.
     */
    final Bundle getMessageBundle() {
        Bundle bundle = null;
        if (this.launchIntent != null) {
            bundle = this.launchIntent.getBundleExtra("key_msg_bundle");
        }
        return bundle;
    }

    /**
     * Shows exitDialog only if prepareExitDialog has created it; otherwise it does nothing.
     */
    private void showExitDialog() {
        if (this.exitDialog != null) {
            this.exitDialog.show();
        }
    }

    /**
     * Entry 0 starts disabled; showMemberMenu relabels it as the delete or leave action and
     * enables it only when the user has more than one family.
     */
    private SelectPopup createListMenu() {
        SelectPopup menu = new SelectPopup(this);
        menu.setup(menuTitlesNoHeader, null, R.layout.base_select_item, menuColorsNoHeader);
        menu.setItemChecked(0, false);
        menu.setOverlayEnabled(true);
        return menu;
    }

    /**
     * Registration in onCreate must be matched by the removal in onDestroy, or the message manager
     * keeps calling onHomeMessage on a finished activity.
     */
    private void registerMessageListener() {
        MessageCenter.getMessageManager().addOnHomeMessageListener(this);
    }

    private void unregisterMessageListener() {
        MessageCenter.getMessageManager().removeOnHomeMessageListener(this);
    }

    /**
     * Built once and reused. The right button checks the contact info and may open phone binding;
     * any other button only closes the dialog.
     */
    final void showBindPhoneDialog() {
        if (this.bindPhoneDialog == null) {
            this.bindPhoneDialog = new CommonDialog(this);
            this.bindPhoneDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.device_factory_dialog_layout, null, false));
            this.bindPhoneDialog.setButtonTexts("取消", ResUtils.getString2(R.string.go_bind_phone));
            this.bindPhoneDialog.setCallback(new DialogCallback() {
                public void DialogsCallBack(DialogButton buttonType, CommonDialog dialog) {
                    if (buttonType == DialogButton.rightButton) {
                        FamilySelectActivity.this.checkBindPhone(dialog);
                    } else {
                        dialog.cancel();
                    }
                }
            });
        }
        this.bindPhoneDialog.show();
    }

    /**
     * Forwards this screen's mode so the create screen knows where it was opened from.
     */
    final void openCreateFamily() {
        Intent intent = new Intent(this, CreateFamilyActivity.class);
        intent.putExtra("from_type", this.fromType);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_home;
    }

    /**
     * Success is taken from the Boolean reply rather than the code; only then is the row removed.
     * The home-mode exit additionally needs code 200 and the deleted family being the current
     * home.
     */
    public void deleteFamily(final FamilyInfo info) {
        showProgress(ResUtils.getString2(R.string.deleting_wshome));
        familyService.deleteFamily("tag_del_home", info.id, new ResultCallback<Boolean>() {
            public void onResultCallback(int code, Boolean data) {
                int tips = R.string.wshome_delete_fail;
                FamilySelectActivity.this.hideProgress();
                if (data.booleanValue()) {
                    tips = R.string.wshome_delete_success;
                    Logger.info("FamilySelectActivity", "onResultCallback:removeItem:info=" + info);
                    FamilySelectActivity.this.familyAdapter.removeFamilyById(info.id);
                }
                Toast.makeText(FamilySelectActivity.this, tips, Toast.LENGTH_SHORT).show();
                if (code == 200 && info.id == FamilyUtils.getHomeId()) {
                    FamilyDialogs.exitHomeMode(FamilySelectActivity.this);
                }
            }
        });
    }

    @Override
    public void onAccept(FamilyUserInviteInfo inviteInfo) {
        scheduleRefresh();
    }

    @Override
    public void onHomeMessage(EZMessage ezMessage) {
        Logger.info("FamilySelectActivity", "onHomeMessage:msg=" + ezMessage);
        if (ezMessage != null) {
            try {
                String go_v = ezMessage.getGo_v();
                if ("REMOVE_FROM_HOME".equals(go_v) || "USER_HAS_BEEN_DELETED".equals(go_v)
                        || "JOIN_APPLY_REJECTED".equals(go_v) || "JOIN_APPLY_APPROVED".equals(go_v)
                        || "GRANT_HOME_PERM".equals(go_v) || "INVITE_USER_JOIN_HOME".equals(go_v)
                        || "CANCEL_INVITE_JOIN_HOME".equals(go_v)) {
                    scheduleRefresh();
                }
            } catch (Exception e) {
                Logger.error("FamilySelectActivity", "onReceive error:" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Shared itemMenu is created once; each call resets labels, colors and enabled state for the
     * pressed family. Example: with three families, pressing the current home as its head gives
     * entry 0 (enter) gray and disabled and entry 1 labelled delete, red and enabled.
     */
    public void showItemMenu(final FamilySelectListItem itemView) {
        if (this.itemMenu == null) {
            this.itemMenu = createItemMenu(itemView);
        }
        final FamilyInfo info = itemView.getFamilyInfo();
        if (info != null) {
            int homeCount = this.familyAdapter.getFamilyCount();
            if (info.isFamilyHeader()) {
                this.itemMenu.setItemText(1, R.string.delete_family_dialog_title);
            } else {
                this.itemMenu.setItemText(1, R.string.delete_my_family_dialog_title);
            }
            // With one family or none, leaving or deleting is disabled so the user cannot lose
            // their last family.
            if (homeCount <= 1) {
                this.itemMenu.setItemTextColor(1, R.color.gray);
                this.itemMenu.setItemChecked(1, false);
            } else {
                this.itemMenu.setItemTextColor(1, R.color.red);
                this.itemMenu.setItemChecked(1, true);
            }
            // Entering the family that is already current is disabled.
            if (info.id == FamilyUtils.getHomeId()) {
                this.itemMenu.setItemTextColor(0, R.color.gray);
                this.itemMenu.setItemChecked(0, false);
            } else {
                this.itemMenu.setItemTextColor(0, R.color.base_main_content_color);
                this.itemMenu.setItemChecked(0, true);
            }
            // The callback is replaced on every show so it captures this press's item and family.
            this.itemMenu.setOnResultCallback(new ResultCallback<Integer>() {
                public void onResultCallback(int code, Integer data) {
                    switch (data) {
                        case 0:
                            // The activity finishes only when enterFamily reports that it entered
                            // the family.
                            if (itemView.enterFamily(FamilySelectActivity.this.getMessageBundle())) {
                                FamilySelectActivity.this.finish();
                                return;
                            }
                            return;
                        case 1:
                            // A head must first choose between handing over the head role and
                            // deleting; a member goes straight to the leave confirmation.
                            if (info.isFamilyHeader()) {
                                FamilySelectActivity.this.showDeleteDialogs(info);
                                return;
                            } else {
                                FamilySelectActivity.this.confirmDelete(info);
                                return;
                            }
                        default:
                            return;
                    }
                }
            });
            this.itemMenu.show(itemView);
        }
    }

    /**
     * Used in mode 3; it offers only the delete or leave action at index 0, with the same
     * one-family rule and head split as showItemMenu.
     */
    public void showMemberMenu(final FamilySelectListItem itemView) {
        if (this.itemMenu == null) {
            this.itemMenu = createListMenu();
        }
        // An item without family info gets no menu.
        final FamilyInfo info = itemView.getFamilyInfo();
        if (info != null) {
            int homeCount = this.familyAdapter.getFamilyCount();
            if (info.isFamilyHeader()) {
                this.itemMenu.setItemText(0, R.string.delete_family_dialog_title);
            } else {
                this.itemMenu.setItemText(0, R.string.delete_my_family_dialog_title);
            }
            if (homeCount <= 1) {
                this.itemMenu.setItemTextColor(0, R.color.gray);
                this.itemMenu.setItemChecked(0, false);
            } else {
                this.itemMenu.setItemTextColor(0, R.color.red);
                this.itemMenu.setItemChecked(0, true);
            }
            // Like showItemMenu, the callback is re-bound per show to capture this press's family.
            this.itemMenu.setOnResultCallback(new ResultCallback<Integer>() {
                public void onResultCallback(int code, Integer data) {
                    switch (data) {
                        case 0:
                            if (info.isFamilyHeader()) {
                                FamilySelectActivity.this.showDeleteDialogs(info);
                                return;
                            } else {
                                FamilySelectActivity.this.confirmDelete(info);
                                return;
                            }
                        default:
                            return;
                    }
                }
            });
            this.itemMenu.show(itemView);
        }
    }

    /**
     * Order matters: prepareExitDialog creates and arms exitDialog before showExitDialog shows it.
     */
    public void confirmDelete(FamilyInfo info) {
        prepareExitDialog(info);
        showExitDialog();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Asks for invites with the "getUserInvites" tag; only statuses equal to "new" reach the list,
     * as type 2.
     */
    public void requestInvites() {
        this.pendingRequests++;
        familyService.getSentInvites("getUserInvites", new ResultCallback<List<FamilyUserInviteInfo>>() {
            public void onResultCallback(int code, List<FamilyUserInviteInfo> data) {
                Logger.debug("FamilySelectActivity", "getUserInviteList:" + code + " data=" + data);
                List<FamilyUserInviteInfo> newInviteInfos = FamilySelectActivity.this.filterNewInvites(data);
                postInvites(newInviteInfos);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the grant screen, "is_to_del" opens the delete dialog, otherwise the leave
        // confirmation armed in showDeleteDialogs. deleteDialog exists here because that screen is
        // only opened from showDeleteDialogs, after the dialog is built.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (this.headerDialog != null) {
                this.headerDialog.cancel();
            }
            // data is read without a null check here, unlike the 1000 branch below.
            if (data.getBooleanExtra("is_to_del", false)) {
                this.deleteDialog.show();
            } else {
                showExitDialog();
            }
        }
        // Request 1000 comes from checkBindPhone; a true "bindResult" resumes the create-family
        // step the bind dialog interrupted.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            boolean handled = data.getBooleanExtra("bindResult", false);
            if (handled) {
                openCreateFamily();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base activity can set up its layout and views before
        // they are used below.
        super.onCreate(savedInstanceState);
        this.loadingHelper = new LoadingHelper(this);
        this.launchIntent = getIntent();
        this.fromType = getFromType();
        updateTitleBar(this.fromType);
        // The adapter is given the screen mode only if it already exists at this point.
        if (this.familyAdapter != null) {
            this.familyAdapter.setSelectedPosition(this.fromType);
        }
        registerMessageListener();
    }

    @Override
    protected void onDestroy() {
        // Every dialog and the popup is dismissed so none outlives the activity.
        if (this.headerDialog != null) {
            this.headerDialog.dismiss();
        }
        if (this.itemMenu != null) {
            this.itemMenu.dismiss();
        }
        if (this.deleteDialog != null) {
            this.deleteDialog.dismiss();
        }
        if (this.exitDialog != null) {
            this.exitDialog.dismiss();
        }
        if (this.bindPhoneDialog != null) {
            this.bindPhoneDialog.dismiss();
        }
        // Passing null removes every callback and message, which cancels the 20-second timeout and
        // any delayed refresh.
        this.timeoutHandler.removeCallbacksAndMessages(null);
        hideProgress();
        unregisterMessageListener();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is kept so later family entries use its message bundle, and the list is
        // reloaded.
        super.onNewIntent(intent);
        this.launchIntent = intent;
        scheduleRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        scheduleRefresh();
    }

    @Override
    public void initView() {
        // Mode-independent defaults: the join title with a logout text button; updateTitleBar
        // later changes them for modes 2 and 3.
        this.titleBar = (CustomTitlebar) findViewById(R.id.familys_titlebar);
        this.titleBar.showTitleWithRightText(ResUtils.getString2(R.string.join_family_title), ResUtils.getString2(R.string.logout));
        this.titleBar.setRightTxtColor(R.color.color_options_normal_pressed);
        this.titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            public void onTitleButtonClick(TitleButton button, View view) {
                switch (button) {
                    case LeftimgBtn:
                        FamilySelectActivity.this.finish();
                        return;
                    case RighttvBtn:
                        FamilySelectActivity.this.logout();
                        return;
                    default:
                        return;
                }
            }
        });
        // Despite the layout's name, this button opens family creation, gated by the phone-binding
        // check.
        this.inviteLayout = (LinearLayout) findViewById(R.id.btn_invite_family_container);
        this.inviteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FamilySelectActivity.this.isHeaderPermMissing()) {
                    FamilySelectActivity.this.showBindPhoneDialog();
                } else {
                    FamilySelectActivity.this.openCreateFamily();
                }
            }
        });
        this.applyLayout = (LinearLayout) findViewById(R.id.btn_apply_family_container);
        // Opens the family search screen so the user can apply to join a family.
        this.applyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(FamilySelectActivity.this, FamilySearchActivity.class);
                FamilySelectActivity.this.startActivity(intent);
            }
        });
        this.emptyText = (TextView) findViewById(R.id.familys_empty);
        this.refreshListView = (PullToRefreshListView) findViewById(R.id.familys_listview);
        // Only the pull-down callback loads data; the pull-up one is empty and the mode set below
        // allows pulling from the start only.
        this.refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the loading header with the current date and time before reloading
                // without the blocking progress dialog.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(refreshView.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                FamilySelectActivity.this.requestData(false);
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        this.familyAdapter = new FamilyMixedListAdapter(this, new ArrayList());
        this.familyAdapter.setListener(this);
        this.refreshListView.setAdapter(this.familyAdapter);
        this.refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // In mode 3 taps are ignored; other modes enter a tapped family row and close this
                // screen when entering succeeds.
                if (FamilySelectActivity.this.fromType != 3 && itemView != null && (itemView instanceof FamilySelectListItem)) {
                    FamilySelectListItem listItem = (FamilySelectListItem) itemView;
                    if (listItem.enterFamily(FamilySelectActivity.this.getMessageBundle())) {
                        FamilySelectActivity.this.finish();
                    }
                }
            }
        });
        // The listener is set on the inner ListView. Returning true consumes the press, and false
        // lets other handling go on.
        this.refreshListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                if (FamilySelectActivity.this.fromType == 2 || itemView == null || !(itemView instanceof FamilySelectListItem)) {
                    return false;
                }
                FamilySelectListItem listItem = (FamilySelectListItem) itemView;
                // The user's last family gets no menu, but the press is still consumed.
                if (FamilySelectActivity.this.isOnlyFamily(listItem)) {
                    return true;
                }
                if (FamilySelectActivity.this.fromType == 3) {
                    FamilySelectActivity.this.showMemberMenu(listItem);
                    return true;
                }
                FamilySelectActivity.this.showItemMenu(listItem);
                return true;
            }
        });
        this.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.refreshListView.setResetWhileRefreshingAgainEnabled(false);
        this.emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_container);
    }

    /**
     * Builds both dialogs once and re-binds their callbacks to this family. The head dialog's left
     * button opens the grant screen and arms the leave confirmation for its return; the right
     * button switches to the delete confirmation.
     */
    public void showDeleteDialogs(final FamilyInfo info) {
        if (this.headerDialog == null) {
            this.headerDialog = DeviceRemoveDialogs.createButtonDialog(this, R.string.delete_family_dialog_msg, R.string.exit, R.string.family_change);
            this.headerDialog.setTitle(R.string.delete_family_dialog_msg_title);
            this.headerDialog.centerTitle();
            this.headerDialog.setMessageDividerVisible(true);
            this.headerDialog.setTitleDividerVisible(true);
            this.headerDialog.setTitleColor(R.color.red);
            this.headerDialog.setButtonBarBackground(0);
        }
        this.headerDialog.setCallback(new DialogCallback() {
            public void DialogsCallBack(DialogButton buttonType, CommonDialog dialog) {
                switch (buttonType) {
                    case leftButton:
                        // prepareExitDialog must run now so showExitDialog in onActivityResult has
                        // a dialog armed with this family.
                        FamilySelectActivity.this.openHeaderGrant(info);
                        FamilySelectActivity.this.prepareExitDialog(info);
                        return;
                    case rightButton:
                        dialog.cancel();
                        FamilySelectActivity.this.deleteDialog.show();
                        return;
                    default:
                        return;
                }
            }
        });
        // Building deleteDialog before the head dialog is shown makes it exist for the right
        // button here and for onActivityResult.
        if (this.deleteDialog == null) {
            this.deleteDialog = DeviceRemoveDialogs.createMessageDialog(this, R.string.delete_family_dialog_msg2);
            this.deleteDialog.setTitle(R.string.delete_family_dialog_msg_title2);
            this.deleteDialog.centerTitle();
            this.deleteDialog.setMessageDividerVisible(true);
            this.deleteDialog.setTitleDividerVisible(true);
            this.deleteDialog.setTitleColor(R.color.red);
            this.deleteDialog.setButtonBarBackground(0);
        }
        this.deleteDialog.setCallback(new DialogCallback() {
            public void DialogsCallBack(DialogButton buttonType, CommonDialog dialog) {
                switch (buttonType) {
                    case leftButton:
                        dialog.cancel();
                        return;
                    case rightButton:
                        // The delete call starts before the dialog closes; its result arrives
                        // later through deleteFamily's callback.
                        FamilySelectActivity.this.deleteFamily(info);
                        dialog.cancel();
                        return;
                    default:
                        return;
                }
            }
        });
        // Only the head dialog opens here; the delete and leave confirmations appear only through
        // its buttons or the grant screen's result.
        this.headerDialog.show();
    }
}
