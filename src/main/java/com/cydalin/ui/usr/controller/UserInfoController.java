/*
 * Controls the user profile screen: it shows the locally cached current user, then fetches fresh
 * profile data, copies it onto that cached object, saves it to the user database and redraws the
 * page. A successful fetch or avatar upload sends the left-fragment broadcast; this controller's
 * own UserInfoReceiver, registered in onCreate and removed in onDestroy, answers that broadcast by
 * calling refreshUser. Avatar changes go through photo capture or gallery pick, cropping, loading
 * the cropped file, and an upload as Base64 JPEG, after which the local avatar file is replaced.
 * Other actions open the editor, QR code and avatar-viewer screens, or log out.
 */
package com.cydalin.ui.usr.controller;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.UserService;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Base64Utils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.activity.ModifyContactActivity;
import com.cydalin.ui.usr.activity.ModifyUNameActivity;
import com.cydalin.ui.usr.activity.UserInfoActivity;
import com.cydalin.ui.usr.activity.UserLoginActivity;
import com.cydalin.ui.usr.activity.UserQRCodeActivity;
import com.cydalin.ui.usr.activity.ViewAvatarActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 用户个人信息页面的业务操作类
 *
 */
public class UserInfoController extends BasePresenter {

  UserInfoActivity activity;
  boolean avatarChanged = false;
  UserService userManager;
  private UserInfoReceiver userInfoReceiver;
  /**
   * Stays at Java's default 0 until refreshUser or a successful requestUserInfo reads it from the
   * current user; the editor and viewer intents send whatever value it holds.
   */
  int userId;
  LoadingHelper loadingDialog;


  public UserInfoController(BaseSpotmauActivity a) {
    super(a);
  }

  /**
   * Encodes the bitmap as JPEG at quality 60 and Base64-encodes the bytes to send as text; the
   * bitmap is kept so it can be written to disk once the server accepts it.
   */
  private void uploadAvatar(final Bitmap bitmap) {
    if (!NetworkUtils2.isNetworkAvailable(activity)) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.network_unavailable));
      return;
    }
    loadingDialog.showProgress(ResUtils.getString2(R.string.Uploading));
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);

    byte[] bytes = baos.toByteArray();
    String base64Text = new String(Base64Utils.encodeBase64(bytes));
    userManager.modifyAvatar(base64Text, null, new ResultCallback() {
      @Override
      public void onResultCallback(int status, Object result) {
        onAvatarUploaded(status, (Boolean) result);
      }

      public void onAvatarUploaded(int status, Boolean result) {
        loadingDialog.dismissProgress();
        if (200 == status) {
          loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.UploadSuccess));
          // The local avatar file is written only after the server accepts the upload, so
          // showAvatar picks up the new image; saveBitmap keeps an existing file, so the old one goes first.
          new File(AvatarUtils.getAvatarPath(userId)).delete();
          ImageUtils.saveBitmap(bitmap, AvatarUtils.getAvatarPath(userId));
          activity.showAvatar(userId);
          notifyLeftFragment();
        } else {
          loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.UploadFailed));
        }
      }
    });

  }

  /**
   * The action used here is also one of those registered in onCreate, so besides other listeners
   * this controller's own receiver gets it and runs refreshUser.
   */
  final void notifyLeftFragment() {
    Intent intent = new Intent("com.e1719.maa.view.left.LeftFragment");
    intent.putExtra("is_update", true);
    activity.sendBroadcast(intent);
  }

  /**
   * 用户信息页面初始化
   */
  @Override
  public void init() {
  }

  /**
   * 请打开其编辑页面
   * 
   * @param modifyType
   */
  public void editContact(int modifyType) {
    if (!NetworkUtils2.isNetworkAvailable(activity)) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.network_unavailable));
      return;
    }
    openContactEditor(modifyType);
  }

  /**
   * The same size goes in for both output dimensions, so the crop is square; for example, outputX
   * 300 asks for 300 by 300, written to the file at from.
   */
  public void cropImage(Uri uri, int outputX, int requestCode, String from) {
    Uri pictureUri = Uri.fromFile(new File(from));
    ImageUtils.cropImage(activity, uri, outputX, outputX, pictureUri, requestCode);
  }

  @Override
  public void attach(BaseActivity a) {
    activity = (UserInfoActivity) a;
  }

  public void takePhoto(String to,int photoRequestCode){
	  File tempImage;
	  String state;
	  // A failure while reading storage state is logged and the capture is dropped without a
	  // toast.
	  try{
		  state = Environment.getExternalStorageState();
	  }catch(Exception e){
		  Logger.info("userinfocontroller", "take photo:"+(e==null?"null":e.getMessage()));
		  return;
	  }
	// Capture goes ahead when the state is null or mounted; any other state shows the check-phone
	// toast.
	if(state == null || state.equals(Environment.MEDIA_MOUNTED)){
		tempImage = new File(to);
		Uri uri = Uri.fromFile(tempImage);
		ImageUtils.captureImage(activity, photoRequestCode, uri);
	}else{
		loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.please_check_phone));
	}

  }

  /**
   * The failed flag comes from the caller; when set, only a retry toast is shown and no viewer
   * opens.
   */
  public void showAvatar(boolean failed) {

    if (failed) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.please_retry));
      return;
    }
    Intent viewIntent = new Intent();
    viewIntent.putExtra("user_id", userId);
    viewIntent.setClass(activity, ViewAvatarActivity.class);
    activity.startActivity(viewIntent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    userManager = UserManager.getInstance();
    loadingDialog = new LoadingHelper(activity);
    // refreshUser already updates the page when a current user exists; the next line redraws it
    // from the same cached user either way.
    refreshUser();
    activity.updateUserInfo(userManager.getCurrentUser());
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.e1719.maa.view.left.LeftFragment");
    filter.addAction("device_unbound_action");
    userInfoReceiver = new UserInfoReceiver(this);
    // Registered here and removed in onDestroy, so updates arrive only while this screen exists.
    activity.registerReceiver(userInfoReceiver, filter);
  }

  public void openContactEditor(int modifyType) {
    Intent viewIntent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("user_id", userId);
    bundle.putInt("modify_type", modifyType);
    viewIntent.putExtras(bundle);
    viewIntent.setClass(activity, ModifyContactActivity.class);
    activity.startActivity(viewIntent);
  }

  /**
   * @param requestCode
   */
  public void loadCroppedAvatar(String from, int requestCode) {
    Uri uri = Uri.fromFile(new File(from));
    System.out.println("setPicToView...");
    if (uri != null) {
      Bitmap b = ImageUtils.loadBitmap(activity, uri, requestCode);
      if (b == null) {
        //未能获取到头像，请重新选择
        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.please_select_avatar_again));
      } else {
        uploadAvatar(b);
      }
    }
  }

  @Override
  public void onStart() {
    // Runs on every start, so coming back from an editor screen fetches the profile again and
    // shows the edits.
    requestUserInfo();
  }

  public void pickImage(int photoRequestCode) {
    ImageUtils.pickImage(activity, photoRequestCode);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check and the reset make a second onDestroy skip unregistering, since Android
    // throws on unregistering a receiver that is not registered.
    if (userInfoReceiver != null) {
      activity.unregisterReceiver(userInfoReceiver);
      userInfoReceiver = null;
    }
  }

  // 刷新用户，同步其他有可能被用户修改过的内容
  public void refreshUser() {
    User user = userManager.getCurrentUser();
    if (user != null) {
      userId = user.user_id;
      activity.updateUserInfo(user);
    }
  }

  /**
   * The callback does nothing unless both the server data and the cached current user are present.
   */
  public void requestUserInfo() {
    userManager.getUserInfo("getUserInfo", new ResultCallback() {
      @Override
      public void onResultCallback(int status, Object result) {
        onUserInfoLoaded(status, (User) result);
      }

      public void onUserInfoLoaded(int status, User data) {
        Logger.debug("userinfocontroller", "requestUserInfo:data="+data);
        if (data != null) {
          User user = userManager.getCurrentUser();
          if (user != null) {
            // The fields are copied onto the existing current-user object instead of replacing it,
            // so anything not listed, user_id included, stays as it was before being saved to the
            // database.
            user.name = data.name;
            user.email = data.email;
            user.phone = data.phone;
            user.avatar = data.avatar;
            user.star_sign = data.star_sign;
            user.hobby = data.hobby;
            user.wechat = data.wechat;
            user.profession_id = data.profession_id;
            user.birthday = data.birthday;
            user.urgency_contact = data.urgency_contact;
            user.urgency_contact_phone = data.urgency_contact_phone;
            user.is_married = data.is_married;
            user.weibo = data.weibo;
            user.education = data.education;
            user.address = data.address;
            user.certification = data.certification;
            user.sex = data.sex;
            UserDbManager.updateUser(user);
            userId = user.user_id;
            activity.updateUserInfo(user);
            notifyLeftFragment();
          }
        }
      }
    });
  }

  public void showQrCode() {
    User user = userManager.getCurrentUser();
    if (user != null) {
      Intent it = new Intent(activity, UserQRCodeActivity.class);
      it.putExtra("userId", user.user_id);
      it.putExtra("avatar", user.avatar);
      activity.startActivity(it);
    }
  }

  public void modifyUserName() {
    if (!NetworkUtils2.isNetworkAvailable(activity)) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.network_unavailable));
      return;
    }
    Intent viewIntent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("user_id", userId);
    // modify_type 0 here and 1 in modifyNickname open the same editor activity in its two modes.
    bundle.putInt("modify_type", 0);
    viewIntent.putExtras(bundle);
    viewIntent.setClass(activity, ModifyUNameActivity.class);
    activity.startActivity(viewIntent);

  }

  public void modifyNickname() {
    if (!NetworkUtils2.isNetworkAvailable(activity)) {
      loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.network_unavailable));
      return;
    }
    Intent viewIntent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("user_id", userId);
    bundle.putInt("modify_type", 1);
    viewIntent.putExtras(bundle);
    viewIntent.setClass(activity, ModifyUNameActivity.class);
    activity.startActivity(viewIntent);

  }

  public void logout() {
    // After the logout call, the third-party sign-in token and type and the stored password are
    // cleared so the login screen starts empty.
    userManager.logout(null, null);
    //清除三方临时登录信息
    UserPrefs.setThirdToken("");
    UserPrefs.setThirdType("");
    UserPrefs.setUserPassword(null);
    Logger.info("userinfocontroller", "logout");
    // Tells listeners to refresh; as a broadcast this also reaches this controller's own receiver
    // until onDestroy unregisters it.
    Intent i = new Intent("com.e1719.maa.view.left.LeftFragment");
    i.putExtra("is_update", true);
    activity.sendBroadcast(i);
    //清除fromSplash标志
    UserPrefs.setFromSplash(false);
    Intent it = new Intent(activity, UserLoginActivity.class);
    activity.startActivity(it);
    activity.finish();
  }

}
