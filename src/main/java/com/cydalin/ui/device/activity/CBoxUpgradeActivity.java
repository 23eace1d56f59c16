/*
 * Shows a CBox device's current and offered firmware versions and runs a firmware upgrade. Device
 * and version data come from the launching intent; when no version info is passed, it is requested
 * from UpgradeRequester and shown when the first entry arrives. Confirming the upgrade dialog
 * calls startUpgrade, which notifies the device and, on success, has checkHandler poll the
 * device's firmware version after two minutes, retrying every five seconds. A broadcast receiver
 * starts that check early when the device reports it is online during an upgrade, and the
 * isUpgrading and isChecking flags gate these paths.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.upgrade.bean.DevNewVerInfo;
import com.cydalin.business.upgrade.bean.DevNewVersionReq;
import com.cydalin.business.upgrade.bean.DevNewVersionRes;
import com.cydalin.business.upgrade.updater.UpgradeRequester;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public class CBoxUpgradeActivity extends BaseSpotmauActivity implements View.OnClickListener {

    private CBoxDevice cboxDevice;

    private CustomTitlebar titleBar;

    private TextView currentVersionText;
    private TextView latestVersionText;
    private TextView newVersionText;
    private TextView descriptionText;
    private TextView upgradeButtonText;
    private TextView dotsText;
    private RelativeLayout upgradeLayout;
    private LinearLayout latestLayout;

    private String currentVersion; // 当前版本

    private CommonDialog upgradeDialog; // 升级dialog

    /**
     * Version offered for upgrade, set from the intent or from the first entry of the version
     * response; checkVersion compares the device's reported version against its new_version.
     */
    DevNewVerInfo newVerInfo;
    private CboxStateChangedReceiver stateReceiver;

    /**
     * Set from the intent's cbox_upisforce extra; when true, back presses are ignored, the title
     * is redrawn with showTitleOnly once version info shows, and the screen finishes after a
     * matching version check.
     */
    boolean isForce = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cbox_upgrade;
    }

    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.cbox_upgrade_title);
        titleBar.showTitleWithBack("固件信息");
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                if (titleButton == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });

        upgradeLayout = (RelativeLayout) findViewById(R.id.cbox_upgrade_layout);
        upgradeLayout.setOnClickListener(this);

        latestLayout = (LinearLayout) findViewById(R.id.firmware_notice_layout);

        latestVersionText = (TextView) findViewById(R.id.firmware_latest);
        currentVersionText = (TextView) findViewById(R.id.curr_version);
        newVersionText = (TextView) findViewById(R.id.new_version);

        descriptionText = (TextView) findViewById(R.id.upgrad_description);

        upgradeButtonText = (TextView) findViewById(R.id.upgrade_text);
        dotsText = (TextView) findViewById(R.id.upgrade_dots);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.cbox_upgrade_layout:
                showUpgradeDialog();
                break;
        }
    }

    // 是否升级中
    boolean isUpgrading = false;
    // 是否检查中
    boolean isChecking = false;

    /**
     * A forced upgrade ignores the back key, so leaving depends on the finish calls elsewhere in
     * this class, such as after a matching version check.
     */
    @Override
    public void onBackPressed() {
        if (!isForce) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the intent is read, so an early finish in
        // loadDeviceFromIntent still leaves it for onDestroy to unregister.
        registerStateReceiver();
        loadDeviceFromIntent();
    }

    @Override
    protected void onDestroy() {
        unregisterStateReceiver();
        // Drops pending delayed version checks so none can run after the activity is destroyed.
        checkHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A missing intent or a device id that DeviceCenter does not resolve finishes the screen; the
     * cast assumes the id belongs to a CBoxDevice.
     */
    private void loadDeviceFromIntent() {
        Intent intent = getIntent();

        if (intent == null) {
            finish();
            return;
        }

        String deviceId = intent.getStringExtra("device_id");
        cboxDevice = (CBoxDevice) DeviceCenter.getInstance().getDevice(deviceId);

        if (cboxDevice == null) {
            finish();
            return;
        }

        isForce = intent.getBooleanExtra("cbox_upisforce", false);
        newVerInfo = (DevNewVerInfo) intent.getSerializableExtra("cbox_newverinfo");
        currentVersion = intent.getStringExtra("cbox_curver");

        // Without version info from the caller the server is asked; otherwise the passed info is
        // shown directly.
        if (newVerInfo == null) {
            requestNewVersion();
        } else {
            showVersionInfo();
        }
    }

    private void requestNewVersion() {
        if (cboxDevice == null) {
            return;
        }

        // The callback keeps only the first version entry; a non-200 status, a null response or an
        // empty list leaves the version views unfilled.
        DevNewVersionReq req = new DevNewVersionReq(cboxDevice.id, currentVersion,
                cboxDevice.productId, "firmware", 0);
        UpgradeRequester.getInstance().request("requestVersion", req, new ResultCallback() {
            @Override
            public void onResultCallback(int status, Object res) {
                handleVersionResult(status, (DevNewVersionRes) res);
            }

            private void handleVersionResult(int status, DevNewVersionRes res) {
                if (200 == status) {
                    if (res != null && res.versions != null && !res.versions.isEmpty()
                            && res.versions.get(0) != null) {
                        newVerInfo = res.versions.get(0);
                        showVersionInfo();
                    }
                }
            }
        });
    }

    /**
     * The version views are filled only when newVerInfo exists, so a call made before the request
     * returns changes only the title.
     */
    final void showVersionInfo() {
        if (isForce) {
            titleBar.showTitleOnly("固件信息");
        }

        if (newVerInfo != null) {
            currentVersionText.setText("V" + currentVersion);
            newVersionText.setText("V" + newVerInfo.new_version);
            descriptionText.setText(newVerInfo.description);
        }
    }

    /**
     * A tap while isUpgrading is set is ignored. The busy state is shown before the device is
     * notified, and a failure returns to idle with a message chosen by status, with 604 getting
     * its own string.
     */
    final void startUpgrade() {
        if (isUpgrading || cboxDevice == null) {
            return;
        }

        updateUpgradeState(false);

        cboxDevice.notifyDevUpgrade("firmware", 1, new ResultCallback() {

            @Override
            public void onResultCallback(int status, Object res) {
                handleUpgradeResult(status, (Boolean) res);
            }

            private void handleUpgradeResult(int status, Boolean res) {
                if (200 == status) {
                    // The device gets two minutes before the first check; message what 0 makes
                    // checkHandler call checkVersion with retry count 0.
                    checkHandler.sendEmptyMessageDelayed(0, 2 * 60 * 1000);
                } else {
                    updateUpgradeState(true);
                    if (604 == status) {
                        updateProgressMessage(ResUtils.getString2(2131099784));
                    } else {
                        updateProgressMessage(ResUtils.getString2(2131099780));
                    }
                }
            }
        });
    }

    int dotsCount = 0;
    /**
     * Animates the dots after the busy label: dotsCount modulo 4 picks zero to three dots, e.g.
     * counts 5 and 6 give "." and "..", and it reposts itself every 500 ms until
     * updateUpgradeState(true) removes it.
     */
    Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            if (dotsCount % 4 == 0) {
                dotsText.setText("");
            } else if (dotsCount % 4 == 1) {
                dotsText.setText(".");
            } else if (dotsCount % 4 == 2) {
                dotsText.setText("..");
            } else if (dotsCount % 4 == 3) {
                dotsText.setText("...");
            }

            dotsCount++;

            dotsText.postDelayed(dotsRunnable, 500);
        }
    };

    /**
     * idle true restores the main-colour upgrade label and stops the dots; idle false greys the
     * label and starts the dots. isUpgrading is always set to the inverse of idle.
     */
    final void updateUpgradeState(boolean idle) {
        isUpgrading = !idle;
        if (idle) {
            upgradeButtonText.setTextColor(ResUtils.getColor2(R.color.public_main_color));
            upgradeButtonText.setText("升级版本");

            dotsText.setTextColor(ResUtils.getColor2(R.color.public_main_color));
            dotsText.removeCallbacks(dotsRunnable);
            dotsText.setText("");
        } else {
            // Reset so each busy period starts the cycle from zero dots.
            dotsCount = 0;
            upgradeButtonText.setTextColor(ResUtils.getColor2(R.color.public_text_assist));
            upgradeButtonText.setText("升级中");

            dotsText.setTextColor(ResUtils.getColor2(R.color.public_text_assist));
            dotsText.post(dotsRunnable);
        }
    }

    /**
     * Hides the notice layout and shows the offered version as the installed one; newVerInfo must
     * already be set.
     */
    final void showLatestVersion() {
        latestLayout.setVisibility(View.GONE);
        latestVersionText.setVisibility(View.VISIBLE);
        latestVersionText.setText(
                "V" + newVerInfo.new_version + "\n 您的固件已是最新版本。"
        );
    }

    /**
     * what 0 is the first check, run with retry count 0; what 1 carries the next retry count in
     * obj as the Integer that checkVersion boxed.
     */
    Handler checkHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                Logger.d("CBoxUpgradeActivity", "checkversion:" + msg.what);
                if (msg.what == 0) {
                    checkVersion(0);
                } else if (msg.what == 1) {
                    checkVersion((int) msg.obj);
                }
            }
            return true;
        }
    });

    /**
     * An offline device ends the check at once in the idle state with a message; otherwise the
     * device is asked for its firmware version and the callback either finishes the check or
     * reschedules it.
     */
    final void checkVersion(final int retryCount) {
        if (cboxDevice == null) {
            isChecking = false;
            return;
        }

        if (!cboxDevice.isRemoteConnected()) {
            isChecking = false;
            updateUpgradeState(true);
            updateProgressMessage(ResUtils.getString2(2131099785));
            return;
        }

        isChecking = true;

        cboxDevice.reqFirmwareVer("firmware", new ResultCallback() {
            @Override
            public void onResultCallback(int status, Object res) {
                handleVersionCheck(status, (String) res);
            }

            private void handleVersionCheck(int status, String version) {

                Logger.log("CBoxUpgradeActivity", "checkversion:" + status
                        + version + "count:" + retryCount);
                if (200 == status) {
                    // The upgrade counts as done only when the device reports exactly the offered
                    // new_version; a non-200 status or any other version falls through to the
                    // retry logic.
                    if (version != null && newVerInfo != null && version.equals(newVerInfo.new_version)) {
                        isChecking = false;
                        updateProgressMessage(ResUtils.getString2(2131099786));
                        updateUpgradeState(true);

                        // A forced upgrade closes the screen on success; otherwise the
                        // latest-version text replaces the notice.
                        if (isForce) {
                            finish();
                        } else {
                            showLatestVersion();
                        }
                        return;
                    }
                }

                // Retry counts run from 0 to 3: when the call made with count 3 still finds no
                // match, 3 + 1 > 3 stops and reports failure, so a chain started at 0 makes at
                // most four version requests.
                if (retryCount + 1 > 3) {
                    isChecking = false;
                    updateUpgradeState(true);
                    updateProgressMessage(ResUtils.getString2(2131099780));
                    return;
                }

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = retryCount + 1;
                checkHandler.sendMessageDelayed(msg, 5000);
            }
        });
    }

    /**
     * The dialog is built once and reused; its callback starts the upgrade only for the right
     * button and cancels the dialog for either button.
     */
    private void showUpgradeDialog() {
        if (upgradeDialog == null) {
            upgradeDialog = new CommonDialog(this);
            upgradeDialog.setMessage("升级过程将持续几分钟，升级中请不要退出应用，不要断开设备的电源和网络。");
            upgradeDialog.setButtonTexts("取消", "开始升级");
            upgradeDialog.setCallback(new DialogCallback() {
                @Override
                public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                    if (button == DialogButton.rightButton) {
                        startUpgrade();
                    }

                    dialog.cancel();
                }
            });
        }

        if (upgradeDialog != null) {
            upgradeDialog.show();
        }
    }

    /**
     * Only an online notice for the device shown here counts: it cancels the pending two-minute
     * check (what 0) and checks at once.
     */
    void parseBroadcast(Intent intent) {

        boolean isOnline = intent.getBooleanExtra("cbox_isonline", false);
        if (isOnline) {
            String deviceId = intent.getStringExtra("device_id");
            Device d = DeviceCenter.getInstance().getDevice(deviceId);
            // The instanceof test turns an unknown id or a non-CBox device into null, which the
            // check below ignores.
            CBoxDevice cbox = d instanceof CBoxDevice ? (CBoxDevice) d : null;

            Logger.log("CBoxUpgradeActivity", "parseCboxBroadcaset:" + cbox + " isOnline:" + isOnline);

            if (cbox != null && cboxDevice != null && cboxDevice.id.equals(cbox.id)) {
                checkHandler.removeMessages(0);
                checkVersion(0);
            }
        }
    }

    /**
     * Forwards the connected action only while an upgrade is running and no check is under way, so
     * a second check chain is not started alongside a running one.
     */
    public static class CboxStateChangedReceiver extends BroadcastReceiver {
        final CBoxUpgradeActivity activity;

        public CboxStateChangedReceiver(CBoxUpgradeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            Logger.log("CBoxUpgradeActivity", "action:" + action);
            if ("com.cydalin.com.cbox.upgrade.connected".equals(action)) {
                if (!activity.isChecking && activity.isUpgrading) {
                    activity.parseBroadcast(intent);
                }
            }
        }
    }

    /**
     * Listens for the connected action; unregisterStateReceiver undoes this in onDestroy and nulls
     * the field, so a second call does nothing.
     */
    private void registerStateReceiver() {
        stateReceiver = new CboxStateChangedReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cydalin.com.cbox.upgrade.connected");
        registerReceiver(stateReceiver, filter);
    }

    private void unregisterStateReceiver() {
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }
}
