/*
 * Shows and controls one curtain device: a radio group picks the left, right or two-sided opening
 * style, while the up-down style hides the group and uses its own view. The curtain type comes
 * from the device in onCreate, or, when a status arrives before either progress bar has a width,
 * after the next layout pass. applyCurtainType then checks the matching radio, and the check
 * callback swaps the visible curtain view and picks the primary or secondary bar. That callback
 * sends a type change only when a stored type exists and differs. Connection changes and status
 * payloads both end in refreshConnectionState, which either greys the controls out or reads the
 * stored real-time status and pushes the open percentage to the curtain view, the bar and the
 * status text. A push listener, added in initView and removed in onDestroy, reveals the type
 * selector when head permission is granted for the shown home.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.curtain.CurtainDevice;
import com.cydalin.business.device.curtain.CurtainType;
import com.cydalin.business.device.curtain.bean.CurtainStatusPayload;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.ui.device.adapter.DeviceNameUtils;
import com.cydalin.ui.device.view.CurtainLRView;
import com.cydalin.ui.device.view.CurtainSingleView;
import com.cydalin.ui.device.view.CurtainUpDownView;
import com.cydalin.ui.device.view.OnPageEventListener;
import com.cydalin.ui.device.view.ProgressView;

import java.util.List;

/**
 * Acts as the radio group's check listener and as a push-message listener; the device field and
 * the updatePower and updateSignal helpers are inherited from BaseDeviceDetailActivity.
 */
public class CurtainActivity extends BaseDeviceDetailActivity
        implements RadioGroup.OnCheckedChangeListener, MessageRemoveListener {

    /**
     * Hidden unless the user is family head, or until showFamilyControls reveals it for a device
     * without roll support.
     */
    private RadioGroup curtainTypeGroup;
    private RadioButton leftOpenRadio;
    private RadioButton rightOpenRadio;
    private RadioButton lrOpenRadio;

    /**
     * Only one bar is visible at a time: the secondary bar is used for LeftOpen and the primary
     * bar for every other type; initView gives each one its own CurtainPositionListener.
     */
    ProgressView primaryProgressView;
    ProgressView secondaryProgressView;
    private CurtainLRView lrView;
    private CurtainUpDownView upDownView;
    private CurtainSingleView leftSingleView;
    private CurtainSingleView rightSingleView;

    /**
     * Null until the first type is stored; onCheckedChanged compares against it to decide whether
     * the device must be told about a new type.
     */
    private CurtainType curtainType;
    private TextView percentText;

    /**
     * Last known open percentage, kept when the status string is empty or yields no payload, so
     * such an update repeats the previous value.
     */
    private int openPercent = 0;
    /**
     * Field initializers run before initView assigns the bars, so this starts null;
     * usePrimaryProgress or useSecondaryProgress gives it a bar, and each use checks for null
     * until then.
     */
    private ProgressView activeProgressView = this.primaryProgressView;
    /**
     * The curtain view for the current type; onProgress, onSelect and onReset go to it and are
     * skipped while it is null.
     */
    private OnPageEventListener currentView = null;

    // Returns -1 when no payload is available.
    private int openPercentFromPayload(CurtainStatusPayload payload) {
        // The payload carries the closed share, so the open share is its complement: close_per 30
        // gives 70.
        return payload != null ? 100 - payload.close_per : -1;
    }

    private void setPercentTextAndColor(int textRes, int colorRes) {
        this.percentText.setText(textRes);
        this.percentText.setTextColor(ResUtils.getColor2(colorRes));
    }

    // Applies the curtain type once the progress view has been laid out.
    private void waitForPrimaryLayout(final CurtainType targetType) {
        // The listener unregisters itself first, so the type is applied once per registration
        // rather than on every later layout pass.
        this.primaryProgressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CurtainActivity.this.primaryProgressView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                CurtainActivity.this.applyCurtainType(targetType);
            }
        });
    }

    /**
     * The type argument is only logged; the curtain view, the active bar and the status text all
     * receive the same percent.
     */
    private void updateProgress(CurtainType type, int percent) {
        Logger.log("CurtainActivity", "curtainType=" + type + " openPercent=" + percent);
        if (this.currentView != null) {
            this.currentView.onProgress(percent);
        }

        if (this.activeProgressView != null) {
            this.activeProgressView.setProgress(percent);
        }

        updateStatusText(percent);
    }

    /**
     * Same one-shot wait as waitForPrimaryLayout, keyed on the secondary bar, which
     * loadCurtainType uses for LeftOpen because that type shows the secondary bar.
     */
    private void waitForSecondaryLayout(final CurtainType targetType) {
        this.secondaryProgressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CurtainActivity.this.secondaryProgressView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                CurtainActivity.this.applyCurtainType(targetType);
            }
        });
    }

    private CurtainStatusPayload parseRealTimeStatus(String status) {
        return (CurtainStatusPayload) this.device.transformRealTimeStatus(status);
    }

    /**
     * The callback only logs the status, so the radio selection already made stays in place
     * whatever the device answers.
     */
    private void changeCurtainType(CurtainType targetType) {
        if (this.device != null) {
            ((CurtainDevice) this.device).setCurtainType(targetType, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int status, Boolean result) {
                    onChangeTypeResult(status, result);
                }

                private void onChangeTypeResult(int status, Boolean result) {
                    Logger.log("CurtainActivity", "changeCurtainType:status=" + status);
                }
            });
        }
    }

    /**
     * Both conditions must hold to show the group; visible false, or a user who is not family
     * head, hides it with GONE so it takes no space.
     */
    private void setCurtainTypeVisible(boolean visible) {
        if (visible && FamilyUtils.isFamilyHead()) {
            this.curtainTypeGroup.setVisibility(View.VISIBLE);
        } else {
            this.curtainTypeGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Passes percent to close and, on success, selects the complement in the curtain view: percent
     * 30 is sent as 30 and onSelect receives 70. On failure only a toast appears and the view is
     * left as it was.
     */
    void setOpenPercent(final int percent) {
        ((CurtainDevice) this.device).close(percent, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int status, Boolean result) {
                onCloseResult(status, result);
            }

            private void onCloseResult(int status, Boolean result) {
                Logger.log("CurtainActivity", "close:status=" + status);
                if (result) {
                    CurtainActivity.this.updateViewPercent(100 - percent);
                } else {
                    ToastUtil.showToast(CurtainActivity.this, R.string.common_operation_failed);
                }
            }
        });
    }

    /**
     * For the three radio types this only sets currentView and checks the radio. Checking a radio
     * in the group fires onCheckedChanged, which swaps views, picks the bar, stores curtainType
     * and refreshes; if that radio is already checked, no callback fires. UpDownOpen has no radio,
     * so its branch does all of this itself and hides the selector.
     */
    private void applyCurtainType(CurtainType type) {
        Logger.log("CurtainActivity", "curtainType=" + type);
        switch (type) {
            case LROpen:
                this.currentView = this.lrView;
                setCurtainTypeVisible(true);
                this.lrOpenRadio.setChecked(true);
                break;
            case LeftOpen:
                this.currentView = this.leftSingleView;
                setCurtainTypeVisible(true);
                this.leftOpenRadio.setChecked(true);
                break;
            case RightOpen:
                this.currentView = this.rightSingleView;
                setCurtainTypeVisible(true);
                this.rightOpenRadio.setChecked(true);
                break;
            case UpDownOpen:
                this.curtainType = CurtainType.UpDownOpen;
                this.currentView = this.upDownView;
                showUpDownView();
                setCurtainTypeVisible(false);
                usePrimaryProgress();
                refreshConnectionState();
                break;
        }
    }

    private void setRadioEnabled(boolean enabled) {
        this.leftOpenRadio.setEnabled(enabled);
        this.rightOpenRadio.setEnabled(enabled);
        this.lrOpenRadio.setEnabled(enabled);
    }

    /**
     * Zero or below counts as closed and any positive value as open: 0 shows the closed text, 1
     * shows the opened text.
     */
    private void updateStatusText(int percent) {
        if (percent <= 0) {
            setPercentTextAndColor(R.string.curtain_device_closed_text, R.color.state_hint_not_connect);
        } else {
            setPercentTextAndColor(R.string.curtain_device_opened_text, R.color.state_curtain_repeat_text);
        }
    }

    /**
     * Called after a successful close command; unlike updateProgress it calls onSelect and leaves
     * the bar and the text alone.
     */
    final void updateViewPercent(int percent) {
        if (this.currentView != null) {
            this.currentView.onSelect(percent);
        }
    }

    /**
     * Reads the status string the device holds rather than a payload argument. The signal is
     * updated only when a payload is parsed, while the progress update runs in every case, using
     * the previous openPercent if nothing new arrived.
     */
    private void showRealTimeStatus() {
        String status = this.device.getRealTimeStatus();
        Logger.log("CurtainActivity", "updateStatusUIOnline:status=" + status);
        if (!TextUtils.isEmpty(status)) {
            CurtainStatusPayload payload = parseRealTimeStatus(status);
            int newPercent = openPercentFromPayload(payload);
            if (newPercent != -1) {
                this.openPercent = newPercent;
            }

            if (payload != null) {
                updateSignal(payload.signal);
            }
        }

        updateProgress(this.curtainType, this.openPercent);
    }

    /**
     * The bar that waits for layout is the one the fetched type will show, so the type is applied
     * once that bar has real dimensions.
     */
    private void loadCurtainType() {
        ((CurtainDevice) this.device).fetchCurtainType(new ResultCallback<CurtainType>() {
            @Override
            public void onResultCallback(int status, CurtainType result) {
                onTypeResult(status, result);
            }

            private void onTypeResult(int status, CurtainType result) {
                switch (result) {
                    case RightOpen:
                    case LROpen:
                    case UpDownOpen:
                        CurtainActivity.this.waitForPrimaryLayout(result);
                        break;
                    case LeftOpen:
                        CurtainActivity.this.waitForSecondaryLayout(result);
                        break;
                }
            }
        });
    }

    /**
     * Offline: power gets -2 and signal 0, the curtain view is reset, the radios and the active
     * bar are disabled, and the offline text replaces the percentage. Online: power gets -1, the
     * stored real-time status is redrawn, and the controls are enabled again.
     */
    private void refreshConnectionState() {
        if (DeviceNameUtils.isDisconnected(this.device)) {
            updatePower(-2);
            updateSignal(0);
            resetCurrentView();
            setRadioEnabled(false);
            if (this.activeProgressView != null) {
                this.activeProgressView.setEnabled(false);
            }

            setPercentTextAndColor(R.string.state_device_offline, R.color.state_hint_not_connect);
        } else {
            updatePower(-1);
            showRealTimeStatus();
            setRadioEnabled(true);
            if (this.activeProgressView != null) {
                this.activeProgressView.setEnabled(true);
            }

        }
    }

    /**
     * These two methods decide which bar later progress updates and enable changes go to, besides
     * which one is shown.
     */
    private void useSecondaryProgress() {
        this.secondaryProgressView.setVisibility(View.VISIBLE);
        this.primaryProgressView.setVisibility(View.GONE);
        this.activeProgressView = this.secondaryProgressView;
    }

    private void usePrimaryProgress() {
        this.primaryProgressView.setVisibility(View.VISIBLE);
        this.secondaryProgressView.setVisibility(View.GONE);
        this.activeProgressView = this.primaryProgressView;
    }

    /**
     * Each of the four show methods makes one curtain view visible and hides the other three with
     * GONE.
     */
    private void showLeftSingleView() {
        this.leftSingleView.setVisibility(View.VISIBLE);
        this.lrView.setVisibility(View.GONE);
        this.upDownView.setVisibility(View.GONE);
        this.rightSingleView.setVisibility(View.GONE);
    }

    private void showRightSingleView() {
        this.rightSingleView.setVisibility(View.VISIBLE);
        this.lrView.setVisibility(View.GONE);
        this.leftSingleView.setVisibility(View.GONE);
        this.upDownView.setVisibility(View.GONE);
    }

    private void showLRView() {
        this.lrView.setVisibility(View.VISIBLE);
        this.leftSingleView.setVisibility(View.GONE);
        this.rightSingleView.setVisibility(View.GONE);
        this.upDownView.setVisibility(View.GONE);
    }

    private void showUpDownView() {
        this.upDownView.setVisibility(View.VISIBLE);
        this.lrView.setVisibility(View.GONE);
        this.leftSingleView.setVisibility(View.GONE);
        this.rightSingleView.setVisibility(View.GONE);
    }

    private void resetCurrentView() {
        if (this.currentView != null) {
            this.currentView.onReset();
        }
    }

    /**
     * Unlike setCurtainTypeVisible this skips the FamilyUtils check, because its only caller has
     * already matched a head-permission grant; a device with roll support never shows the selector
     * here.
     */
    private void showFamilyControls() {
        if (!((CurtainDevice) this.device).rollSupported) {
            this.curtainTypeGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers the activity itself, so the listener stays active until onDestroy removes it.
     */
    private void registerMessageListener() {
        MessageCenter.getMessageManager().addOnPushMessageListener(this);
    }

    private void unregisterMessageListener(){
        MessageCenter.getMessageManager().removeOnPushMessageListener(this);
    }

    @Override
    protected void onDeviceStateChanged(DeviceConnectState state, ResPayload payload) {
        Logger.log("CurtainActivity", "onDevConnectChanged...");
        refreshConnectionState();
    }

    @Override
    protected void handlePayload(ResPayload payload, List<String> statusItems) {
        Logger.log("CurtainActivity", "onRealtimeStatus:" + payload);
        if (this.secondaryProgressView.getWidth() <= 0 && this.primaryProgressView.getWidth() <= 0) {
            loadCurtainType();
        } else {
            refreshConnectionState();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_with_curtain;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Device getDeviceInfo() {
        return this.device;
    }

    @Override
    public void initView() {
        super.initView();
        this.curtainTypeGroup = (RadioGroup) findViewById(R.id.curtain_opentype_rg);
        this.curtainTypeGroup.setOnCheckedChangeListener(this);
        this.leftOpenRadio = (RadioButton) findViewById(R.id.curtain_opentype2_rb);
        this.rightOpenRadio = (RadioButton) findViewById(R.id.curtain_opentype1_rb);
        this.lrOpenRadio = (RadioButton) findViewById(R.id.curtain_opentype3_rb);
        this.primaryProgressView = (ProgressView) findViewById(R.id.curtain_pv);
        this.primaryProgressView.setOnProgressChangedListener(new CurtainPositionListener(this));
        this.secondaryProgressView = (ProgressView) findViewById(R.id.curtain_pv1);
        this.secondaryProgressView.setOnProgressChangedListener(new CurtainPositionListener(this));

        this.upDownView = (CurtainUpDownView) findViewById(R.id.curtain_udv);
        this.lrView = (CurtainLRView) findViewById(R.id.curtain_lrv);
        this.leftSingleView = (CurtainSingleView) findViewById(R.id.curtain_left_sv);
        this.rightSingleView = (CurtainSingleView) findViewById(R.id.curtain_right_sv);

        this.percentText = (TextView) findViewById(R.id.curtain_status_tv);
        registerMessageListener();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        CurtainType type = CurtainType.LROpen;
        switch (checkedId) {
            case R.id.curtain_opentype2_rb:
                type = CurtainType.LeftOpen;
                this.currentView = this.leftSingleView;
                showLeftSingleView();
                useSecondaryProgress();
                // This repeats the assignment made in useSecondaryProgress and keeps the secondary
                // bar active for LeftOpen.
                this.activeProgressView = this.secondaryProgressView;
                break;
            case R.id.curtain_opentype1_rb:
                type = CurtainType.RightOpen;
                this.currentView = this.rightSingleView;
                showRightSingleView();
                usePrimaryProgress();
                this.activeProgressView = this.primaryProgressView;
                break;
            case R.id.curtain_opentype3_rb:
                type = CurtainType.LROpen;
                this.currentView = this.lrView;
                showLRView();
                usePrimaryProgress();
                this.activeProgressView = this.primaryProgressView;
                break;
        }

        if (this.curtainType != null && !this.curtainType.equals(type)) {
            changeCurtainType(type);
        }

        this.curtainType = type;
        refreshConnectionState();
    }

    @Override
    public void onNewPushMessage(EZMessage ezMessage) {
        // This only reacts when the pushed message grants head permission for the home currently
        // shown.
        if (ezMessage != null && ezMessage.isUserBeGrantedHeaderPerm() && ezMessage.getHomeId().intValue() == FamilyUtils.getHomeId()) {
            showFamilyControls();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.device == null) {
            ToastUtil.showToast(this, R.string.message_current_device_info_error);
            finish();
        } else if (!((CurtainDevice) this.device).rollSupported) {
            ((CurtainDevice) this.device).requestCurtainType(new ResultCallback<CurtainType>() {
                @Override
                public void onResultCallback(int statusCode, CurtainType type) {
                    onCurtainTypeResult(statusCode, type);
                }

                private void onCurtainTypeResult(int statusCode, CurtainType type) {
                    if (statusCode == 200 && type != null) {
                        CurtainActivity.this.applyCurtainType(type);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        unregisterMessageListener();
        super.onDestroy();
    }
}
