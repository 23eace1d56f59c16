/*
 * Shows one door-lock user record and lets the user change its single-use count switch, its
 * start/end validity window and its bound account. readIntent takes the record, device id and mode
 * (fromType) from the launching Intent, keeps a clone in originalInfo and looks up the
 * DoorLockDevice in DeviceCenter. initViews then wires the widgets and paints them from userInfo,
 * and it runs again whenever the mode switches to 1. In mode 5 a tap only leads to
 * refreshOrValidate; in other modes the toggles and calendar dialogs edit userInfo, and the
 * title's right button calls saveUser. Realtime pushes refresh statusPayload, which
 * checkDeviceStatus reads before clicks and saves, and every exit through returnResult sends a
 * record back to the caller.
 */
package com.cydalin.ui.device.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.business.device.door.manager.DoorlockManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.cbox.DoorlockDialogs;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.ui.view.customcalendarview.CalendarDialog;
import com.cydalin.ui.view.customcalendarview.OnDateRangeChangeListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DoorlockUserEditActivity extends BaseSpotmauActivity implements View.OnClickListener, StatusListener {

    /**
     * Used both as the log tag and as the fragment tag for the calendar dialogs.
     */
    private static final String TAG = "DoorlockUserEditActivity";

    private TextView userIdView;

    private TextView extraTextView;

    private ImageView countIcon;
    private ImageView timeIcon;

    private LinearLayout timeLayout;

    private RelativeLayout bindLayout;

    private CustomTitlebar titlebar;


    /**
     * Mirrors the count switch; initViews and the toggle handlers keep it in step with
     * userInfo.count, and saveUser derives the saved count from this flag rather than from
     * userInfo.
     */
    private boolean countOn = false;

    /**
     * Mirrors the time-window switch; initViews sets it true only when neither start_time nor
     * end_time is -1.
     */
    private boolean timeOn = false;

    /**
     * Set only after a bind or unbind succeeds; it makes back navigation return originalInfo
     * instead of just finishing.
     */
    boolean changed = false;

    /**
     * Mode read from the "doorlock_from_type" extra, default 1. Mode 5 is a view state whose taps
     * route to refreshOrValidate, mode 0 and the rest differ only in title text and success toast,
     * and a passed password check sets it to 1.
     */
    int fromType;

    /**
     * Working copy edited by this screen: start_time and end_time are in seconds with -1 meaning
     * no window, and count is kept at 0 or 1.
     */
    DlockUserInfo userInfo;

    /**
     * Clone taken before any edits; only bind fields are copied into it later, so returning it
     * keeps a new binding but drops unsaved count and time edits.
     */
    DlockUserInfo originalInfo;

    String deviceId;

    TextView nameView;

    TextView startTimeView;

    TextView endTimeView;

    /**
     * Millisecond counterparts of the window, used to seed CalendarDialog and the date labels;
     * initViews replaces the -1 start values before they are shown.
     */
    long startMillis = -1, endMillis = -1;

    private DoorLockDevice doorLock;

    /**
     * Latest realtime status of this lock; while it is null, checkDeviceStatus blocks nothing.
     */
    private DLockStatusResPayload statusPayload;

    LoadingHelper loadingHelper;

    /**
     * Created lazily on the first frozen check and reused afterwards.
     */
    private CommonDialog freezeDialog;


    /**
     * Non-positive input falls back to the current time, so the -1 sentinel shows now rather than
     * the epoch; e.g. formatTime(-1) prints the present minute.
     */
    private String formatTime(long time) {
        if (time <= 0) {
            time = System.currentTimeMillis();
        }
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doorlock_useredit;
    }

    @Override
    public void onStatusUpdated(RealtimeDevice device, String json, List<String> changedKeys) {
        if (device != null && device.device != null && doorLock != null && json != null
                && device.device.id == doorLock.id) {
            Logger.info(TAG, "onRealTimeStateUpdated:" + json);
            statusPayload = (DLockStatusResPayload) doorLock.transformRealTimeStatus(json);
        }
    }

    @Override
    public void initView() {
        loadingHelper = new LoadingHelper(this);
        readIntent();
        initViews();
        registerListener();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * The popup is built once and reused, but its data and item listener are reset on each call;
     * position 0 binds, 1 unbinds and 2 just closes it.
     */
    private void showBottomPopup(View anchor) {
        if (popupWindow == null) {
            popupWindow = new BottomListPopupWindow(this, null);
        }
        String[] array = ResUtils.getStringArray2(R.array.doorlock_userdeit_family_bind);
        popupWindow.setData(array);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                switch (position) {
                    case 0:
                        // 绑定注册用户。
                        goToBind();
                        popupWindow.dismiss();
                        break;
                    case 1:
                        //解绑用户。
                        unbindUser();
                        popupWindow.dismiss();
                        break;
                    case 2:
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        popupWindow.showAtBottom(anchor);
    }

    BottomListPopupWindow popupWindow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not look at requestCode; any RESULT_OK with data is treated as a
        // password check. If the password matches the lock's verified password, the screen switches to edit
        // mode (fromType 1). Otherwise the screen closes.
        if (resultCode == RESULT_OK && data != null) {
            String password = data.getStringExtra("password");
            if (password != null && password.equals(doorLock.getVerifiedPwd())) {
                updateProgressMessage(ResUtils.getString2(2131100061));
                fromType = 1;
                initViews();
            } else {
                finish();
            }
        }

        // A result with code 110 carries an updated record from the extra. Only its bind fields
        // are copied into originalInfo, so the back path returns the new binding even without a
        // save.
        if (resultCode == 110 && data != null) {
            userInfo = data.getParcelableExtra("doorlock_cur_user_info");
            // Label priority is username, then phone, then email, then a default string when all
            // three are null.
            String name = userInfo.bind_username != null ? userInfo.bind_username : userInfo.bind_user_phone != null ? userInfo.bind_user_phone : userInfo.bind_user_email != null ? userInfo.bind_user_email : ResUtils.getString2(2131100010);
            nameView.setText(name);
            Logger.info(TAG, "原本的info == " + originalInfo.toString());
            originalInfo.bind_username = userInfo.bind_username;
            originalInfo.bind_user_phone = userInfo.bind_user_phone;
            originalInfo.bind_user_email = userInfo.bind_user_email;
            originalInfo.bind_avatar = userInfo.bind_avatar;
            originalInfo.bind_user_id = userInfo.bind_user_id;
            changed = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            returnResult(originalInfo);
        } else {
            finish();
        }
    }

    /**
     * Uses DoorlockUserListActivity.EDIT_REQUEST_CODE as the result code and adds fromType so the
     * caller also learns the mode the screen ended in.
     */
    private void returnResult(DlockUserInfo info) {
        Logger.info(TAG, info.toString());
        Intent data = new Intent(DoorlockUserEditActivity.this,
                DoorlockUserListActivity.class);
        data.putExtra("doorlock_cur_user_info", info);
        data.putExtra("doorlock_from_type", fromType);
        setResult(DoorlockUserListActivity.EDIT_REQUEST_CODE, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (checkDeviceStatus()) {
            return;
        }
        // In mode 5 the toggles only preset userInfo and then call refreshOrValidate; with a known
        // password initViews repaints in mode 1 from those values. E.g. turning time on gives
        // start=now and end=now+86400 seconds, so the edit view opens with a 24-hour window.
        if (fromType == 5) {
            switch (v.getId()) {
                case R.id.doorlock_user_edit_cycle_toggle:
                    if (!countOn) {
                        userInfo.count = 1;
                    } else {
                        userInfo.count = 0;
                    }
                    refreshOrValidate();
                    break;
                case R.id.doorlock_user_edit_time_toggle:
                    if (!timeOn) {
                        userInfo.start_time = System.currentTimeMillis() / 1000;
                        userInfo.end_time = (System.currentTimeMillis() / 1000) + 24 * 60 * 60;
                        userInfo.count = 0;
                    } else {
                        userInfo.start_time = -1;
                        userInfo.end_time = -1;
                    }
                    refreshOrValidate();
                    break;
                default:
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.doorlock_user_edit_bind_item:
                    // A bind_user_id of zero or less means no account is bound, so the bind screen
                    // opens directly; otherwise the popup offers rebinding or unbinding.
                    if (userInfo.bind_user_id <= 0) {
                        goToBind();
                    } else {
                        showBottomPopup(v);
                    }
                    break;
                case R.id.doorlock_user_edit_cycle_toggle:
                    // Count and time window exclude each other: switching count on clears the
                    // window and hides its row, while switching it off only zeroes count.
                    if (countOn) {
                        userInfo.count = 0;
                        countOn = countOn ? false : true;
                        countIcon.setImageResource(R.drawable.btn_switch_off);
                    } else {
                        userInfo.count = 1;
                        countOn = !countOn;
                        countIcon.setImageResource(R.drawable.btn_switch_on);
                        if (timeOn) {
                            timeOn = timeOn ? false : true;
                        }
                        userInfo.start_time = -1;
                        userInfo.end_time = -1;
                        timeIcon.setImageResource(R.drawable.btn_switch_off);
                        timeLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.doorlock_user_edit_time_toggle:
                    // Switching the window on defaults it to now through 24 hours later in
                    // seconds, e.g. start 1,000,000 gives end 1,086,400, and it also forces count
                    // off.
                    if (timeOn) {
                        timeOn = timeOn ? false : true;
                        userInfo.start_time = -1;
                        userInfo.end_time = -1;
                        timeIcon.setImageResource(R.drawable.btn_switch_off);
                        timeLayout.setVisibility(View.GONE);
                    } else {
                        timeOn = !timeOn;
                        userInfo.start_time = System.currentTimeMillis() / 1000;
                        userInfo.end_time = userInfo.start_time + 24 * 60 * 60;
                        timeIcon.setImageResource(R.drawable.btn_switch_on);
                        timeLayout.setVisibility(View.VISIBLE);
                        userInfo.count = 0;
                        if (countOn) {
                            countOn = countOn ? false : true;
                        }
                        countIcon.setImageResource(R.drawable.btn_switch_off);
                    }
                    break;
                case R.id.doorlock_user_edit_start:
                    // The dialog returns both ends in milliseconds; they are stored as given and,
                    // divided by 1000 with truncation, as seconds in userInfo.
                    CalendarDialog startDialog = CalendarDialog.newInstance(startMillis, endMillis, true);
                    startDialog.setOnRangeChangeListener(new OnDateRangeChangeListener() {
                        @Override
                        public void onRangeChanged(long start, long end) {
                            startMillis = start;
                            endMillis = end;
                            userInfo.start_time = start / 1000;
                            userInfo.end_time = end / 1000;
                            startTimeView.setText(formatTime(start));
                            endTimeView.setText(formatTime(end));
                        }
                    });
                    startDialog.show(getFragmentManager(), TAG);
                    break;
                case R.id.doorlock_user_edit_end:
                    // Same handling as the start picker; only the third argument to newInstance
                    // differs.
                    CalendarDialog endDialog = CalendarDialog.newInstance(startMillis, endMillis, false);
                    endDialog.setOnRangeChangeListener(new OnDateRangeChangeListener() {
                        @Override
                        public void onRangeChanged(long start, long end) {
                            startMillis = start;
                            endMillis = end;
                            userInfo.start_time = start / 1000;
                            userInfo.end_time = end / 1000;
                            startTimeView.setText(formatTime(start));
                            endTimeView.setText(formatTime(end));
                        }
                    });
                    endDialog.show(getFragmentManager(), TAG);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 没有密码时先去验证，否则切换到编辑界面并刷新。
     */
    final void refreshOrValidate() {
        // A null verified password means no password has been verified for this lock yet.
        if (doorLock.getVerifiedPwd() == null) {
            startValidate();
        } else {
            // Mode 1 plus initViews rebuilds the title and listeners, so the right title button
            // now saves instead of revalidating.
            fromType = 1;
            initViews();
        }
    }


    /**
     * Request code 1001; the entered password comes back through onActivityResult, which compares
     * it with the lock's verified password.
     */
    private void startValidate() {
        Intent intent = new Intent(this, DoorlockUserValidateActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("doorlock_from_type", 1);
        startActivityForResult(intent, 1001);
    }

    /**
     * 保存当前用户时间等信息。
     */
    final void saveUser() {
        // Order of checks: lock online, then device status, then window range; any failure shows a
        // message and sends nothing.
        if (!doorLock.isRemoteConnected()) {
            loadingHelper.showThrottledToastText("设备不在线");
            return;
        }
        if (checkDeviceStatus()) {
            return;
        }

        // With no window both ends are -1 and pass; e.g. start 2000 with end 1000 is rejected.
        if (userInfo.start_time > userInfo.end_time) {
            loadingHelper.showThrottledToastText(ResUtils.getString2(2131100008));
            return;
        }

        // status becomes 0 when the window has already ended or has not yet begun, else 1; with
        // both ends at -1 it stays 1. Times are seconds, so they are scaled by 1000 before
        // comparing to the clock.
        if (userInfo.end_time != -1 && userInfo.end_time * 1000 < System.currentTimeMillis()) {
            userInfo.status = 0;
        } else {
            userInfo.status = 1;
        }
        if (userInfo.start_time != -1 && userInfo.start_time * 1000 > System.currentTimeMillis()) {
            userInfo.status = 0;
        }
        // The saved count comes from the switch state, overriding whatever userInfo.count holds.
        userInfo.count = !countOn ? 0 : 1;

        loadingHelper.showProgress(ResUtils.getString2(2131099999));
        Logger.info(TAG, "修改用户信息为==" + userInfo.toString());
        // Sends seconds and the user id; only status 200 returns userInfo, with its computed
        // status, and closes the screen, while each other code shows its own message and keeps the
        // screen open.
        doorLock.modifyUserInfo(userInfo.start_time, userInfo.end_time, userInfo.count, userInfo.user_id, new ResultCallback() {
            @Override
            public void onResultCallback(int status, Object obj) {

                String msg = (String) obj;
                Logger.info(TAG, "修改用户信息返回status ==" + status);
                loadingHelper.dismissProgress();
                if (status == 200) {
                    if (fromType == 0) {
                        loadingHelper.showThrottledToastText(ResUtils.getString2(2131099962));
                    } else {
                        loadingHelper.showThrottledToastText(ResUtils.getString2(2131100007));
                    }
                    returnResult(userInfo);
                } else if (status == 500 || status == 518) {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131099994));
                } else if (status == 515) {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131099964));
                } else if (status == 519) {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131100004));
                } else if (status == 1000) {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131100090));
                } else if (status == 502) {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131100015));
                } else {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131100013));
                }
            }
        });
    }

    /**
     * 去绑定页面。
     */
    final void goToBind() {
        // Hands the current working record and mode to the bind screen.
        ActivityNavigator.startDoorlockUserBind(this, deviceId, userInfo, fromType);
    }

    /**
     * 解绑
     */
    final void unbindUser() {
        // The right dialog button confirms, the left one only closes the dialog.
        DoorlockDialogs.showUnbindConfirm(this).setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                switch (button) {
                    case leftButton:
                        dialog.cancel();
                        break;
                    case rightButton:
                        dialog.cancel();
                        loadingHelper.showProgress(ResUtils.getString2(2131100092));
                        Logger.info(TAG, "门锁id ==" + userInfo.user_id);
                        DoorlockManager.getInstance().unbindUser(TAG, deviceId, userInfo.user_id, new ResultCallback() {
                            @Override
                            public void onResultCallback(int status, Object obj) {

                                String msg = (String) obj;
                                Logger.info(TAG, "接触绑定返回结果status == " + status);
                                loadingHelper.dismissProgress();
                                // On success both copies lose their binding, so saving and backing
                                // out both return an unbound record, and bind_user_id 0 sends the
                                // next tap on the bind row straight to binding.
                                if (status == 200) {
                                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131100093));
                                    nameView.setText(ResUtils.getString2(2131100010));
                                    userInfo.bind_username = null;
                                    userInfo.bind_user_phone = null;
                                    userInfo.bind_user_email = null;
                                    userInfo.bind_user_id = 0;
                                    userInfo.bind_avatar = null;
                                    originalInfo.bind_username = null;
                                    originalInfo.bind_user_phone = null;
                                    originalInfo.bind_user_email = null;
                                    originalInfo.bind_avatar = null;
                                    originalInfo.bind_user_id = 0;
                                    changed = true;
                                } else {
                                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131100091));
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs on start and again after each switch to mode 1, so view lookups and click listeners are
     * set again each time.
     */
    private void initViews() {
        userIdView = (TextView) findViewById(R.id.doorlock_user_edit_item_id);
        nameView = (TextView) findViewById(R.id.doorlock_user_edit_item_name);
        extraTextView = (TextView) findViewById(R.id.doorlock_user_edit_using_time);
        countIcon = (ImageView) findViewById(R.id.doorlock_user_edit_cycle_toggle);
        timeIcon = (ImageView) findViewById(R.id.doorlock_user_edit_time_toggle);
        timeLayout = (LinearLayout) findViewById(R.id.doorlock_user_edit_time_container);
        bindLayout = (RelativeLayout) findViewById(R.id.doorlock_user_edit_bind_item);
        startTimeView = (TextView) findViewById(R.id.doorlock_user_edit_start);
        endTimeView = (TextView) findViewById(R.id.doorlock_user_edit_end);
        titlebar = (CustomTitlebar) findViewById(R.id.doorlock_user_edit_title);
        bindLayout.setOnClickListener(this);
        countIcon.setOnClickListener(this);
        timeIcon.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        String title = null;
        String rightString = null;
        // Mode 5 removes the arrow from the name row; other modes show it.
        if (fromType == 5) {
            title = ResUtils.getString2(2131100005);
            rightString = ResUtils.getString2(2131099992);
            nameView.setCompoundDrawables(null, null, null, null);
        } else if (fromType == 0) {
            title = ResUtils.getString2(2131099990);
            rightString = ResUtils.getString2(2131099995);
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_public_arrow_right_hover2, 0);
        } else {
            title = ResUtils.getString2(2131100011);
            rightString = ResUtils.getString2(2131099995);
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_public_arrow_right_hover2, 0);
        }
        titlebar.showTitleWithRightText(title, rightString);
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                switch (button) {
                    case LeftimgBtn:
                        if (changed) {
                            returnResult(originalInfo);
                        } else {
                            finish();
                        }
                        break;
                    case RighttvBtn:
                        if (fromType == 5) {
                            refreshOrValidate();
                        } else {
                            saveUser();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        userIdView.setText("" + userInfo.user_id);
        String name = userInfo.bind_username != null ? userInfo.bind_username : userInfo.bind_user_phone != null ? userInfo.bind_user_phone : userInfo.bind_user_email != null ? userInfo.bind_user_email : ResUtils.getString2(2131100010);
        nameView.setText(name);
        // A nonzero count wins over a stored window: the window is cleared here, so a record
        // carrying both shows only count on.
        if (userInfo.count == 0) {
            countIcon.setImageResource(R.drawable.btn_switch_off);
            countOn = false;
        } else {
            countIcon.setImageResource(R.drawable.btn_switch_on);
            countOn = true;
            userInfo.start_time = -1;
            userInfo.end_time = -1;
        }
        // Either end at -1 turns the window off; the pickers are then seeded with now and now plus
        // 86,400,000 ms.
        if (-1 == userInfo.start_time || -1 == userInfo.end_time) {
            timeIcon.setImageResource(R.drawable.btn_switch_off);
            timeLayout.setVisibility(View.GONE);
            startMillis = System.currentTimeMillis();
            endMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
            timeOn = false;
        } else {
            timeIcon.setImageResource(R.drawable.btn_switch_on);
            timeLayout.setVisibility(View.VISIBLE);
            // Seconds scaled to milliseconds.
            startMillis = userInfo.start_time * 1000;
            endMillis = userInfo.end_time * 1000;
            timeOn = true;
        }
        startTimeView.setText(formatTime(startMillis));
        endTimeView.setText(formatTime(endMillis));
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the screen behaves as mode 1.
            fromType = intent.getIntExtra("doorlock_from_type", 1);
            deviceId = intent.getStringExtra("deviceId");
            userInfo = intent.getParcelableExtra("doorlock_cur_user_info");
            // Cloned before any edits so later changes to userInfo don't reach the returned
            // original.
            originalInfo = (DlockUserInfo) userInfo.clone();
            Logger.info(TAG, "传递过来的info==" + userInfo.toString());
            Device device = DeviceCenter.getInstance().getDevice(deviceId);
            if (null == device || !(device instanceof DoorLockDevice)) {
                loadingHelper.showThrottledToastText("无效的设备");
                finish();
            } else {
                doorLock = (DoorLockDevice) device;
                if (!doorLock.isRemoteConnected()) {
                    loadingHelper.showThrottledToastText("设备不在线");
                } else {
                    // A record with status 0 that has both window ends set gets count forced to 0,
                    // so initViews shows the window rather than the count switch.
                    if (userInfo.status == 0 && -1 != userInfo.start_time && -1 != userInfo.end_time) {
                        userInfo.count = 0;
                        countOn = false;
                    }
                    // In modes other than 5, a lock with no verified password sends the user to
                    // the password screen at once.
                    if (fromType != 5 && (null == doorLock.getVerifiedPwd())) {
                        startValidate();
                    }
                }
            }
        }
    }

    private void registerListener() {
        // Paired with unregisterListener in onDestroy; this registration is what feeds
        // onStatusUpdated.
        DeviceCenter.getInstance().addListResultListener(this);
    }

    private void unregisterListener() {
        DeviceCenter.getInstance().removeListResultListener(this);
    }

    /**
     * Returns true when the caller must stop. A frozen lock shows the reused lock dialog;
     * otherwise any open lock dialog is dismissed and lock modes 0 and 2 each show a message and
     * block.
     */
    private boolean checkDeviceStatus() {
        boolean needReturn = false;
        if (statusPayload != null) {
            if (statusPayload.freeze == 1) {
                if (freezeDialog == null) {
                    freezeDialog = DoorlockDialogs.showLockedMessage(this);
                }
                freezeDialog.show();
                needReturn = true;
            } else {
                if (freezeDialog != null) {
                    freezeDialog.dismiss();
                }
                if (statusPayload.mode == 0) {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131100026));
                    needReturn = true;
                } else if (statusPayload.mode == 2) {
                    loadingHelper.showThrottledToastText(ResUtils.getString2(2131100015));
                    needReturn = true;
                }
            }
        }
        return needReturn;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the DeviceCenter listener so status pushes stop once the screen is gone.
        unregisterListener();
    }
}
