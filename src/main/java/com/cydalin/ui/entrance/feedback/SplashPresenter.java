/*
 * Drives the splash screen's startup: it asks for the phone-state and storage permissions when
 * needed, then prepares app-wide settings and schedules the next screen. attach must run before
 * onCreate, because every method that touches the activity reads the field it sets, and init must
 * run before initAppAndStart, which posts onto the handler created there. The order is: onCreate
 * or the permission result calls initAppAndStart, which posts the init-finished work after 500 ms
 * and routing after 1000 ms. onDestroy drops those posts. finishSplash hands off to the login
 * screen, passing along saved credentials.
 */
package com.cydalin.ui.entrance.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionService;
import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.UserService;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.util.AppUtils;
import com.cydalin.common.util.DeviceInfoUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.Md5Util;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.StringUtils;
import com.cydalin.main.AppContext;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.test.HelpTools;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.cbox.CBoxForceUpUtils;
import com.cydalin.ui.device.cbox.DeviceRemoveDialogs;
import com.cydalin.ui.entrance.activity.SplashActivity;
import com.cydalin.ui.usr.activity.UserLoginActivity;
import com.cydalin.ui.usr.utils.MsgNotifier;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.ListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("ResourceAsColor")
public class SplashPresenter extends BasePresenter {
    /**
     * Set only by attach, not by the constructor, so it stays null until attach has been called.
     */
    SplashActivity activity;
    private ListDialog dialog;
    /**
     * Matched by case 1 in onRequestPermissionsResult; if this value changes, that case must
     * change with it.
     */
    private final int requestCode = 1;
    /**
     * Built once by the first onCreate that finds a missing permission and reused after that; only
     * its callback is replaced on each call.
     */
    private CommonDialog permissionDialog = null;
    private UserService userManager;
    public SplashPresenter(BaseSpotmauActivity activity) {
        super(activity);
        this.userManager = UserManager.getInstance();
    }

    /**
     * Forwards any message bundle the splash was launched with. When a user object exists, the
     * stored account name and password go along so the login form can be pre-filled. With no user,
     * a leftover stored password is wiped. The splash then finishes so Back does not return to it.
     */
    private void navigateToLogin(User user) {
        Intent routeIntent = new Intent(activity, UserLoginActivity.class);
        routeIntent.putExtra("key_msg_bundle", activity.getIntent().getBundleExtra("key_msg_bundle"));
        if (user != null) {
            routeIntent.putExtra("userAccount", UserPrefs.getUserName());
            routeIntent.putExtra("userPwd", UserPrefs.getUserPassword());
        } else if (!StringUtils.isEmpty(UserPrefs.getUserPassword())) {
            UserPrefs.setUserPassword(null);
        }

        activity.startActivity(routeIntent);
        activity.finish();
    }

    final void registerMessageNotifier() {
        MsgManager.getInstance(getActivity()).setNotifier(new MsgNotifier());
    }

    /**
     * Uploads only when a crash log exists with a positive size, and then only on Wi-Fi or when it
     * is at most 1 MiB (1048576 bytes). For example, a 2 MB log on mobile data is skipped, while a
     * 500 KB log is sent on any network.
     */
    final void uploadErrorLogIfNeeded() {
        boolean isExist = CollectionService.hasCrashLog();
        long logSize = CollectionService.getCrashLogSize();
        Logger.info("splash", "doUploadErrorLogIfNeeded:logSize=" + logSize + " isExist=" + isExist);
        if (!isExist || logSize <= 0) return;
        boolean isWifi = NetworkUtils2.isWifiConnected(activity);
        Logger.info("splash", "doUploadErrorLogIfNeeded:isWifi=" + isWifi);
        if (isWifi || logSize <= 1024 * 1024) {
            Intent serviceIntent = new Intent(getActivity(), CollectionService.class);
            serviceIntent.setAction("com.cydalin.business.collection.ERROR_LOG_FILE");
            activity.startService(serviceIntent);
        }
    }

    private void startHelpService(){
        Intent serviceIntent = new Intent(getActivity(), HelpTools.class);
        getActivity().startService(serviceIntent);
    }

    @Override
    public void init() {
        // The delayed startup steps and onDestroy both rely on this handler, so init has to run
        // first.
        this.handler = new Handler();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.info("splash","re:"+requestCode+", --"+ Arrays.asList(permissions)+"--grant-"+ Arrays.asList(grantResults));
        switch (requestCode) {
            case 1:
                // Any single denial closes the splash. An empty result array skips the loop, so
                // startup goes ahead.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        activity.finish();
                        return;
                    }
                }
                initAppAndStart();
                break;
            default:
                break;
        }
    }

    @Override
    public void attach(BaseActivity activity) {
        this.activity = (SplashActivity)activity;
    }
    @Override
    public void onCreate() {
        // Before API 23 these permissions are granted at install time, so startup begins right
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionList.size() == 0) {
                initAppAndStart();
            } else {
                // Left button closes the app; right button makes the runtime request, whose
                // outcome comes back through onRequestPermissionsResult.
                if (permissionDialog == null) {
                    permissionDialog = DeviceRemoveDialogs.createMessageDialog(activity, 2131100847);
                    permissionDialog.setTitle(2131100136);
                    permissionDialog.centerTitle();
                    permissionDialog.setMessageDividerVisible(true);
                    permissionDialog.setTitleDividerVisible(true);
                    permissionDialog.setTitleColor(R.color.public_text_content_red);
                    permissionDialog.setButtonBarBackground(0);
                }
                // A new callback is set on every call so it captures the current permissionList
                // rather than one from an earlier call.
                permissionDialog.setCallback(new DialogCallback() {
                    @Override
                    public void DialogsCallBack(DialogButton button, CommonDialog permissionDialog) {
                        switch (button) {
                            case leftButton:
                                permissionDialog.cancel();
                                activity.finish();
                                break;
                            case rightButton:
                                permissionDialog.cancel();
                                // Copies the list into the array form that requestPermissions
                                // takes.
                                String[] perms = new String[permissionList.size()];
                                for(int i=0;i<permissionList.size();i++){
                                    perms[i]= permissionList.get(i);
                                }
                                ActivityCompat.requestPermissions(activity, perms, requestCode);
                                break;
                            default:
                                break;
                        }
                    }
                });
                permissionDialog.show();
            }
        } else {
            initAppAndStart();
        }
    }

    @Override
    public void onDestroy() {
        // Pending handler posts are removed so routing and init callbacks cannot run against a
        // destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void initAppAndStart(){
        Logger.init(activity);

        try{
            Context ctxApp = AppContext.getInstance().getAppContext();
            // The download directory is the app's package-named folder on external storage plus
            // "downloads".
            String filePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + ctxApp.getPackageName();
            String downloadDir = filePath + File.separator + "downloads";
            AppContext.getInstance().getUserSettings().setDownloadDir(downloadDir);
            // When no IMEI is available, the device ID becomes an MD5 of the device info joined
            // with the Wi-Fi MAC address.
            if (DeviceInfoUtils.getImei(ctxApp) == null){
                Logger.info("splash","获取imei号失败");
                String deviceId = Md5Util.md5(DeviceInfoUtils.getDeviceInfo() + NetworkUtils2.getWifiMacAddress(AppContext.getInstance().getAppContext()));
                AppContext.getInstance().getUserSettings().setImei(deviceId);
            }else{
                AppContext.getInstance().getUserSettings().setImei(DeviceInfoUtils.getImei(ctxApp));
            }
        }catch(Exception e){
            // On failure, the fallback ID is written only if no IMEI was stored earlier, so an
            // existing value is kept.
            Logger.info("splash","获取imei号失败!");
            if(AppContext.getInstance().getUserSettings().getImei()==null){
                String deviceId = Md5Util.md5(DeviceInfoUtils.getDeviceInfo() + NetworkUtils2.getWifiMacAddress(AppContext.getInstance().getAppContext()));
                AppContext.getInstance().getUserSettings().setImei(deviceId);
            }
        }

        //clear flags
        com.cydalin.ui.usr.utils.UserManager.logoutPending = false;
        // These static flags outlive activity instances within the process, so each splash resets
        // them to false before going on.
        com.cydalin.ui.usr.utils.UserManager.pwdErrorFlag = false;
        com.cydalin.ui.usr.utils.UserManager.logoutDialogShowing = false;
        CBoxForceUpUtils.updateChecking = false;
        CBoxForceUpUtils.showForceUpdate = false;

        Logger.info("splash", "splash-------------v@"
                + AppUtils.getVersionName(activity, activity.getPackageName()) + "-"
                + AppUtils.getVersionCode(activity, activity.getPackageName()));

        AppContext.getInstance().getUserSettings().init(activity);

        // create help service
        if (AppContext.getInstance().getUserSettings().isEnabled()) {
            this.startHelpService();
        }

        ProductStore.getInstance().startUpdateService(activity);

        // Both posts go to the same main-thread handler, so the init-finished work at 500 ms
        // always runs before routing at 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.onInitFinished();
                uploadErrorLogIfNeeded();
                registerMessageNotifier();
            }
        }, 500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.routeAfterSplash();
            }
        }, 1000);
    }


    /**
     * The current user, which may be null, decides whether navigateToLogin passes credentials or
     * clears the stored password.
     */
    public void finishSplash() {
        User user = userManager.getCurrentUser();
        Logger.info("splash", "finishSplash:user=" + user);
        navigateToLogin(user);
    }

    /**
     * Returns the splash settings' enabled flag; setGuideShown writes that same flag.
     */
    public boolean isGuideShown(){
        return SettingsManager.getSplashSettings().isEnabled();
    }

    public void setGuideShown(boolean value){
        SettingsManager.getSplashSettings().setEnabled(value);
    }

    /**
     * Returns null until attach has run.
     */
    public BaseSpotmauActivity getActivity() {
        return activity;
    }
}
