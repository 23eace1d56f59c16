/*
 * Drives the password-reset screen: validates the account, requests a reset captcha, runs the
 * resend countdown shown by the activity, and submits the new password. onCreate fills the account
 * from the launching intent and either resumes a countdown still running from an earlier request
 * or sends a code right away. checkAccount sets accountType as it validates, and sendCodeToAccount
 * later reads that field, so validation must come before sending. Server status codes choose
 * between a toast, the register dialog and a return to the login screen, and the last two finish
 * the activity through setLoginResult.
 */
package com.cydalin.ui.usr.controller;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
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
import com.cydalin.ui.usr.activity.UserGetPwdActivity;
import com.cydalin.ui.usr.activity.UserLoginActivity;
import com.cydalin.ui.usr.activity.UserRegisterActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

public class UserGetPwdController extends BasePresenter {
  /**
   * Assigned in onCreate; nothing else in this class reads it.
   */
  private FamilyService familyManager;
  private UserService userManager;
  UserGetPwdActivity activity;
  private String username;
  LoadingHelper loadingDialog;
  CountDownTimer countDownTimer;
  /**
   * Either "email" or "phone", written by the last successful checkAccount and read when the send
   * result picks its toast text.
   */
  String accountType;
  private String pendingAccount = null;
  public boolean autoLoginEnabled = false;

  /**
   * 初始化
   * 
   */
  public UserGetPwdController(BaseSpotmauActivity a) {
    super(a);
  }

  /**
   * Modal prompt shown when the server reports the account as unknown (status 405); it can only be
   * closed by one of its two buttons.
   */
  final void showRegisterDialog() {
    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_with_title_middle_gravity ,null);
    final CommonDialog myDialog = new CommonDialog(activity);
    myDialog.setContentView(v);
    myDialog.setCancelable(false);
    myDialog.setButtonTexts(ResUtils.getString2(R.string.cancel),
        ResUtils.getString2(R.string.register));
    TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
    tvTitle.setText(ResUtils.getString2(R.string.DoNotHasAccount));
    myDialog.setCallback(new DialogCallback() {

      @Override
      public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
        switch (button) {
          case leftButton: {
            dialog.cancel();
            break;
          }
          case rightButton: {
            // 跳转到注册页面
            Intent registerIntent = new Intent();
            registerIntent.setClass(activity, UserRegisterActivity.class);
            activity.startActivity(registerIntent);
            // Returns isLogined=true to the caller and finishes this screen, so going back from
            // registration does not land on the reset form again.
            setLoginResult(true, true);
            dialog.cancel();
            break;
          }
        }
      }
    });
    myDialog.setCanceledOnTouchOutside(false);
    myDialog.show();
  }

  @Override
  public void init() {
    // startCountdown posts through this handler, so init must run before any countdown starts.
    handler = new Handler();
  }

  /**
   * The time is in milliseconds; the timer is built inside a posted Runnable so it is created on
   * the handler's thread even when called from a network callback.
   */
  public void startCountdown(final long time) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Cancelling the previous timer stops two timers from writing to the same countdown view
        // at once.
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 59500 ms gives 59.
            long time = millisUntilFinished / 1000;
            activity.startCountdown(time, false);
          }

          @Override
          public void onFinish() {
            // The true flag marks the countdown as finished, and 60 is the value handed back to
            // the activity for its idle state.
            activity.startCountdown(60, true);
          }
        };
        countDownTimer.start();
      }
    });

  }


  @Override
  public void attach(BaseActivity activity) {
    this.activity = (UserGetPwdActivity) activity;
  }

  /**
   * Checks the network and the account first; if the captcha countdown stored for this account
   * still has time left, it only restarts the timer with that time and sends nothing.
   */
  public void sendCode(String username) {
    if (!NetworkUtils2.isNetworkAvailable(activity)) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.NotConnectNetwork));
      return;
    }
    if (checkAccount(username)) {
      long last =
          CaptchaCountdown.getRemainTime(CaptchaCountdown.CAPTCHA_TYPE_2, username);
      if (last > 0) {
        //当前验证码不可用，已经发送，进行倒计时
        startCountdown(last);
        return;
      }
      sendCodeToAccount(username, null);
    }
  }

  /**
   * 发送验证码，成功后重新倒计时60s
   * 
   * @param username
   * @param language
   */
  public void sendCodeToAccount(final String username, String language) {
    loadingDialog.showProgress(ResUtils.getString2(R.string.Sending));
    userManager.getResetPwdCaptcha(username, accountType, null, new ResultCallback() {
      @Override
      public void onResultCallback(int status, Object result) {
        onSendCodeResult(status, (String) result);
      }

      public void onSendCodeResult(int status,String data) {
        Logger.debug("UserGetPwdrController", "status:" + status + "data:"+data);
        loadingDialog.dismissProgress();
        // On 200 the request time and a "resetpwd" token are stored for this account, so a later
        // sendCode or resumeCountdown can pick up the remaining time, and the visible countdown
        // restarts at 60000 ms.
        if (200 == status) {
          //重新倒计时
          CaptchaCountdown.putCaptchaRequest(
              CaptchaCountdown.CAPTCHA_TYPE_2.intValue(),username);
          CaptchaCountdown.putCaptchaToken("resetpwd",username);
          startCountdown(60000);
          loadingDialog
            .showThrottledToastText("phone".equals(accountType) ? ResUtils.getString2(R.string.verification_code_has_been_sent)
              : ResUtils.getString2(R.string.activation_code_has_been_sent));
        } else if (status == 405 ) {//账号不存在
          // 记录用户信息
          UserPrefs.setUserName(username);
          showRegisterDialog();
        } else {
          loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.GetCodeFailedEnsureNetWork));
        }
      }
    });
  }

  /**
   * 重置密码
   * 
   * @param username
   * @param password
   * @param code
   * 
   */
  public void resetPassword(final String username,final String password, String code) {
    if (!NetworkUtils2.isNetworkAvailable(activity)) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.NotConnectNetwork));
      return;
    }
    // The checks run left to right and stop at the first failure, so the user sees one toast at a
    // time, for the account first, then the code, then the password.
    if (checkAccount(username) && checkCodeNotEmpty(code) && checkPassword(password)) {
      loadingDialog.showCancelableProgress(ResUtils.getString2(R.string.ChangingPassword), false);
      userManager.resetPassword(username, password, code, null, new ResultCallback() {
        @Override
        public void onResultCallback(int status, Object result) {
          onLoginResult(status, (User) result);
        }

        public void onLoginResult(int status,User data) {
          loadingDialog.dismissProgress();
          Logger.debug("UserGetPwdrController", "status :" + status +"data:"+data);
          //作为变更密码
          if(200 == status && data != null){
            loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.modify_success));
            UserPrefs.setUserName(username);
            gotoLogin();
          }
          else if (status == 403){
            loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.verification_code_invalid));
          } else if(status == 405){
            showRegisterDialog();
          }else if (status == 1003 || status == 1002){
            loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.NotConnectNetwork));
          }
          else{
            loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.ModifyFailed));
          }
        }
      });
    }
  }

  /**
   * Sends result code 102 with an "isLogined" extra back to the launching activity, and finishes
   * this screen when finish is true.
   */
  public void setLoginResult(boolean setData, boolean finish) {
    Intent resultIntent = new Intent();
    resultIntent.putExtra("isLogined", setData);
    Logger.info("UserGetPwdrController", "setresult isLogined:" + setData);
    activity.setResult(102, resultIntent);

    if (finish)
      activity.finish();
  }


  @Override
  public void onCreate() {
    super.onCreate();
    // The loading helper must exist before sendCode runs below, because every validation and
    // network branch shows toasts through it.
    loadingDialog = new LoadingHelper(activity);
    userManager = UserManager.getInstance();
    familyManager = FamilyServiceLocator.getService();
    Intent intent = activity.getIntent();
    if (intent != null) {
      username = intent.getStringExtra("userName");
    }
    // The account field is filled only when the intent carried a non-empty "userName".
    if (!StringUtils.isEmpty(username)) {
      activity.setAccount(username);
    }


    // 启动定时器
    if (!resumeCountdown()) {
      // 没有正在进行的倒计时，则发送验证码
      if (!StringUtils.isEmpty(username)) {
        sendCode(username);
      }
    }


  }

  /**
   * 检查账号是否合法
   * 
   * @param account
   * @return
   */
  public boolean checkAccount(String account) {
    if (StringUtils.isEmpty(account)) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.verification_code_send_empty));
      return false;
    }
    if (account.length() > 60) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.email_phone));
      return false;
    }
    if (account.contains("@")) {
      if (!StringUtils.isEmail(account)) {
        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.email_invalid));
        return false;
      } else {
        accountType = "email";
      }
    } else {
      if (!StringUtils.isPhoneNumber(account)) {
        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.account_invalid));
        return false;
      } else {
        accountType = "phone";
      }
    }
    return true;
  }

  /**
   * 检查密码是否合法
   * 
   * @param password
   * @return
   */
  public boolean checkPassword(String password) {
    if (StringUtils.isEmpty(password)) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.password_hint2));
      return false;
    } else if (password.length() > 24 || password.length() < 6) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.password_length));
      return false;
    } else
    {
      if (!StringUtils.isValidPassword(password)) {
        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.password_length));
        return false;
      }
    }
    return true;
  }

  /**
   * 检查验证码是否合法
   * 
   * @param code
   * @return
   */
  public boolean checkCodeNotEmpty(String code) {
    if (StringUtils.isEmpty(code)) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.verification_code_empty));
      return false;
    }
    return true;
  }

  @Override
  public void onDestroy() {
    // Cancelling and clearing the timer before teardown stops onTick and onFinish from updating
    // the activity after it is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

  /**
   * 若验证码仍在倒计时中，则恢复倒计时
   * 
   * @return
   */
  public boolean resumeCountdown() {
    long last =
      CaptchaCountdown.getRemainTime(CaptchaCountdown.CAPTCHA_TYPE_2, username);
    if (last > 0) {
      //当前验证码不可用，已经发送，进行倒计时
      startCountdown(last);
      return true;
    }
    return false;
  }

  public void gotoLogin() {
    // The stored password is cleared so the login screen does not sign in with the old one, and
    // the result sent back reports isLogined=false.
    UserPrefs.setUserPassword(null);
    Intent loginIntent = new Intent(activity , UserLoginActivity.class);
    activity.startActivity(loginIntent);
    setLoginResult(false, true);
  }

}
