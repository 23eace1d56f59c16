/*
 * Shows a door lock's safety switches (always open, remote unlock, threat password), its voice
 * setting and its mode, and sends changes to the lock. The device comes from DeviceCenter by the
 * deviceId extra. The shared status field is filled from the cached realtime status, then a fresh
 * query and status events, and updateUi redraws from it. A click passes permission, connection,
 * freeze and mode checks, records a pendingAction, and goes through DoorlockUserValidateActivity
 * unless a verified password is stored; performPendingAction then sends the command or opens the
 * matching screen.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.cbox.DoorlockDialogs;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

public class DoorlockSafeSettingsActivity extends BaseSpotmauActivity implements View.OnClickListener, StatusListener {
    private CustomTitlebar titlebar;
    private LinearLayout modeLayout;
    private LinearLayout settingsLayout;
    private LinearLayout threatPwdLayout;
    private LinearLayout voiceLayout;
    private ImageView remoteUnlockIcon;
    private ImageView alwaysOpenIcon;
    private ImageView threatIcon;
    private ImageView threatPwdIndicator;
    /**
     * Loading images that take a switch icon's place while its command runs; they blink with
     * blinkAnimation.
     */
    ImageView alwaysOpenLoading;
    ImageView remoteUnlockLoading;
    ImageView threatPwdLoading;
    private TextView statusText;
    private TextView voiceText;

    private DoorLockDevice device;
    /**
     * Latest lock status, replaced whole by each query or event and never edited locally; null
     * until the first one is parsed.
     */
    DLockStatusResPayload status;

    /**
     * What to do once the password is verified: 1 always open, 2 remote unlock, 3 threat password
     * toggle, 4 voice settings, 5 threat password screen. The starting value 0 does nothing.
     */
    private int pendingAction;

    /**
     * One animation instance shared by all three loading images.
     */
    private Animation blinkAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doorlock_safe_settings;
    }

    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, String json, List<String> changedKeys) {
        // Ignores events for other devices, events with no status json, and events arriving before
        // the device is loaded.
        if (realtimeDevice != null && realtimeDevice.device != null &&
                device != null && realtimeDevice.device.id == device.id && json != null) {
            Logger.log("DoorlockSafeSettingsActivity", "onRealTimeStateUpdated：" + json);
            // Replaces the whole status with one parsed from the json, so the switches follow the
            // latest event.
            status = (DLockStatusResPayload) device.transformRealTimeStatus(json);
            updateUi();
        }
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar);
        titlebar.showTitleWithBack(ResUtils.getString2(R.string.safe_settings));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });

        remoteUnlockIcon = (ImageView) findViewById(R.id.remote_unlock_icon);
        remoteUnlockIcon.setOnClickListener(this);
        alwaysOpenIcon = (ImageView) findViewById(R.id.always_open_icon);
        alwaysOpenIcon.setOnClickListener(this);
        threatIcon = (ImageView) findViewById(R.id.threat_pwd_icon);
        threatIcon.setOnClickListener(this);

        alwaysOpenLoading = (ImageView) findViewById(R.id.always_open_loading);
        remoteUnlockLoading = (ImageView) findViewById(R.id.remote_unlock_loading);
        threatPwdLoading = (ImageView) findViewById(R.id.threat_pwd_loading);

        voiceText = (TextView) findViewById(R.id.voice_text);

        threatPwdLayout = (LinearLayout) findViewById(R.id.threat_pwd_layout);
        threatPwdLayout.setOnClickListener(this);
        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        voiceLayout.setOnClickListener(this);
        threatPwdIndicator = (ImageView) findViewById(R.id.threat_pwd_indicator);

        settingsLayout = (LinearLayout) findViewById(R.id.settings_layout);
        modeLayout = (LinearLayout) findViewById(R.id.mode_layout);
        modeLayout.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.mode_status);

        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);

        // Runs last, since updateUi needs every view found above.
        loadDeviceAndStatus();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * The listener is added before the device is known; events arriving meanwhile are dropped by
     * the device check in onStatusUpdated.
     */
    private void loadDeviceAndStatus(){
        registerListener();

        loadDevice();
        requestStatus();
    }

    /**
     * Leaves device null and finishes when there is no intent or DeviceCenter has no door lock
     * under the id, so requestStatus then does nothing.
     */
    private void loadDevice() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        String deviceId = intent.getStringExtra("deviceId");
        Device curDevice = DeviceCenter.getInstance().getDevice(deviceId);
        if (curDevice == null || !(curDevice instanceof DoorLockDevice)) {
            // Shows the message before the activity finishes.
            updateProgressMessage(ResUtils.getString2(R.string.device_its_gone));
            finish();
            return;
        }

        device = (DoorLockDevice) curDevice;
        registerListener();
    }

    private void registerListener() {
        DeviceCenter.getInstance().addListResultListener(this);
    }

    private void unregisterListener() {
        DeviceCenter.getInstance().removeListResultListener(this);
    }

    private void requestStatus() {
        // The activity is already finishing when no door lock was found.
        if (device == null) {
            return;
        }

        // Shows the cached realtime status at once, before the fresh query returns.
        status = (DLockStatusResPayload) device.transformRealTimeStatus(
                DeviceCenter.getInstance().getRealTimeStatus(device.id));
        updateUi();

        // A failed or empty reply keeps the cached status on screen.
        device.queryRealTimeStatusPayload(new ResultCallback() {
            @Override
            public void onResultCallback(int code, Object data) {
                ResPayload payload = (ResPayload) data;
                if (200 == code && payload != null) {
                    status = (DLockStatusResPayload)payload;
                    updateUi();
                }
            }
        });
    }

    /**
     * Does nothing while status is null. Mode 2 hides all switches and shows the working text; any
     * other mode shows them, each switch on only when its field is exactly 1.
     */
    final void updateUi() {
        if (status != null) {
            if (status.mode == 2) {
                settingsLayout.setVisibility(View.GONE);
                statusText.setText(ResUtils.getString2(R.string.working_text));
            } else {
                settingsLayout.setVisibility(View.VISIBLE);
                statusText.setText(ResUtils.getString2(R.string.not_working_text));
                setThreatPwdState(status.threat_pwd == 1);
                setAlwaysOpenState(status.always_open == 1);
                setRemoteUnlockState(status.remote_unlock == 1);
                setVoiceText(status.voice);
            }
        }
    }

    /**
     * Maps voice values 0 to 3 to four texts; any other value leaves the text as it was.
     */
    private void setVoiceText(int voice) {

        if(0 == voice){
            voiceText.setText(ResUtils.getString2(R.string.voice_set2));
        }else if(1 == voice){
            voiceText.setText(ResUtils.getString2(R.string.voice_set3));
        }else if(2 == voice){
            voiceText.setText(ResUtils.getString2(R.string.voice_set4));
        }else if(3 == voice){
            voiceText.setText(ResUtils.getString2(R.string.voice_set5));
        }
    }

    /**
     * Each set...State call also ends that switch's loading state, so it serves both updateUi and
     * the command callbacks. The threat password row is enabled only while the switch is on, and a
     * disabled view fires no click, so pendingAction 5 only comes from an enabled row.
     */
    final void setThreatPwdState(boolean open) {
        threatPwdLoading.setVisibility(View.GONE);
        threatIcon.setVisibility(View.VISIBLE);
        threatIcon.setBackgroundResource(open ? R.drawable.switch_open : R.drawable.switch_close);
        threatPwdIndicator.setVisibility(open ? View.VISIBLE : View.GONE);

        threatPwdLayout.setEnabled(open);
    }

    final void setAlwaysOpenState(boolean open) {
        alwaysOpenLoading.setVisibility(View.GONE);
        alwaysOpenIcon.setVisibility(View.VISIBLE);
        alwaysOpenIcon.setBackgroundResource(open ? R.drawable.switch_open : R.drawable.switch_close);
    }

    final void setRemoteUnlockState(boolean open) {
        remoteUnlockLoading.setVisibility(View.GONE);
        remoteUnlockIcon.setVisibility(View.VISIBLE);
        remoteUnlockIcon.setBackgroundResource(open ? R.drawable.switch_open : R.drawable.switch_close);
    }

    /**
     * Opened straight from onClick without password validation; the result comes back under
     * request 1002.
     */
    private void openModeSettings() {
        Intent intent = new Intent(this, DoorlockSetModeActivity.class);
        intent.putExtra("deviceId", device.id);
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK returns are handled; a cancelled validation leaves pendingAction set and
        // runs nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // Perform the pending action only if the returned password
                // matches the one stored on the device.
                if (data != null) {
                    String password = data.getStringExtra("password");
                    // validatePassword() clears the verified password before launching, so a stale one
                    // from an earlier validation cannot match here.
                    if (password != null && password.equals(device.getVerifiedPwd())) {
                        performPendingAction();
                    }
                }
            }
            else if (requestCode == 1002) {
                // Check the mode choice.
                if (data != null) {
                    int mode = data.getIntExtra("mode", -1);
                    // Only mode 1 returned from the mode screen shows the custom dialog.
                    if (mode == 1) {
                        DoorlockDialogs.showCustomDialog(this);
                    }
                }
            }
        }
    }

    /**
     * Used both when no password is verified yet and when a command returns 518; after a matching
     * result the same pendingAction runs again.
     */
    final void validatePassword() {
        device.setVerifiedPwd(null);

        Intent intent = new Intent(this, DoorlockUserValidateActivity.class);
        intent.putExtra("deviceId", device.id);
        startActivityForResult(intent, 1001);
    }

    /**
     * Runs the action chosen by the last click, either directly from onClick or after validation
     * through onActivityResult.
     */
    private void performPendingAction() {
        if (1 == pendingAction) {
            toggleAlwaysOpen();
        }
        else if (2 == pendingAction) {
            toggleRemoteUnlock();
        }
        else if (3 == pendingAction) {
            toggleThreatPwd();
        }
        else if(4 == pendingAction){
            openVoiceSettings();
        }else if(5 == pendingAction){

            openThreadPwd();
        }
    }

    private void openVoiceSettings(){

        // The voice screen opens only when a device is loaded.
        if(device != null){
            Intent intent = new Intent(this, DoorlockSetVoiceActivity.class);
            intent.putExtra("deviceId", device.id);
            startActivity(intent);
        }

    }

    /**
     * Opened both for pendingAction 5 and when the threat password is switched on in
     * toggleThreatPwd.
     */
    private void openThreadPwd(){
        Intent intent = new Intent(this, DoorlockThreadPwdActivity.class);
        intent.putExtra("deviceId", device.id);
        startActivity(intent);
    }

    /**
     * Sends disable when always_open is 1 and enable otherwise. Status itself is not changed here,
     * so the next toggle reads the value from the latest query or event.
     */
    private void toggleAlwaysOpen() {
        if (status == null) {
            updateProgressMessage(ResUtils.getString2(R.string.trying_get_value));
            return;
        }

        showAlwaysOpenLoading();
        if (status.always_open == 1) {
            device.disableAlwaysOpen(new ResultCallback() {
                @Override
                public void onResultCallback(int code, Object data) {
                    alwaysOpenLoading.clearAnimation();
                    // A successful disable shows the switch off; on failure it goes back to on.
                    setAlwaysOpenState(code != 200);
                    if (200 != code) {
                        // Code 518 restarts password validation; 515, 502 and any other failure
                        // only show their message.
                        if (518 == code) {
                            updateProgressMessage(ResUtils.getString2(R.string.password_not_right));
                            validatePassword();
                        } else if(515 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.device_close));
                        }else if(502 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.mode_sure));
                        }else {
                            updateProgressMessage(ResUtils.getString2(R.string.set_fail));
                        }
                    } else {
                        updateProgressMessage(ResUtils.getString2(R.string.set_always_close));
                    }
                }
            });
        } else {
            device.enableAlwaysOpen(new ResultCallback() {
                @Override
                public void onResultCallback(int code, Object data) {
                    alwaysOpenLoading.clearAnimation();
                    // A successful enable shows the switch on; on failure it goes back to off.
                    setAlwaysOpenState(code == 200);
                    if (200 != code) {
                        if (518 == code) {
                            updateProgressMessage(ResUtils.getString2(R.string.password_not_right));
                            validatePassword();
                        } else if(515 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.device_close));
                        }else if(502 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.mode_sure));
                        }else {
                            updateProgressMessage(ResUtils.getString2(R.string.set_fail));
                        }
                    } else {
                        updateProgressMessage(ResUtils.getString2(R.string.set_always_open));
                    }
                }
            });
        }
    }

    private void showAlwaysOpenLoading() {
        alwaysOpenIcon.setVisibility(View.GONE);
        alwaysOpenLoading.setVisibility(View.VISIBLE);
        startBlink(alwaysOpenLoading);
    }

    /**
     * Same flow as toggleAlwaysOpen, driven by the remote_unlock field.
     */
    private void toggleRemoteUnlock() {
        if (status == null) {
            updateProgressMessage(ResUtils.getString2(R.string.trying_get_value));
            return;
        }

        showRemoteUnlockLoading();
        if (status.remote_unlock == 1) {
            device.disableRemoteUnlock(new ResultCallback() {
                @Override
                public void onResultCallback(int code, Object data) {
                    remoteUnlockLoading.clearAnimation();
                    // A successful disable shows off; on failure the switch stays on.
                    setRemoteUnlockState(code != 200);
                    if (200 != code) {
                        if (518 == code) {
                            updateProgressMessage(ResUtils.getString2(R.string.password_not_right));
                            validatePassword();
                        } else if(515 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.device_close));
                        }else if(502 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.mode_sure));
                        }else {
                            updateProgressMessage(ResUtils.getString2(R.string.set_fail));
                        }
                    } else {
                        updateProgressMessage(ResUtils.getString2(R.string.set_remote_unlock_close));
                    }
                }
            });
        } else {
            device.enableRemoteUnlock(new ResultCallback() {
                @Override
                public void onResultCallback(int code, Object data) {
                    remoteUnlockLoading.clearAnimation();
                    // A successful enable shows on; on failure the switch stays off.
                    setRemoteUnlockState(code == 200);
                    if (200 != code) {
                        if (518 == code) {
                            updateProgressMessage(ResUtils.getString2(R.string.password_not_right));
                            validatePassword();
                        } else if(515 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.device_close));
                        }else if(502 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.mode_sure));
                        }else {
                            updateProgressMessage(ResUtils.getString2(R.string.set_fail));
                        }
                    } else {
                        updateProgressMessage(ResUtils.getString2(R.string.set_remote_unlock_open));
                    }
                }
            });
        }
    }

    private void showRemoteUnlockLoading() {
        remoteUnlockIcon.setVisibility(View.GONE);
        remoteUnlockLoading.setVisibility(View.VISIBLE);
        startBlink(remoteUnlockLoading);
    }

    /**
     * Only switching off sends a command and shows the loading state; switching on opens
     * DoorlockThreadPwdActivity instead, and the switch changes only when a new status arrives.
     */
    private void toggleThreatPwd() {
        if (status == null) {
            updateProgressMessage(ResUtils.getString2(R.string.trying_get_value));
            return;
        }

        if (status.threat_pwd == 1) {
            showThreatPwdLoading();
            device.disableThreatPwd(new ResultCallback() {
                @Override
                public void onResultCallback(int code, Object data) {
                    threatPwdLoading.clearAnimation();
                    // Success shows the switch off; failure keeps it on.
                    setThreatPwdState(code != 200);
                    if (200 != code) {
                        if (518 == code) {
                            updateProgressMessage(ResUtils.getString2(R.string.password_not_right));
                            validatePassword();
                        } else if(515 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.device_close));
                        }else if(502 == code){
                            updateProgressMessage(ResUtils.getString2(R.string.mode_sure));
                        }else {
                            updateProgressMessage(ResUtils.getString2(R.string.set_fail));
                        }
                    } else {
                        updateProgressMessage(ResUtils.getString2(R.string.set_threat_pwd_close));
                    }
                }
            });
        } else {
            Intent intent = new Intent(this, DoorlockThreadPwdActivity.class);
            intent.putExtra("deviceId", device.id);
            startActivity(intent);
        }
    }

    private void showThreatPwdLoading() {
        threatIcon.setVisibility(View.GONE);
        threatPwdLoading.setVisibility(View.VISIBLE);
        startBlink(threatPwdLoading);
    }

    /**
     * The loading drawable and the shared animation stay until the callback clears the animation
     * and the matching set...State hides this view.
     */
    private void startBlink(View v) {
        v.setBackgroundResource(R.drawable.loading);
        v.startAnimation(blinkAnimation);
    }

    /**
     * Checks run in order: family head, remote connection, freeze, then the mode row, which skips
     * the rest. Each failed check first calls updateUi to redraw the switches from status. A null
     * status passes every status check, and the toggle then shows trying_get_value.
     */
    @Override
    public void onClick(View v) {
        if (!FamilyUtils.isFamilyHead()) {
            updateUi();
            updateProgressMessage(ResUtils.getString2(R.string.no_permission));
        }
        else if (!device.isRemoteConnected()) {
            updateUi();
            updateProgressMessage(ResUtils.getString2(R.string.full_lock_status));
        }
        else if (status != null && status.freeze == 1) {
            updateUi();
            updateProgressMessage(ResUtils.getString2(R.string.device_close));
        }
        else if (v.getId() == R.id.mode_layout) {
            openModeSettings();
        }
        else if (status != null && status.mode == 0) {
            updateProgressMessage(ResUtils.getString2(R.string.unknown_lock_status));
        }
        else {
            // Set the pending action accordingly.
            switch (v.getId()) {
                case R.id.always_open_icon:
                    pendingAction = 1;
                    break;
                case R.id.remote_unlock_icon:
                    pendingAction = 2;
                    break;
                case R.id.threat_pwd_icon:
                    pendingAction = 3;
                    break;
                case R.id.threat_pwd_layout:
                    pendingAction = 5;
                    break;
                case R.id.voice_layout:
                    pendingAction = 4;
                    break;
            }

            if (device.getVerifiedPwd() == null) {
                // Not verified yet: verify first, the result is handled in onActivityResult().
                validatePassword();
            }
            else {
                // Already verified, perform the pending action directly.
                performPendingAction();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so DeviceCenter stops calling onStatusUpdated on this
        // activity.
        unregisterListener();
        super.onDestroy();
    }
}
