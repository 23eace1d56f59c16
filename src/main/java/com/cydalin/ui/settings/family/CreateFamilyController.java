/*
 * Presenter behind CreateFamilyActivity; it gathers a family avatar and creates the family through
 * FamilyService. attach stores the activity, and onCreate then builds the loading helper and looks
 * up the services that the messaging and service calls need. setAvatarFromFile loads a picked,
 * cropped or captured image, encodes it as Base64 JPEG into avatarData and caches it at the
 * default avatar path. createFamily later sends avatarData with the name and description and
 * deletes the cached file on success.
 */
package com.cydalin.ui.settings.family;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.UserService;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Base64Utils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.activity.CreateFamilyActivity;
import com.cydalin.ui.usr.activity.ViewAvatarActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CreateFamilyController extends BasePresenter {

	private FamilyService familyRepo;
	private CreateFamilyActivity activity;

	LoadingHelper loadingDialog;

	private UserService userManager;
	private Bitmap avatarBitmap;
	/**
	 * Base64 of the JPEG-compressed avatar; it stays null until setAvatarFromFile succeeds and is
	 * sent as-is by createFamily.
	 */
	private String avatarData;

	public CreateFamilyController(BaseSpotmauActivity activity) {
		super(activity);
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void init() {
		// 初始化Handler
		this.handler = new Handler() {

			public void handleMessage(Message msg) {
				if (msg != null) {
					loadingDialog.dismissProgress();

					switch (msg.what) {
					default:
						break;
					}
				}
			}
		};
	}

	// 从媒体中获取图片
	public void pickImage(int mode) {
		ImageUtils.pickImage(activity, mode);
	}

	// 调用系统裁剪
	public void cropImage(Uri uri, int size, int mode, String path) {
		// Requests a square crop of size by size, written to the file at path.
		ImageUtils.cropImage(activity, uri, size, size, Uri.fromFile(new File(
				path)), mode);
	}

	@Override
	public void attach(BaseActivity activity) {
		this.activity = (CreateFamilyActivity) activity;
	}

	// 拍照获取图片
	public void takePhoto(String path, int mode) {

		String sdcardState;
		try {
			// If reading the storage state throws, the error is logged and no capture starts.
			sdcardState = Environment.getExternalStorageState();
		} catch (Exception e) {
			Logger.info(
					"CreateFamilyController",
					"take photo "
							+ ((e == null) ? "null" : e.getMessage()));
			return;
		}

		// 确定SD卡可用
		if (sdcardState != null
				&& !sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100579));

		} else {
			// 写入SD卡，拍照保存数据
			Uri fileUri = Uri.fromFile(new File(path));

			// The captured image is written to the file at path.
			ImageUtils.captureImage(activity, mode, fileUri);
		}
	}

	// 创建家庭的方法
	public void createFamily(final String name, final String desc,
			final ResultCallback<FamilyInfo> callback) {

		// 检查网络
		if (!NetworkUtils2.isNetworkAvailable(activity)) {
			// Checks run in order, network first and then an empty name; either failure shows a
			// toast without calling the service or the callback.
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131099813));
		} else if (StringUtils.isEmpty(name)) {

			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131099819));
		} else {

			// avatarData is still null here when no avatar was set, and it is passed that way.
			loadingDialog.showProgress(ResUtils
					.getString2(2131099818));

			// 创建家庭
			familyRepo.createFamily("createFamily", name, avatarData, desc,
					new ResultCallback() {

						@Override
						public void onResultCallback(int resultCode, Object value) {

							FamilyInfo familyInfo = (FamilyInfo) value;
							loadingDialog.dismissProgress();
							// Each of the four result branches shows its own toast and then
							// forwards resultCode and the cast value to the caller's callback.
							if (200 == resultCode) {
								// On 200 the returned info is given the submitted name and
								// description and the family_head role here, on the client side.
								familyInfo.name = name;
								familyInfo.desc = desc;
								familyInfo.role = "family_head"; // 设置角色为家长

								// 删除已保存的头像文件
								File defaultAvatar = new File(
										AvatarUtils.getDefaultAvatarPath());
								// Removes the avatar cached by setAvatarFromFile, so a later
								// family starts without it.
								if (defaultAvatar.exists()) {
									defaultAvatar.delete();
								}

								loadingDialog
										.showThrottledToastText(ResUtils
												.getString2(2131099821));
								callback.onResultCallback(resultCode,
										familyInfo);
							} else if (202 == resultCode) {
								loadingDialog
										.showThrottledToastText(ResUtils
												.getString2(2131099823));
								callback.onResultCallback(resultCode,
										familyInfo);
							} else if (406 == resultCode) {
								loadingDialog
										.showThrottledToastText(ResUtils
												.getString2(2131099820));
								callback.onResultCallback(resultCode,
										familyInfo);
							} else {
								loadingDialog
										.showThrottledToastText(ResUtils
												.getString2(2131099817));
								callback.onResultCallback(resultCode,
										familyInfo);
							}
						}
					});
		}
	}

	// 显示头像
	public void showAvatar(boolean isDefault) {
		if (isDefault) {
			loadingDialog.showThrottledToastText(ResUtils
					.getString2(2131100581));
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, ViewAvatarActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		this.familyRepo = FamilyServiceLocator.getService();
		// Built with the activity stored by attach, so attach must have run before onCreate.
		this.loadingDialog = new LoadingHelper(activity);
		this.userManager = UserManager.getInstance();
	}

	public void setAvatarFromFile(String filepath, int mode) {
		// 加载图片
		Uri tempUri = Uri.fromFile(new File(filepath));

		if (tempUri != null) {
			avatarBitmap = ImageUtils.loadBitmap(activity, tempUri, mode);

			if (avatarBitmap == null) {
				loadingDialog
						.showThrottledToastText(ResUtils
								.getString2(2131100577));
			} else if (!NetworkUtils2.isNetworkAvailable(activity)) {

				loadingDialog
						.showThrottledToastText(ResUtils
								.getString2(2131099813));
			} else {
				loadingDialog.showProgress(ResUtils
						.getString2(2131100584));

				// 转换成base64
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				// Quality 60 of 100 trades image quality for a smaller Base64 payload.
				avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
				byte[] bytes = baos.toByteArray();

				avatarData = new String(Base64Utils.encodeBase64(bytes));

				// The old cached file is deleted before the new bitmap is saved to the same path,
				// which createFamily clears after success.
				File oriAvatar = new File(AvatarUtils.getDefaultAvatarPath());
				if (oriAvatar.exists()) {
					oriAvatar.delete();
				}

				// 保存默认头像
				ImageUtils.saveBitmap(avatarBitmap,
						AvatarUtils.getDefaultAvatarPath());

				loadingDialog.dismissProgress();
				// Hands the new bitmap to the activity; refreshAvatar does nothing while
				// avatarBitmap is null.
				refreshAvatar();
			}
		}
	}

	// 获取用户名
	public String getUserName() {
		// Returns null when there is no current user.
		User user = userManager.getCurrentUser();

		String name = null;
		if (user != null) {
			name = user.getValidUserName();
		}

		return name;
	}

	// 应用头像
	public void refreshAvatar() {
		if (null != avatarBitmap) {
			activity.applyAvatar(avatarBitmap);
		}
	}

}
