/*
 * Adds two upgrade prompts and a page-loading dialog to every screen built on it. The box firmware
 * force-upgrade dialog is driven by the static CBoxForceUpUtils.updateChecking flag: onResume
 * reshows it while the flag is set, and its upgrade button queries UpgradeRequester and opens
 * CBoxUpgradeActivity when a version comes back. The app upgrade prompt is driven by the static
 * appUpgradeShowing flag. checkForUpgrade sets that flag on a result of 3, the dialog's dismiss
 * listener clears it, and every resumed activity redisplays the prompt until it is dismissed.
 * checkForUpgradeSilently shows the prompt directly instead.
 */
package com.cydalin.ui;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.upgrade.UpgradeManager;
import com.cydalin.business.upgrade.bean.DevNewVersionReq;
import com.cydalin.business.upgrade.bean.DevNewVersionRes;
import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.business.upgrade.callback.VersionCallback;
import com.cydalin.business.upgrade.updater.UpgradeRequester;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.PrefsHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.main.ActivityStack;
import com.cydalin.ui.device.activity.CBoxUpgradeActivity;
import com.cydalin.ui.device.cbox.CBoxForceUpUtils;
import com.cydalin.ui.usr.activity.UpgradeActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

/**
 * UI层的activity基类
 */
public abstract class BaseSpotmauActivity extends BaseSpotmauCoreActivity {

    /**
     * Kept so showForceUpdateDialog can skip building a second dialog while this one is still up.
     * It is replaced on every other call that passes the checks.
     */
    private CommonDialog forceUpdateDialog;


    /**
     * Reused across calls for forced upgrades and rebuilt for optional ones; see
     * showAppUpgradeDialog.
     */
    private CommonDialog appUpgradeDialog;

    /**
     * The page-loading dialog of showLoadingDialog; null until first shown.
     */
    protected ProgressDialog loadingDialog;
    /**
     * Static, so one value spans all activities built on this class. checkForUpgrade clears it at
     * its start and sets it on a new-version result, the app dialog's dismiss listener clears it,
     * and onResume reads it to decide whether to show the prompt again.
     */
    static boolean appUpgradeShowing = false;

    public static void setAppUpgradeShowing(boolean appUpgradeShowing) {
        BaseSpotmauActivity.appUpgradeShowing = appUpgradeShowing;
    }

    public static boolean isAppUpgradeShowing() {
        return appUpgradeShowing;
    }

    /**
     * 显示强制升级对话框
     */
    public void showForceUpdateDialog() {
        // Returns when no force check is pending, so a call made after the flag has been cleared
        // builds nothing.
        if (!CBoxForceUpUtils.updateChecking) {
            return;
        }

        // Prevents a second dialog from stacking up when onResume runs again while this one is
        // still showing.
        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
            return;
        }

        Logger.info("BaseSpotmauActivity", "showCBoxForceUpdateDialog:" + this + " " + CBoxForceUpUtils.updateChecking);

        forceUpdateDialog = new CommonDialog(this);
        final Animation spinAnimation = AnimationUtils
                .loadAnimation(this, R.anim.anim_rotate);
        final View view = LayoutInflater.from(this).inflate(
                R.layout.cbox_check_version_view, null);
        forceUpdateDialog.setContentView(view);

        final ImageView loadingIcon = (ImageView) view.findViewById(R.id.loading_dialog_img);
        final TextView statusText = (TextView) view.findViewById(R.id.check_cbox_upgrade_status_text);
        statusText.setText(ResUtils.getString2(R.string.setting_cameramsg_new_hint));
        forceUpdateDialog.setButtonTexts("退出", "立即升级");
        forceUpdateDialog.setCanceledOnTouchOutside(false);
        // Looked up once when the dialog is built, so every retry sends the product id from this
        // lookup. When the device is not found, the request falls back to the constant 0x3e9.
        final Device deviceInfo = DeviceCenter.getInstance().getDevice(CBoxForceUpUtils.deviceId);

        forceUpdateDialog.setCallback(new DialogCallback() {

            @Override
            public void DialogsCallBack(DialogButton button, final CommonDialog dialog) {
                switch (button) {
                    // Exit cancels the dialog and finishes all activities tracked by
                    // ActivityStack. updateChecking stays set, so the dialog comes back on the
                    // next onResume of an activity built on this class.
                    case leftButton:
                        dialog.cancel();
                        ActivityStack.getInstance().finishAll();
                        break;
                    case rightButton:

                        // The spinner marks the request as in flight; onVersionResult stops and
                        // hides it whatever the result.
                        loadingIcon.setVisibility(View.VISIBLE);
                        loadingIcon.startAnimation(spinAnimation);
                        DevNewVersionReq verInfo = new DevNewVersionReq(
                                CBoxForceUpUtils.deviceId,
                                CBoxForceUpUtils.cboxVersion,
                                deviceInfo != null ? deviceInfo.productId : 0x3e9, "firmware", 0);

                        UpgradeRequester.getInstance().request("requestVersion",
                                verInfo, new ResultCallback() {

                                    public void onVersionResult(int ret,
                                                                DevNewVersionRes versionRes) {
                                        loadingIcon.clearAnimation();
                                        loadingIcon
                                                .setVisibility(View.INVISIBLE);
                                        switch (ret) {
                                            // Only ret 0xc8 with at least one version goes on to
                                            // the upgrade screen. A null result, null list or
                                            // empty list falls to the error text instead.
                                            case 0xc8:
                                                if (null != versionRes
                                                        && null != versionRes.versions
                                                        && !versionRes.versions.isEmpty()) {
                                                    // Cleared before leaving so onResume no longer
                                                    // reopens this dialog.
                                                    CBoxForceUpUtils.updateChecking = false;
                                                    Intent intent = new Intent(
                                                            BaseSpotmauActivity.this,
                                                            CBoxUpgradeActivity.class);
                                                    intent.putExtra(
                                                            "cbox_upisforce", true);

                                                    // Only the first entry of versions is passed on; any
                                                    // later entries are not used.
                                                    intent.putExtra("cbox_newverinfo", versionRes.versions.get(0));
                                                    intent.putExtra("device_id", CBoxForceUpUtils.deviceId);
                                                    intent.putExtra("cbox_curver", CBoxForceUpUtils.cboxVersion);

                                                    BaseSpotmauActivity.this.startActivity(intent);
                                                    dialog.cancel();
                                                } else {
                                                    Logger.error("BaseSpotmauActivity",
                                                            "showCBoxForceUpdateDialog check error !");
                                                    statusText.setText(ResUtils
                                                            .getString2(R.string.cbox_force_upgrade_error_msg));
                                                    // The right button becomes a retry. Because the
                                                    // callback still handles rightButton, pressing it
                                                    // sends the request again with the same fields.
                                                    dialog.setButtonTexts("退出",
                                                            ResUtils.getString2(R.string.main_dialog_button_retry));
                                                }
                                                break;
                                            // ret 0xc9 shows the no-new-version text and any other
                                            // code shows the generic error. In both cases the
                                            // dialog stays open with a retry button.
                                            case 0xc9:
                                                statusText.setText(ResUtils
                                                        .getString2(R.string.cbox_force_upgrade_nonew_verion));
                                                dialog.setButtonTexts("退出",
                                                        ResUtils.getString2(R.string.main_dialog_button_retry));
                                                break;
                                            default:
                                                Logger.error("BaseSpotmauActivity",
                                                        "showCBoxForceUpdateDialog check error !");
                                                statusText.setText(ResUtils.getString2(
                                                        R.string.cbox_force_upgrade_error_msg));
                                                dialog.setButtonTexts("退出",
                                                        ResUtils.getString2(R.string.main_dialog_button_retry));
                                        }
                                    }

                                    @Override
                                    public void onResultCallback(int ret, Object result) {
                                        // UpgradeRequester reports through the generic callback.
                                        // Its result is cast and routed to onVersionResult, so a
                                        // null result arrives there as a null versionRes.
                                        onVersionResult(ret, (DevNewVersionRes) result);
                                    }
                                });

                        break;

                    default:
                        break;
                }

            }
        });
        forceUpdateDialog.show();
    }

    /**
     * 验证app固件是否更新
     */
    public void checkForUpgrade() {
        // Cleared first so a prompt from an earlier check is not reshown while this check runs.
        // With no network the flag stays cleared and no check is made.
        setAppUpgradeShowing(false);
        if (NetworkUtils2.isNetworkAvailable(this)) {
            // The stored new-version flag is reset before each check; showAppUpgradeDialog sets it
            // again when version info exists.
            PrefsHelper.setUpgradeNew(false);
            UpgradeManager.getListener().checkVersion(new VersionCallback() {
                @Override
                public void onVersionResult(int result, VersionInfo vi) {
                    switch (result) {
                        // A result of 3 only raises the flag. The dialog itself appears at the
                        // next onResume of an activity built on this class.
                        case 3:
                            Logger.info("BaseSpotmauActivity", "EVENT_GOT_NEWVERSION");
                            setAppUpgradeShowing(true);
                            break;
                        case -3:
                        case 4:
                            Logger.error("BaseSpotmauActivity", "check error !");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 静默验证app固件是否更新
     */
    public void checkForUpgradeSilently() {
        // Unlike checkForUpgrade, this does not reset appUpgradeShowing or the stored new-version
        // flag beforehand, and on a result of 3 it shows the dialog at once.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            UpgradeManager.getListener().checkVersion(new VersionCallback() {
                @Override
                public void onVersionResult(int result, VersionInfo vi) {
                    switch (result) {
                        case 3:
                            showAppUpgradeDialog();
                            break;
                        case -3:
                        case 4:
                            Logger.error("BaseSpotmauActivity", "check error !");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * One ProgressDialog per activity is reused, with its text and cancelability updated on each
     * call. Calling this while the dialog is shown only changes those settings.
     */
    public void showLoadingDialog(String text, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(text);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    /**
     * Does nothing before the first showLoadingDialog or when the dialog is already hidden.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示app升级对话框
     */
    public void showAppUpgradeDialog() {
        // A visible prompt is left as it is, so repeated onResume calls do not stack it.
        if (appUpgradeDialog != null && appUpgradeDialog.isShowing()) {
            return;
        }
        final VersionInfo vi = UpgradeManager.getListener().getVersionInfo();
        // With no version info from UpgradeManager, the stored new-version flag is cleared and no
        // dialog is shown, but the broadcast below is still sent.
        if (vi == null) {
            PrefsHelper.setUpgradeNew(false);
        } else {
            PrefsHelper.setUpgradeNew(true);
            // Marks the new version as not yet looked at; the upgrade button sets this back to
            // true.
            PrefsHelper.setNewLook(false);

            // The dialog is built once and reused for a forced upgrade, and built anew for a
            // non-forced one so its cancel button and back key work. Its button texts, dismiss
            // listener and outside-touch rule are set only here, while the callback and message
            // are refreshed on every call because vi can differ.
            if (appUpgradeDialog == null || !vi.is_force) {
                appUpgradeDialog = new CommonDialog(this);
                appUpgradeDialog.setButtonTexts(R.string.main_dialog_button_cancel,
                        R.string.main_dialog_button_upgrade);
                appUpgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Logger.info("BaseSpotmauActivity", "showAppUpgradeDialog.onDismiss");
                        appUpgradeShowing = false;
                    }
                });
                appUpgradeDialog.setCanceledOnTouchOutside(false);//点击空白处不消失
            }

            appUpgradeDialog.setCallback(new DialogCallback() {

                @Override
                public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                    switch (button) {
                        case leftButton:
                            // For a forced upgrade the cancel press is ignored. This backs up the
                            // hidden left button and setCancelable(false).
                            if (vi.is_force) {
                                return;
                            }
                            dialog.dismiss();
                            break;
                        case rightButton:
                            // Dismissing fires the listener set above, which clears
                            // appUpgradeShowing before UpgradeActivity opens with vi.toString() as
                            // version_str.
                            dialog.dismiss();
                            final Intent intent2Upgrade = new Intent(BaseSpotmauActivity.this,
                                    UpgradeActivity.class);
                            intent2Upgrade.putExtra("version_str", vi.toString());
                            BaseSpotmauActivity.this.startActivity(intent2Upgrade);

                            PrefsHelper.setNewLook(true);
                            break;
                        default:
                            break;
                    }
                }
            });

            // A forced dialog cannot be cancelled and loses its left button. A reused forced
            // dialog keeps these settings, because it is not rebuilt.
            if (vi.is_force) {
                appUpgradeDialog.setCancelable(false);
                appUpgradeDialog.hideLeftButton();
            }

            if (vi.is_force) {
                appUpgradeDialog.setMessage(R.string.main_dialog_msg_should_upgrade);
            } else {
                appUpgradeDialog.setMessage(R.string.main_dialog_msg_update_tip);
            }
            appUpgradeDialog.show();
        }

        // Sent on every call that gets past the showing check, whether or not version info exists.
        Intent intent = new Intent("com.e1719.app.broadcast.appupdate");
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both prompts are checked on each resume. The force dialog is requested first, and the
        // app upgrade dialog can then appear over it.
        if (CBoxForceUpUtils.updateChecking) {
            Logger.info("BaseSpotmauActivity", "showCBoxForceUpdateDialog:" + getClass().getSimpleName());
            showForceUpdateDialog();
        }

        if (appUpgradeShowing) {
            Logger.info("BaseSpotmauActivity", "showAppUpgradeDialog:" + getClass().getSimpleName());
            showAppUpgradeDialog();
        }
    }
}
