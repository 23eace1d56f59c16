/*
 * Drives the registration screen: validateAccount and validatePassword check input and set
 * accountType, checkAndSendCode either resumes a running code countdown or asks for a new
 * verification code, and registerAccount submits the account with a 30 second timeout. The handler
 * built in init is shared state: it carries the timeout message, runs countdown setup and posts
 * code-result UI work. init must run before any send or countdown, and validateAccount must
 * succeed before a request so that accountType matches the account. A successful registration
 * hands the saved credentials to the login screen for auto-login.
 */
package com.cydalin.ui.usr.controller;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.UserService;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.CaptchaCountdown;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.activity.UserLoginActivity;
import com.cydalin.ui.usr.activity.UserRegisterActivity;

public class RegisterController extends BasePresenter {
    LoadingHelper loadingDialog;
    UserRegisterActivity activity;
    UserService registerService;
    CountDownTimer countDownTimer;
    /**
     * "email" or "phone", set only by a successful validateAccount and sent with both the code
     * request and the registration.
     */
    String accountType;

    public RegisterController(BaseSpotmauActivity spotmauActivity) {
        super(spotmauActivity);
    }

    /**
     * An "@" picks the email check, anything else the phone check; for example, "abc@x" is judged
     * only as an email and fails with the email message, and accountType changes only when the
     * account passes.
     */
    private boolean validateAccount(String account) {
        boolean valid = false;
        
        if (StringUtils.isEmpty(account)) {
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100548));
        } else if (account.length() > 60) {
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131101152));
        } else {
            if(account.contains("@")) {
                if(!StringUtils.isEmail(account).booleanValue()) {
                    this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100588));
                    return valid;
                }

                this.accountType = "email";
            } else {
                if(!StringUtils.isPhoneNumber(account).booleanValue()) {
                    this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131101151));
                    return valid;
                }

                this.accountType = "phone";
            }

            valid = true;
        }
        
        
        return valid;
    }
    
    /**
     * Length must be 6 to 24 inclusive and pass isValidPassword; a wrong length and an invalid
     * format show the same message.
     */
    private boolean validatePassword(String password) {
        boolean valid = false;
        if (StringUtils.isEmpty(password)) {
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100913));
        } else if (password.length() <= 24 && password.length() >= 6) {
            if (!StringUtils.isValidPassword(password)) {
                this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100626));
            } else {
                valid = true;
            }
        } else {
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100626));
        }

        return valid;
    }

    /**
     * Passes the saved user name and password as extras, which LoginController.onCreate uses to
     * log in at once when both are non-empty; this screen is not finished here.
     */
    final void openLoginWithCredentials() {
        Intent intent = new Intent(this.activity, UserLoginActivity.class);
        intent.putExtra("userAccount", UserPrefs.getUserName());
        intent.putExtra("userPwd", UserPrefs.getUserPassword());
        this.activity.startActivity(intent);
    }

    @Override
    public void init() {
        // Any non-null message hides the progress; what 1 is the registration timeout posted by
        // registerAccount, and it cancels the requests tagged "register".
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message != null) {
                    RegisterController.this.loadingDialog.dismissProgress();
                    switch (message.what) {
                        case 1:
                            // registration request timed out
                            RegisterController.this.registerService.cancelRequests("register");
                            RegisterController.this.loadingDialog
                                    .showThrottledToastText(ResUtils.getString2(2131100910));
                            break;
                        default:
                            break;
                    }
                }

            }
        };
    }

    public void startCountdown(final long durationMillis) {
        // Posted to the handler so that the timer is created on its thread; any earlier timer is
        // cancelled first, so that two countdowns never update the screen at once.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (RegisterController.this.countDownTimer != null) {
                    RegisterController.this.countDownTimer.cancel();
                }

                RegisterController.this.countDownTimer = new CountDownTimer(durationMillis, 1000L) {
                    @Override
                    public void onFinish() {
                        // When it ends, the display is reset to 60 with the finished flag set.
                        RegisterController.this.activity.updateCountdown(60L, true);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds, rounded down: 59500 ms left shows 59.
                        long seconds = millisUntilFinished / 1000L;
                        RegisterController.this.activity.updateCountdown(seconds, false);
                    }
                };
                RegisterController.this.countDownTimer.start();
            }
        });
    }

    @Override
    public void attach(BaseActivity baseActivity) {
        this.activity = (UserRegisterActivity) baseActivity;
    }

    public void checkAndSendCode(String account) {
        if (!NetworkUtils2.isNetworkAvailable(this.activity))
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100706));
        else if (this.validateAccount(account)) {
            // A code sent earlier for this account with time left is not sent again: with 25000 ms
            // left, only a 25 second countdown runs.
            long remainTime = CaptchaCountdown.getRemainTime(CaptchaCountdown.CAPTCHA_TYPE_1, account);
            if (remainTime > 0L)
                this.startCountdown(remainTime);
            else
                this.sendVerificationCode(account, null);
        }

    }

    /**
     * Callers must have validated the account first, because accountType is read here, not derived
     * from account.
     */
    public void sendVerificationCode(final String account, String extra) {
        this.loadingDialog.showProgress(ResUtils.getString2(2131100912));
        // The send button stays disabled until a result arrives, and is enabled again on success
        // and on failure.
        this.activity.setSendCodeEnabled(false);
        this.registerService.getRegisterCaptcha(account, this.accountType, extra, new ResultCallback() {
            public void onSendCodeResult(final int status, final String data) {
                // Progress is hidden on the callback's thread, but toasts, button state and
                // bookkeeping are posted to the handler.
                RegisterController.this.loadingDialog.dismissProgress();
                RegisterController.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug("bindmobilectl", "status:" + status + "data:" + data);
                        if (200 == status) {
                            RegisterController.this.loadingDialog
                                    .showThrottledToastText("phone".equals(accountType)
                                            ? "验证码已发送至您的手机，请注意查收"
                                            : "验证码已发送至您的邮箱，请注意查收");
                            RegisterController.this.activity.setSendCodeEnabled(true);
                            // Records the request time and a "register" token for this account;
                            // getRemainTime in checkAndSendCode reads the countdown on the next
                            // attempt.
                            CaptchaCountdown
                                    .putCaptchaRequest(CaptchaCountdown.CAPTCHA_TYPE_1.intValue(), account);
                            CaptchaCountdown.putCaptchaToken("register", account);
                            RegisterController.this.startCountdown(60000L);
                        } else {
                            RegisterController.this.activity.setSendCodeEnabled(true);
                            if (406 == status) {
                                // For 406 the account is saved as the user name before its message
                                // is shown.
                                UserPrefs.setUserName(account);
                                RegisterController.this.loadingDialog
                                        .showThrottledToastText(ResUtils
                                        .getString2(2131100909));
                            } else {
                                RegisterController.this.loadingDialog
                                        .showThrottledToastText(ResUtils
                                        .getString2(2131101157));
                            }
                        }

                    }
                });
            }

            @Override
            public void onResultCallback(int status, Object result) {
                this.onSendCodeResult(status, (String) result);
            }
        });
    }

    /**
     * Checks run in order (network, account, non-empty code, password), and each failure shows
     * only its own toast.
     */
    public void registerAccount(final String account, String code, String password) {
        if (!NetworkUtils2.isNetworkAvailable(this.activity))
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100706));
        else if (this.validateAccount(account)) {
            if (StringUtils.isEmpty(code))
                this.loadingDialog.showThrottledToastText(ResUtils.getString2(2131100918));
            else if (this.validatePassword(password)) {
                this.loadingDialog.showProgress(ResUtils.getString2(2131100914));
                this.registerService.register(account, password, this.accountType, code, "register",
                        new ResultCallback() {
                    public void onRegisterResult(int status, User user) {
                        // Removing the pending timeout means a response that arrives within 30
                        // seconds never also shows the timeout toast.
                        RegisterController.this.handler.removeMessages(1);
                        RegisterController.this.loadingDialog.dismissProgress();
                        // Success requires a non-null user as well as status 200; a 200 with no
                        // user gets the generic failure message.
                        if (200 == status && user != null) {
                            UserPrefs.setUserName(account);
                            RegisterController.this.openLoginWithCredentials();
                        } else if (403 == status)
                            RegisterController.this.loadingDialog.showThrottledToastText(ResUtils
                                    .getString2(2131100919));
                        else if (406 == status)
                            RegisterController.this.loadingDialog.showThrottledToastText(ResUtils
                                    .getString2(2131100909));
                        else
                            RegisterController.this.loadingDialog.showThrottledToastText(ResUtils
                                    .getString2(2131100911));

                    }

                    @Override
                    public void onResultCallback(int status, Object result) {
                        this.onRegisterResult(status, (User) result);
                    }
                });
                // If no response removes it within 30000 ms, message 1 cancels the request and
                // shows the timeout toast.
                this.handler.sendEmptyMessageDelayed(1, 30000L);
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The activity must be attached before this, since the loading helper is built from it.
        this.loadingDialog = new LoadingHelper(this.activity);
        this.registerService = UserManager.getInstance();
    }

    /**
     * Opens the login screen with no credentials and closes this screen, unlike
     * openLoginWithCredentials.
     */
    public void openLogin() {
        Intent intent = new Intent();
        intent.setClass(this.activity, UserLoginActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
