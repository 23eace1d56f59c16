/*
 * Lets the user bind a door lock user, received through the intent, to a family member of the
 * current home, then returns the updated lock user to the caller. On start, a delayed handler
 * message triggers the pull-down refresh. The refresh fetches the family members, then the lock's
 * users, filters out members already bound to other lock users and updates the list through the
 * handler. Tapping a member first checks that the lock is online and not blocked. It then binds
 * directly or unbinds the existing binding first, depending on fromType. Real-time status updates
 * from DeviceCenter keep lockStatus current, which drives the locked dialog and the mode warnings.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.FamilyMemberAdapter;
import com.cydalin.ui.device.cbox.DoorlockDialogs;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁用户绑定界面
 */
public class DoorlockUserBindActivity extends BaseSpotmauActivity implements StatusListener {
    /**
     * 用来获取家庭成员列表
     */
    List<FamilyMemberInfo> familyMembers = new ArrayList<FamilyMemberInfo>();
    /**
     * 用来获取门锁用户列表
     */
    ArrayList<DlockUserInfo> bindUsers = new ArrayList<DlockUserInfo>();

    /**
     * 用来显示的成员列表,需要过滤掉已绑定的家庭成员
     */
    ArrayList<FamilyMemberInfo> displayMembers = new ArrayList<FamilyMemberInfo>();

    /**
     * 当前门锁用户信息
     */
    DlockUserInfo curUserInfo;

    /**
     * 界面显示titlebar成员
     */
    private CustomTitlebar titlebar;

    /**
     * 用来显示成员列表
     */
    PullToRefreshListView memberListView;

    /**
     * 用来适配成员列表
     */
    private FamilyMemberAdapter memberAdapter;

    /**
     * Set in readIntent only after the door lock is found; requestFamilyMembers uses it to load
     * the home's members.
     */
    private FamilyService familyMemberManager;
    /**
     * Also set in readIntent after the device check; issues the getUsers, bindUser and unbindUser
     * requests.
     */
    private DoorlockManager doorlockManager;

    /**
     * Created first in initView because readIntent already uses it for toasts; it also shows the
     * binding progress.
     */
    LoadingHelper loadingHelper;
    /**
     * 1 表示需要先解除原有绑定再绑定
     * 0 表示直接绑定
     */
    int fromType;

    /**
     * 传递过来的设备id
     */
    private String deviceId;
    /**
     * The door lock matching deviceId, or null when there is no intent; its id filters real-time
     * updates and its transformRealTimeStatus parses status JSON into lockStatus.
     */
    DoorLockDevice device;

    /**
     * 当前设备的状态,会有拧反锁的状态
     */
    private DLockStatusResPayload lockStatus;
    /**
     * 检测到门锁被拧反锁,显示对话框样式
     */
    private CommonDialog freezeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.probus_doorlock_bind_user;
    }


    /**
     * Called by DeviceCenter once this activity is registered; only updates whose device id
     * matches this lock are parsed, and updateFreezeState may then show or dismiss the locked
     * dialog or toast a mode warning.
     */
    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, final String json, List<String> changedKeys) {
        // 实时状态更新回调
        if (realtimeDevice != null
                && realtimeDevice.device != null
                && device != null
                && json != null
                && realtimeDevice.device.id == device.id) {
            Logger.log("onRealTimeStateUpdated:" + json);
            lockStatus = (DLockStatusResPayload) device.transformRealTimeStatus(json);
            updateFreezeState();
        }
    }

    /**
     * Order matters: loadingHelper must exist before readIntent toasts, and device must be
     * resolved before refreshLockStatus dereferences it; the null check covers a missing intent.
     */
    @Override
    public void initView() {
        loadingHelper = new LoadingHelper(this);
        readIntent();
        initViews();
        // Paired with the removal in onDestroy; between the two calls this activity receives
        // onStatusUpdated callbacks.
        registerRealTimeListener();
        if (device != null) {
            refreshLockStatus();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; all requests go straight through the managers.
        return null;
    }

    /**
     * 刷新锁状态
     */
    public void refreshLockStatus() {
        // Seeds lockStatus from the status DeviceCenter already holds for this lock, so a locked
        // state or blocking mode is flagged before any real-time update arrives.
        lockStatus = (DLockStatusResPayload) device.transformRealTimeStatus(DeviceCenter.getInstance().getRealTimeStatus(device.id));
        updateFreezeState();
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // Back returns the same result as the title back button, so the caller always gets
        // curUserInfo back, whether it changed or not.
        finishWithResult();
    }

    /**
     * 接触绑定
     *
     * @param position 要绑定的用户索引
     */
    final void checkBindUser(final int position) {
        // Progress is shown before the branch so it stays up across the unbind-then-bind chain;
        // bindUser sees it showing and does not show it again.
        loadingHelper.showProgress(ResUtils.getString2(R.string.doorlock_usermanagement_binding));

        Logger.debug("DoorlockUserBindActivity", "mCurDlockUserInfo.user_id ==" + curUserInfo.user_id);
        // A bind_user_id of zero or less means no member is bound to this lock user, so there is
        // nothing to unbind.
        if (curUserInfo.bind_user_id <= 0) {
            bindUser(position);
            return;
        }
        // Removes the lock user's existing binding first; only status 200 goes on to bindUser with
        // the same position, any other status dismisses the progress and shows the network error.
        doorlockManager.unbindUser("DoorlockUserBindActivity", deviceId, curUserInfo.user_id,
                new ResultCallback() {
                    @Override
                    public void onResultCallback(int status, Object data) {
                        handleBindCheckResult(status, (String) data);
                    }

                    public void handleBindCheckResult(int status, String data) {
                        Logger.debug("DoorlockUserBindActivity", "接触绑定返回结果status == " + status);
                        if (status == 200) {
                            bindUser(position);
                        } else {
                            loadingHelper.dismissProgress();
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.probus_common_network_err));
                        }

                    }
                });
    }

    /**
     * 绑定用户
     *
     * @param position 要绑定的用户索引 ,在 displayMembers 中的位置
     */
    private void bindUser(final int position) {
        // Avoids a second progress dialog when reached from checkBindUser, which already shows
        // one.
        if (!loadingHelper.isProgressShowing()) {
            loadingHelper.showProgress(ResUtils.getString2(R.string.doorlock_usermanagement_binding));
        }
        Logger.debug("DoorlockUserBindActivity", "绑定用户参数,门锁id == " + curUserInfo.user_id + ",用户id == "
                + displayMembers.get(position).user_id + ",posi == " + position);
        // Binds lock user curUserInfo.user_id to the member at this index of displayMembers, so
        // position must still match the filtered list as it was when tapped.
        doorlockManager.bindUser("DoorlockUserBindActivity", deviceId, curUserInfo.user_id,
                displayMembers.get(position).user_id, new ResultCallback() {
                    @Override
                    public void onResultCallback(int status, Object data) {
                        handleBindResult(status, (String) data);
                    }

                    public void handleBindResult(int status, String data) {
                        Logger.debug("DoorlockUserBindActivity", "绑定用户返回status == " + status);
                        // Progress is dismissed before any outcome is handled, so every status
                        // path leaves the screen usable again.
                        loadingHelper.dismissProgress();
                        if (status == 200) {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.doorlock_binding_success));
                            // On success the member's name, phone, email, id and avatar are copied
                            // into curUserInfo, so finishWithResult can return the new binding
                            // without another request.
                            curUserInfo.bind_username = displayMembers.get(position).name;
                            curUserInfo.bind_user_phone = displayMembers.get(position).phone;
                            curUserInfo.bind_user_email = displayMembers.get(position).email;
                            curUserInfo.bind_user_id = displayMembers.get(position).user_id;
                            curUserInfo.bind_avatar = displayMembers.get(position).avatar;
                            finishWithResult();
                        } else if (status == 403) {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.probus_common_network_err));
                        } else if (status == 401) {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.probus_common_network_err));
                        } else if (status == 404) {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.doorlock_no_found_device));
                        } else if (status == 505) {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.doorlock_uirmanagement_bind_2));
                        } else if (status == 406) {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.doorlock_uirmanagement_bind_1));
                        } else {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.probus_common_request_failed));
                        }
                    }
                });
    }

    /**
     * 刷新成员列表
     */
    final void refreshMemberList() {
        // Stops the pull-to-refresh spinner and gives the adapter the newly filtered
        // displayMembers.
        memberListView.onRefreshComplete();
        memberAdapter.setMembers(displayMembers);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MESSAGE_REFRESH_FREEZE triggers setRefreshing after 200 ms. That starts the pull-down
        // refresh, which loads members, so the list fills on every start.
        handler.sendEmptyMessageDelayed(MESSAGE_REFRESH_FREEZE, 200);
    }

    private void registerRealTimeListener() {
        DeviceCenter center = DeviceCenter.getInstance();
        center.addListResultListener(this);
    }

    private void unregisterRealTimeListener() {
        DeviceCenter center = DeviceCenter.getInstance();
        center.removeListResultListener(this);
    }

    /**
     * 接触绑定,绑定,等接口操作更新冻结状态
     *
     * @return 反锁或当前模式不允许操作时返回 true
     */
    final boolean updateFreezeState() {
        boolean freeze = false;
        // With no status known yet, nothing blocks the operation and false is returned.
        if (lockStatus != null) {
            // freeze 1 blocks every operation: the dialog is shown and true is returned.
            if (lockStatus.freeze == 1) {
                freeze = true;
                // Created once and kept, so repeated locked updates reuse one dialog instead of
                // stacking new ones.
                if (freezeDialog == null) {
                    freezeDialog = DoorlockDialogs.showLockedMessage(this);
                }
                freezeDialog.show();
            } else {
                // Any dialog left from an earlier locked state is closed once the lock reports
                // freeze other than 1.
                if (freezeDialog != null) {
                    freezeDialog.dismiss();
                }
                // Mode 0 and mode 2 each block the operation with their own toast; any other mode
                // returns false, so the click handler goes ahead.
                if (freeze == false && lockStatus.mode == 0) {
                    freeze = true;
                    loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.doorlock_usermanage_close_screen));
                } else if (freeze == false && lockStatus.mode == 2) {
                    freeze = true;
                    loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.doorlock_edit_open_threelock));
                }
            }
        }
        return freeze;
    }

    /**
     * 读取传递数据
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults fromType to 0, the direct-bind path.
            fromType = intent.getIntExtra("doorlock_from_type", 0);
            deviceId = intent.getStringExtra("deviceId");
            curUserInfo = intent.getParcelableExtra("doorlock_cur_user_info");
            Logger.debug("DoorlockUserBindActivity", "传递过来的info==" + curUserInfo.toString());
            // The device must already be known to DeviceCenter and be a DoorLockDevice; otherwise
            // the activity toasts and finishes, leaving device and both managers null.
            Device found = DeviceCenter.getInstance().getDevice(deviceId);
            if (found == null || !(found instanceof DoorLockDevice)) {
                loadingHelper.showThrottledToastText("无效的设备");
                finish();
                return;
            }
            device = (DoorLockDevice) found;
            familyMemberManager = FamilyServiceLocator.getService();
            doorlockManager = DoorlockManager.getInstance();
            // An offline lock only produces a toast here; the activity stays open, and the click
            // handler checks the connection again before any request.
            if (!device.isRemoteConnected()) {
                loadingHelper.showThrottledToastText("设备不在线");
                return;
            }
        }

    }

    /**
     * 初始化UI
     */
    private void initViews() {
        titlebar = (CustomTitlebar) findViewById(R.id.title_bar);
        memberListView = (PullToRefreshListView) findViewById(R.id.list_member);

        titlebar.showTitleWithBack(ResUtils.getString2(R.string.doorlock_usermanagement_userlist_title));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClick(TitleButton title_button, View view) {
                switch (title_button) {
                    case LeftimgBtn:
                        // The left image button behaves like the back key and returns the result.
                        finishWithResult();
                        break;
                    default:
                        break;
                }
            }
        });
        // The adapter is built on displayMembers, the same list that filterMembers rebuilds in
        // place.
        memberAdapter = new FamilyMemberAdapter(displayMembers, this);
        memberListView.setAdapter(memberAdapter);
        // Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
        memberListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        memberListView.setResetWhileRefreshingAgainEnabled(false);
        memberListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(
                                refreshView.getContext(),
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);

                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        // Starts the load chain: family members, then lock users, then filtering
                        // and the list update.
                        requestFamilyMembers();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    }
                });

        memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Checks run in this order: online, then locked state or blocking mode, and only then
            // a bind request. Every use converts position with position - 1 to index
            // displayMembers, so position 3 selects displayMembers.get(2).
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // 绑定门锁和家庭成员操作
                if (!device.isRemoteConnected()) {
                    loadingHelper.showThrottledToastText("设备不在线");
                    return;
                }
                if (updateFreezeState()) {
                    return;
                }
                // With fromType 1, tapping the member already bound to this lock user needs no
                // request and just returns; other members go through checkBindUser so the old
                // binding is removed first. fromType 0 binds directly, and any other value does
                // nothing.
                if (fromType == 1
                        && displayMembers.get(position - 1).user_id == curUserInfo.bind_user_id) {
                    finishWithResult();
                } else {
                    if (fromType == 1) {
                        checkBindUser(position - 1);
                    } else if (fromType == 0) {
                        bindUser(position - 1);
                    }
                }
            }
        });
    }

    final void finishWithResult() {
        // The result travels under doorlock_cur_user_info with result code 110; setResult does not
        // start the named activity, the intent only carries the extra back to the caller.
        Intent intent = new Intent(this, DoorlockUserEditActivity.class);
        intent.putExtra("doorlock_cur_user_info", curUserInfo);
        setResult(110, intent);
        finish();
    }

    /**
     * 获取家庭成员列表
     */
    final void requestFamilyMembers() {
        familyMemberManager.getMemberList(null, FamilyUtils.getHomeId(), new ResultCallback() {
            @Override
            public void onResultCallback(int status, Object data) {
                handleFamilyMembers(status, (List<FamilyMemberInfo>) data);
            }

            public void handleFamilyMembers(int status, List<FamilyMemberInfo> list) {
                // Only status 200 with at least one member continues to requestBindUsers. An empty
                // list, a timeout (1000, which also toasts) or any other status just ends the
                // refresh and keeps the previous list.
                if (status == 200 && list.size() > 0) {
                    Logger.debug("DoorlockUserBindActivity", "获取成员列表成功,个数 == " + list.size() + ",date == " + list.toString());
                    // clear() empties the old list object before the field is pointed at the
                    // returned list, so filterMembers then iterates the new list.
                    familyMembers.clear();
                    familyMembers = list;
                    requestBindUsers();
                } else if (status == 1000) {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.probus_common_request_timeout));
                    Logger.debug("DoorlockUserBindActivity", "获取成员列表出错,status == " + status);
                    memberListView.onRefreshComplete();
                } else {
                    Logger.debug("DoorlockUserBindActivity", "获取成员列表出错,status == " + status);
                    memberListView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 请求门锁用户列表
     */
    final void requestBindUsers() {
        doorlockManager.getUsers("DoorlockUserBindActivity", deviceId, new ResultCallback() {
            @Override
            public void onResultCallback(int status, Object data) {
                handleBindUsers(status, (ArrayList<DlockUserInfo>) data);
            }

            public void handleBindUsers(int status, ArrayList<DlockUserInfo> list) {
                // As with members, only status 200 with a non-empty user list goes on; otherwise
                // the refresh ends and displayMembers keeps its last contents.
                if (status == 200 && list.size() > 0) {
                    Logger.debug("DoorlockUserBindActivity", "获取门锁用户列表,status == " + status + ",个数==" + list.size() + ",toString == " + list.toString());
                    bindUsers.clear();
                    bindUsers = list;
                    filterMembers();
                    // Sends MESSAGE_MEMBER_LIST, so the adapter is updated through the handler.
                    handler.sendEmptyMessage(MESSAGE_MEMBER_LIST);
                } else {
                    Logger.error("DoorlockUserBindActivity", "获取门锁用户列表失败,status == " + status);
                    memberListView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 过滤成员:保留当前门锁用户已绑定的成员,去掉已绑定到其他门锁用户的成员
     */
    final void filterMembers() {
        // displayMembers is cleared and rebuilt in place so the adapter holding it sees the new
        // contents. For example, with curUserInfo.bind_user_id 5, family ids 5, 7 and 9, and lock
        // users bound to 5 and 7, the result is 5 (role "bind") and 9; 7 is dropped because
        // another lock user holds it.
        displayMembers.clear();
        boolean available = true;
        for (FamilyMemberInfo memberInfo : familyMembers) {
            // The member already bound to this lock user is kept and tagged even though it also
            // appears in bindUsers.
            if (memberInfo.user_id == curUserInfo.bind_user_id) {
                memberInfo.role = "bind";
                displayMembers.add(memberInfo);
            } else {
                available = true;
                // Any lock user whose bind_user_id equals this member's id makes the member
                // unavailable; the loop stops at the first match.
                for (DlockUserInfo bindUser : bindUsers) {
                    if (memberInfo.user_id != bindUser.bind_user_id) {
                        available = true;
                    } else {
                        available = false;
                        break;
                    }
                }
                if (available) {
                    displayMembers.add(memberInfo);
                }
            }
        }
    }

    private static final int MESSAGE_MEMBER_LIST = 100;
    private static final int MESSAGE_REFRESH_FREEZE = 200;
    /**
     * Built during activity construction on the main thread, so both messages run their view calls
     * on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_MEMBER_LIST:
                    refreshMemberList();
                    break;
                case MESSAGE_REFRESH_FREEZE:
                    memberListView.setRefreshing();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches registerRealTimeListener in initView so DeviceCenter stops calling this activity
        // once it is destroyed.
        unregisterRealTimeListener();
    }
}
