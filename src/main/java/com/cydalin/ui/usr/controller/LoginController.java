/*
 * Runs the login screen: onCreate reads the launch intent, either logging in at once with passed
 * credentials or prefilling saved ones, and login validates typed input before doLogin and
 * requestLogin call the user service. A successful login stores the user, refreshes the avatar and
 * sends a broadcast, then loadHomeByUser fetches the user's families and navigateAfterLogin opens
 * the main screen or the family picker. The activity must be attached before onCreate, and
 * onCreate must run before login, because both read the helpers and services it creates. Failures
 * pick a toast, or for 404 a dialog that leads to registration.
 */
package com.cydalin.ui.usr.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.AvatarCallback;
import com.cydalin.business.user.session.AvatarDownloader;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.main.ActivityStack;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.usr.activity.FamilySelectActivity;
import com.cydalin.ui.usr.activity.UserGetPwdActivity;
import com.cydalin.ui.usr.activity.UserLoginActivity;
import com.cydalin.ui.usr.activity.UserRegisterActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

import java.util.Iterator;
import java.util.List;

public class LoginController extends BasePresenter
{
    /**
     * Created in onCreate; it shows every toast and the progress indicator, so any call before
     * onCreate fails on it.
     */
    LoadingHelper loadingDialog;
    private UserManager userService;
    private FamilyService familyService;
    UserLoginActivity activity;

    /**
     * The intent that started the screen; when a bundle was passed, it is reused to carry its
     * extras on to the main screen.
     */
    Intent launchIntent;
    
    /**
     * The "key_msg_bundle" bundle from the launch intent, or null; only when it is set does
     * loadHomeByUser consider pendingFamilyId or reuse launchIntent.
     */
    Bundle extras;

    /**
     * -1 means no family was requested; otherwise it is the "family_id" from extras that
     * loadHomeByUser tries to open directly.
     */
    int pendingFamilyId = -1;
    
    public LoginController(BaseSpotmauActivity spotmauActivity)
    {
        super(spotmauActivity);
    }
    
    @Override
    public void init()
    {
    }
    
    @Override
    public void attach(BaseActivity baseActivity)
    {
        this.activity = (UserLoginActivity)baseActivity;
    }
    
    /**
     * Opens password recovery prefilled with the typed user name, started for a result with
     * request code 102.
     */
    public void openForgotPassword(String userName)
    {
        Intent intent = new Intent();
        intent.putExtra("userName", userName);
        intent.setClass(this.activity, UserGetPwdActivity.class);
        this.activity.startActivityForResult(intent, 102);
    }
    
    /**
     * Each account failure shows a toast and records a "login" click value of "1"; a valid account
     * records "email" or "phone" instead, before the password is checked.
     */
    public void login(String account, String password)
    {
        if(StringUtils.isEmpty(account)) {
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100548));
            CollectionAgent.queueKeyValue("app_click", "login", "1");
        } else if(account.length() > 60) {
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131101152));
            CollectionAgent.queueKeyValue("app_click", "login", "1");
        } else if(!StringUtils.isEmail(account).booleanValue() && !StringUtils.isPhoneNumber(account).booleanValue()) {
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100549));
            CollectionAgent.queueKeyValue("app_click", "login", "1");
        } else {
            CollectionAgent.queueKeyValue("app_click", "login", StringUtils.isEmail(account).booleanValue() ? "email" : "phone");
            if(StringUtils.isEmpty(password)) {
                this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131101160));
            } else {
                // Auto-login skips the 6 to 24 character and format checks, because the stored
                // value is sent in a different request slot, not as a typed password.
                if(!this.activity.isAutoLogin()) {
                    if(password.length() > 24 || password.length() < 6) {
                        this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100626));
                        return;
                    }
                
                    if(!StringUtils.isValidPassword(password)) {
                        this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100626));
                        return;
                    }
                }
            
                // Checks run on the raw strings, but trimmed values are sent.
                this.doLogin(account.trim(), password.trim(), this.activity.isAutoLogin());
            }
        }
    
    }
    
    /**
     * Offline, it dismisses any progress and shows a toast; otherwise it shows progress and starts
     * the request chain with retryCount 0.
     */
    private void doLogin(final String account, final String password, final boolean autoLogin) {
        if(!NetworkUtils2.isNetworkAvailable(this.activity)) {
            this.loadingDialog.dismissProgress();
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100706));
        } else {
            this.loadingDialog.showCancelableProgress(ResUtils.getString2(2131101143), false);
            this.requestLogin(account, password, autoLogin, 0);
        }
    
    }
    
    final void requestLogin(final String account, final String password, final boolean autoLogin, final int retryCount) {
        // Exactly one of the two credential arguments is non-null: the typed password in the first
        // slot, or on auto-login the stored value in the second.
        this.userService.loginGpb(account, autoLogin?null:password, autoLogin?password:null, 86400, null, null, "userlogin", new ResultCallback() {
            @Override
            public void onResultCallback(int status, Object result) {
                User user = (User)result;
                Logger.info("UserLoginController", "status" + status + "times:" + retryCount);
                // On success the user is saved before the family lookup, and the progress
                // indicator stays up until loadHomeByUser's callback dismisses it.
                if(200 == status) {
                    UserDbManager.saveUser(user);
                    LoginController.this.saveUserAndNotify(user);
                    UserPrefs.setUserName(account);
                    UserDbManager.updateExitType(user.user_id, 0);
                    UserPrefs.setFirstLogin(user.user_id);
                    LoginController.this.loadHomeByUser(user.user_id);
                    if(200 != status && BaseSpotmauActivity.isAppUpgradeShowing()) {
                        LoginController.this.activity.showAppUpgradeDialog();
                    }
                } else if(status != 403 && status != 404 && status != 505 && status != 506 && status != 507 && status != 508 && status != 202 && retryCount < 2) {
                    // other failures are retried, at most twice
                    if(retryCount < 2) {
                        LoginController.this.requestLogin(account, password, autoLogin, retryCount + 1);
                    }
                } else {
                    // Every final failure clears all stored users before the toast is chosen.
                    UserDbManager.deleteAllUsers();
                    LoginController.this.loadingDialog.dismissProgress();
                    // 505 also empties the password field and the saved password, so the next
                    // launch does not prefill the rejected value.
                    if(505 == status) {
                        LoginController.this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131101141));
                        LoginController.this.activity.clearPassword();
                        UserPrefs.setUserPassword(null);
                    } else if(status == 1004) {
                        LoginController.this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131101148));
                    } else if(status != 1003 && status != 1002) {
                        if(status == 507) {
                            LoginController.this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131101149));
                        } else if(404 == status) {
                            // 404 shows a dialog instead of a toast, offering to go to
                            // registration.
                            LoginController.this.showCancelDialog();
                        } else if(202 == status) {
                            LoginController.this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131101144));
                        } else {
                            LoginController.this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131101145));
                        }
                    } else {
                        LoginController.this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100706));
                    }

                    if(200 != status && BaseSpotmauActivity.isAppUpgradeShowing()) {
                        LoginController.this.activity.showAppUpgradeDialog();
                    }
                }

            }
        });
    }

    /**
     * A showing upgrade dialog wins over navigation; a non-empty list goes to family selection
     * logic; a failed or empty result opens FamilySelectActivity with from_type 1.
     */
    private void loadHomeByUser(final int userId) {
        this.familyService.getFamilyList("gethomebyusr", new ResultCallback() {
            public void onHomeListResult(int status, List<FamilyInfo> families) {
                LoginController.this.loadingDialog.dismissProgress();
                if(BaseSpotmauActivity.isAppUpgradeShowing()) {
                    Logger.info("UserLoginController", "getHomeByUser:show upgrade dialog,login break");
                    LoginController.this.activity.showAppUpgradeDialog();
                } else if(200 == status && families != null && families.size() > 0) {
                    // extras can only be non-null when launchIntent is, since onCreate reads it
                    // from that intent, so reusing launchIntent below is safe from null.
                    if(LoginController.this.extras != null) {
                        if(-1 == LoginController.this.pendingFamilyId) {
                            LoginController.this.navigateAfterLogin(families, userId, false);
                            return;
                        }

                        // If the requested family id is in the list, it is saved as current and
                        // the main screen opens with the launch intent's extras; if it is absent,
                        // the code falls through to the normal path with a fresh intent.
                        FamilyInfo pendingFamily = LoginController.this.findFamilyById(families, LoginController.this.pendingFamilyId);
                        if(pendingFamily != null) {
                            FamilyUtils.saveFamilyInfo(pendingFamily, userId);
                            LoginController.this.launchIntent.setClass(LoginController.this.activity, MainActivity.class);
                            LoginController.this.activity.startActivity(LoginController.this.launchIntent);
                            LoginController.this.activity.finish();
                            return;
                        }
                    }

                    LoginController.this.navigateAfterLogin(families, userId, true);
                } else {
                    Intent selectIntent = new Intent(LoginController.this.activity, FamilySelectActivity.class);
                    selectIntent.putExtra("from_type", 1);
                    LoginController.this.activity.startActivity(selectIntent);
                    LoginController.this.activity.finish();
                }

            }

            @Override
            public void onResultCallback(int status, Object result) {
                // The result is cast to the family list without a check; onHomeListResult handles
                // a null list like a failure.
                this.onHomeListResult(status, (List)result);
            }
        });
    }
    
    /**
     * Linear scan that returns the first family whose id matches, or null when the list is empty
     * or has no match.
     */
    private FamilyInfo findFamilyById(List<FamilyInfo> families, int familyId) {
        if(families.size() > 0) {
            Iterator<FamilyInfo> iterator = families.iterator();
        
            while(iterator.hasNext()) {
                FamilyInfo family = iterator.next();
                if(familyId == family.id) {
                    return family;
                }
            }
        }
    
        return null;
    }

    /**
     * Resets the exit type, downloads the avatar only when AvatarUtils reports the stored one as
     * out of date, and records the new MD5 in the download callback.
     */
    private void saveUserAndNotify(final User user) {
        UserDbManager.updateExitType(user.user_id, 0);
        if(AvatarUtils.needUpdateAvatar(user.avatar, user.user_id, user.md5File)) {
            AvatarDownloader.downloadAvatar(user, new AvatarCallback() {
                @Override
                public void onResult(Bitmap bitmap, String path) {
                    AvatarUtils.setAvatarMD5(user.user_id, user.md5File);
                }
            });
        }

        // Broadcast with is_update set to true, so that receivers of this action refresh the shown
        // user.
        Intent updateIntent = new Intent("com.e1719.maa.view.left.LeftFragment");
        updateIntent.putExtra("is_update", true);
        this.activity.sendBroadcast(updateIntent);
    }

    /**
     * newIntent false reuses launchIntent and so forwards its extras; true starts from an empty
     * intent.
     */
    private void navigateAfterLogin(List<FamilyInfo> families, int userId, boolean newIntent) {
        Intent intent = newIntent?new Intent():this.launchIntent;
        switch(families.size()) {
            case 1:
                FamilyUtils.saveFamilyInfo(families.get(0), userId);
                intent.setClass(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                break;
            default:
                // With several families (callers never pass an empty list), the locally saved
                // family is reopened if it is still in the list; for example, a saved id of 7
                // among ids 3, 7 and 9 opens the main screen with family 7.
                FamilyInfo localFamily = FamilyUtils.getFamilyInfo(userId);
                Logger.info("UserLoginController", "local homeinfo:" + localFamily);
                if(localFamily != null && -1 != localFamily.id) {
                    if(this.findFamilyById(families, localFamily.id) != null) {
                        FamilyUtils.saveFamilyInfo(this.findFamilyById(families, localFamily.id), userId);
                        intent.setClass(this.activity, MainActivity.class);
                        this.activity.startActivity(intent);
                    } else {
                        // A saved family that no longer exists is overwritten with an empty
                        // FamilyInfo before the user is sent to pick one.
                        FamilyUtils.saveFamilyInfo(new FamilyInfo(), userId);
                        intent.setClass(this.activity, FamilySelectActivity.class);
                        intent.putExtra("from_type", 1);
                        this.activity.startActivity(intent);
                    }
                } else {
                    intent.setClass(this.activity, FamilySelectActivity.class);
                    intent.putExtra("from_type", 1);
                    this.activity.startActivity(intent);
                }
        }
        
        // The login screen closes on every path through this method.
        this.activity.finish();
    }
    
    /**
     * The dialog cannot be dismissed by back or by touching outside; the left button just closes
     * it, the right one opens registration and closes the login screen.
     */
    final void showCancelDialog()
    {
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.view_belogout_text, null);
        CommonDialog dialog = new CommonDialog(this.activity);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setButtonTexts(ResUtils.getString2(2131101142), ResUtils.getString2(2131101147));
        ((TextView)contentView.findViewById(R.id.user_logout_hint)).setText(ResUtils.getString2(2131101146));
        dialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog shownDialog) {
                switch(button) {
                    case leftButton:
                        shownDialog.cancel();
                        break;
                    case rightButton:
                        LoginController.this.openRegister();
                        shownDialog.cancel();
                        break;
                    default:
                        break;
                }
    
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    
    public void openRegister()
    {
        Intent intent = new Intent();
        intent.setClass(this.activity, UserRegisterActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Closes every other activity in the stack, so the login screen is left alone.
        ActivityStack.getInstance().finishOthers(this.activity);
        this.loadingDialog = new LoadingHelper(this.activity);
        this.userService = UserManager.getInstance();
        this.familyService = FamilyServiceLocator.getService();
        this.launchIntent = this.activity.getIntent();
        if(this.launchIntent != null) {
            this.extras = this.launchIntent.getBundleExtra("key_msg_bundle");
            if(this.extras != null) {
                // Defaults to -1 when the bundle has no family id.
                this.pendingFamilyId = this.extras.getInt("family_id", -1);
            }

            String account = this.launchIntent.getStringExtra("userAccount");
            String password = this.launchIntent.getStringExtra("userPwd");
            // Both extras must be non-empty for an immediate auto-login;
            // RegisterController.openLoginWithCredentials sends exactly these two keys.
            if(!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password)) {
                this.activity.setAutoLogin(true);
                this.activity.fillCredentials(account, password);
                this.doLogin(account, password, true);
            } else {
                // Without passed credentials, the saved user name and password are only filled in,
                // and nothing is sent until the user taps login.
                this.activity.fillCredentials(UserPrefs.getUserName(), UserPrefs.getUserPassword());
            }

            Logger.info("UserLoginController", "username:" + account + "bundle:" + this.extras);
        } else {
            this.activity.fillCredentials(UserPrefs.getUserName(), UserPrefs.getUserPassword());
        }

    }
}
