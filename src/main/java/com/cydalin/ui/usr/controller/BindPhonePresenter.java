/*
 * Drives two-step phone binding. Step 1 sends a code to the user's email, and validating that code
 * yields a token; step 2 sends a code to the new phone using the token, then binds the phone with
 * the code entered. Each step has its own 60-second resend countdown, recorded in CaptchaCountdown
 * so a reopened screen resumes a running countdown instead of requesting again. onCreate uses
 * activity, so attach must run first, and the request methods need the tipper that onCreate
 * creates.
 */
package com.cydalin.ui.usr.controller;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.CaptchaCountdown;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.ui.usr.activity.BindPhoneActivity;

public class BindPhonePresenter extends BasePresenter {
	LoadingHelper tipper;
	String email;
	/**
	 * Filled in by a successful sendVerifyCode and passed to addNewContact in submitPhone. It is
	 * null until step 1 succeeds.
	 */
	String token;

	BindPhoneActivity activity;

	private CountDownTimer firstTimer;
	private CountDownTimer secondTimer;
	/**
	 * 绑定步骤1 重启计时器
	 */
	private void  startFirstTimer(long millisInFuture) {
		// The old timer is cancelled so only one countdown drives the email step. onTick reports
		// whole seconds (59500 ms gives 59), and onFinish reports 60 with true.
		if (firstTimer != null) {
			firstTimer.cancel();
		}
		firstTimer = new CountDownTimer(millisInFuture,1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				long seconds = millisUntilFinished/1000;
				activity.onEmailCountdown(seconds, false);
			}

			@Override
			public void onFinish() {
				activity.onEmailCountdown(60, true);
			}
		};
		firstTimer.start();
	}

	/**
	 * 绑定步骤2 重启计时器
	 */
	private void startSecondTimer(long millisInFuture) {
		// Same restart rule as the email timer, reported through onPhoneCountdown instead.
		if (secondTimer != null) {
			secondTimer.cancel();
		}
		secondTimer = new CountDownTimer(millisInFuture,1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				long seconds = millisUntilFinished/1000;
				activity.onPhoneCountdown(seconds, false);
			}

			@Override
			public void onFinish() {
				activity.onPhoneCountdown(60, true);
			}
		};
		secondTimer.start();
	}

	public BindPhonePresenter(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void init() {}

	@Override
	public void attach(BaseActivity activity) {
		this.activity = (BindPhoneActivity)activity;
	}

	public void requestPhoneCode(final String phone) {
		if(!NetworkUtils2.isNetworkAvailable(activity)) {
			tipper.showThrottledToastText(ResUtils.getString2(R.string.net_work_error));
			return;
		}
		if(!checkPhoneValid(phone)) {
			return;
		}

		// "bindphone2" holds the last phone a code was sent to. If it is the same phone and time
		// remains, the countdown resumes without a new request. Otherwise a new code is sent.
		String phoneTemp = CaptchaCountdown.getCaptchaToken("bindphone2");
		if (phoneTemp != null && phone.equals(phoneTemp)) {
			long countdown = CaptchaCountdown.getRemainTime(CaptchaCountdown.CAPTCHA_TYPE_7, phone);
			if (countdown > 0) {
				startSecondTimer(countdown);
				activity.showError(2, true, phone);
			} else {
				submitPhone(phone);
				activity.showError(2, false, null);
			}
		} else {
			submitPhone(phone);
			activity.showError(2, false, null);
		}
	}

	public void bindPhoneWithCode(final String phone, String code) {
		if(!NetworkUtils2.isNetworkAvailable(activity)) {
			tipper.showThrottledToastText(ResUtils.getString2(R.string.net_work_error));
			return;
		}
		if(!checkPhoneValid(phone)) {
			return;
		}

		if(!checkCodeNotEmpty(code)) {
			return;
		}
		//弹出提示
		tipper.showProgress(ResUtils.getString2(R.string.bind_phone_progress));
		// On 200, the cached user's phone is updated and saved, an update broadcast is sent and
		// the screen finishes with a result. 403 and any other code only show a toast.
		UserManager.getInstance().validateBindUser(null, code, new ResultCallback() {
			@Override
			public void onResultCallback(int code, Object o) {
				tipper.dismissProgress();
				if(200 == code) {
					User user = UserManager.getInstance().getCurrentUser();
					if (user != null) {
						user.phone = phone;
						UserDbManager.updateUser(user);
					}

					Intent intent = new Intent("com.e1719.maa.view.left.LeftFragment");
					intent.putExtra("is_update", true);
					activity.sendBroadcast(intent);

					tipper.showThrottledToastText(ResUtils.getString2(R.string.bind_phone_success));
					finishWithResult();
				} else if (403 == code) {
					tipper.showThrottledToastText(ResUtils.getString2(R.string.smart_req_error_403));
				} else {
					tipper.showThrottledToastText(ResUtils.getString2(R.string.smart_req_error_unknow));
				}
			}
		});
	}

	public void sendVerifyCode(final String verCode, final boolean isRegain) {
		if(!NetworkUtils2.isNetworkAvailable(activity)) {
			tipper.showThrottledToastText(ResUtils.getString2(R.string.net_work_error));
			return;
		}
		if(!checkCodeNotEmpty(verCode)) {
			return;
		}

		tipper.showProgress(ResUtils.getString2(R.string.viid_pick_wonder_submitting));
		UserManager.getInstance().validateVerCode(verCode, null, new ResultCallback() {
			@Override
			public void onResultCallback(int code, Object o) {
				tipper.dismissProgress();
				String result = (String) o;
				if (200 == code && result != null) {
					// The token is kept for submitPhone. Step 2 then either shows an idle phone
					// step when isRegain is set, or resumes any countdown still running for the
					// last phone stored.
					token = result;
					activity.setStep(2);

					if (isRegain) {
						activity.showError(2, false, null);
					} else {
						String phoneTemp = CaptchaCountdown.getCaptchaToken("bindphone2");

						long countdown = CaptchaCountdown.getRemainTime(CaptchaCountdown.CAPTCHA_TYPE_7, phoneTemp);
						if (countdown > 0) {
							activity.showError(2, true, phoneTemp);
							startSecondTimer(countdown);
						} else {
							activity.showError(2, false, null);
						}
					}
				} else {
					tipper.showThrottledToastText(ResUtils.getString2(R.string.forget_pwd_failed_send_verify_content));
				}
			}
		});
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// tipper is created here, after attach, because every request and check method shows its
		// messages through it.
		tipper = new LoadingHelper(activity);
		loadUserEmail();
		restoreFirstStep();
	}

	@Override
	public void onDestroy() {
		// Both timers are stopped so their ticks stop calling into the activity once it is
		// destroyed.
		if (firstTimer != null) {
			firstTimer.cancel();
		}
		if (secondTimer != null) {
			secondTimer.cancel();
		}
		super.onDestroy();
	}

	public boolean checkCodeNotEmpty(String code) {
		if (StringUtils.isEmpty(code)) {
			tipper.showThrottledToastText(ResUtils.getString2(R.string.code_isempty));
			return false;
		}
		return true;
	}

	public boolean checkPhoneValid(String phone) {
		if (StringUtils.isEmpty(phone)) {
			tipper.showThrottledToastText(ResUtils.getString2(R.string.phone_isempty));
			return false;
		}
		if (StringUtils.isPhoneNumber(phone)){
			return true;
		} else {
			tipper.showThrottledToastText(ResUtils.getString2(R.string.invalid_phone_error));
			return false;
		}
	}

	/*
	 * 打开的时候，重置第一步状态字段
	 */
	public void restoreFirstStep() {
		String emailTemp = CaptchaCountdown.getCaptchaToken("bindphone1");
		// A countdown is resumed only when the stored token matches the current user's email. Any
		// other case shows an idle step 1.
		if (email != null && email.equals(emailTemp)) {
			long countdown = CaptchaCountdown.getRemainTime(CaptchaCountdown.CAPTCHA_TYPE_6, emailTemp);
			if (countdown > 0) {
				activity.showError(1, true, email);
				startFirstTimer(countdown);
			} else {
				activity.showError(1, false, null);
			}
		} else {
			activity.showError(1, false, null);
		}
	}

	/*
	 * 恢复邮箱验证码倒计时，倒计时已结束则重新请求
	 */
	public void restoreEmailState() {
		if(!NetworkUtils2.isNetworkAvailable(activity)) {
			tipper.showThrottledToastText(ResUtils.getString2(R.string.net_work_error));
			return;
		}

		// Unlike restoreFirstStep, this does not compare the stored token. When no time remains, a
		// new email code is requested.
		long countdown = CaptchaCountdown.getRemainTime(CaptchaCountdown.CAPTCHA_TYPE_6, email);
		if (countdown > 0) {
			activity.showError(1, true, email);
			startFirstTimer(countdown);
		} else {
			activity.showError(1, false, null);
			requestBindCode();
		}
	}

	/**
	 * 从本地获取登录用户的Email
	 */
	private void loadUserEmail() {
		User user = UserManager.getInstance().getCurrentUser();
		if (user != null) {
			email = user.email;
		} else {
			// Without a logged-in user the screen closes, and email stays null.
			activity.finish();
		}
	}

	private void requestBindCode() {
		//操作正在请求
		tipper.showProgress(ResUtils.getString2(R.string.smart_operating));
		UserManager.getInstance().fetchContact(null, new ResultCallback() {
			@Override
			public void onResultCallback(int code, Object o) {
				//进度框消失
				tipper.dismissProgress();
				if(200 == code) {
					// The request time and target are recorded so restoreFirstStep and
					// restoreEmailState can resume the countdown. The 60000 ms timer matches the
					// 60 shown when a countdown ends.
					CaptchaCountdown.putCaptchaRequest(CaptchaCountdown.CAPTCHA_TYPE_6.intValue(), email);
					CaptchaCountdown.putCaptchaToken("bindphone1", email);

					startFirstTimer(60000);
					activity.showError(1, true, email);
				} else {
					tipper.showThrottledToastText(ResUtils.getString2(R.string.req_error_unknow));
					activity.showError(1, false, null);
				}
			}
		});
	}

	private void submitPhone(final String phone) {
		tipper.showProgress(ResUtils.getString2(R.string.smart_operating));
		// Sends the phone with the step 1 token. On 200, the request is recorded and the countdown
		// starts; 500 and 406 have their own messages, and all failures show an idle step 2.
		UserManager.getInstance().addNewContact(token, phone, "phone", null, new ResultCallback() {
			@Override
			public void onResultCallback(int code, Object o) {
				//进度框消失
				tipper.dismissProgress();

				if (200 == code) {
					CaptchaCountdown.putCaptchaRequest(CaptchaCountdown.CAPTCHA_TYPE_7.intValue(), phone);
					CaptchaCountdown.putCaptchaToken("bindphone2", phone);

					startSecondTimer(60000);
					activity.showError(2, true, phone);
				} else {
					if (500 == code) {
						tipper.showThrottledToastText(ResUtils.getString2(R.string.modify_phone_invalid));
					} else if (406 == code) {
						tipper.showThrottledToastText(ResUtils.getString2(R.string.bind_phone_fail));
					} else {
						tipper.showThrottledToastText(ResUtils.getString2(R.string.req_error_unknow));
					}
					activity.showError(2, false, null);
				}
			}
		});
	}

	public void finishWithResult() {
		Intent intent = new Intent();
		// The caller receives RESULT_OK with bindResult set to true.
		intent.putExtra("bindResult", true);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
