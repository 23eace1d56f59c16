/*
 * Shows a door lock's user list to a family head and routes add, edit, set-password and delete
 * actions to other screens. Loading runs through the handler: MSG_SET_ADAPTER disables the
 * adapter, MSG_LOAD_USERS calls loadUserList, and its callback rebuilds userList and posts
 * MSG_REFRESH_DONE, which redraws the list, progress bar and count and re-enables the adapter.
 * Both onResume (when needRefresh is set) and pull-down start that chain. statusPayload is filled
 * at start and by real-time updates, and checkDeviceStatus uses it to gate the add button and
 * every adapter action. Deleting needs a verified password, either cached on the device or
 * returned by the validate screen through onActivityResult.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.business.device.door.manager.DoorlockManager;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.DoorlockUserAction;
import com.cydalin.ui.device.adapter.DoorlockUserAdapter;
import com.cydalin.ui.device.adapter.OnUserActionListener;
import com.cydalin.ui.device.adapter.OnUserClickListener;
import com.cydalin.ui.device.cbox.DoorlockDialogs;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * DeviceCenter holds this activity as a status listener from initView until onDestroy. The adapter
 * reports row clicks and row actions back to it.
 */
public class DoorlockUserListActivity extends BaseSpotmauActivity implements StatusListener,
        OnUserActionListener, OnUserClickListener {
    private static final String TAG = "DoorlockUserListActivity";

    /** 用户编辑（包括添加，修改，设置密码之后的返回码 */
    public static int EDIT_REQUEST_CODE = 400;

    PullToRefreshListView listView;
    DoorlockUserAdapter adapter;

    /** 管理员数据 */
    DlockUserInfo adminUser;

    /** 当前操作的用户id */
    private int selectedUserId;

    /** 当前操作的用户位置 */
    private int selectedPosition;

    /** 来源类型 */
    private int fromType;

    /** 绑定id */
    private int curBindId;

    private DoorLockDevice device;

    LoadingHelper loadingHelper;

    private DoorlockManager doorlockManager;

    /** 当前设备id */
    String deviceId;
    /**
     * Null until a status is parsed. While it is null, checkDeviceStatus lets every action
     * through.
     */
    private DLockStatusResPayload statusPayload;
    private CommonDialog lockedDialog;

    /** 刷新结束 */
    private final int MSG_REFRESH_DONE = 100;

    /** 获取用户列表 */
    private final int MSG_LOAD_USERS = 200;

    /** 禁用适配器 */
    private final int MSG_SET_ADAPTER = 300;

    private TextView countText;
    private ProgressBar progressBar;
    private CustomTitlebar titlebar;
    /**
     * Starts true so that the first onResume loads the list. Screens launched for edits set it
     * again before they open.
     */
    private boolean needRefresh = true;

    /**
     * The adapter gets this same instance. After each successful load it holds the admin first and
     * no entries with user_id 101 or above.
     */
    ArrayList<DlockUserInfo> userList = new ArrayList<DlockUserInfo>();

    /**
     * Created on the thread that constructs the activity, so every message below runs on the UI
     * thread. It is set to null in onDestroy.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Ends one load cycle. It pushes userList to the adapter, hides the first-load
                // progress dialog, re-enables rows and stops the pull-to-refresh spinner.
                case MSG_REFRESH_DONE:
                    refreshProgress();
                    if (loadingHelper.isProgressShowing()) {
                        loadingHelper.dismissProgress();
                    }
                    adapter.setEnabled(true);
                    listView.onRefreshComplete();
                    break;
                case MSG_LOAD_USERS:
                    loadUserList();
                    break;
                case MSG_SET_ADAPTER:
                    // Rows stay disabled until MSG_REFRESH_DONE turns them back on.
                    adapter.setEnabled(false);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * The count is shown against a fixed capacity of 100. For example, 7 users set the progress
     * bar to 7 and the text to "7/100".
     */
    final void refreshProgress() {
        adapter.setUsers(userList);
        progressBar.setProgress(userList.size());
        countText.setText(userList.size() + "/100");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doorlock_user;
    }

    @Override
    public void onStatusUpdated(RealtimeDevice realTimeDevice, String json, List<String> changedKeys) {
        if (realTimeDevice != null && realTimeDevice.device != null && device != null && json != null
                && realTimeDevice.device.id == device.id) {
            Logger.i(TAG, "onRealTimeStateUpdated:" + json);
            statusPayload = (DLockStatusResPayload) device.transformRealTimeStatus(json);
        }
    }

    @Override
    public void initView() {
        loadingHelper = new LoadingHelper(this);
        doorlockManager = DoorlockManager.getInstance();
        readIntent();
        initViews();
        registerStateListener();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * If the user is not the family head, the code only shows a toast: device and deviceId stay
     * null and the screen stays open. An unknown or non-lock device id closes the screen. fromType
     * defaults to 0, and the bind id is read only when fromType is 6.
     */
    private void readIntent() {
        if (getIntent() != null) {
            if (!FamilyUtils.isFamilyHead()) {
                loadingHelper.showThrottledToastText("\u4e0d\u662f\u5bb6\u957f");
            } else {
                deviceId = getIntent().getStringExtra("deviceId");
                Device dev = DeviceCenter.getInstance().getDevice(deviceId);
                if (dev != null && (dev instanceof DoorLockDevice)) {
                    device = (DoorLockDevice) dev;
                    fromType = getIntent().getIntExtra("doorlock_from_type", 0);
                    if (fromType == 6) {
                        curBindId = getIntent().getIntExtra("doorlock_cur_bind_id", 0);
                    }
                    refreshDeviceStatus();
                } else {
                    loadingHelper.showThrottledToastText("\u65e0\u6548\u7684\u8bbe\u5907");
                    finish();
                }
            }
        }
    }

    private void initViews() {
        initIds();

        titlebar.showTitleWithRightIcon(
                ResUtils.getString2(R.string.doorlock_setting),
                R.drawable.ic_login_more);
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View view) {
                switch (btn) {
                    case LeftimgBtn:
                        onBackPressed();
                        break;
                    case RightimgBtn:
                        Logger.i(TAG, "\u95e8\u9501\u7528\u6237\u7ba1\u7406\u70b9\u51fb\u4e86\u6dfb\u52a0\u7528\u6237");
                        // Opens the set-password screen with user id -1 and a null user, but only
                        // when the device status does not block actions and the user is the family
                        // head.
                        if (!checkDeviceStatus() && checkFamilyPermission()) {
                            // 跳转到密码页面
                            ActivityNavigator.startDoorlockSetPwd(
                                    DoorlockUserListActivity.this, deviceId, -1, 0, null);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        adapter = new DoorlockUserAdapter(this, userList);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Pull to refresh is allowed only from the top, so onPullUpToRefresh is never reached.
        listView.setResetWhileRefreshingAgainEnabled(false);
        adapter.setActionListener(this);
        adapter.setClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(refreshView.getContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Rows are disabled at once, and the load starts 5000 ms later. The spinner keeps
                // running until the load callback posts MSG_REFRESH_DONE.
                handler.sendEmptyMessage(MSG_SET_ADAPTER);
                handler.sendEmptyMessageDelayed(MSG_LOAD_USERS, 5000L);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

        });
        // This dialog stays up until the first loadUserList callback dismisses it.
        loadingHelper.showProgress(ResUtils.getString2(R.string.loading));
    }

    private void initIds() {
        countText = (TextView) findViewById(R.id.text_count);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        titlebar = (CustomTitlebar) findViewById(R.id.custom_titlebar);
        listView = (PullToRefreshListView) findViewById(R.id.user_listView);
    }

    /**
     * Returns true when an action must be blocked. freeze 1 shows the locked dialog, which is
     * built once and reused. mode 0 or 2 shows a toast. For example, freeze 0 and mode 1 dismiss
     * any open locked dialog and return false. isBad is never changed, so every path that does not
     * block returns false.
     */
    final boolean checkDeviceStatus() {
        // 判断设备当前状态
        boolean isBad = false;
        if (null != statusPayload) {
            if (1 == statusPayload.freeze) {
                if (lockedDialog == null) {
                    lockedDialog = DoorlockDialogs.showLockedMessage(this);
                }
                lockedDialog.show();
                return true;
            } else {
                if (lockedDialog != null) {
                    lockedDialog.dismiss();
                }
                if (0 == statusPayload.mode) {
                    loadingHelper.showThrottledToastText(ResUtils
                            .getString2(R.string.doorlock_noactivity_cannot_operation));
                    return true;
                } else if (2 == statusPayload.mode) {
                    loadingHelper.showThrottledToastText(ResUtils
                            .getString2(R.string.doorlock_config_mode));
                    return true;
                }
            }
        }
        return isBad;
    }

    private void registerStateListener() {
        DeviceCenter.getInstance().addListResultListener(this);
    }

    private void unregisterStateListener() {
        DeviceCenter.getInstance().removeListResultListener(this);
    }

    /**
     * 获得所有用户的信息列表
     */
    final void loadUserList() {
        // 获得用户信息
        doorlockManager.getUsers(TAG, deviceId,
                new ResultCallback() {

                    // The callback dismisses the progress dialog first, whatever the outcome. On
                    // failure, meaning a status other than 200 or an empty list, userList keeps
                    // its old contents and a toast is shown.
                    @SuppressWarnings("unchecked")
                    public void onResultCallback(int status, Object data) {
                        ArrayList<DlockUserInfo> userListInner = (ArrayList<DlockUserInfo>) data;
                        loadingHelper.dismissProgress();
                        if (status == 200 && userListInner.size() > 0) {
                            Logger.i(TAG, "\u83b7\u53d6\u95e8\u9501\u7528\u6237\u5217\u8868\u6210\u529f,status == " + status + ",\u4e2a\u6570=="
                                    + userListInner.size() + ",toString == "
                                    + userListInner.toString());
                            // userList is filled with a full copy, and the loop then reads the
                            // untouched userListInner while it edits userList, so the loop indices
                            // stay valid. Example: ids [3,1,101,5] are copied; at i=1 the admin
                            // moves to the front, giving [1,3,101,5]; at i=2 id 101 is removed,
                            // leaving [1,3,5].
                            userList.clear();
                            userList.addAll(userListInner);

                            int size = userListInner.size();
                            for (int i = 0; i < size; i++) {
                                // 管理员放到首位
                                if (1 == userListInner
                                        .get(i).user_id) {
                                    adminUser = userListInner.get(i);
                                    userList.remove(adminUser);
                                    userList.add(0, adminUser);
                                }

                                if (101 == userListInner.get(i).user_id) {
                                    userList.remove(userListInner.get(i));
                                }

                                if (userListInner.get(i).user_id > 101) {
                                    userList.remove(userListInner.get(i));
                                }
                            }
                            // adminUser is never cleared, so this branch runs only if no load so
                            // far has returned user_id 1.
                            if (adminUser == null) {
                                loadingHelper
                                        .showThrottledToastText("\u95e8\u9501\u7ba1\u7406\u5458\u88ab\u5220\u9664");
                                Logger.i(TAG, "\u7ba1\u7406\u5458\u88ab\u5220\u9664");
                                finish();
                            }
                        } else {
                            Logger.e(TAG, "\u83b7\u53d6\u95e8\u9501\u7528\u6237\u5217\u8868\u5931\u8d25,status == " + status);
                            loadingHelper
                                    .showThrottledToastText(ResUtils
                                            .getString2(R.string.valid_failed));
                        }
                        // The handler is null after onDestroy, so a callback that arrives late
                        // posts nothing.
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_REFRESH_DONE);
                        }
                    }
                });
    }

    /**
     * Shows a toast and returns false for anyone who is not the family head.
     */
    final boolean checkFamilyPermission() {
        if (!FamilyUtils.isFamilyHead()) {
            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.only_family_head_can_operation));
            return false;
        }
        return true;
    }

    /**
     * fromType 3 makes the validate screen return its result intent aimed at this class.
     * onActivityResult does not check request code 1001; it reacts to RESULT_OK carrying a
     * password.
     */
    private void startValidate() {
        Intent intent = new Intent(this, DoorlockUserValidateActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("doorlock_from_type", 3);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onOperation(DlockUserInfo user, int action, int position) {
        if (checkFamilyPermission() && !checkDeviceStatus()) {
            if (1 == user.user_id) {
                return;
            }
            selectedPosition = position;
            ActivityNavigator.startDoorlockUserEdit(this, deviceId, user, 1, true);
            needRefresh = true;
        }
    }

    @Override
    public void onAction(DoorlockUserAction idxAction, DlockUserInfo user, int id,
            int position) {
        // selectedUserId and selectedPosition are saved first, because the delete confirmation and
        // onActivityResult read them after the other screen returns.
        if (checkFamilyPermission() && !checkDeviceStatus()) {
            selectedUserId = user.user_id;
            selectedPosition = position;
            switch (idxAction) {
                case go2SetPwd:
                    needRefresh = true;
                    ActivityNavigator.startDoorlockSetPwd(this, deviceId, selectedUserId,
                            id, user);
                    break;
                case go2EditUser:
                    needRefresh = true;
                    ActivityNavigator.startDoorlockUserEdit(this, deviceId, user, id, true);
                    break;
                // If the device has no verified password, the password is checked first and the
                // confirm dialog opens later from onActivityResult. Delete does not set
                // needRefresh.
                case go2DeletUser:
                    // 无论是管理员还是普通用户，都要先通过验证密码才能删除
                    if (null == device.getVerifiedPwd()) {
                        startValidate();
                    } else {
                        DoorlockDialogs.showDeleteUserConfirm(this, device, selectedUserId);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Reads the cached real-time status once at start. Mode 0 or 2 shows a toast and closes the
     * screen. freeze is not checked here.
     */
    public void refreshDeviceStatus() {
        if (null != device) {
            String realTimeStatus = DeviceCenter.getInstance().getRealTimeStatus(
                    device.id);
            statusPayload = (DLockStatusResPayload) device.transformRealTimeStatus(realTimeStatus);
            if (statusPayload != null) {
                // 0没有门活动过，不允许做任何操作
                if (0 == statusPayload.mode) {
                    loadingHelper.showThrottledToastText(ResUtils
                            .getString2(R.string.doorlock_noactivity_cannot_operation));
                    finish();
                } else if (2 == statusPayload.mode) { // 是配置模式，不再往下继续
                    loadingHelper.showThrottledToastText(ResUtils
                            .getString2(R.string.doorlock_config_mode));
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Returning from the validate screen does not reload the list.
            needRefresh = false;
            // 是验证成功后，返回的数据
            if (data != null) {
                String pwd = data.getStringExtra("password");
                // The delete confirm appears only if the returned password equals the device's
                // verified password. A null password, which the validate screen returns on back, does
                // nothing.
                if (null != pwd && pwd.equals(device.getVerifiedPwd())) {
                    updateProgressMessage(ResUtils.getString2(R.string.doorlock_dialog_delete_user));
                    DoorlockDialogs.showDeleteUserConfirm(this, device, selectedUserId);
                }
            }
        } else if (resultCode == EDIT_REQUEST_CODE) {
            if (null != data) {
                // doorlock_from_type defaults to 1 when it is absent. Type 0 sets needRefresh and
                // calls onResume directly to reload from the lock. Any other type writes the
                // returned user at selectedPosition and redraws without a load; for example, an
                // edit of row 2 runs userList.set(2, userInfo).
                int type = data.getIntExtra("doorlock_from_type", 1);
                DlockUserInfo userInfo = data.getParcelableExtra("doorlock_cur_user_info");
                if (type == 0) {
                    needRefresh = true;
                    onResume();
                } else {
                    needRefresh = false;
                    if (null != userInfo) {
                        userList.set(selectedPosition, userInfo);
                        handler.sendEmptyMessage(MSG_REFRESH_DONE);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For fromType 6, returns the user_id whose bind_user_id equals curBindId. If several rows
        // match, the last one wins; if none match, 0 is returned.
        if (6 == fromType) {
            Intent intent = new Intent();
            int id = 0;
            DlockUserInfo user;
            for (int i = 0; i < userList.size(); i++) {
                user = userList.get(i);
                if (user.bind_user_id == curBindId) {
                    id = user.user_id;
                }
            }
            intent.putExtra("doorlock_cur_user_id", id);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes pending refresh and load messages and nulls the handler, so a loadUserList
        // callback that arrives later posts nothing.
        super.onDestroy();
        unregisterStateListener();
        handler.removeMessages(MSG_REFRESH_DONE);
        handler.removeMessages(MSG_LOAD_USERS);
        handler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.i(TAG, "\u91cd\u65b0\u83b7\u5f97\u7126\u70b9\u4e86");
        // needRefresh starts true, so the first resume disables rows and loads the list after 500
        // ms.
        if (needRefresh) {
            handler.sendEmptyMessage(MSG_SET_ADAPTER);
            handler.sendEmptyMessageDelayed(MSG_LOAD_USERS, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
