/*
 * Lets the user pick a low, mid or high motion-alert sensitivity for one camera, identified by the
 * "deviceId" intent extra and fetched from DeviceCenter. initView closes the page when no matching
 * SpotmauIpcDevice exists. onResume checks the item that matches the stored alertSens. A click
 * shows progress, sends 2, 5 or 8 to the device and logs the choice. The shared callback then
 * either writes the value into ipcInfo and closes the page, or shows a failure toast.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.ipc.IndexValue;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.SettingItemView;
import com.cydalin.ui.view.TitleButton;

public class DetectionSensitivitySelectActivity extends BaseSpotmauActivity implements View.OnClickListener {

    private CustomTitlebar titleBar;
    private SettingItemView lowSensItem;
    private SettingItemView midSensItem;
    private SettingItemView highSensItem;

    /**
     * Set only by loadDevice, and only when the stored device is a SpotmauIpcDevice; it stays null
     * otherwise.
     */
    SpotmauIpcDevice device;
    /**
     * Level sent by the latest click (2, 5 or 8) and written into ipcInfo when the device confirms
     * it; it stays 0 until a click.
     */
    int selectedSens = 0;

    /**
     * The id goes under "deviceId", the key that loadDevice reads back.
     */
    public static Intent newIntent(Context context, String deviceId) {
        Intent intent = new Intent(context, DetectionSensitivitySelectActivity.class);
        intent.putExtra("deviceId", deviceId);
        return intent;
    }

    private void loadDevice() {
        String deviceId = getIntent().getStringExtra("deviceId");
        if (!TextUtils.isEmpty(deviceId)) {
            Device dev = DeviceCenter.getInstance().getDevice(deviceId);
            // Any other device type leaves device null, which makes initView close the page.
            if (dev != null && dev instanceof SpotmauIpcDevice) {
                device = (SpotmauIpcDevice) dev;
            }
        }
    }

    /**
     * Exactly one item ends up checked; the bounds are inclusive, so alertSens 3 checks low, 5
     * checks mid and 8 checks high.
     */
    final void refreshChecks() {
        if (device == null || device.ipcInfo == null) {
            return;
        }
        // 力度，低0-3 中3-7 高7-10
        int level = device.ipcInfo.alertSens;
        if (level <= 3) {
            lowSensItem.setCheck(true);
            midSensItem.setCheck(false);
            highSensItem.setCheck(false);
        } else if (level <= 7) {
            lowSensItem.setCheck(false);
            midSensItem.setCheck(true);
            highSensItem.setCheck(false);
        } else {
            lowSensItem.setCheck(false);
            midSensItem.setCheck(false);
            highSensItem.setCheck(true);
        }
    }

    final void finishPage() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ipc_detection_sensitivity_select_activity;
    }

    @Override
    public void initView() {
        loadDevice();
        // The click handler and callback dereference device, so the page closes before any
        // listener is wired.
        if (device == null) {
            finish();
            return;
        }

        titleBar = (CustomTitlebar) findViewById(R.id.detection_sensitivity_select_title);
        titleBar.showTitleWithBack(getString(R.string.ipc_alert_level));
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View view) {
                finishPage();
            }
        });
        lowSensItem = (SettingItemView) findViewById(R.id.setting_low);
        midSensItem = (SettingItemView) findViewById(R.id.setting_mid);
        highSensItem = (SettingItemView) findViewById(R.id.setting_hgh);

        lowSensItem.setOnClickListener(this);
        midSensItem.setOnClickListener(this);
        highSensItem.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    @Override
    public void onClick(View v) {
        showProgress(getString(R.string.common_str_loading));
        if (v == lowSensItem) {
            // The values 2, 5 and 8 each sit inside their band, so after success refreshChecks
            // checks the item that was clicked.
            device.reqSetAlertSense(IndexValue.TWO, callback);
            selectedSens = 2;
        } else if (v == midSensItem) {
            device.reqSetAlertSense(IndexValue.FIFE, callback);
            selectedSens = 5;
        } else if (v == highSensItem) {
            device.reqSetAlertSense(IndexValue.EIGHT, callback);
            selectedSens = 8;
        }
        CollectionAgent.queueKeyValue("app_click", "ipc_set_sens", String.valueOf(selectedSens));
    }

    /**
     * This is a raw ResultCallback, so the result arrives as Object and is cast to Boolean before
     * handling.
     */
    private ResultCallback<Boolean> callback = new ResultCallback() {
        void handleSetResult(int code, Boolean result) {
            hideProgress();
            if (result) {
                // The chosen value is stored locally so that ipcInfo matches the camera without a
                // refetch.
                device.ipcInfo.alertSens = selectedSens;
                refreshChecks();
                finish();
            } else {
                ToastUtil.showToast(DetectionSensitivitySelectActivity.this, R.string.ipc_set_failed);
            }
        }

        @Override
        public void onResultCallback(int code, Object result) {
            handleSetResult(code, (Boolean) result);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The checks are re-synced with ipcInfo each time the page comes to the front.
        refreshChecks();
    }
}
