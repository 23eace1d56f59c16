/*
 * Handles forced logout and relogin after a password error through static flags that other code
 * sets. showLogoutDialog runs only while logoutPending is set and no dialog is up. Its two buttons
 * clear saved credentials to different degrees, release DeviceCenter, reset CommandManager and
 * open the login screen. Any button press then clears both flags. reloginOnPwdError acts only when
 * pwdErrorFlag is set, dropping the password and opening login unless login or splash is already
 * current.
 */
package com.cydalin.ui.usr.utils;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.command.CommandManager;
import com.cydalin.main.ActivityStack;
import com.cydalin.ui.entrance.activity.SplashActivity;
import com.cydalin.ui.usr.activity.UserLoginActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

import java.util.Calendar;

public class UserManager {

    /**
     * Request for the forced-logout dialog; cleared once a button is pressed.
     */
    public static boolean logoutPending = false;
    public static boolean pwdErrorFlag = false;
    /**
     * Stops a second dialog from being stacked while one is showing.
     */
    public static boolean logoutDialogShowing = false;

    public static void showLogoutDialog() {
        if (!logoutPending || logoutDialogShowing) {
            return;
        }

        final Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Set before the dialog is built, so a call made meanwhile returns early.
        logoutDialogShowing = true;
        Logger.info("UserManager", "showDialogForBelogout:" + activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.view_belogout_text, null);
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setButtonTexts(ResUtils.getString2(2131099809), ResUtils.getString2(2131101127));
        TextView dialogTip = (TextView) layout.findViewById(R.id.dialog_tip);
        // Fills the tip resource with the current time from getCurrentTime.
        dialogTip.setText(String.format(ResUtils.getString2(2131101126), getCurrentTime()));
        dialog.setCallback(new DialogCallback() {

            @Override
            public void DialogsCallBack(DialogButton btnClicked, CommonDialog shownDialog) {
                switch (btnClicked) {
                case leftButton:
                    // Left button: cancel=true clears the saved password, and login opens with no
                    // prefilled extras.
                    logout(true, false);
                    DeviceCenter.getInstance().release();
                    CommandManager.getInstance().reset();
                    activity.startActivity(new Intent(activity,UserLoginActivity.class));
                    shownDialog.cancel();
                    break;
                case rightButton:
                    // Right button keeps the password and opens login prefilled through
                    // startLogin.
                    logout(false, false);
                    DeviceCenter.getInstance().release();
                    CommandManager.getInstance().reset();
                    startLogin(activity);
                    shownDialog.cancel();
                    break;
                default:
                    break;
                }
                // Reset for any button, so a later logout request can show the dialog again.
                logoutPending = false;
                logoutDialogShowing = false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 24-hour clock with zero-padded minutes but unpadded hours: 9:05 gives "9:05" and 14:30 gives
     * "14:30".
     */
    public static String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        String time;
        if (minute < 10) {
            time = hour + ":0" + minute;
        } else {
            time = hour + ":" + minute;
        }
        return time;
    }

    /**
     * cancel drops the saved password and deleteAccount blanks the user name; the third-party type
     * and token are cleared on every call.
     */
    static void logout(boolean cancel, boolean deleteAccount) {
        if (cancel) {
            // cancel
            UserPrefs.setUserPassword(null);
            Logger.info("UserManager", "belogout cancel");
        }
        Logger.info("UserManager", "belogout clear pwd");

        if (deleteAccount) {
            UserPrefs.setUserName("");
        }
        UserPrefs.setThirdType("");
        UserPrefs.setThirdToken("");
    }

    /**
     * Passes the stored account name and password as extras so the login form can be prefilled.
     */
    static void startLogin(Activity activity) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.putExtra("userAccount", UserPrefs.getUserName());
        intent.putExtra("userPwd", UserPrefs.getUserPassword());
        activity.startActivity(intent);
    }

    public static void reloginOnPwdError() {
        Logger.info("UserManager", "gpb pwderror relogin flagErrPwd：" + pwdErrorFlag);
        if (!pwdErrorFlag) {
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Already on login or splash: the flag is consumed without navigating.
        if (activity instanceof UserLoginActivity || activity instanceof SplashActivity) {
            pwdErrorFlag = false;
            return;
        }

        Logger.info("UserManager", "gpb pwderror relogin");
        UserPrefs.setUserPassword(null);
        activity.startActivity(new Intent(activity, UserLoginActivity.class));
        // Cleared after starting login so one error triggers one relogin.
        pwdErrorFlag = false;
        ToastUtil.showToast(activity, ResUtils.getString2(2131101128));
    }
}
