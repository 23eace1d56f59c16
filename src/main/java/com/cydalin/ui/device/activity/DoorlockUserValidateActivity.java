/*
 * Asks for the lock's unlock password, checks it, and returns it as this activity's result.
 * initView wires the title bar and password view, and initialize then reads the intent, registers
 * for status updates and loads the cached status. Each completed entry goes to verifyPassword,
 * which calls device.generatePwd, or to verifyPasswordOnline, which calls DoorlockManager,
 * depending on needCheck. Success calls finishWithResult with the returned string; failure shows a
 * message and clears the input. Both the title back button and system back finish with a null
 * password, and a status update with freeze 1 shows the locked dialog.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.view.View;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.business.device.door.manager.DoorlockManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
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
 * 门锁用户验证。
 */
public class DoorlockUserValidateActivity extends BaseSpotmauActivity implements StatusListener {
    /**
     * readIntent fills these fields. fromType picks which result intent is built and whether the
     * lock's verified password is cleared. needCheck picks device-side or online verification.
     */
    DoorLockDevice device;
    int fromType;
    boolean needCheck = true;
    /**
     * Emptied after every failed check so the next entry starts fresh.
     */
    DoorlockInputPwdView pwdInputView;
    private DLockStatusResPayload statusPayload;
    /**
     * Shared by showFreezeDialog and showLockedDialog and created only once.
     */
    private CommonDialog lockedDialog;
    private CustomTitlebar titlebar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_user_check;
    }

    @Override
    public void onStatusUpdated(RealtimeDevice realTimeDevice, String json, List<String> changedKeys) {
        if (realTimeDevice != null && realTimeDevice.device != null && device != null && json != null
                && realTimeDevice.device.id == device.id) {
            Logger.i("DoorlockUserValidateActivity", "onRealTimeStateUpdated:" + json);
            statusPayload = (DLockStatusResPayload) device.transformRealTimeStatus(json);
            showFreezeDialog();
        }
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.pwd_check_titlebar);
        titlebar.showTitleWithBack(ResUtils.getString2(R.string.check_unlock_pwd));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View view) {
                if (btn == TitleButton.LeftimgBtn) {
                    finishWithResult(null);
                }
            }
        });
        pwdInputView = (DoorlockInputPwdView) findViewById(R.id.myPwdView);
        pwdInputView.setKeyboardMargin(150);
        // Fires with the entered password. needCheck, read from the intent in readIntent, picks
        // which check runs.
        pwdInputView.setOnPasswordChangeListListener(new OnTextSelectedListener() {
            public void onTextSelected(String psd) {
                if (needCheck) {
                    verifyPassword(psd);
                } else {
                    verifyPasswordOnline(psd);
                }
            }
        });
        // Runs after the views exist, because readIntent may show a message and finish.
        initialize();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Maps the callback status to a result: 200 finishes with the returned string; 515 shows the
     * locked dialog; 518 shows a timeout; 404 or 505 asks to retry with the lock online; 502
     * reports config mode; anything else gets the generic error. For example, status 505 shows the
     * offline message and clears the input.
     */
    final void verifyPassword(String psd) {
        showProgress(ResUtils.getString2(R.string.valid_authentication));
        // For fromType 7 the verified password is cleared before the attempt and again after any
        // failure.
        if (fromType == 7) {
            device.setVerifiedPwd(null);
        }
        device.generatePwd(psd, new ResultCallback() {
            public void onResultCallback(int status, Object data) {
                // data is cast before status is checked. On success this string is the password
                // passed back to the caller.
                String result = (String) data;
                hideProgress();
                if (200 == status) {
                    finishWithResult(result);
                } else {
                    if (fromType == 7) {
                        device.setVerifiedPwd(null);
                    }
                    if (515 == status) {
                        showLockedDialog();
                    } else if (518 == status) {
                        updateProgressMessage(ResUtils.getString2(R.string.operation_timeout));
                    } else if (404 != status && 505 != status) {
                        if (502 == status) {
                            updateProgressMessage(ResUtils.getString2(R.string.doorlock_config_mode));
                        } else {
                            updateProgressMessage(ResUtils.getString2(R.string.valid_authentication_err_h));
                        }
                    } else {
                        updateProgressMessage(ResUtils.getString2(R.string.doorlock_offline_set_again));
                    }
                    pwdInputView.clear();
                }
            }
        });
    }

    /**
     * Works like verifyPassword but goes through DoorlockManager and clears no verified password. 515 and
     * 518 have no branch here and get the generic error.
     */
    final void verifyPasswordOnline(String psd) {
        showProgress(ResUtils.getString2(R.string.valid_authentication));
        DoorlockManager.getInstance().generatePwd(null, device.id, psd, new ResultCallback() {
            public void onResultCallback(int status, Object data) {
                String result = (String) data;
                hideProgress();
                if (200 == status) {
                    finishWithResult(result);
                } else {
                    if (404 != status && 505 != status) {
                        if (502 == status) {
                            updateProgressMessage(ResUtils.getString2(R.string.doorlock_config_mode));
                        } else {
                            updateProgressMessage(ResUtils.getString2(R.string.valid_authentication_err_h));
                        }
                    } else {
                        updateProgressMessage(ResUtils.getString2(R.string.doorlock_offline_set_again));
                    }
                    pwdInputView.clear();
                }
            }
        });
    }

    /**
     * fromType only picks the component set on the result intent. Callers read only the "password"
     * extra, and RESULT_OK is returned even when pwd is null. For example, fromType 3 targets
     * DoorlockUserListActivity, while -1 (the default) or any unlisted value targets
     * DoorlockSafeSettingsActivity.
     */
    final void finishWithResult(String pwd) {
        Intent intent;
        switch (fromType) {
            case 0:
            case 2:
            case 4:
                intent = new Intent(this, DoorlockSetPwdActivity.class);
                break;
            case 1:
            case 5:
                intent = new Intent(this, DoorlockUserEditActivity.class);
                break;
            case 3:
                intent = new Intent(this, DoorlockUserListActivity.class);
                break;
            case 7:
                intent = new Intent(this, DoorlockSetModeActivity.class);
                break;
            default:
                intent = new Intent(this, DoorlockSafeSettingsActivity.class);
        }
        intent.putExtra("password", pwd);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化界面
     */
    private void initialize() {
        readIntent();
        registerStateListener();
        refreshDeviceStatus();
    }

    /**
     * A missing intent finishes the screen. If the intent is present, fromType defaults to -1 and
     * needCheck to true. An unknown or non-lock device shows an error and finishes, leaving device
     * null.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            String deviceId = intent.getStringExtra("deviceId");
            Device dev = DeviceCenter.getInstance().getDevice(deviceId);
            if (dev != null && (dev instanceof DoorLockDevice)) {
                device = (DoorLockDevice) dev;
                fromType = intent.getIntExtra("doorlock_from_type", -1);
                needCheck = intent.getBooleanExtra("needCheck", true);
            } else {
                updateProgressMessage(ResUtils.getString2(R.string.doorlock_deive_err));
                finish();
            }
        }
    }

    /**
     * Shows the dialog only when freeze is 1 and it is not already showing, so repeated updates do
     * not stack it.
     */
    private void showFreezeDialog() {
        if (null != statusPayload && 1 == statusPayload.freeze) {
            if (lockedDialog == null) {
                lockedDialog = DoorlockDialogs.showLockedMessage(this);
            }
            if (lockedDialog != null) {
                if (!lockedDialog.isShowing()) {
                    lockedDialog.show();
                }
            }
        }
    }

    /**
     * Shown after status 515, without checking freeze or whether the dialog is already showing.
     */
    final void showLockedDialog() {
        if (lockedDialog == null) {
            lockedDialog = DoorlockDialogs.showLockedMessage(this);
        }
        lockedDialog.show();
    }

    private void registerStateListener() {
        DeviceCenter.getInstance().addListResultListener(this);
    }

    private void unregisterStateListener() {
        DeviceCenter.getInstance().removeListResultListener(this);
    }

    /**
     * Caches the status but does not raise the freeze dialog at start; only later updates do that.
     */
    public void refreshDeviceStatus() {
        if (device == null) {
            return;
        }
        String realTimeStatus = DeviceCenter.getInstance().getRealTimeStatus(
                device.id);
        statusPayload = (DLockStatusResPayload) device.transformRealTimeStatus(realTimeStatus);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(null);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so no status update reaches this
        // activity after it is destroyed.
        unregisterStateListener();
        super.onDestroy();
    }

}
