/*
 * Presenter for FamilyBlackActivity that loads a family's blacklist and removes members from it
 * through FamilyService. onCreate reads the family id from the attached activity and starts the
 * first load. Each request is tagged and paired with a 30-second timeout message on the shared
 * handler: message 0 goes with "delBlackUser" and message 1 with "getBlackList". The reply removes
 * its message, and if the timeout fires first the handler hides the progress and cancels that tag.
 * A successful removal sets changed and reloads the list.
 */
package com.cydalin.ui.settings.family;

import android.os.Handler;
import android.os.Message;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.activity.FamilyBlackActivity;
import com.cydalin.ui.usr.utils.FamilyDialogHelper;
import com.cydalin.ui.view.CommonDialog;

import java.util.List;

public class FamilyBlackController extends BasePresenter {

	FamilyBlackActivity activity;

	LoadingHelper loadingDialog;
	/**
	 * Set to true after any successful removal; nothing in this class resets it.
	 */
	boolean changed = false;
	private int familyId;

	FamilyService familyRepo;

	public FamilyBlackController(BaseSpotmauActivity activity) {
		super(activity);
	}

	private void deleteBlackUser(final int userId) {
		loadingDialog.showProgress(ResUtils
				.getString2(2131100199));

		familyRepo.removeFromBlackList("delBlackUser", familyId, userId,
				new ResultCallback() {

					@Override
					public void onResultCallback(int resultCode, Object value) {
						loadingDialog.dismissProgress();
						// Drops the pending timeout so it cannot later cancel another request with
						// the same tag.
						handler.removeMessages(0);

						if (200 == resultCode) {
							changed = true;
							loadingDialog
									.showThrottledToastText(ResUtils
											.getString2(2131100200));
							// Reloading takes the server's current blacklist rather than removing
							// the row locally.
							loadBlackList();
						} else {
							loadingDialog
									.showThrottledToastText(ResUtils
											.getString2(2131100198));
						}
					}
				});

		handler.sendEmptyMessageDelayed(0, 30000);
	}

	@Override
	public void init() {
		// 初始化超时处理的Handler
		this.handler = new Handler() {

			public void handleMessage(Message msg) {
				if (msg != null) {
					loadingDialog.dismissProgress();
					switch (msg.what) {
					case 0:
						familyRepo.cancelRequests("delBlackUser");
						break;
					case 1:
						familyRepo.cancelRequests("getBlackList");
						break;
					default:
						break;
					}
				}
			}
		};
	}

	@Override
	public void attach(BaseActivity activity) {
		this.activity = (FamilyBlackActivity) activity;
	}

	public void confirmDelete(String userName, final int userId) {
		CommonDialog confirmDialog = FamilyDialogHelper.showConfirmDialog(
				activity, userName, new ResultCallback() {

					@Override
					public void onResultCallback(int resultCode, Object value) {
						// The dialog reports the user's choice as a Boolean, and only true starts
						// the deletion.
						Boolean result = (Boolean) value;

						if (result)
							deleteBlackUser(userId);
					}
				});

		if (confirmDialog != null) {
			confirmDialog.show();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		loadingDialog = new LoadingHelper(activity);
		this.familyRepo = FamilyServiceLocator.getService();

		// Both the family id and the loading helper come from the activity, so attach must run
		// before onCreate.
		this.familyId = activity.getFamilyId();
		loadBlackList();
	}

	public void loadBlackList() {
		loadingDialog
				.showProgress(ResUtils.getString2(2131100202));

		// 获取黑名单列表
		familyRepo.getBlackList("getBlackList", familyId, new ResultCallback() {

			@Override
			public void onResultCallback(int resultCode, Object value) {
				loadingDialog.dismissProgress();
				handler.removeMessages(1);

				@SuppressWarnings("unchecked")
				final List<FamilyMemberInfo> list = (List<FamilyMemberInfo>) value;
				if (200 == resultCode && list != null) {
					// setMembers goes through handler.post, so it runs on the handler's looper
					// thread whatever thread the callback arrives on.
					handler.post(new Runnable() {

						@Override
						public void run() {
							activity.setMembers(list);
						}
					});
				} else {
					// Any non-200 code or a null list shows the same failure toast and leaves the
					// shown members as they are.
					loadingDialog
							.showThrottledToastText(ResUtils
									.getString2(2131100201));
				}
			}
		});

		handler.sendEmptyMessageDelayed(1, 30000);
	}

}
