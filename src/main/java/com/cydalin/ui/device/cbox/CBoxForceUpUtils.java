/*
 * Drives a forced update prompt from static state shared across activities. readIntentExtras
 * stores the device id and current version from an intent, then asks the top activity to show the
 * prompt if it is a BaseSpotmauActivity. showForceUpdateDialog builds the prompt only while
 * showForceUpdate is true. The dialog cannot be dismissed and has one button, which runs a version
 * check. Only result 3 closes the dialog, opens UpgradeActivity and clears the flag.
 */
package com.cydalin.ui.device.cbox;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.upgrade.UpgradeManager;
import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.business.upgrade.callback.VersionCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.main.ActivityStack;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.activity.UpgradeActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

/**
 * 中心盒设备强制升级工具类
 */
public class CBoxForceUpUtils {

    public static boolean updateChecking = false;
    /**
     * Gates showForceUpdateDialog; the only reset in this class happens after the check returns 3,
     * so whatever sets it true decides when the prompt appears.
     */
    public static boolean showForceUpdate = false;
    public static String deviceId = null;
    public static String cboxVersion = null;

    /**
     * 获取intent传过来的数据
     */
    public static void readIntentExtras(Intent intent) {
        // A null intent leaves the earlier deviceId and cboxVersion in place, yet the top activity
        // is still asked to show the dialog.
        if (null != intent) {
            deviceId = intent.getStringExtra("device_id");
            cboxVersion = intent.getStringExtra("cbox_curver");
        }
        Activity currentActivity = ActivityStack.getInstance().getLastActivity();
        if (currentActivity instanceof BaseSpotmauActivity)
            ((BaseSpotmauActivity) currentActivity).showForceUpdateDialog();
    }

    /**
     * 显示app强制升级的dialog
     */
    public static void showForceUpdateDialog(final Intent intent) {
        if (showForceUpdate) {
            final Activity activity = ActivityStack.getInstance().getLastActivity();
            // With no activity on the stack nothing is shown, and the flag stays set.
            if (activity != null) {
                Logger.debug("CBoxForceUpUtils", "showDialogForAppUpdate:" + activity + " " + showForceUpdate);

                final CommonDialog dialog = new CommonDialog(activity);
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_switch_loading);
                View view = LayoutInflater.from(activity).inflate(R.layout.view_app_update_dialog, null);
                dialog.setContentView(view);
                final ImageView spinnerImage = (ImageView) view.findViewById(R.id.iv_app_upgrade_loading);
                final TextView statusText = (TextView) view.findViewById(R.id.tv_app_upgrade_hint);
                statusText.setText(ResUtils.getString2(2131099735));

                // Only the right button gets a label; the left one is hidden, and
                // setCancelable(false) stops back presses from closing the dialog.
                dialog.setButtonTexts("", ResUtils.getString2(2131099739));

                dialog.hideLeftButton();
                dialog.setCancelable(false);
                dialog.setTitleDividerVisible(false);

                // A final copy lets the anonymous callbacks below use the animation.
                final Animation finalAnimation = animation;
                dialog.setCallback(new DialogCallback() {
                    @Override
                    public void DialogsCallBack(DialogButton which, final CommonDialog self) {
                        switch (which) {
                            case rightButton:
                                // Each press shows and spins the loading image and starts a new
                                // check; the result callback stops the spinner before any branch
                                // runs.
                                spinnerImage.setVisibility(View.VISIBLE);
                                spinnerImage.startAnimation(finalAnimation);

                                UpgradeManager.getListener().checkVersion(new VersionCallback() {
                                    @Override
                                    public void onVersionResult(int result, VersionInfo version) {

                                        spinnerImage.clearAnimation();
                                        spinnerImage.setVisibility(View.INVISIBLE);

                                        switch (result) {
                                            // On -3 and on 4 the dialog stays open with new hint
                                            // and button text, so pressing the button again starts
                                            // another check.
                                            case -3:
                                                Logger.warn("CBoxForceUpUtils", "check error !");
                                                statusText.setText(ResUtils.getString2(2131099736));
                                                self.setButtonTexts("", ResUtils.getString2(2131099738));
                                                break;

                                            case 3:

                                                // Sets is_force on the version before toString
                                                // writes it into the extra. Then the dialog is
                                                // cancelled and showForceUpdate is cleared, so the
                                                // prompt is not built again.
                                                version.is_force = true;
                                                Intent intent = new Intent(activity, UpgradeActivity.class);
                                                intent.putExtra("version_str", version.toString());
                                                activity.startActivity(intent);
                                                self.cancel();
                                                showForceUpdate = false;
                                                break;

                                            case 4:
                                                statusText.setText(ResUtils.getString2(2131099737));
                                                self.setButtonTexts("", ResUtils.getString2(2131099738));
                                                break;
                                            // Any other result only stops the spinner and leaves
                                            // the dialog as it was.
                                            default:
                                                break;
                                        }

                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.show();
            }
        }
    }


}
