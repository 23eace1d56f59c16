/*
 * Controls a screen that renames the user (through onNameChanged, only when modify_type is 0) or
 * changes the password. Each action checks the network, validates input locally with a message on
 * the first failure, then calls UserService with a callback that dismisses the progress dialog
 * before acting on the status. A successful rename updates the local user row, sends an is_update
 * broadcast and closes the screen. A successful password change clears the saved password and
 * opens the login screen. onCreate must run before any action, because it creates loadingDialog
 * and userManager.
 */
package com.cydalin.ui.usr.controller;

import android.content.Intent;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.UserService;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.activity.ModifyUNameActivity;
import com.cydalin.ui.usr.activity.UserLoginActivity;

public class ModifyUNameController extends BasePresenter {

	ModifyUNameActivity nameActivity;
	LoadingHelper loadingDialog;
	private UserService userManager;
	/**
	 * 0 means rename; the value is -1 when the extra is missing.
	 */
	private int modifyType;
	int userId;

	public ModifyUNameController(BaseSpotmauActivity spotmauTabActivity) {
		super(spotmauTabActivity);
	}

	/**
	 * init
	 */
	@Override
	public void init() {
		
	}

	@Override
	public void attach(BaseActivity act) {
		nameActivity = (ModifyUNameActivity) act;
	}

	/**
	 * Only type 0 submits; for any other type the new name is ignored.
	 */
	public void onNameChanged(String userName) {
		if (modifyType == 0) { // 修改用户名
			submitName(userName);
		}
	}

	/**
	 * Validates the input and changes the password.
	 */
	public void changePassword(String oldPassword, String newPassword,
			String reNewPassword) {

		// Checks run in order: network, a non-blank old password, then the new-password rules.
		// Each failure shows its own message and stops before any request is made.
		if (!NetworkUtils2.isNetworkAvailable(nameActivity)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131099813));
			return;
		}

		if (!isNotBlank(oldPassword)) {
			return;
		}

		if (!validatePassword(newPassword, reNewPassword)) {
			return;
		}

		// response request to server
		loadingDialog.showProgress(ResUtils
				.getString2(2131100613));
		userManager.changePassword(oldPassword, newPassword, null,
				new ResultCallback() {
					@Override
					public void onResultCallback(int status, Object result) {
						handleResult(status, (String) result);
					}

					void handleResult(int status, String newToken) {
						loadingDialog.dismissProgress();
						if (200 == status) {
							loadingDialog.showThrottledToastText(ResUtils
									.getString2(2131100627));
							// After a successful change the user has to log in again with the new
							// password.
							goToLogin();
						} else if (505 == status) {
							loadingDialog.showThrottledToastText(ResUtils
									.getString2(2131100625));
						} else {
							loadingDialog.showThrottledToastText(ResUtils
									.getString2(2131100619));
						}
					}
				});
	}

	/**
	 * Clears the stored password before opening the login screen, then finishes this screen so
	 * that back does not return here.
	 */
	final void goToLogin() {
		UserPrefs.setUserPassword(null);
		Intent intent = new Intent(nameActivity, UserLoginActivity.class);
		nameActivity.startActivity(intent);
		nameActivity.finish();
	}

	/**
	 * check input username
	 */
	public void submitName(final String userName) {
		// Renames the user once the network check and isValidName both pass.
		if (!NetworkUtils2.isNetworkAvailable(nameActivity)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131099813));
			return;
		}

		// check input
		if (!isValidName(userName)) {
			return;
		}

		// response request to server
		loadingDialog.showProgress(ResUtils
				.getString2(2131100601));
		userManager.modifyUserName(userName, null, new ResultCallback() {
			@Override
			public void onResultCallback(int status, Object result) {
				handleResult(status, (Boolean) result);
			}

			void handleResult(int status, Boolean result) {
				loadingDialog.dismissProgress();
				if (200 == status) {
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131100609));

					// A userId of -1 (no extra) skips the local update, but the broadcast is still
					// sent.
					if (userId > 0) {
						User user = UserDbManager.getUserById(userId);
						if (user != null) {
							user.name = userName;
							UserDbManager.updateUser(user);
						}
					}

					Intent intent = new Intent("com.e1719.maa.view.left.LeftFragment");
					intent.putExtra("is_update", true);
					nameActivity.sendBroadcast(intent);
					nameActivity.finish();
				} else if (406 == status) {
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131100602));
				} else if (403 == status) {
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131099815));
				} else {
					loadingDialog.showThrottledToastText(ResUtils
							.getString2(2131100603));
				}
			}
		});
	}

	/**
	 * Checks a trimmed copy: a name that is blank, shorter than 2 characters or longer than 60
	 * fails with a message. For example, "  ab " trims to "ab", which has length 2 and passes.
	 * userName must not be null, since trim is called on it.
	 */
	public boolean isValidName(String userName) {
		boolean isValid = false;
		userName = userName.trim();
		if (StringUtils.isBlank(userName)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100604));
		} else if (userName.length() < 2) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100606));
		} else if (userName.length() > 60) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100605));
		} else {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * The new password must be 6 to 24 characters and pass StringUtils.isValidPassword, and both
	 * of these failures share one message. The confirmation must then be non-empty and equal. For
	 * example, 5 or 25 characters fail, while 6 or 24 pass the length step.
	 */
	public boolean validatePassword(String newPassword, String reNewPassword) {
		boolean isValid = false;
		if (StringUtils.isEmpty(newPassword)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100622));
		} else if (newPassword.length() > 24 || newPassword.length() < 6) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100626));
		} else if (!StringUtils.isValidPassword(newPassword)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100626));
		} else if (StringUtils.isEmpty(reNewPassword)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100616));
		} else if (!newPassword.equals(reNewPassword)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100623));
		} else {
			isValid = true;
		}
		return isValid;
	}
	
	/**
	 * Guards only the old password and shows a message when it is blank.
	 */
	public boolean isNotBlank(String text) {
		boolean isValid = false;
		if (!StringUtils.isBlank(text)) {
			isValid = true;

		} else {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100624));
		}
		return isValid;
	}

	/**
	 * Rename only: shows the current local name as the input hint when the row exists and the name
	 * is non-empty.
	 */
	private void loadUserName() {
		if (modifyType == 0) {
			String text = null;
			User user = UserDbManager.getUserById(userId);
			if (user != null) {
				text = user.name;
			}
			if (!StringUtils.isEmpty(text)) {
				nameActivity.setNameHint(text);
			}
		}
	}

	/**
	 * Init controller.
	 */
	@Override
	public void onCreate() {
		
		super.onCreate();
		
		// Created first because every validator and callback shows its messages through it.
		loadingDialog = new LoadingHelper(nameActivity);
		userManager = UserManager.getInstance();
		modifyType = nameActivity.getIntent().getIntExtra("modify_type",
				-1);
		// modifyType is read before switchPanel and loadUserName, which both depend on it.
		userId = nameActivity.getIntent().getIntExtra("user_id", -1);

		// switch UI
		nameActivity.switchPanel(modifyType);

		loadUserName();
	}
}
