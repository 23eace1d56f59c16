/*
 * Builds the door lock screens' prompt dialogs, a bottom-anchored password entry dialog and a
 * role-dependent popup menu, all as static factories. showUnbindConfirm, showCustomDialog and
 * showDeleteUserConfirm show their dialog themselves. showLockedMessage, createPasswordDialog and
 * createPopupMenu only return theirs, so the caller must show them. Popup menu clicks are routed
 * by comparing the clicked item's text against string resources, and some branches cast the
 * activity, so the caller's activity type matters.
 */
package com.cydalin.ui.device.cbox;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.activity.DoorlockUserListActivity;
import com.cydalin.ui.device.view.DoorlockInputPwdView;
import com.cydalin.ui.device.view.OnTextSelectedListener;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

public class DoorlockDialogs {
	/**
	 * Six drawable ids in a fixed order: delete, save, then digits 0 to 3.
	 */
	public static int[] iconIds = {R.drawable.doorlock_pwd_edt_delete,
			R.drawable.doorlock_pwd_edt_save, R.drawable.doorlock_pwd_edt_0,
			R.drawable.doorlock_pwd_edt_1, R.drawable.doorlock_pwd_edt_2,
			R.drawable.doorlock_pwd_edt_3};

	/**
	 * Returns the dialog without showing it, so the caller must call show.
	 */
	public static CommonDialog showLockedMessage(Context context) {
		CommonDialog dialog = new CommonDialog(context);
		dialog.setTitle("提示");
		dialog.centerTitle();
		dialog.setTitleColor(R.color.common_red_f83a4d);
		dialog.setMessage("门锁已冻结，请您5分钟后再试");
		dialog.setButtonTexts(ResUtils.getString2(R.string.common_cancel),
				ResUtils.getString2(R.string.common_ok));
		dialog.setCallback(new DialogCallback() {

			@Override
			public void DialogsCallBack(DialogButton btn, CommonDialog dialog) {
				// The button is never inspected, so cancel and OK both just close the dialog.
				dialog.cancel();
			}
		});
		return dialog;
	}
	
	/**
	 * No callback is set here, so the caller must attach one to the returned, already shown dialog
	 * to react to the buttons.
	 */
	public static CommonDialog showUnbindConfirm(Context context) {
		CommonDialog dialog = new CommonDialog(context);
		dialog.setTitle("提示");
		dialog.centerTitle();
		dialog.setTitleColor(R.color.common_red_f83a4d);
		dialog.setMessage("确定解除与家庭成员的绑定吗?");
		dialog.setButtonTexts(ResUtils.getString2(R.string.common_cancel),
				ResUtils.getString2(R.string.common_ok));
		dialog.show();
		return dialog;
	}

	public static void showCustomDialog(Context context) {
		CommonDialog dialog = new CommonDialog(context);

		dialog.setTitle(R.string.devicecenter_add_type);
		dialog.centerTitle();
		dialog.setTitleColor(R.color.common_red_f83a4d);

		dialog.setContentView(LayoutInflater.from(context).inflate(
				R.layout.dialog_select_type_grid, null));
		// The left text is empty and the left button is hidden, leaving the right button, labelled
		// cancel, as the only button.
		dialog.setButtonTexts("", ResUtils.getString2(R.string.common_cancel));
		dialog.hideLeftButton();
		dialog.setTitleDividerVisible(false);
		dialog.setCallback(new DialogCallback() {

			@Override
			public void DialogsCallBack(DialogButton btn, CommonDialog dialog) {
				// The switch has only a default branch, so any button press cancels.
				switch (btn) {
				default:
					dialog.cancel();
					break;
				}
			}
		});

		dialog.show();

	}
	
	/**
	 * Returns an unshown dialog that reports the entered password once, with status 0, through the
	 * optional callback.
	 */
	public static Dialog createPasswordDialog(Context context, final ResultCallback<String> callback) {
		final Dialog dialog = new Dialog(context,R.style.Dialog_Slideup);
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_doorlock_password, null);
		Window wd = dialog.getWindow();
		// Bottom gravity, zero decor padding and MATCH_PARENT width make the panel span the full
		// screen width at the bottom edge. Its height follows the content.
		wd.setGravity(Gravity.BOTTOM);
		wd.getDecorView().setPadding(0, 0, 0, 0);
		LayoutParams lp = wd.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT; 
		lp.height = LayoutParams.WRAP_CONTENT;  
		wd.setAttributes(lp);
		dialog.setContentView(dialogView);
		ImageView mPwdClear = (ImageView)dialogView.findViewById(R.id.btn_password_clear);
		mPwdClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		final DoorlockInputPwdView doorlockInputPwdView = (DoorlockInputPwdView)dialogView.findViewById(R.id.doorlock_view_add_pwd);
		doorlockInputPwdView.setKeyboardMargin(50F);
		doorlockInputPwdView.setOnPasswordChangeListListener(new OnTextSelectedListener() {
			
			@Override
			public void onTextSelected(String text) {
				if (callback != null) {
					// The callback may be null, in which case the password is dropped and the
					// dialog still closes.
					callback.onResultCallback(0, text);
				}
				// Cancelling here also fires the dismiss listener below, which clears the entered
				// text.
				dialog.cancel();
			}
		});
		// Every close path runs this listener: the clear button, a completed password and the back
		// key. Reopening the same returned dialog therefore starts with empty input.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				doorlockInputPwdView.clear();
			}
		});
		return dialog;
	}

	/**
	 * Returns null when device is null, so the caller must null-check before showing the popup.
	 */
	public static ListPopupWindow createPopupMenu(final Activity activity, View anchorView,
			final DoorLockDevice device, final DLockStatusResPayload payload) {
		if(device == null) {
			return null;
		}
		String[] menus = null;
		// A family head gets the public menu when payload mode is 2. With a null payload or any
		// other mode, the head gets the master menu. Everyone else gets the user menu.
		if (FamilyUtils.isFamilyHead()) {
			if (payload != null && payload.mode == 2) {
				//公共kong模式菜单
				menus = activity.getResources().getStringArray(R.array.door_lock_menu_public);
			} else {
				//管理员菜单
				menus = activity.getResources().getStringArray(R.array.door_lock_menu_master);
			}
		} else {
			menus = activity.getResources().getStringArray(R.array.door_lock_menu_user);
		}
		final ListPopupWindow popupMenu = new ListPopupWindow(activity);
		popupMenu.setAdapter(new ArrayAdapter<String>(activity, R.layout.common_text_spinner_item, menus));
		// 120 is a dip value, converted to pixels for the current screen density.
		popupMenu.setWidth(ScreenUtils.dip2px(120));
		popupMenu.setHeight(LayoutParams.WRAP_CONTENT);
		popupMenu.setAnchorView(anchorView);
		popupMenu.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.common_list_popup_downward_bg));
		popupMenu.setListSelector(new ColorDrawable(Color.TRANSPARENT));
		popupMenu.setModal(true);
		popupMenu.setVerticalOffset(5);
		popupMenu.setHorizontalOffset(-8);
		popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
				Logger.d("Menu", "Menu:" + parent.getAdapter().getItem(pos));
				// Each menu array entry must equal one of the compared strings exactly. Text that
				// matches none of them only dismisses the popup.
				String menu = parent.getAdapter().getItem(pos).toString();
				if (!TextUtils.isEmpty(menu)) {
					if (menu.equals(ResUtils.getString2(R.string.doorlock_menu_log))) {
						CollectionAgent.queueKeyValue("app_click", "dev_log", "1");
						ActivityNavigator.startDeviceLog(activity, device.id);
					} else if (menu.equals(ResUtils.getString2(R.string.doorlock_menu_setting))) {
						ActivityNavigator.startDeviceInfoSetting(activity, device.id);
					} else if (menu.equals(ResUtils.getString2(R.string.devicecenter_option_delete))) {
						CollectionAgent.queueKeyValue("app_click", "dev_remove", "1");
						DeviceMenuHelper.showDeviceOptions(activity, device);
					} else if (menu.equals(ResUtils.getString2(R.string.doorlock_menu_user))) {
						// The user list needs a remote connection, a non-null payload, and a mode
						// other than 0 (initializing). Each failed check shows a toast and returns
						// before the dismiss at the end, so the menu stays open. The cast requires
						// activity to be a BaseSpotmauActivity.
						if (!device.isRemoteConnected()) {
							((BaseSpotmauActivity) activity).showToast(ResUtils.getString2(R.string.common_device_offline));
							return;
						}
						if(payload == null) {
							((BaseSpotmauActivity) activity).showToast(ResUtils.getString2(R.string.doorlock_get_status_fail));
							return;
						}
						if(payload.mode == 0) {
							((BaseSpotmauActivity) activity).showToast(ResUtils.getString2(R.string.doorlock_initing));
							return;
						}
						ActivityNavigator.startDoorlockUserList(activity, device.id, 0);
					} else if (menu.equals(ResUtils.getString2(R.string.doorlock_menu_safe))) {
						// Safe settings checks the connection and the payload like the user list,
						// but accepts any mode, including 0.
						if (!device.isRemoteConnected()) {
							((BaseSpotmauActivity) activity).showToast(ResUtils.getString2(R.string.common_device_offline));
							return;
						}
						if(payload == null) {
							((BaseSpotmauActivity) activity).showToast(ResUtils.getString2(R.string.doorlock_get_status_fail));
							return;
						}
						ActivityNavigator.startDoorlockSafeSettings(activity, device.id);
					}
				}
				// Reached after any successful branch, and for items that match no string.
				popupMenu.dismiss();
			}
		});

		return popupMenu;
	}
	
	/**
	 * Shows the confirmation immediately. The right button starts deleting userId on device, with
	 * a loading indicator and a toast per result code.
	 */
	public static CommonDialog showDeleteUserConfirm(final Activity activity, final DoorLockDevice device, final int userId) {
		final CommonDialog dialog = new CommonDialog(activity);
		dialog.setTitle("提示");
		dialog.centerTitle();
		dialog.setTitleColor(R.color.common_red_f83a4d);
		dialog.setMessage(ResUtils.getString2(R.string.doorlock_confirm_delete_user));
		dialog.setButtonTexts(ResUtils.getString2(R.string.common_cancel),
				ResUtils.getString2(R.string.common_ok));
		dialog.setCallback(new DialogCallback() {

			@Override
			public void DialogsCallBack(DialogButton btn, final CommonDialog dialog) {
				switch (btn) {
				case leftButton:
					dialog.cancel();
					break;
				case rightButton:
					// The confirmation closes before the request starts. The progress indicator
					// then stands in for it until the result arrives.
					dialog.cancel();
					final LoadingHelper progress = new LoadingHelper(activity);
					progress.showProgress("正在删除门锁用户");
					// The callback type is raw and the result is cast to String in
					// onResultCallback, so the result must be a String or null.
					device.deleteUser(userId, new ResultCallback() {
						
						public void handleDeleteResult(int status, String result) {
							Logger.e("删除用户返回码status == " + status + ",门锁用户id == " + userId);
							// The progress indicator is dismissed first for every status, so it
							// never outlives the request's response.
							progress.dismissProgress();
							// Status 200 means success. It toasts, then posts message 200 to the
							// DoorlockUserListActivity handler after 500 ms. This cast requires
							// the dialog's activity to be that screen. Statuses 515, 518, 521, 501
							// and 1000 get their own messages. Any other code gets the generic
							// text.
							if(status == 200) {
								progress.showThrottledToastText(ResUtils.getString2(R.string.doorlock_delete_user_success));
								((DoorlockUserListActivity)activity).handler.sendEmptyMessageDelayed(200,500);
							} else if (status == 515) {
								progress.showThrottledToastText("门锁被冻结,无法操作");
							} else if (status == 518) {
								progress.showThrottledToastText("管理员密码错误");
							} else if (status == 521) {
								progress.showThrottledToastText("门锁用户不存在错误");
							} else if (status == 501) {
								progress.showThrottledToastText("当前功能正在执行错误");
							} else if (status == 1000) {
								progress.showThrottledToastText(ResUtils.getString2(R.string.doorlock_delete_user_fail));
							} else {
								progress.showThrottledToastText("未知错误");
							}
							dialog.cancel();
						}

						@Override
						public void onResultCallback(int status, Object result) {
							handleDeleteResult(status, (String) result);
						}

					});
				default:
					break;
				}
			}
		});

		dialog.show();
		return dialog;
	}
}
