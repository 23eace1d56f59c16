/*
 * Shows one device's settings screen: it looks the device up by the "device_id" intent extra and
 * shows its name, zone, id and firmware version. Users allowed to manage devices can open rename
 * and zone screens, and CBox devices are also checked for newer firmware. onCreate registers for
 * device updates and loads the device. Each onStart resets the version view and fetches the
 * firmware version with retries. For a CBox, a successful fetch triggers requestNewVersion, whose
 * stored response (versionRes) lets startUpgradeActivity open the upgrade screen on a tap, or at
 * once when the upgrade is forced.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.upgrade.bean.DevNewVersionReq;
import com.cydalin.business.upgrade.bean.DevNewVersionRes;
import com.cydalin.business.upgrade.updater.UpgradeRequester;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Registered with DeviceCenter from onCreate until onDestroy, so device updates arrive through
 * onDeviceChanged while the screen exists.
 */
public class DeviceInfoSettingActivity extends BaseSpotmauActivity implements View.OnClickListener,DeviceRemovalListener {

    private CustomTitlebar titlebar;
    private LinearLayout nameLayout;
    private LinearLayout zoneLayout;
    private TextView nameView;
    private ImageView nameArrow;
    private TextView zoneView;
    private ImageView zoneArrow;
    private TextView idView;
    /**
     * versionView and upgradeView take turns: showVersionView shows the text and hides the button,
     * and a usable upgrade response swaps them back.
     */
    TextView versionView;
    TextView upgradeView;

    private Device device;
    LoadingHelper loadingDialog;
    private View nameDivider;
    private View zoneDivider;

    /**
     * Last reported version, without the "V" prefix; it is sent as the current version in the
     * upgrade request and the upgrade intent.
     */
    String firmwareVersion;
    /**
     * Holds the latest upgrade response, even a failed one; startUpgradeActivity checks it before
     * doing anything.
     */
    DevNewVersionRes versionRes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info_settings;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingHelper(this);

        titlebar = (CustomTitlebar) findViewById(R.id.title_bar);
        titlebar.setTitleTxt(getString(2131099886));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View v) {
                // Only the left image button is handled; other title buttons do nothing.
                switch (btn){
                    case LeftimgBtn:
                        finish();
                        break;
                }
            }
        });

        nameLayout = findViewById(R.id.item_name);
        zoneLayout = findViewById(R.id.item_zone);
        nameDivider = findViewById(R.id.item_name_divider);
        zoneDivider = findViewById(R.id.item_zone_divider);
        zoneLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);

        nameView = findViewById(R.id.name);
        zoneView = findViewById(R.id.zone);
        nameArrow =  findViewById(R.id.iv_name_arrow);
        zoneArrow =  findViewById(R.id.iv_zone_arrow);
        idView = findViewById(R.id.id);
        versionView = findViewById(R.id.version);
        upgradeView = findViewById(R.id.upgrade);
        upgradeView.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                startUpgradeActivity ();
            }
        });
    }

    @Override
    public void onDeviceChanged(Device device) {
        // Updates for other devices are ignored; for a matching id the stored reference is
        // replaced, so later rename, zone and upgrade actions use the new instance.
        if (device!=null && TextUtils.equals(device.id, this.device.id)) {
            this.device = device;
            refreshDeviceInfo();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Users without manage rights get no response, which matches the arrows hidden in
        // loadDevice.
        if (!FamilyUtils.canManageDevices()) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_name:
                CollectionAgent.queueKeyValue("app_click", "dev_update_name", "1");
                ActivityNavigator.openDeviceRename(this, device);
                break;
            case R.id.item_zone:
                CollectionAgent.queueKeyValue("app_click", "dev_set_zone", "1");
                ActivityNavigator.startDeviceZoneSetting(this, device.id);
                break;
            default:
        }
    }

    /**
     * Created with the activity, so it posts to the main thread; the firmware callback uses it to
     * update the version text.
     */
    Handler mainHandler = new Handler();

    // Queries the firmware version, retrying until three attempts have failed.
    private void requestFirmwareVersion(final int count, final boolean autoUpgrade) {
        if (device == null) {
            return;
        }

        // fetchFirmwareVersion starts at 0, so attempts 0, 1 and 2 run; after three failures the
        // call with count 3 shows the fallback text and a toast. The toast depends on whether the
        // device is remotely connected and, if it is, whether it is a CBox.
        if (count >= 3) {
            loadingDialog.dismissProgress();
            versionView.setText(ResUtils.getString2(2131101017));
            if (!device.isRemoteConnected()) {
                loadingDialog.showThrottledToastText(ResUtils.getString2(2131099795));
            } else {
                if (device instanceof CBoxDevice) {
                    loadingDialog.showThrottledToastText(ResUtils.getString2(2131099787));
                } else {
                    loadingDialog.showThrottledToastText(ResUtils.getString2(2131099933));
                }
            }
            return;
        }

        // The progress dialog is shown again on every attempt and dismissed only on success or
        // when giving up.
        loadingDialog.showProgress(ResUtils.getString2(2131099934));
        device.reqFirmwareVer("firmware", new ResultCallback() {
            @Override
            public void onResultCallback(int errCode, Object data) {
                onFirmwareResult(errCode, (String)data);
            }

            private void onFirmwareResult(int errCode, String data) {
                Logger.info("DeviceInfoSettingActivity", "getFirmwareVer:" + errCode + "data:" + data + "count:" + count);
                // Success needs code 200 and a non-null payload; anything else counts as a failure
                // and retries with count + 1 from inside the callback.
                if (200 == errCode && data != null) {
                    loadingDialog.dismissProgress();
                    firmwareVersion = data;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            versionView.setText("V" + firmwareVersion);
                        }
                    });
                    // autoUpgrade is true only for CBoxDevice, so the upgrade check runs only for
                    // those, and only once firmwareVersion is known, because the request sends it.
                    if (autoUpgrade) {
                        requestNewVersion();
                    }
                } else {
                    // Cleared so the upgrade request never sends a version from an earlier success
                    // after a failed attempt.
                    firmwareVersion = null;
                    requestFirmwareVersion(count + 1, autoUpgrade);
                }
            }
        });
    }

    private void loadDevice() {
        String deviceId = getIntent().getStringExtra("device_id");
        device = DeviceCenter.getInstance().getDevice(deviceId);
        // For an unknown id the screen closes and device stays null, so onStart and
        // requestFirmwareVersion skip their work.
        if (device == null) {
            updateProgressMessage(ResUtils.getString2(2131100293));
            finish();
            return;
        }
        // Read-only devices hide the name and zone rows with their dividers and skip
        // refreshDeviceInfo, so those texts are never filled.
        if (ConnectUtil.isReadOnly(device)) {
            zoneLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
            nameDivider.setVisibility(View.GONE);
            zoneDivider.setVisibility(View.GONE);
        } else {
            zoneLayout.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.VISIBLE);
            nameDivider.setVisibility(View.VISIBLE);
            zoneDivider.setVisibility(View.VISIBLE);
            refreshDeviceInfo();
            // The arrows mirror the permission check in onClick, so rows look editable only when a
            // tap does something.
            if (!FamilyUtils.canManageDevices()) {
                zoneArrow.setVisibility(View.GONE);
                nameArrow.setVisibility(View.GONE);
            } else {
                zoneArrow.setVisibility(View.VISIBLE);
                nameArrow.setVisibility(View.VISIBLE);
            }
        }

        idView.setText(device.id);
        // On first creation firmwareVersion is still null, so the placeholder shows until the
        // fetch in onStart succeeds.
        versionView.setText(StringUtils.isEmpty(firmwareVersion) ? ResUtils.getString2(2131101017) : ("V" + firmwareVersion));
    }

    final void startUpgradeActivity () {
        // Does nothing until a response with at least one version has arrived; the first entry is
        // used as the target version.
        if (versionRes != null &&  versionRes.versions != null && !versionRes.versions.isEmpty()) {
            Intent intent = new Intent (this, CBoxUpgradeActivity.class);
            intent.putExtra ("cbox_upisforce", versionRes.is_force);
            intent.putExtra("cbox_newverinfo", versionRes.versions.get(0));
            intent.putExtra("device_id", device.id);
            intent.putExtra("cbox_curver", this.firmwareVersion);
            startActivity (intent);
        }
    }

    /**
     * Runs on every onStart, so an upgrade button from an earlier check stays hidden until a new
     * check shows it again.
     */
    private void showVersionView() {
        upgradeView.setVisibility(View.GONE);
        versionView.setVisibility(View.VISIBLE);
    }

    private void fetchFirmwareVersion() {
        requestFirmwareVersion(0, device instanceof CBoxDevice);
    }

    final void requestNewVersion () {
        DevNewVersionReq req = new DevNewVersionReq (device.id,
                firmwareVersion, device.productId, "firmware", 0);
        UpgradeRequester.getInstance().request ("requestVersion", req, new ResultCallback() {
            @Override
            public void onResultCallback(int errCode, Object value) {
                onVersionResult(errCode, (DevNewVersionRes) value);
            }

            private void onVersionResult(int errCode, DevNewVersionRes result) {
                // Stored before the check, so a failed or empty response replaces an earlier good
                // one and startUpgradeActivity then does nothing.
                versionRes = result;
                // The button replaces the version text only when the first version entry exists
                // and is non-null.
                if (200 == errCode && result != null && result.versions != null && !result.versions.isEmpty() && result.versions.get(0) != null) {
                    versionView.setVisibility(View.GONE);
                    upgradeView.setVisibility(View.VISIBLE);
                    upgradeView.setText("\u53ef\u5347\u7ea7");
                    upgradeView.setBackgroundResource(R.drawable.btn_global_opreate_orange_selector);
                    // A forced upgrade opens the upgrade screen without waiting for a tap.
                    if (result.is_force) {
                        startUpgradeActivity();
                    }
                }
            }
        });
    }

    private void registerDeviceListener() {
        DeviceCenter.getInstance().addDeviceChangeListener(this);
    }

    private void unregisterDeviceListener() {
        DeviceCenter.getInstance().removeDeviceChangeListener(this);
    }

    private void refreshDeviceInfo() {
        // A root or fixed zone shows a fixed label instead of the group's own name.
        zoneView.setText(ZoneManager.getInstance().isRootOrFixed(device.group) ? "\u9ed8\u8ba4\u533a\u57df" : device.group.groupName);
        nameView.setText(device.name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before loadDevice, and onDestroy unregisters even when loadDevice has
        // closed the screen for a missing device.
        registerDeviceListener();
        loadDevice();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs on every start, returning from the rename, zone or upgrade screens
        // fetches the version again.
        if (device != null) {
            showVersionView();
            fetchFirmwareVersion();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterDeviceListener();
        super.onDestroy();
    }
}
