/*
 * Shows two lock modes for the door lock named by the launching intent's "deviceId" and switches
 * the device between them. The check icons follow the device's mode. It is read from
 * DeviceCenter's cached status in onStart and after a failed change, and from onStatusUpdated for
 * the same device id. Tapping the unchecked row flips the checks, stores mode 1 or 2 and opens
 * DoorlockUserValidateActivity. A RESULT_OK reply carrying a "password" extra is then passed with
 * the mode to device.setMode. The activity listens to DeviceCenter from onCreate until onDestroy.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

public class DoorlockSetModeActivity extends BaseSpotmauActivity implements View.OnClickListener, StatusListener {

    LoadingHelper toaster;
    private CustomTitlebar titlebar;

    private LinearLayout modeOneLayout;
    private LinearLayout modeTwoLayout;
    private ImageView modeOneCheck;
    private ImageView modeTwoCheck;
    /**
     * Mode chosen by the last tap: 1 or 2, and 0 before any tap. It sets needCheck in
     * openUserValidation and is the value setMode sends and returnModeResult reports.
     */
    private int mode;

    DoorLockDevice device;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doorlock_setmode;
    }

    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, String json, List<String> changedKeys) {
        // Updates with a null device or JSON are dropped, and the id match below ignores other
        // devices, so only this lock's status moves the checks.
        if (realtimeDevice != null && realtimeDevice.device != null && device != null && json != null) {
            if (realtimeDevice.device.id.equals(device.id)) {
                refreshModeView(json);
            }
        }
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.tb_modeset_title);
        titlebar.showTitleWithBack(ResUtils.getString2(2131100027));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btnType, View v) {
                if (btnType == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });
        modeOneLayout = (LinearLayout) findViewById(R.id.modeOneLayout);
        modeTwoLayout = (LinearLayout) findViewById(R.id.modeTwoLayout);
        modeOneLayout.setOnClickListener(this);
        modeTwoLayout.setOnClickListener(this);

        modeOneCheck = (ImageView) findViewById(R.id.modeOneCheckIcon);
        modeTwoCheck = (ImageView) findViewById(R.id.modeTwoCheckIcon);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. A reply without a "password" extra, or a
        // cancelled validation, sends nothing, and the checks flipped in onClick stay as they are.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    String pwd = data.getStringExtra("password");
                    if (pwd != null) {
                        applyMode(pwd);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modeOneLayout: {
                // A tap on the row that is already checked returns at once, so re-selecting the
                // shown mode opens no validation. For example, once refreshModeView has seen mode
                // 1, modeOneCheck is visible and tapping row one does nothing.
                if (modeOneCheck.getVisibility() != View.VISIBLE) {
                    modeOneCheck.setVisibility(View.VISIBLE);
                    modeTwoCheck.setVisibility(View.GONE);
                    mode = 1;
                } else {
                    return;
                }
                openUserValidation();
                return;
            }
            case R.id.modeTwoLayout:
                if (modeTwoCheck.getVisibility() != View.VISIBLE) {
                    modeOneCheck.setVisibility(View.GONE);
                    modeTwoCheck.setVisibility(View.VISIBLE);
                    mode = 2;
                } else {
                    return;
                }
                openUserValidation();
                break;
            default:
                openUserValidation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toaster = new LoadingHelper(this);

        // The toaster is created first because readDeviceFromIntent shows its error toast through
        // it. If reading fails, device stays null and queryStatus does nothing, but the listener
        // is still added and onDestroy removes it.
        readDeviceFromIntent();
        addStatusListener();
        queryStatus();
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
        Device dev = DeviceCenter.getInstance().getDevice(deviceId);
        // An unknown id or a device of another type shows a toast and closes the screen, leaving
        // device null, which onStatusUpdated, queryStatus and applyMode test for.
        if (dev == null || !(dev instanceof DoorLockDevice)) {
            toaster.showThrottledToastText(ResUtils.getString2(2131100293));
            finish();
            return;
        }
        device = (DoorLockDevice) dev;
    }

    private void addStatusListener() {
        DeviceCenter.getInstance().addListResultListener(this);
    }

    private void removeStatusListener() {
        DeviceCenter.getInstance().removeListResultListener(this);
    }

    private void queryStatus() {
        if (device != null) {
            // No callback is passed, so within this class the answer is seen only through
            // onStatusUpdated or the cached status read in onStart.
            device.queryRealTimeStatus(null);
        }
    }

    private void openUserValidation() {
        Intent intent = new Intent(this, DoorlockUserValidateActivity.class);
        intent.putExtra("deviceId", device.id);
        // needCheck is true only for mode 2; request code 1001 is not compared when the result
        // arrives.
        intent.putExtra("doorlock_from_type", 7);
        intent.putExtra("needCheck", mode == 2);
        startActivityForResult(intent, 1001);
    }

    private void applyMode(String pwd) {
        if (device != null) {
            toaster.showProgress(ResUtils.getString2(2131100022));
            // State 200 returns the mode to the caller. States 515 and 518 have their own messages
            // and any other state gets a general one. After any failure the checks are reset from
            // the cached status to match the lock.
            device.setMode(this.mode, pwd, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int state, Boolean result) {
                    toaster.dismissProgress();
                    if (200 == state) {
                        returnModeResult();
                    } else {
                        if (515 == state) {
                            showToast(ResUtils.getString2(2131099964));
                        } else if (518 == state) {
                            showToast(ResUtils.getString2(2131100098));
                        } else {
                            showToast(ResUtils.getString2(2131100021));
                        }
                        refreshModeView(DeviceCenter.getInstance().getRealTimeStatus(device.id));
                    }
                }
            });
        }
    }

    final void returnModeResult() {
        // setResult hands this intent, with its "mode" extra, to whichever activity started this
        // one, whatever class the intent names.
        Intent intent = new Intent(this, DoorlockSafeSettingsActivity.class);
        intent.putExtra("mode", this.mode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A null payload leaves the checks unchanged. Mode 2 checks the second row and any other value
     * checks the first, so mode 1 and mode 0 both show modeOneCheck.
     */
    final void refreshModeView(String status) {
        if (device == null) {
            return;
        }
        DLockStatusResPayload payload = (DLockStatusResPayload) device.transformRealTimeStatus(status);
        if (payload != null) {
            if (payload.mode == 2) {
                modeOneCheck.setVisibility(View.GONE);
                modeTwoCheck.setVisibility(View.VISIBLE);
            } else {
                modeOneCheck.setVisibility(View.VISIBLE);
                modeTwoCheck.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the cached status each time the activity starts, so the checks show the last
        // mode DeviceCenter holds.
        refreshModeView(DeviceCenter.getInstance().getRealTimeStatus(device.id));
    }
}
