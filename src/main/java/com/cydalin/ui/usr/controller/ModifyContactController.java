/*
 * Drives a two-step screen for replacing the account's phone or email (modify_type 2 means phone,
 * any other value email): first a code for the current account, then a code for the new contact,
 * then submission. requestCodeForContact checks the step-one input and saves verifyToken, which
 * sendVerifyCode passes to the server. submitNewContact sends the second code and, on success,
 * writes the contact to the local user record and closes the screen. Sent-code state is kept in
 * CaptchaCountdown under "getFirstCode" or "getSecondCode" plus modifyType, so the screen can
 * resume countdowns that are still running. attach must come before onCreate, which sets the
 * fields the other methods read.
 */
package com.cydalin.ui.usr.controller;

import android.os.CountDownTimer;
import android.os.Handler;
import android.content.Intent;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.user.ContactInfo;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.UserService;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.CaptchaCountdown;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.activity.ModifyContactActivity;

public class ModifyContactController extends BasePresenter {

	ModifyContactActivity contactActivity;
	LoadingHelper loadingDialog;
	private UserService userManager;
	int userId;
	/**
	 * 2 selects phone handling and any other value email; it is also appended to the
	 * CaptchaCountdown token keys and is -1 when the extra is missing.
	 */
	int modifyType;
	String userName;
	/**
	 * Null until requestCodeForContact succeeds.
	 */
	String verifyToken;

	/**
	 * Row 1 counts down for the current account's code and row 2 for the new contact's code; each
	 * is cancelled before it is replaced, and both are cancelled on a successful submit.
	 */
	CountDownTimer firstTimer;
	CountDownTimer secondTimer;

	public ModifyContactController(BaseSpotmauActivity spotmauTabActivity) {
		super(spotmauTabActivity);
	}

	@Override
	public void init() {
		// startCountdown posts its timer setup through this handler.
		handler = new Handler();
	}

	/**
	 * Shows a per-second countdown on row flag (1 or 2; any other value does nothing) for
	 * durationMillis. Each tick reports whole seconds left, so 45300 ms remaining gives 45; on
	 * finish the row is reported with 60 and true.
	 */
	public void startCountdown(final int flag, final long durationMillis) {
		// Timer creation is posted to the handler so the timer is built on the handler's thread,
		// whatever thread calls this method.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (1 == flag) {
					// An earlier timer for the same row is cancelled first so that two timers
					// never update one row.
					if (firstTimer != null) {
						firstTimer.cancel();
					}
					firstTimer = new CountDownTimer(durationMillis,
							1000L) {
						@Override
						public void onTick(long millisUntilFinished) {
							long remainTime = millisUntilFinished
									/ 1000L;
							contactActivity.onVerCodeUpdate(flag, remainTime,
									false);
						}

						@Override
						public void onFinish() {
							contactActivity.onVerCodeUpdate(flag,
									60L, true);
						}
					};
					firstTimer.start();
				} else if (2 == flag) {
					if (secondTimer != null) {
						secondTimer.cancel();
					}
					secondTimer = new CountDownTimer(durationMillis,
							1000L) {
						@Override
						public void onTick(long millisUntilFinished) {
							long remainTime = millisUntilFinished
									/ 1000L;
							contactActivity.onVerCodeUpdate(flag, remainTime,
									false);
						}

						@Override
						public void onFinish() {
							contactActivity.onVerCodeUpdate(flag,
									60L, true);
						}
					};
					secondTimer.start();
				}
			}
		});
	}

	/**
	 * Asks the server to send a code to newContact, authorised by verifyToken; type is phone when
	 * index is 1 and otherwise follows modifyType. On success it records the request in
	 * CaptchaCountdown and stores newContact under the second-step key, which verifySecondCode
	 * compares later to decide whether a new send is needed.
	 */
	public void sendVerifyCode(int index, final String newContact) {

		// captcha type
		String type = (1 == index) ? "phone"
				: ((2 == modifyType) ? "phone"
						: "email");

		// show loading dialog
		loadingDialog.showProgress(ResUtils
				.getString2(2131100569));

		// response request to server
		userManager.addNewContact(verifyToken, newContact, type, null,
				new ResultCallback() {
					@Override
					public void onResultCallback(int status, Object result) {
						handleResult(status, (ContactInfo) result);
					}
					void handleResult(int status, ContactInfo result) {
						loadingDialog.dismissProgress();
						if (200 == status) {
							// The request is keyed by captcha type and contact, so getRemainTime
							// can later be asked about the same pair.
							int ctype = (2 == modifyType) ? CaptchaCountdown.CAPTCHA_TYPE_3
									: CaptchaCountdown.CAPTCHA_TYPE_4;
							CaptchaCountdown.putCaptchaRequest(ctype,
									newContact);
							CaptchaCountdown
									.putCaptchaToken(
											"getSecondCode"
													+ modifyType, newContact);
							// A fresh send always starts the full 60000 ms (60 s) countdown on row
							// 2.
							startCountdown(2,
									60000L);
							contactActivity.showError(
									2,
									true, newContact);
						} else if (500 == status) {
							// Failure statuses only show a message and reset row 2; nothing is
							// stored in CaptchaCountdown.
							loadingDialog
									.showThrottledToastText(ResUtils
											.getString2(2131100592));
							contactActivity
									.showError(
											2,
											false, null);
						} else if (406 == status) {
							// On 406 the message is phone-specific when modifyType is 2 and
							// email-specific otherwise.
							if (2 == modifyType) {
								loadingDialog
										.showThrottledToastText(ResUtils
												.getString2(2131100572));
							} else {
								loadingDialog
										.showThrottledToastText(ResUtils
												.getString2(2131100567));
							}
							contactActivity
									.showError(
											2,
											false, null);
						} else {
							loadingDialog
									.showThrottledToastText(ResUtils
											.getString2(2131099808));
							contactActivity
									.showError(
											2,
											false, null);
						}
					}
				});
	}

	/**
	 * init data
	 * 
	 */
	@Override
	public void onCreate() {
		
		super.onCreate();
		
		loadingDialog = new LoadingHelper(contactActivity);
		userManager = UserManager.getInstance();
		// A missing extra gives -1 for both values, and a userId of -1 later skips the local
		// database update.
		userId = contactActivity.getIntent().getIntExtra("user_id", -1);
		modifyType = contactActivity.getIntent()
				.getIntExtra("modify_type", -1);
		// userName must be set before checkStoredCode runs, because that method compares it with
		// the stored first-step token.
		userName = userManager.getCurrentUser().getValidUserName();

		// show layout by type
		contactActivity.switchMode(1);
		contactActivity.applyMode(modifyType);

		// check captcha status
		checkStoredCode();

		Logger.info("ModifyContactController","userid:" + userId + "modifyType:" + modifyType
				+ "information:" + userName);

	}

	@Override
	public void attach(BaseActivity act) {
		// The activity must be a ModifyContactActivity or this cast throws; attach has to run
		// before onCreate, which reads this activity's intent.
		contactActivity = (ModifyContactActivity) act;
	}

	/**
	 * check input contact
	 */
	public void verifySecondCode(String newPhone) {
		// After the network and format checks, a new code is sent only when no code is on record
		// for this exact contact or its countdown has run out; otherwise the running countdown
		// resumes with no server call. For example, if getRemainTime returns 40000, row 2 resumes
		// at 40 s.
		if (!NetworkUtils2.isNetworkAvailable(contactActivity)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100706));
			return;
		}

		if (!isValidContact(newPhone)) {
			return;
		}

		// check if captcha requirement has been sent
		String storedPhone = CaptchaCountdown
				.getCaptchaToken("getSecondCode"
						+ modifyType);
		// A contact different from the one last sent to always triggers a new send; row 2 is reset
		// at once while the request is pending, and the callback updates it again.
		if (storedPhone == null || !newPhone.equals(storedPhone)) {
			sendVerifyCode(2, newPhone);
			contactActivity.showError(2,
					false, null);
			return;
		}

		// check time remain
		int ctype = (2 == modifyType) ? CaptchaCountdown.CAPTCHA_TYPE_3
				: CaptchaCountdown.CAPTCHA_TYPE_4;
		long remainTime = CaptchaCountdown.getRemainTime(ctype, newPhone);
		if (remainTime > 0) {
			startCountdown(2, remainTime);
			contactActivity.showError(2,
					true, newPhone);
		} else {
			sendVerifyCode(2, newPhone);
			contactActivity.showError(2,
					false, null);
		}
	}

	/**
	 * Only the code is passed to validateBindUser; newContact and type are used afterwards to
	 * update the local user record. The method returns early with a message when there is no
	 * network, the contact is invalid or the code is blank.
	 */
	public void submitNewContact(final String newContact, String code) {

		if (!NetworkUtils2.isNetworkAvailable(contactActivity)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100706));
			return;
		}

		// check input
		if (!isValidContact(newContact)) {
			return;
		}

		if (!isNotBlank(code)) {
			return;
		}

		final String type = (2 == modifyType) ? "phone"
				: "email";

		// response request to server
		loadingDialog.showProgress(ResUtils
				.getString2(2131100595));
		userManager.validateBindUser(null, code, new ResultCallback() {
			@Override
			public void onResultCallback(int status, Object result) {
				handleResult(status, (Boolean) result);
			}

			void handleResult(int status, Boolean result) {
				loadingDialog.dismissProgress();
				if (200 == status) {
					// userId is -1 when the intent carried no user_id, so the local update is
					// skipped; it is also skipped when no row is found.
					if (userId > 0) {
						User user = UserDbManager.getUserById(userId);
						if (user != null) {
							if ("phone".equals(type)) {
								user.phone = newContact;
							} else {
								user.email = newContact;
							}
							UserDbManager.updateUser(user);
						}
					}
					// After the local record is saved, this notifies any receiver registered for
					// this action, with is_update set to true.
					Intent intent = new Intent("com.e1719.maa.view.left.LeftFragment");
					intent.putExtra("is_update", true);
					contactActivity.sendBroadcast(intent);
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131100630));
					// Both timers are cancelled before finish so that no tick calls back into the
					// closed activity.
					if (firstTimer != null) {
						firstTimer.cancel();
					}
					if (secondTimer != null) {
						secondTimer.cancel();
					}
					contactActivity.finish();
				} else if (403 == status) {
					// On 403 only modifyType 2 and 3 show a message; any other type shows nothing.
					if (2 == modifyType) {
						loadingDialog
								.showThrottledToastText(ResUtils
										.getString2(2131100597));
					} else if (3 == modifyType) {
						loadingDialog
								.showThrottledToastText(ResUtils
										.getString2(2131100594));
					}
				} else {
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131100590));
				}
			}
		});
	}

	/**
	 * Checks the step-one input with the server; on success it saves the returned token and moves
	 * the screen to step 2. When stateChecked is true, row 2 is simply reset; otherwise a
	 * second-step countdown that is still running is restored from CaptchaCountdown.
	 */
	public void requestCodeForContact(String newContact,
			final boolean stateChecked) {

		if (!NetworkUtils2.isNetworkAvailable(contactActivity)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100706));
			return;
		}

		if (!isNotBlank(newContact)) {
			return;
		}

		loadingDialog.showProgress(ResUtils
				.getString2(2131100574));
		userManager.validateVerCode(newContact, null, new ResultCallback() {
			@Override
			public void onResultCallback(int status, Object result) {
				handleResult(status, (String) result);
			}

			void handleResult(int status, String result) {
				loadingDialog.dismissProgress();
				// Requires a non-null result. The stored verifyToken is what sendVerifyCode later
				// passes to addNewContact, so step 2 depends on this call succeeding first.
				if (200 == status && result != null) {
					// save verify token
					verifyToken = result;

					// switch modify contact UI
					contactActivity
							.switchMode(2);

					if (stateChecked) {
						contactActivity
								.showError(
										2,
										false, null);
					} else {

						// check captcha status
						String storedPhone = CaptchaCountdown
								.getCaptchaToken("getSecondCode"
										+ modifyType);
						// The stored contact and remaining time come from an earlier
						// sendVerifyCode, so a code already sent to the new contact keeps counting
						// down when step 2 is shown again.
						int ctype = (2 == modifyType) ? CaptchaCountdown.CAPTCHA_TYPE_3
								: CaptchaCountdown.CAPTCHA_TYPE_4;
						long remainTime = CaptchaCountdown.getRemainTime(ctype,
								storedPhone);
						if (remainTime > 0) {
							contactActivity
									.showError(
											2,
											true, storedPhone);
							startCountdown(2,
									remainTime);
						} else {
							contactActivity
									.showError(
											2,
											false, null);
						}
					}

				} else {
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131101154));
				}
			}
		});
	}

	/**
	 * Returns false with a matching message for a blank value, for a value that is not a phone
	 * number when modifyType is 2, or for one that is not an email otherwise. It returns true,
	 * with no message, only when the value passes. Callers simply return on false and rely on this
	 * message.
	 */
	public boolean isValidContact(String userContact) {
		boolean isValid = false;
		if (StringUtils.isBlank(userContact)) {
			if (2 == modifyType) {
				loadingDialog.showThrottledToastText(ResUtils
						.getString2(2131101150));
			} else {
				loadingDialog.showThrottledToastText(ResUtils
						.getString2(2131100587));
			}
		} else {
			if (2 == modifyType) {
				if (!StringUtils.isPhoneNumber(userContact)) {
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131101151));
				} else {
					isValid = true;
				}
			} else {
				if (!StringUtils.isEmail(userContact)) {
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131100588));
				} else {
					isValid = true;
				}
			}
		}
		return isValid;

	}

	/**
	 * Returns false and shows a message when the text is blank as judged by StringUtils.isBlank;
	 * it guards both the step-two code and the step-one input.
	 */
	public boolean isNotBlank(String text) {
		boolean isValid = false;
		if (!StringUtils.isBlank(text)) {
			isValid = true;
		} else {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131101153));
		}
		return isValid;
	}

	/**
	 * Restores row 1 when the screen opens. If the first-step token equals the current userName, a
	 * code was requested earlier by requestVerifyCode, and a positive remaining time resumes the
	 * countdown. Every other case resets row 1 without sending anything.
	 */
	public void checkStoredCode() {
		String storedToken = CaptchaCountdown
				.getCaptchaToken("getFirstCode"
						+ modifyType);
		if (userName.equals(storedToken)) {

			// check time remain
			int ctype = (2 == modifyType) ? CaptchaCountdown.CAPTCHA_TYPE_3
					: CaptchaCountdown.CAPTCHA_TYPE_4;
			long realRemainTime = CaptchaCountdown.getRemainTime(ctype,
					userName);

			if (realRemainTime > 0) {
				contactActivity.showError(
						1, true, userName);
				startCountdown(1,
						realRemainTime);
			} else {
				contactActivity.showError(
						1, false, null);
			}
		} else {
			contactActivity.showError(1,
					false, null);
		}
	}

	/**
	 * A positive remaining time for this account just resumes row 1; otherwise requestVerifyCode
	 * asks the server for a new code. Unlike checkStoredCode, this method does not compare the
	 * stored token.
	 */
	public void resumeCountdown() {

		if (!NetworkUtils2.isNetworkAvailable(contactActivity)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100706));
			return;
		}

		// check time remain
		int ctype = (2 == modifyType) ? CaptchaCountdown.CAPTCHA_TYPE_3
				: CaptchaCountdown.CAPTCHA_TYPE_4;
		long remainTime = CaptchaCountdown.getRemainTime(ctype, userName);
		if (remainTime > 0) {
			contactActivity.showError(
					1, true, userName);
			startCountdown(1, remainTime);
		} else {
			contactActivity.showError(
					1, false, null);
			requestVerifyCode();
		}
	}

	/**
	 * Asks the server to send a first-step code to the current account. On 200 it records the
	 * request and sets the first-step token to userName, which checkStoredCode later matches, then
	 * starts a full 60 s countdown on row 1.
	 */
	public void requestVerifyCode() {

		loadingDialog.showProgress(ResUtils
				.getString2(2131100569));
		userManager.fetchContact(null, new ResultCallback() {
			@Override
			public void onResultCallback(int status, Object result) {
				handleResult(status, (ContactInfo) result);
			}

			void handleResult(int status, ContactInfo result) {
				loadingDialog.dismissProgress();
				if (200 == status) {
					int ctype = (2 == modifyType) ? CaptchaCountdown.CAPTCHA_TYPE_3
							: CaptchaCountdown.CAPTCHA_TYPE_4;
					CaptchaCountdown.putCaptchaRequest(ctype, userName);
					CaptchaCountdown
							.putCaptchaToken(
									"getFirstCode"
											+ modifyType, userName);
					startCountdown(1,
							60000L);
					contactActivity.showError(
							1, true,
							userName);
				} else {
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131099808));
					contactActivity.showError(
							1, false,
							null);
				}
			}
		});
	}

}
