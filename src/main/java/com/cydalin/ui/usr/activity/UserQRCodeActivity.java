/*
 * Shows a large QR code for a user id passed in the launching intent, drawn with a logo image.
 * initView finds the image view and then reads the intent. A missing intent or user id closes the
 * screen. A background thread loads the avatar from its URL or falls back to the bundled default
 * picture. It then encodes a 600 by 600 code, posts it to the view and saves it to a cache file.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.google.zxing.qrcode.QrCodeEncoder;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public class UserQRCodeActivity extends BaseSpotmauActivity {

    private CustomTitlebar titleBar;
    ImageView qrImageView;

    /**
     * Created with the looper of the thread that builds it. Activities are built on the main
     * thread, so its posts run there.
     */
    Handler handler = new Handler();

    private void loadQrCode(final int userId, final String avatar_url) {
        // The code holds the user id as a decimal string. For example, user 7 becomes "7".
        final String content = "" + userId;

        new Thread(new Runnable() {
            @Override
            public void run() {

                // This is a blocking load, which is why it runs on its own thread. A null result
                // means no avatar bitmap was obtained.
                final Bitmap sourceBitmap = ImageLoader.getInstance().loadImageSync(avatar_url);

                final Bitmap qrBitmap;
                if(sourceBitmap != null) {
                    qrBitmap = QrCodeEncoder.createQrCodeWithLogo(content, sourceBitmap, 600, 600);
                } else {
                    // When the avatar cannot be loaded, the bundled default avatar is used as the
                    // logo.
                    qrBitmap = QrCodeEncoder.createQrCodeWithLogo(content,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_avatar4), 600, 600);
                }

                // 刷新二维码
                if(qrBitmap != null) {
                    // View changes are posted to the handler's thread, because this runnable runs
                    // on the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            qrImageView.setBackgroundResource(R.drawable.transparent);
                            qrImageView.setImageBitmap(qrBitmap);
                        }
                    });

                    // 缓存二维码
                    ImageUtils.saveBitmap(qrBitmap, AvatarUtils.getQrCodePath(FamilyUtils.getHomeId()));
                }

                if(sourceBitmap != null) {
                    // The loaded avatar is released once the code has been drawn. The fallback
                    // resource bitmap is not recycled here.
                    sourceBitmap.recycle();
                }
            }
        }).start();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if(intent == null) {
            finish();
        } else {
            // The default of -1 stands for a missing extra and closes the screen. The avatar URL
            // is passed on as given.
            int userId = intent.getIntExtra("userId", -1);
            String avatarUrl = intent.getStringExtra("avatar");
            if(-1 == userId) {
                finish();
            } else {
                loadQrCode(userId, avatarUrl);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usr_qr_code;
    }

    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.user_qr_code_titlebar);
        titleBar.showTitleWithBack("二维码");
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                switch (button){
                    case LeftimgBtn:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        qrImageView = (ImageView) findViewById(R.id.user_qr_img);
        // Runs after the view lookup, because the update that loadQrCode posts writes into
        // qrImageView.
        handleIntent();
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter and does its work directly.
        return null;
    }
}
