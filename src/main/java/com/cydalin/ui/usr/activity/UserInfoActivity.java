/*
 * Profile screen showing the user's name, phone, email and avatar, plus a small QR code of the
 * user id. Its rows start editing, open the QR view, change the avatar or log out. The controller
 * built in initData fills the screen through updateUserInfo and generateQrCode. Changing the
 * avatar is a chain of activity results: the photo-type dialog returns an action code, which leads
 * to a camera capture or gallery pick (after runtime permission checks on Android 6.0 and later),
 * then to cropping into a fixed file, and finally to loading the cropped image. The file paths
 * below are shared between these steps.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.command.CommandManager;
import com.cydalin.google.zxing.qrcode.QrCodeEncoder;
import com.cydalin.main.AppContext;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.controller.UserInfoController;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人信息页面
 */
public class UserInfoActivity extends BaseSpotmauActivity {

    /**
     * Resolved once when the class loads, so the app's file manager must be ready before this
     * class is first used. Both avatar paths are built from it.
     */
    public static final String rootDir = AppContext.getInstance().getFileManager().getRootDir();
    public static final String rectAvatarPath = rootDir + "/avatar_rect.jpg";
    /**
     * The camera writes here and the crop step reads this file back. The cropped result goes to
     * rectAvatarPath.
     */
    public static final String tempAvatarPath = rootDir + "/avatar_temp.jpg";

    private CustomTitlebar titleBar;
    private TextView nameText;
    private TextView phoneText;
    private TextView emailText;
    private ImageView avatarView;
    ImageView qrCodeView;
    private LinearLayout nameLayout;
    private LinearLayout phoneLayout;
    private LinearLayout emailLayout;
    private LinearLayout qrLayout;
    private LinearLayout avatarLayout;
    private LinearLayout passwordLayout;
    private Button logoutButton;

    UserInfoController controller;
    /**
     * Starts true and turns false once showAvatar displays a saved avatar. The controller receives
     * it when the user chooses to view the avatar.
     */
    private boolean isDefaultAvatar = true;

    /**
     * Bound to the main looper so background threads can post view updates through it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_usr_info;
    }

    public void generateQrCode(final int userId) {

        // Encoding runs off the main thread. The result is posted to the UI thread only when a
        // bitmap comes back. A WriterException is only printed, and the view keeps what it had.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The content is the user id as a decimal string, drawn at 40 by 40. For
                    // example, user 42 is encoded as "42".
                    final Bitmap bitmap = QrCodeEncoder.createQrCode("" + userId, 40, 40);
                    if(bitmap != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The placeholder background is cleared before the code is shown.
                                qrCodeView.setBackgroundResource(R.drawable.transparent);
                                qrCodeView.setImageBitmap(bitmap);
                            }
                        });
                    }

                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public void updateUserInfo(User user) {
        Logger.debug("UserInfoActivity", "updateUserInfo:" + user);
        // Missing name, phone or email values are shown as placeholder strings instead of blank
        // text.
        if(StringUtils.isEmpty(user.name)) {
            nameText.setText(ResUtils.getString2(R.string.empty_nickname));
        } else {
            nameText.setText(user.name);
        }
        if(StringUtils.isBlank(user.phone)) {
            phoneText.setText(ResUtils.getString2(R.string.null_setting));
        } else {
            phoneText.setText(user.phone);
        }
        if(StringUtils.isBlank(user.email)) {
            emailText.setText(ResUtils.getString2(R.string.null_setting));
        } else {
            emailText.setText(user.email);
        }

        // The avatar is read from the locally stored file for this user id, not from the User
        // object.
        showAvatar(user.user_id);
    }

    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.user_info_titlebar);
        titleBar.showTitleWithBack(ResUtils.getString2(R.string.user_info_personal_info));
            titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
                @Override
                public void onTitleButtonClick(TitleButton button, View view) {
                    switch (button) {
                        case LeftimgBtn:
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            });

        nameText = (TextView) findViewById(R.id.user_info_name_value);
        phoneText = (TextView) findViewById(R.id.user_info_phone_value);
        emailText = (TextView) findViewById(R.id.user_info_email_value);
        avatarView = (ImageView) findViewById(R.id.user_info_avatar_img);
        qrCodeView = (ImageView) findViewById(R.id.user_info_qr_img);
        avatarLayout = (LinearLayout) findViewById(R.id.user_info_avatar_layout);
        nameLayout = (LinearLayout) findViewById(R.id.user_info_name_layout);
        phoneLayout = (LinearLayout) findViewById(R.id.user_info_phone_layout);
        qrLayout = (LinearLayout) findViewById(R.id.user_info_qr_layout);
        emailLayout = (LinearLayout) findViewById(R.id.user_info_email_layout);
        passwordLayout = (LinearLayout) findViewById(R.id.user_info_pwd_layout);
        logoutButton = (Button) findViewById(R.id.user_info_logout_btn);

        nameLayout.setOnClickListener(clickListener);
        phoneLayout.setOnClickListener(clickListener);
        qrLayout.setOnClickListener(clickListener);
        emailLayout.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
        avatarLayout.setOnClickListener(clickListener);
        passwordLayout.setOnClickListener(clickListener);

        // 字体加粗
        TextPaint tp = logoutButton.getPaint();
        tp.setFakeBoldText(true);
    }

    public void showAvatar(int userId) {

        // The stored avatar file for the user is decoded, and the result of createRectBitmap is
        // what the view displays.
        Bitmap avatarBitmap = ImageUtils.decodeFile(UserInfoActivity.this, AvatarUtils.getAvatarPath(userId));
        Bitmap rectAvatarBitmap = ImageUtils.createRectBitmap(avatarBitmap);
        if (rectAvatarBitmap != null) {
            avatarView.setImageDrawable(new BitmapDrawable(getResources(), rectAvatarBitmap));
            isDefaultAvatar = false;
            Logger.debug("UserInfoActivity", "showAvatar:isDefaultAvatar=" + isDefaultAvatar);
        } else {
            // With no usable avatar, the default picture is set as the background and
            // isDefaultAvatar keeps its earlier value.
            avatarView.setBackgroundResource(R.mipmap.ic_avatar4);
        }

        // The decoded source is released after the displayed bitmap has been made from it.
        if(avatarBitmap != null) {
            avatarBitmap.recycle();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.user_info_avatar_layout:
                    // Request code 1000 opens the photo-type dialog. Its answer comes back in
                    // onActivityResult as result code 1000 with an open_type extra.
                    Intent selectPhotoTypeIntent = new Intent(UserInfoActivity.this, ShowSelectPhoneDialog.class);
                    startActivityForResult(selectPhotoTypeIntent, 1000);
                    break;
                case R.id.user_info_name_layout:
                    controller.modifyUserName();
                    break;
                case R.id.user_info_qr_layout:
                    controller.showQrCode();
                    break;
                case R.id.user_info_phone_layout:
                    // The phone row passes 2 and the email row passes 3, which tells the
                    // controller which contact field to edit.
                    controller.editContact(2);
                    break;
                case R.id.user_info_email_layout:
                    controller.editContact(3);
                    break;
                case R.id.user_info_pwd_layout:
                    controller.modifyNickname();
                    break;
                case R.id.user_info_logout_btn:
                    // After the controller logs out, the shared device center is released and the
                    // command manager is cleared, in that order.
                    controller.logout();
                    DeviceCenter.getInstance().release();
                    CommandManager.getInstance().clear();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public BasePresenter getPresenter() {
        return controller;
    }

    @Override
    public void initData() {
        controller = new UserInfoController(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("UserInfoActivity", "onActivityResult:requestCode="+requestCode);
        // 1000: the photo type dialog returned the chosen action in "open_type"
        if (resultCode == 1000 && data != null) {
            // Action codes: 1001 shows the avatar, 1002 takes a photo and 1003 picks from the
            // gallery. Any other value, including the default 0, does nothing.
            int type = data.getIntExtra("open_type", 0);
            switch (type) {
                case 1001:
                    Logger.debug("UserInfoActivity", "isDefaultAvatar="+isDefaultAvatar);
                    controller.showAvatar(isDefaultAvatar);
                    break;
                case 1002:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Only permissions not yet held are requested, in one request under code
                        // 1005. The photo is then taken from onRequestPermissionsResult once they
                        // are granted.
                        List<String> requestPermissions = new ArrayList<>();
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA)) {
                            requestPermissions.add(Manifest.permission.CAMERA);
                        }
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(UserInfoActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        if (requestPermissions.size() > 0) {
                            ActivityCompat.requestPermissions(UserInfoActivity.this, requestPermissions.toArray(new String[requestPermissions.size()]), 1005);
                            return;
                        }
                    }
                    // Reached when both permissions are already held or on versions before 6.0.
                    // The camera result returns with request code 101.
                    controller.takePhoto(tempAvatarPath, 101);
                    break;
                case 1003:
                    // Gallery picking needs only storage access, so that permission is requested
                    // alone under code 1006.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                            UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1006);
                        return;
                    }
                    controller.pickImage(100);
                    break;
                default:
                    break;
            }
        }

        // The dialog's result code 1000 is not RESULT_OK, so a dialog answer stops here once its
        // action has started. Only camera, gallery and crop results go further.
        if (resultCode != RESULT_OK) {
            Logger.warn("UserInfoActivity", "bail due to resultCode=" + resultCode);
            return;
        }

        // Request codes chain the steps: 101 is the camera, 100 the gallery and 1002 the crop.
        // This 1002 is a request code, separate from the open_type value 1002. Both capture paths
        // crop at size 480 into rectAvatarPath, and the crop result loads that file.
        switch (requestCode) {
            case 101: {
                // The camera wrote the photo to tempAvatarPath, so that file's URI is the crop
                // source.
                File file = new File(UserInfoActivity.tempAvatarPath);
                Uri cropUri = Uri.fromFile(file);
                controller.cropImage(cropUri, 480, 1002,
                        UserInfoActivity.rectAvatarPath);
                break;
            }
            case 100: {
                // The gallery returns the chosen image as the intent's data URI. With no data,
                // nothing is cropped.
                if (data != null) {
                    Uri uri = data.getData();
                    Logger.debug("UserInfoActivity","REQUEST_CODE_SELECT_IMAGE:uri="+uri);
                    controller.cropImage(uri, 480, 1002,
                            UserInfoActivity.rectAvatarPath);
                }
                break;
            }
            case 1002: {
                // The cropped file is loaded at the same size 480 that was passed to cropImage.
                controller.loadCroppedAvatar(UserInfoActivity.rectAvatarPath, 480);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("UserInfoActivity", "re:" + requestCode + ", --" + Arrays.asList(permissions)
                + "--grant-" + Arrays.asList((grantResults)));
        switch (requestCode) {
            case 1005: {
                // Each result is matched to its permission name, since the array may hold camera,
                // storage or both; the first denial shows its message and returns. An empty result
                // array, as when the request is interrupted, counts as denied.
                if (grantResults.length == 0) {
                    showToast(R.string.no_camera_permission);
                    return;
                }
                for (int i = 0; i < grantResults.length; i++) {
                    if (Manifest.permission.CAMERA.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showToast(R.string.no_camera_permission);
                        return;
                    }
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showToast(R.string.no_photos_permission);
                        return;
                    }
                }
                // Reached only when no camera or storage entry in the results was denied.
                controller.takePhoto(tempAvatarPath, 101);
                break;
            }
            case 1006: {
                // Only storage was requested under 1006, so only the first result is checked. An
                // empty array counts as denied.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast(R.string.no_photos_permission);
                } else {
                    controller.pickImage(100);
                }
                break;
            }
            default:
                break;
        }
        // The base class gets the results here unless the 1005 case returned early on a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Every launch through this method, such as the photo-type dialog, gets the custom enter
        // and exit animations.
        overridePendingTransition(R.anim.wsrdwidget_dg_btn_show, R.anim.wsrdwidget_dg_btn_down);
    }
}
