/*
 * Shows and edits the settings of one IP camera, found in DeviceCenter by the "deviceId" intent
 * extra. initView resolves the device, binds each SettingItemView row and wires its click handler,
 * and requests the firmware version. onResume fills every row from device.ipcInfo and
 * device.settings, then sets visibility for family admins and enabled state from the remote
 * connection. Edits go out through the device's req* calls or syncSettings; their callbacks write
 * the new value back into device.ipcInfo and redraw the affected row. DeviceCenter listener
 * callbacks redraw the page when this device's status or connection changes.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.ipc.IPCSettingData;
import com.cydalin.business.device.ipc.ImageFlip;
import com.cydalin.business.device.ipc.RecordMode;
import com.cydalin.business.device.ipc.VideoQuality;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.settings.bean.NetType;
import com.cydalin.business.upgrade.bean.DevNewVersionReq;
import com.cydalin.business.upgrade.bean.DevNewVersionRes;
import com.cydalin.business.upgrade.updater.UpgradeRequester;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.ipc.version.IpcVersionChecker;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.SettingItemView;
import com.cydalin.ui.view.TitleButton;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * IPC设置页面
 */
public class IPCSettingActivity extends BaseSpotmauActivity implements DeviceRemovalListener, DeviceStateListener, StatusListener {

    /**
     * Row views bound in initView. refreshAll and the update methods use them without null checks,
     * so initView must bind them before any refresh runs.
     */
    private CustomTitlebar titlebar;
    private SettingItemView nameItem;
    private SettingItemView groupItem;
    private SettingItemView idItem;
    private SettingItemView firmwareItem;
    private SettingItemView runStatusItem;
    private SettingItemView recordItem;
    private SettingItemView netTypeItem;
    private SettingItemView qualityItem;
    private SettingItemView flipItem;
    private SettingItemView sensitivityItem;
    private SettingItemView ssidItem;
    private SettingItemView signalItem;
    private SettingItemView sdCardItem;
    private Button rebootButton;
    private Button removeButton;

    /**
     * Each dialog is built on its first show and then reused, so its texts and button callback are
     * set only once.
     */
    private CommonDialog formatSdDialog, fullRecordDialog, removeDeviceDialog, rebootDialog;

    /**
     * Set by loadDevice. It stays null when the intent has no id or the id does not resolve to a
     * SpotmauIpcDevice, and initView then closes the page.
     */
    SpotmauIpcDevice device;
    /**
     * The same object as device.settings after loadSettingData. toggleNetType changes its netType
     * in place before calling device.syncSettings.
     */
    private IPCSettingData settingData;

    /**
     * Pattern with one fraction digit and at least one integer digit, so 0.5 prints as "0.5" and
     * 30 as "30.0".
     */
    private DecimalFormat sizeFormat = new DecimalFormat("##0.0");

    /**
     * No-argument Handler, tied to the looper of the thread that builds the activity. It posts the
     * one-second ticks of countdownTask.
     */
    Handler handler = new Handler();
    /**
     * Seconds left in the reboot countdown dialog. startRebootCountdown sets it to 35 and each
     * tick of countdownTask lowers it by one.
     */
    int countdown;

    /**
     * Set in the checkNewVersion callback and read by updateFirmwareText, which turns the firmware
     * row into an update link while it is true.
     */
    boolean hasNewVersion = false;


    /**
     * Falls back to the default name string when the device is missing or its name is null or
     * empty.
     */
    private void updateNameText() {
        if (device != null && !TextUtils.isEmpty(device.name)) {
            nameItem.getContentTextView().setText(device.name);
        } else {
            nameItem.getContentTextView().setText(R.string.txt_spotmau_device_default_name);
        }
    }

    /**
     * Uses the default group string when there is no device, no group object, or an empty group
     * name.
     */
    private void updateGroupText() {
        if (device != null && device.group != null && !TextUtils.isEmpty(device.group.groupName)) {
            groupItem.getContentTextView().setText(device.group.groupName);
        } else {
            groupItem.getContentTextView().setText(R.string.txt_spotmau_device_default_group);
        }
    }

    /**
     * Converts the stored qualityLevel code through VideoQuality.valueOf. Any constant other than
     * the three named ones shows the middle label. Leaves the row unchanged when settings is null.
     */
    private void updateQualityText() {
        if (device != null && device.settings != null) {
            VideoQuality q = VideoQuality.valueOf(device.settings.qualityLevel);
            switch (q) {
                case QualityHigh:
                    qualityItem.getContentTextView().setText(R.string.spotmau_ipcsetting_quality_level_high);
                    break;
                case QualityMiddle:
                    qualityItem.getContentTextView().setText(R.string.spotmau_ipcsetting_quality_level_mid);
                    break;
                case QualityLow:
                    qualityItem.getContentTextView().setText(R.string.spotmau_ipcsetting_quality_level_low);
                    break;
                default:
                    qualityItem.getContentTextView().setText(R.string.spotmau_ipcsetting_quality_level_mid);
            }
        }
    }

    /**
     * The switch is checked only for NetType.All, so Wifi or any other value shows it off. Does
     * nothing while settingData is null.
     */
    private void updateNetTypeSwitch() {
        if (settingData != null) {
            netTypeItem.getSwitchToggleButton().setChecked(settingData.netType == NetType.All);
        }
    }

    /**
     * Shows usage only while remotely connected. Used space is total minus free, both in MB.
     * Example: total 8192 and free 2048 give used 6144, text "6.0G" of "8.0G", and progress
     * 6144*100/8192 = 75.
     */
    final void updateSdText() {
        String total, used;
        if (device != null && device.ipcInfo != null && device.isRemoteConnected()) {
            int totalSize = device.ipcInfo.totalSDSize;
            int usedSize = device.ipcInfo.totalSDSize - device.ipcInfo.freeSDszie;
            total = formatSize(totalSize);
            used = formatSize(usedSize);

            // Skipping a zero total keeps the integer division below from dividing by zero. A card
            // with no size leaves the bar and the unknown flag as they were.
            if (totalSize > 0) {
                // The percentage is computed in int before the float assignment, so it truncates:
                // 1000 of 3000 gives 33.
                float progress = usedSize * 100 / totalSize;
                sdCardItem.getProgressBar().setProgress((int) progress);
                // Once a size has been read, updateControlsEnabled may enable the SD row for
                // formatting. Nothing shown sets the flag back to true.
                sdSizeUnknown = false;
            }
        } else {
            // Without a remote connection, both numbers show the "unknown" string.
            total = getString(R.string.spotmau_unknown);
            used = total;
        }
        // The usage format string takes used first, then total.
        String usage = getString(R.string.spotmau_ipcsetting_sdcard_usage);
        sdCardItem.getProgressTextView().setText(String.format(usage, used, total));
    }

    /**
     * Redraws every row from the device model but not the enabled state. onResume and
     * onStatusUpdated call updateControlsEnabled after it. It must run before
     * updateControlsEnabled because updateSdText sets sdSizeUnknown.
     */
    final void refreshAll() {
        updateNameText();
        updateGroupText();
        updateSdText();
        updateFlipText();
        updateQualityText();
        updateNetTypeSwitch();
        updateRecordSwitch();
        updateSsidText();
        updateFirmwareText();
        updateRunStatusSwitch();
        updateSensitivityText();
    }

    /**
     * The signal value is printed as a percentage, so signal 80 shows "80%". An empty SSID makes
     * both rows show "unknown", even if a signal value is present.
     */
    private void updateSsidText() {
        String ssid = null;
        int rssi = 0;
        if (device != null && device.ipcInfo != null) {
            ssid = device.ipcInfo.ipcSSID;
            rssi = device.ipcInfo.signal;
        }
        if (TextUtils.isEmpty(ssid)) {
            ssidItem.getContentTextView().setText(R.string.spotmau_unknown);
            signalItem.getContentTextView().setText(R.string.spotmau_unknown);
        } else {
            ssidItem.getContentTextView().setText(ssid);
            signalItem.getContentTextView().setText(rssi + "%");
        }


    }

    /**
     * With an update available, the row gets the highlight color, an arrow and a click handler
     * that opens FirmwareUpdateActivity. Otherwise it is plain, unclickable and shows the reported
     * version or "unknown".
     */
    final void updateFirmwareText() {
        String version = null;
        if (hasNewVersion) {
            firmwareItem.getContentTextView().setTextColor(getResources().getColor(R.color.common_color_01));
            firmwareItem.setItemArrow(true);
            firmwareItem.setClickable(true);
            firmwareItem.getContentTextView().setText(R.string.spotmau_txt_version_has_update);
        } else {
            firmwareItem.getContentTextView().setTextColor(getResources().getColor(R.color.common_color_08));
            firmwareItem.setItemArrow(false);
            firmwareItem.setClickable(false);
            if (device != null && device.ipcInfo != null) {
                version = device.ipcInfo.ipcVersion;
            }
            if (TextUtils.isEmpty(version)) {
                version = getString(R.string.spotmau_unknown);
            }
            firmwareItem.getContentTextView().setText(version);
        }

    }

    /**
     * run_status 1 shows the switch on and any other value shows it off. With no ipcInfo the
     * switch keeps its current position.
     */
    final void updateRunStatusSwitch() {
        if (device != null && device.ipcInfo != null) {
            int runStatus = device.ipcInfo.run_status;
            runStatusItem.getSwitchToggleButton().setChecked(runStatus == 1);
        }
    }

    /**
     * Defaults to Off when there is no info, so the switch shows on only for a known mode other
     * than Off.
     */
    final void updateRecordSwitch() {
        RecordMode mode = RecordMode.Off;
        if (device != null && device.ipcInfo != null) {
            mode = device.ipcInfo.recordType;
        }
        recordItem.getSwitchToggleButton().setChecked(mode != RecordMode.Off);
    }

    /**
     * Any flip type other than FlipNone counts as flipped, FlipAll included.
     */
    final void updateFlipText() {
        // 如果翻转是关闭状态才显示状态不翻转
        boolean flipped = device != null && device.ipcInfo != null && device.ipcInfo.flipType != ImageFlip.FlipNone;
        flipItem.getContentTextView().setText(flipped ? R.string.spotmau_ipc_flip_on : R.string.spotmau_ipc_flip_off);
    }

    /**
     * Buckets the alert sensitivity: up to 3 is low, 4 to 7 is mid, 8 and above is high. For
     * example 5 shows mid and 9 shows high.
     */
    private void updateSensitivityText() {
        if (device != null && device.ipcInfo != null) {
            int sens = device.ipcInfo.alertSens;
            if (sens <= 3) {
                sensitivityItem.getContentTextView().setText(R.string.spotmau_detect_sensitivity_low);
            } else if (sens <= 7) {
                sensitivityItem.getContentTextView().setText(R.string.spotmau_detect_sensitivity_mid);
            } else {
                sensitivityItem.getContentTextView().setText(R.string.spotmau_detect_sensitivity_high);
            }
        }
    }

    /**
     * Guard used before device commands. It shows a toast and returns false when there is no
     * remote connection, so the caller can drop the action.
     */
    final boolean checkRemoteConnected() {
        if (isRemoteConnected()) {
            return true;
        } else {
            Toast.makeText(this, R.string.spotmau_ipcsetting_tip_no_remote, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Guard for admin-only actions, with a toast for non-admins. The admin test is
     * FamilyUtils.isFamilyHead.
     */
    final boolean checkFamilyAdmin() {
        if (isFamilyAdmin()) {
            return true;
        } else {
            Toast.makeText(this, R.string.txt_tip_only_familyadmin, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private boolean isFamilyAdmin() {
        return FamilyUtils.isFamilyHead();
    }

    private boolean isRemoteConnected() {
        return device != null && device.isRemoteConnected();
    }

    /**
     * Called after refreshAll and on every connection or status event, so the rows follow both the
     * connection and the camera's standby state.
     */
    final void updateControlsEnabled() {
        // When the camera is not running, most controls are disabled. The run status switch
        // depends only on the connection, so the camera can still be switched on. isStandby is
        // true for run_status 2.
        boolean enabled = isRemoteConnected() && !device.isStandby();
        idItem.setEnabledState(enabled);
        firmwareItem.setEnabledState(enabled);
        runStatusItem.setEnabledState(isRemoteConnected());
        recordItem.setEnabledState(enabled);
        qualityItem.setEnabledState(enabled);
        sensitivityItem.setEnabledState(enabled);
        flipItem.setEnabledState(enabled);
        // 只有可以看到总文件夹大小才能格式化
        sdCardItem.setEnabledState(enabled && !sdSizeUnknown);

        // The button also switches to a grey text color when disabled, since setEnabled alone
        // leaves the color selector as it is.
        rebootButton.setTextColor(getResources().getColor(enabled ? R.color.selector_btn_textcolor_blue_orange_red : R.color.common_color_14));
        rebootButton.setEnabled(enabled);
    }

    /**
     * True only when the info is known and the total is zero or less. With unknown info it returns
     * false, so record and format actions are not blocked for a missing card.
     */
    final boolean hasNoSdCard() {
        return device != null && device.ipcInfo != null && device.ipcInfo.totalSDSize <= 0;
    }

    /**
     * Clamps negative sizes to 0 and converts MB to GB by dividing by 1024. For example 30720
     * becomes "30.0G" and 512 becomes "0.5G".
     */
    private String formatSize(int sizeMb) {
        if (sizeMb < 0) sizeMb = 0;
        float sizeGb = sizeMb / 1024.0F;
        return sizeFormat.format(sizeGb) + "G";
    }

    /**
     * Bottom menus built on first use from string arrays. Their item positions map to values in
     * the listeners below.
     */
    BottomListPopupWindow qualityMenu, flipMenu;

    /**
     * Anchored to the window's decor view so the menu opens at the bottom of the screen.
     */
    final void showQualityMenu() {
        if (qualityMenu == null) {
            qualityMenu = new BottomListPopupWindow(this, getResources().getStringArray(R.array.video_quality_array));
            qualityMenu.setOnItemClickListener(onQualityItemClickListener);
        }
        qualityMenu.showAtBottom(getWindow().getDecorView());
    }

    final void showFlipMenu() {
        if (flipMenu == null) {
            flipMenu = new BottomListPopupWindow(this, getResources().getStringArray(R.array.flip_array));
            flipMenu.setOnItemClickListener(onFlipItemClickListener);
        }
        flipMenu.showAtBottom(getWindow().getDecorView());
    }

    /**
     * The confirm button formats the card and the cancel button only dismisses. Connection, admin
     * and card checks are done by the SD row's click handler before this is shown.
     */
    final void showFormatSdDialog() {
        if (formatSdDialog == null) {
            formatSdDialog = new CommonDialog(this);
            formatSdDialog.setMessage(R.string.spotmau_ipcsetting_sdcard_format_tip);
            formatSdDialog.setButtonTexts(R.string.dialog_btn_cancle, R.string.dialog_btn_sure);
            formatSdDialog.setCallback(new DialogCallback() {
                @Override
                public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                    switch (button) {
                        case leftButton:
                            // cancel
                            dialog.dismiss();
                            break;

                        case rightButton:
                            formatSdCard();
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }
        formatSdDialog.show();
    }

    /**
     * Shows a progress dialog, then asks the camera to format.
     */
    final void formatSdCard() {
        showProgress(getString(R.string.spotmau_formating));
        if (device != null) {
            device.reqFormatSd(new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int requestCode, Boolean isSuccess) {
                    Logger.info("WsIPCSetting", "format sd:isSuccess=" + isSuccess);
                    // On success the local free size is set to the total, so used space redraws as
                    // 0 before any fresh status arrives. The progress dialog is hidden on both
                    // outcomes.
                    if (isSuccess) {
                        device.ipcInfo.freeSDszie = device.ipcInfo.totalSDSize;
                        updateSdText();
                        Toast.makeText(IPCSettingActivity.this, R.string.spotmau_ip_sdcard_format_suc, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(IPCSettingActivity.this, R.string.spotmau_ip_sdcard_format_failed, Toast.LENGTH_SHORT).show();
                    }
                    hideProgress();
                }
            });
        }
    }

    /**
     * Turning recording on needs confirmation. Confirming requests RecordMode.Full. The connection
     * and admin checks run again on every show.
     */
    final void showFullRecordDialog() {
        if (checkRemoteConnected() && checkFamilyAdmin()) {
            if (fullRecordDialog == null) {
                fullRecordDialog = new CommonDialog(this);
                fullRecordDialog.centerTitle();
                fullRecordDialog.setTitle(R.string.spotmau_full_record_title);
                fullRecordDialog.setMessage(R.string.spotmau_full_record_tips);
                fullRecordDialog.setButtonTexts(R.string.dialog_btn_cancle, R.string.dialog_btn_sure);
                fullRecordDialog.setCallback(new DialogCallback() {
                    @Override
                    public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                        switch (button) {
                            case leftButton:
                                // cancel
                                dialog.dismiss();
                                break;

                            case rightButton:
                                setRecordType(RecordMode.Full);
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }
            fullRecordDialog.show();
        }
    }

    /**
     * Confirming calls reboot, which starts the countdown once the camera accepts the command.
     */
    final void showRebootDialog() {
        if (checkRemoteConnected() && checkFamilyAdmin()) {
            if (rebootDialog == null) {
                rebootDialog = new CommonDialog(this);
                rebootDialog.centerTitle();
                rebootDialog.setTitle(R.string.reboot_ipc);
                rebootDialog.setMessage(R.string.reboot_ipc_tip);
                rebootDialog.setButtonTexts(R.string.dialog_btn_cancle, R.string.dialog_btn_sure);
                rebootDialog.setCallback(new DialogCallback() {
                    @Override
                    public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                        switch (button) {
                            case leftButton:
                                // cancel
                                dialog.dismiss();
                                break;

                            case rightButton:
                                reboot();
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }
            rebootDialog.show();
        }
    }

    /**
     * Checks admin rights again. A success starts the countdown; a failure only updates the
     * progress message.
     */
    final void reboot() {
        if (checkFamilyAdmin()) {
            device.reqReboot(new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int requestCode, Boolean isSuccess) {
                    if (isSuccess) {
                        startRebootCountdown();
                    } else {
                        updateProgressMessage(getString(R.string.spotmau_reboot_failed));
                    }
                }
            });
        }
    }

    ProgressDialog countdownDialog;

    /**
     * The dialog cannot be cancelled, so the user waits out the countdown. The first tick is
     * posted one second after the dialog appears showing 35.
     */
    final void startRebootCountdown() {
        if (countdownDialog == null) {
            countdownDialog = new ProgressDialog(this);
            countdownDialog.setCancelable(false);
        }
        countdownDialog.setMessage(String.format(Locale.getDefault(), getString(R.string.spotmau_reboot_countdown), 35));
        countdown = 35;
        countdownDialog.show();
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * Each tick lowers countdown. Above zero it updates the text and posts itself again, so a
     * start at 35 reaches 0 on the 35th tick. At 0 the result text depends on whether the camera
     * is connected again, and the dialog closes.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown <= 0) {
                updateProgressMessage(getString(device.isRemoteConnected() ? R.string.spotmau_reboot_suc : R.string.spotmau_reboot_failed));
                countdownDialog.dismiss();
            } else {
                countdownDialog.setMessage(String.format(Locale.getDefault(), getString(R.string.spotmau_reboot_countdown), countdown));
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };

    /**
     * Removal is gated only by admin rights, not by connection, so a camera can be removed while
     * offline.
     */
    final void showRemoveDialog() {
        if (checkFamilyAdmin()) {
            if (removeDeviceDialog == null) {
                removeDeviceDialog = new CommonDialog(this);
                removeDeviceDialog.setMessage(R.string.spotmau_ipcsetting_device_remove_tip);
                removeDeviceDialog.setButtonTexts(R.string.dialog_btn_cancle, R.string.dialog_btn_sure);
                removeDeviceDialog.setCallback(new DialogCallback() {
                    @Override
                    public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                        switch (button) {
                            case leftButton:
                                // cancel
                                dialog.dismiss();
                                break;

                            case rightButton:
                                removeDevice();
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }
            removeDeviceDialog.show();
        }
    }

    /**
     * Unbinds with the user token and home id. Success is judged by requestCode 200, not by the
     * Boolean, and then the page finishes. The analytics event is queued as soon as the request is
     * sent, before any result.
     */
    final void removeDevice() {
        if (checkFamilyAdmin()) {
            showProgress(getString(R.string.device_removing));
            device.unbindDevice(UserPrefs.getToken(), FamilyUtils.getHomeId(), new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int requestCode, Boolean isSuccess) {
                    if (requestCode == 200) {
                        Toast.makeText(IPCSettingActivity.this, R.string.spotmau_device_remove_suc, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(IPCSettingActivity.this, R.string.spotmau_device_remove_failed, Toast.LENGTH_SHORT).show();
                    }
                    hideProgress();
                }
            });
            CollectionAgent.queueKeyValue("app_click", "dev_remove", "1");
        }
    }

    /**
     * Wifi switches to All and any other value switches to Wifi.
     */
    final void toggleNetType() {
        if (settingData != null) {
            if (settingData.netType == NetType.Wifi) {
                // 切换为全网络权限
                settingData.netType = NetType.All;
            } else {
                // 切换为只允许Wifi
                settingData.netType = NetType.Wifi;
            }
            // Saves the changed settings, then redraws the switch from settingData. No connection
            // check is made, because this setting is stored in device.settings.
            device.syncSettings();
            updateNetTypeSwitch();
            CollectionAgent.queueKeyValue("app_click", "ipc_set_network", settingData.netType == NetType.Wifi ? "wifi" : "all");
        }
    }

    /**
     * Menu position 0 is low, 1 is middle and 2 is high. Any other position only closes the menu.
     */
    private AdapterView.OnItemClickListener onQualityItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            switch (position) {
                case 0:
                    setQuality(VideoQuality.QualityLow);
                    break;
                case 1:
                    setQuality(VideoQuality.QualityMiddle);
                    break;
                case 2:
                    setQuality(VideoQuality.QualityHigh);
                    break;
            }
            qualityMenu.dismiss();
        }
    };

    /**
     * Position 0 turns flipping off and 1 selects FlipAll. Other positions only close the menu.
     */
    private AdapterView.OnItemClickListener onFlipItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            switch (position) {
                case 0: // off
                    setFlipType(ImageFlip.FlipNone);
                    break;
                case 1:
                    setFlipType(ImageFlip.FlipAll); // on
                    break;
            }
            flipMenu.dismiss();
        }
    };

    /**
     * Stores the quality code in device.settings, saves it with syncSettings and redraws the
     * label. The analytics value is the resolution, such as width*height.
     */
    private void setQuality(VideoQuality quality) {
        if (device != null && device.settings != null) {
            device.settings.qualityLevel = quality.code;
            device.syncSettings();
            updateQualityText();
            CollectionAgent.queueKeyValue("app_click", "ipc_set_resolution", quality.getWidth() + "*" + quality.getHeight());
        }
    }

    /**
     * Sends reqRestart for 1 and reqStandby for any other value. The switch always redraws from
     * ipcInfo afterwards, so a failed request puts back the position the user toggled away from. A
     * success also recomputes enabled state, because standby disables most rows.
     */
    private void setRunStatus(final int runStatus) { // 1开，2关
        CollectionAgent.queueKeyValue("app_click", "ipc_set_switch", runStatus == 1 ? "enable" : "disable");
        runStatusItem.showLoading();
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int requesetCode, Boolean isSuccess) {
                Logger.info("WsIPCSetting", "requestSetRunStatus status:" + requesetCode + ",isSuccess:" + isSuccess);
                runStatusItem.hideLoading();
                if (isSuccess) {
                    device.ipcInfo.run_status = runStatus;
                    updateControlsEnabled();
                } else {
                    updateProgressMessage(getString(R.string.spotmau_load_failed));
                }
                updateRunStatusSwitch();
            }
        };
        if (runStatus == 1) {
            device.reqRestart(callback);
        } else {
            device.reqStandby(callback);
        }

    }

    /**
     * ipcInfo changes only on success, but the label always redraws, so a failure shows the
     * previous orientation again. The analytics value is "positive" for FlipNone and "negative"
     * otherwise.
     */
    private void setFlipType(final ImageFlip flip) {
        if (checkRemoteConnected()) {
            showProgress(ResUtils.getString2(R.string.txt_tip_uploading));
            device.reqFlipIpc(flip, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int requestCode, Boolean isSuccess) {
                    Logger.debug("WsIPCSetting", "flip is success:" + isSuccess);
                    if (isSuccess) {
                        device.ipcInfo.flipType = flip;
                    }
                    updateFlipText();
                    hideProgress();
                }
            });
            CollectionAgent.queueKeyValue("app_click", "ipc_set_picture", flip == ImageFlip.FlipNone ? "positive" : "negative");
        }
    }

    /**
     * Shows a spinner on the record row while the request runs. On success the mode is stored in
     * ipcInfo and the switch redraws; on failure a load-failed message is shown.
     */
    private void setRecordType(final RecordMode recordType) {
        if (device != null) {
            CollectionAgent.queueKeyValue("app_click", "ipc_set_continue_taped", recordType == RecordMode.Off ? "disable" : "enable");
            recordItem.showLoading();
            device.reqSetVideoType(recordType, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int requestCode, Boolean isSuccess) {
                    Logger.debug("WsIPCSetting", "requestSetAutoRecord isSuccess:" + isSuccess);
                    if (isSuccess) {
                        if (device != null && device.ipcInfo != null) {
                            device.ipcInfo.recordType = recordType;
                            updateRecordSwitch();
                        }
                    } else {
                        updateProgressMessage(getString(R.string.spotmau_load_failed));
                    }
                    recordItem.hideLoading();
                }
            });
        }
    }

    /**
     * SD卡容量是否未知
     */
    private boolean sdSizeUnknown = true;

    /**
     * Looks up the id in DeviceCenter. Any device that is not a SpotmauIpcDevice is ignored, so
     * device stays null.
     */
    private void loadDevice() {
        Intent intent = getIntent();
        if (intent != null) {
            String deviceId = intent.getStringExtra("deviceId");
            if (!TextUtils.isEmpty(deviceId)) {
                Device d = DeviceCenter.getInstance().getDevice(deviceId);
                if (d instanceof SpotmauIpcDevice) {
                    device = (SpotmauIpcDevice) d;
                }
            }
        }
    }

    /**
     * Asks the upgrade service about newer "firmware" for this device id, product and current
     * version. A 200 reply whose first version entry is present means an update exists; any other
     * reply clears the flag. The firmware row redraws either way.
     */
    private void checkNewVersion(String version) {
        DevNewVersionReq req = new DevNewVersionReq(device.id, version, device.productId, "firmware", 0);
        UpgradeRequester.getInstance().request("requestVersion", req, new ResultCallback<DevNewVersionRes>() {
            @Override
            public void onResultCallback(int requestCode, DevNewVersionRes data) {
                Logger.info("WsIPCSetting", " check new version status:" + requestCode + ",data=" + data);
                if (200 == requestCode &&
                        data != null && data.versions != null && !data.versions.isEmpty() && data.versions.get(0) != null) {
                    hasNewVersion = true;

                } else {
                    hasNewVersion = false;
                }
                updateFirmwareText();
            }
        });

    }

    /**
     * Restores the settings into the device when none are loaded, then returns whatever
     * device.settings holds.
     */
    private IPCSettingData loadSettingData() {
        if (device.settings == null) {
            device.restoreIpcSettings();
        }
        return device.settings;
    }

    /**
     * Registers the list-result listener, which onDestroy removes. When already connected it asks
     * for a fresh status payload and redraws every row on any reply, whatever the request code.
     */
    private void initSettingData() {
        DeviceCenter.getInstance().addListResultListener(this);

        if (device != null) {
            settingData = loadSettingData();
        }
        // 如果已经连接，继续查询更新数据
        if (device != null && device.isRemoteConnected()) {
            device.queryRealTimeStatusPayloadNow(new ResultCallback<ResPayload>() {
                @Override
                public void onResultCallback(int requestCode, ResPayload data) {
                    refreshAll();
                }
            });
        }
    }

    /**
     * For non-admins, name and group rows lose their arrow and click, the control rows and both
     * buttons are hidden, and the net type row drops its divider line.
     */
    private void setControlsVisible(boolean visible) {
        nameItem.setItemArrow(visible);
        nameItem.setClickable(visible);
        groupItem.setItemArrow(visible);
        groupItem.setClickable(visible);
        runStatusItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        recordItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        sensitivityItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        flipItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        netTypeItem.setItemLine(visible);
        rebootButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        removeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.spotmau_activity_setting_ipc;
    }

    /**
     * The device must be resolved before any view is bound. With no device the page shows a toast
     * and finishes before any row is touched.
     */
    @Override
    public void initView() {
        loadDevice();
        if (device == null) {
            Toast.makeText(this, R.string.spotmau_deivce_no_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        titlebar = (CustomTitlebar) findViewById(R.id.custom_titlebar);
        titlebar.showTitleWithRightText(getString(R.string.txt_spotmau_settings), getString(R.string.activity_log));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton buttonId, View imageView) {
                switch (buttonId) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RighttvBtn:
                        if (device != null) {
                            ActivityNavigator.startDeviceLog(IPCSettingActivity.this, device.id);
                            CollectionAgent.queueKeyValue("app_click", "ipc_set_log", "1");
                        }
                        break;
                }
            }
        });

        nameItem = (SettingItemView) findViewById(R.id.sivDeviceName);
        nameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device != null) {
                    ActivityNavigator.openDeviceRename(IPCSettingActivity.this, device);
                    CollectionAgent.queueKeyValue("app_click", "ipc_set_name", "1");
                }
            }

        });
        groupItem = (SettingItemView) findViewById(R.id.sivDeviceZone);
        groupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device != null && checkFamilyAdmin()) {
                    ActivityNavigator.startDeviceZoneSetting(IPCSettingActivity.this, device.id);
                    CollectionAgent.queueKeyValue("app_click", "ipc_set_zone", "1");
                }
            }
        });
        idItem = (SettingItemView) findViewById(R.id.sivDeviceID);
        idItem.getContentTextView().setText(device.id);
        idItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IPCSettingActivity.this, IPCInfoActivity.class).putExtra("device_id", device.id));
            }
        });
        firmwareItem = (SettingItemView) findViewById(R.id.sivDeviceFirmware);
        firmwareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(FirmwareUpdateActivity.newIntent(IPCSettingActivity.this, device.id));
            }
        });
        // The firmware version is requested on every initView. Only a 200 reply stores it in
        // ipcInfo, and the update check then runs with that version.
        device.reqFirmwareVer("firmware", new ResultCallback<String>() {
            @Override
            public void onResultCallback(int requestCode, String data) {
                Logger.info("WsIPCSetting", " req firmware version status:" + requestCode + ",data=" + data);
                if (200 == requestCode && device != null && device.ipcInfo != null) {
                    device.ipcInfo.ipcVersion = data;
                    checkNewVersion(data);
                }
            }
        });

        runStatusItem = (SettingItemView) findViewById(R.id.stvRunState);
        // The listener is on the toggle itself, so isChecked already holds the new position. When
        // a check fails, updateRunStatusSwitch restores the position from ipcInfo.
        runStatusItem.getSwitchToggleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRemoteConnected() && IpcVersionChecker.checkVersionSupported(IPCSettingActivity.this, device)) {
                    // off=2,on=1
                    int runStatus = runStatusItem.getSwitchToggleButton().isChecked() ? 1 : 2;
                    setRunStatus(runStatus);
                } else {
                    updateRunStatusSwitch();
                }
            }
        });

        recordItem = (SettingItemView) findViewById(R.id.stvTakeVideo);
        // The switch is reset to off before any request or dialog when recording is off. It turns
        // on only after the device confirms, through updateRecordSwitch in setRecordType.
        recordItem.getSwitchToggleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRemoteConnected() && checkFamilyAdmin()) {
                    if (device.ipcInfo.recordType == RecordMode.Off) { // 当前关闭状态，要开启了
                        if (hasNoSdCard()) { // 没有SD卡不能开启
                            ToastUtil.showToast(IPCSettingActivity.this, R.string.spotmau_no_tf_card);
                            recordItem.getSwitchToggleButton().setChecked(false);
                        } else {
                            // 上一状态是关闭，点击后先还原为关闭才弹窗情况
                            recordItem.getSwitchToggleButton().setChecked(false);
                            showFullRecordDialog();
                        }
                    } else { // 当前开启状态，要关闭了
                        setRecordType(RecordMode.Off);
                    }
                } else {
                    updateRecordSwitch();
                }
            }
        });
        netTypeItem = (SettingItemView) findViewById(R.id.sivNetworkDataTransferSwitch);
        // Toggles without a connection or admin check; the change goes into the device settings
        // through syncSettings.
        netTypeItem.getSwitchToggleButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNetType();
            }
        });
        qualityItem = (SettingItemView) findViewById(R.id.sivVideoDefinition);
        qualityItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRemoteConnected()) {
                    showQualityMenu();
                }
            }
        });
        flipItem = (SettingItemView) findViewById(R.id.stvVideoFlip);
        flipItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRemoteConnected()) {
                    showFlipMenu();
                }
            }
        });

        sensitivityItem = (SettingItemView) findViewById(R.id.stvSensitivity);
        sensitivityItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkRemoteConnected()) {
                    Intent intent = DetectionSensitivitySelectActivity.newIntent(IPCSettingActivity.this, device.id);
                    startActivity(intent);
                }
            }
        });
        ssidItem = (SettingItemView) findViewById(R.id.stvWifiName);
        signalItem = (SettingItemView) findViewById(R.id.stvSignal);
        sdCardItem = (SettingItemView) findViewById(R.id.sivSDCard);
        // Formatting needs a connection, admin rights and a card with a positive size.
        sdCardItem.getProgressButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRemoteConnected() && checkFamilyAdmin()) {
                    if (hasNoSdCard()) { // 没有SD卡不能格式化
                        ToastUtil.showToast(IPCSettingActivity.this, R.string.spotmau_no_tf_card_2);
                    } else {
                        showFormatSdDialog();
                    }
                }
            }
        });

        rebootButton = (Button) findViewById(R.id.btnReboot);
        rebootButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkRemoteConnected()) {
                    showRebootDialog();
                }
            }
        });
        removeButton = (Button) findViewById(R.id.btnRemoveDevice);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRemoveDialog();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * initSettingData runs after super.onCreate returns and reads device. With device null it only
     * registers the listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSettingData();
    }

    /**
     * Removes the listener that initSettingData added in onCreate.
     */
    @Override
    protected void onDestroy() {
        DeviceCenter.getInstance().removeListResultListener(this);
        super.onDestroy();
    }

    /**
     * Removes the change and result listeners that onResume adds, so live updates reach the page
     * only while it is in the foreground.
     */
    @Override
    protected void onPause() {
        DeviceCenter.getInstance().removeDeviceChangeListener(this);
        DeviceCenter.getInstance().removeDeviceResultListener(this);
        super.onPause();
    }

    /**
     * Redraws rows, then applies admin visibility and the enabled state on every return to the
     * page. The listeners are added first so no update is missed once the page shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DeviceCenter.getInstance().addDeviceChangeListener(this);
        DeviceCenter.getInstance().addDeviceResultListener(this);
        refreshAll();
        setControlsVisible(isFamilyAdmin());
        updateControlsEnabled();
    }

    @Override
    public void onDeviceChanged(Device device) {
        // Only a change of this page's own device triggers a refresh.
        if (this.device != null && this.device.id.equals(device.id)) {
            refreshAll();
        }
    }

    // 设备连接状态变化
    @Override
    public void onStateChanged(RealtimeDevice rtDevice, DeviceConnectState state, String adMacOrErrorMsg, ResultCode errorCode) {
        // A connection change only recomputes which rows are enabled; the values are left as they
        // are.
        if (rtDevice.device.id.equals(device.id)) {
            updateControlsEnabled();
        }
    }

    // 具体状态变化
    @Override
    public void onStatusUpdated(RealtimeDevice rtDevice, String jsState, List<String> changeKeys) {
        // Parses the status JSON into the device model, then redraws the values and the enabled
        // state.
        if (rtDevice.device.id.equals(device.id)) {
            Logger.info("WsIPCSetting", "on real time state changeKeys:" + changeKeys + " ,jsState:" + jsState);
            device.transformRealTimeStatus(jsState);
            refreshAll();
            updateControlsEnabled();
        }
    }
}
