/*
 * Collects a door lock password in steps and submits it. DoorlockInputPwdView reports each full
 * entry to recordInput, which stores it and moves a set step to its matching finish step. The
 * title bar's right button calls onConfirm, which acts only on finish steps. Before a request,
 * checkDeviceState reads the latest DLockStatusResPayload, from DeviceCenter's cache or
 * onStatusUpdated, and stops if the lock is frozen or its mode is 0 or 2. With no verified
 * password, DoorlockUserValidateActivity is also opened, and a matching returned password sets up
 * the views, listener and status again.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.cbox.DoorlockDialogs;
import com.cydalin.ui.device.view.DoorlockInputPwdView;
import com.cydalin.ui.device.view.OnTextSelectedListener;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

/**
 * Password entry for a door lock, done in steps: the old password (fromType 4 only), the new
 * password, then the new password again. If fromType is 0 the result goes to savePassword,
 * otherwise to resetUserPassword.
 */
public class DoorlockSetPwdActivity extends BaseSpotmauActivity implements StatusListener {

    TextView hintText;
    DoorlockInputPwdView passwordInput;
    private CustomTitlebar titleBar;

    DoorLockDevice device;
    LoadingHelper toaster;

    /**
     * Current PasswordStep. A set step waits for an entry, and a finish step holds one until
     * onConfirm acts on it.
     */
    PasswordStep step;
    private String newPwd;
    private String repeatPwd;
    private String oldPwd;
    private String titleText;

    private DLockStatusResPayload statusPayload;
    /**
     * Built on the first frozen status and reused afterwards. A later status without freeze
     * dismisses it.
     */
    private CommonDialog freezeDialog;

    /**
     * Read from "doorlock_from_type", 0 when absent. With 0 the password goes through addUser.
     * With 4 the old password is asked first and true is passed to resetUserPwd. Both 2 and 4 use
     * the user title and read the user-info extra.
     */
    private int fromType;
    private int curUserId;
    /**
     * Set only for fromType 2 or 4 and may be null; resetUserPassword then sends count 0 and times
     * -1.
     */
    private DlockUserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dlock_user_validate;
    }

    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, String json, List<String> changedKeys) {
        if (realtimeDevice != null && realtimeDevice.device != null && device != null && json != null) {
            // TextUtils.equals compares the ids without failing on null. Each matching update
            // replaces statusPayload and re-runs checkDeviceState, so a freeze shows its dialog
            // even while the user is typing.
            if (TextUtils.equals(realtimeDevice.device.id, device.id)) {
                Logger.log("DoorlockSetPwdActivity","onRealTimeStateUpdated:"+json);
                statusPayload = (DLockStatusResPayload) device.transformRealTimeStatus(json);
                checkDeviceState();
            }
        }
    }

    @Override
    public void initView() {
        toaster = new LoadingHelper(this);
        readDeviceFromIntent();
        // Every path that leaves device null has already called finish, so views and listener are
        // set up only for a real DoorLockDevice.
        if (device == null) {
            return;
        }
        initViews();
        addStatusListener();
        refreshStatus();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Seeds statusPayload from the cached JSON so the lock's state is checked at once, without
     * waiting for an update; device must be non-null here.
     */
    public void refreshStatus() {
        String jsonStr = DeviceCenter.getInstance().getRealTimeStatus(device.id);
        statusPayload = (DLockStatusResPayload) device.transformRealTimeStatus(jsonStr);
        checkDeviceState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked; request code 1001 from openUserValidation is not compared.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    String pwd = data.getStringExtra("password");
                    // The returned password must equal device.getVerifiedPwd() for the screen to
                    // continue. Any other value closes the activity. Null data does nothing.
                    if (pwd != null && pwd.equals(device.getVerifiedPwd())) {
                        showToast(ResUtils.getString2(2131100061));
                        initViews();
                        addStatusListener();
                        refreshStatus();
                    } else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        removeStatusListener();
        super.onDestroy();
    }

    /**
     * 从启动Intent中读取要处理的设备
     */
    private void readDeviceFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String deviceId = intent.getStringExtra("deviceId");
        // fromType picks the title, the first step and the request confirmNewPwd sends. curUserId
        // is -1 when its extra is missing.
        fromType = intent.getIntExtra("doorlock_from_type", 0);
        curUserId = intent.getIntExtra("doorlock_cur_user_id", -1);
        Device dev = DeviceCenter.getInstance().getDevice(deviceId);
        if (dev == null || !(dev instanceof DoorLockDevice)) {
            toaster.showThrottledToastText("无效的设备");
            finish();
            return;
        }
        device = (DoorLockDevice) dev;

        if (!device.isRemoteConnected()) {
            toaster.showThrottledToastText("设备不在线");
            return;
        }
        String savePwd = device.getVerifiedPwd();
        if (savePwd == null) {
            // With no verified password, validation is opened. Reading still continues so the title
            // and step are set when the result comes back.
            openUserValidation();
        }

        // Every fromType other than 2 and 4, including the default 0, gets the plain title and no
        // user info.
        if (fromType != 2 && fromType != 4) {
            titleText = ResUtils.getString2(2131099990);
        } else {
            titleText = ResUtils.getString2(2131100077);
            userInfo = intent.getParcelableExtra("doorlock_cur_user_info");
        }
        // Only fromType 4 asks for the old password first.
        if (fromType == 4) {
            step = PasswordStep.setOldpwd;
        } else {
            step = PasswordStep.setNewpwd;
        }
    }

    private void initViews() {
        hintText = (TextView) findViewById(R.id.tv_doorlock_password_hint);
        if (step == PasswordStep.setOldpwd) {
            hintText.setText(ResUtils.getString2(2131100110));
        } else {
            hintText.setText(ResUtils.getString2(2131100111));
        }

        titleBar = (CustomTitlebar) findViewById(R.id.tb_doorlock_password_title);
        titleBar.showTitleWithRightText(titleText, ResUtils.getString2(2131100109));
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btnType, View v) {
                switch (btnType) {
                    case LeftimgBtn:
                        cancel();
                        break;
                    case RighttvBtn:
                        onConfirm();
                        break;
                    default:
                        break;
                }
            }
        });
        passwordInput = (DoorlockInputPwdView) findViewById(R.id.doorlock_password_edit);
        passwordInput.setKeyboardMargin(150.0f);
        // Each completed entry goes to recordInput, and nothing advances until the right title
        // button calls onConfirm.
        passwordInput.setOnPasswordChangeListListener(new OnTextSelectedListener() {
            @Override
            public void onTextSelected(String pwd) {
                recordInput(pwd);
            }
        });
    }

    private void addStatusListener() {
        DeviceCenter.getInstance().addListResultListener(this);
    }

    private void removeStatusListener() {
        DeviceCenter.getInstance().removeListResultListener(this);
    }

    /**
     * Returns true when the current action must stop. Freeze is checked first and shows the reused
     * dialog. Otherwise any open freeze dialog is dismissed, and mode 0 or 2 shows a toast. A null
     * payload blocks nothing, so with no status the flow goes on; freeze 0 with mode 1 also
     * returns false.
     */
    final boolean checkDeviceState() {
        if (statusPayload != null) {
            if (statusPayload.freeze == 1) {
                if (freezeDialog == null) {
                    freezeDialog = DoorlockDialogs.showLockedMessage(this);
                }
                freezeDialog.show();
                return true;
            }
            if (freezeDialog != null) {
                freezeDialog.dismiss();
            }

            if (statusPayload.mode == 0) {
                toaster.showThrottledToastText(ResUtils.getString2(2131100026));
                return true;
            }

            if (statusPayload.mode == 2) {
                toaster.showThrottledToastText(ResUtils.getString2(2131100015));
                return true;
            }
        }
        return false;
    }

    final void cancel() {
        finish();
    }

    final void onConfirm() {
        // A set step means no full entry has been reported yet, so the partial input is cleared
        // and the step stays for another try.
        if (step == PasswordStep.setNewpwd || step == PasswordStep.setAgainpwd || step == PasswordStep.setOldpwd) {
            toaster.showThrottledToastText(ResUtils.getString2(2131100073));
            passwordInput.clear();
        } else if (step == PasswordStep.finishOldpwd) {
            verifyOldPwd();
        } else if (step == PasswordStep.finishNewpwd) {
            passwordInput.clear();
            hintText.setText(ResUtils.getString2(2131100112));
            step = PasswordStep.setAgainpwd;
        } else if (step == PasswordStep.finishAgainpwd) {
            confirmNewPwd();
        }
    }

    /**
     * Entries made during a finish step are not stored until onConfirm moves the step on.
     */
    final void recordInput(String currentpwd) {

        if (step == PasswordStep.setOldpwd) {
            oldPwd = currentpwd;
            step = PasswordStep.finishOldpwd;
        }

        if (step == PasswordStep.setNewpwd) {
            newPwd = currentpwd;
            step = PasswordStep.finishNewpwd;
        } else if (step == PasswordStep.setAgainpwd) {
            repeatPwd = currentpwd;
            step = PasswordStep.finishAgainpwd;
        }
    }

    private void verifyOldPwd() {
        if (checkDeviceState()) return;
        showProgress(ResUtils.getString2(2131100071));

        // State 200 moves to the new-password step. On 515 checkDeviceState runs again instead of
        // a toast, 518 and 505 have their own messages, and any other state gets a general one.
        // Every failure returns to setOldpwd, and the input is cleared either way.
        device.generatePwd(oldPwd, new ResultCallback<String>() {
            @Override
            public void onResultCallback(int state, String loginPwd) {
                hideProgress();
                if (200 == state) {
                    step = PasswordStep.setNewpwd;
                    hintText.setText(ResUtils.getString2(2131100111));
                } else {
                    if (515 == state) {
                        checkDeviceState();
                    } else if (518 == state) {
                        showToast(ResUtils.getString2(2131100098));
                    } else if (505 == state) {
                        showToast(ResUtils.getString2(2131100030));
                    } else {
                        showToast(ResUtils.getString2(2131100070));
                    }

                    step = PasswordStep.setOldpwd;
                }
                passwordInput.clear();
            }
        });
    }


    private void confirmNewPwd() {
        // Reached only from finishAgainpwd, which follows a stored new entry. A mismatch such as
        // 1234 then 1243 sends both rounds back to setNewpwd, not just the repeat.
        if (!newPwd.equals(repeatPwd)) {
            toaster.showThrottledToastText(ResUtils.getString2(2131100114));
            passwordInput.clear();
            step = PasswordStep.setNewpwd;
            hintText.setText(ResUtils.getString2(2131100111));
            return;
        }

        if (checkDeviceState()) return;

        // fromType 0 adds a new user with this password; any other value resets the password of
        // curUserId.
        if (fromType == 0) {
            savePassword();
        } else {
            resetUserPassword();
        }
    }


    /**
     * 设置门禁安全密码
     */
    private void savePassword() {
        toaster.showProgress(ResUtils.getString2(2131100068));
        // repeatPwd equals newPwd here, since confirmNewPwd compared them.
        device.addUser(repeatPwd, new ResultCallback<Integer>() {
            @Override
            public void onResultCallback(int state, Integer userId) {
                toaster.dismissProgress();
                Logger.log("DoorlockSetPwdActivity","返回status == " + state);
                // Success needs state 200 and a non-null userId. The new user's info is built here
                // with count 0, start and end -1 and pwd_count 1, then handed to the user edit
                // screen before this one closes.
                if (state == 200 && userId != null) {
                    DlockUserInfo userInfo = new DlockUserInfo();
                    userInfo.user_id = userId;
                    userInfo.count = 0;
                    userInfo.start_time = -1;
                    userInfo.end_time = -1;
                    userInfo.pwd_count = 1;
                    ActivityNavigator.startDoorlockUserEdit(DoorlockSetPwdActivity.this, device.id, userInfo, 0, false);
                    finish();
                } else {
                    // Each listed state has its own message and any other a general one. The
                    // screen closes on every failure, so a retry starts over.
                    if (state == 515) {
                        toaster.showThrottledToastText(ResUtils.getString2(2131099964));
                    } else if (state == 518) {
                        toaster.showThrottledToastText(ResUtils.getString2(2131100067));
                    } else if (state == 519) {
                        toaster.showThrottledToastText(ResUtils.getString2(2131100004));
                    } else if (state == 520) {
                        toaster.showThrottledToastText(ResUtils.getString2(2131100072));
                    } else if (state == 501) {
                        toaster.showThrottledToastText(ResUtils.getString2(2131100069));
                    } else if (state == 1000) {
                        toaster.showThrottledToastText(ResUtils.getString2(2131100090));
                    } else if (state == 502) {
                        toaster.showThrottledToastText(ResUtils.getString2(2131100015));
                    } else {
                        toaster.showThrottledToastText(ResUtils.getString2(2131100013));
                    }
                    finish();
                }
            }
        });
    }

    /**
     * 修改用户密码
     */
    private void resetUserPassword() {
        toaster.showProgress(ResUtils.getString2(2131100076));

        // With no user info from the intent, count and times default to 0, -1 and -1. Otherwise
        // they are sent back unchanged with the new password.
        int count = 0;
        long start_time = -1;
        long end_time = -1;
        if (null != userInfo) {
            count = userInfo.count;
            start_time = userInfo.start_time;
            end_time = userInfo.end_time;
        }
        // The first argument is true only for fromType 4, the flow that verified the old password
        // on this screen.
        device.resetUserPwd(fromType == 4, repeatPwd, curUserId, count, start_time, end_time, new ResultCallback<String>() {
            @Override
            public void onResultCallback(int state, String deviceId) {
                toaster.dismissProgress();
                if (state == 200) {
                    toaster.showThrottledToastText(ResUtils.getString2(2131100074));
                    finish();
                } else if (state == 500 || state == 518) {
                    toaster.showThrottledToastText(ResUtils.getString2(2131100075));
                } else if (state == 515) {
                    toaster.showThrottledToastText(ResUtils.getString2(2131099964));
                } else if (state == 519) {
                    toaster.showThrottledToastText(ResUtils.getString2(2131100004));
                } else if (state == 502) {
                    toaster.showThrottledToastText(ResUtils.getString2(2131100015));
                } else {
                    toaster.showThrottledToastText(ResUtils.getString2(2131100013));
                }
                finish();
            }
        });
    }


    private void openUserValidation() {
        Intent intent = new Intent(this, DoorlockUserValidateActivity.class);
        intent.putExtra("deviceId", device.id);
        // fromType is passed through to validation. The answer arrives in onActivityResult, which
        // continues only on a matching password.
        intent.putExtra("doorlock_from_type", fromType);
        startActivityForResult(intent, 1001);
    }
}
