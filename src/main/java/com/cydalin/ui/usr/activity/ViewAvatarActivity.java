/*
 * Shows one user's avatar as a centered square as wide as the screen. The user id is read from the
 * launching intent, and the image is loaded from the file at the path AvatarUtils gives for that
 * id. With no id, it shows the default avatar file instead. No image is set if the layout lacks
 * the image view.
 */
package com.cydalin.ui.usr.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.util.Logger;

import com.cydalin.spotmauasfsdrsijh.R;
import java.io.File;

public class ViewAvatarActivity extends Activity {
    private ImageView avatarView;
    private int userId;

    // Makes the avatar a centered square as wide as the screen.
    private void layoutAvatarSquare() {
        int sw = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sw, sw);
        params.gravity = Gravity.CENTER;
        this.avatarView.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_avatar);
        // -1 is both the value when the extra is absent and the signal to show the default avatar.
        this.userId = getIntent().getIntExtra("user_id", -1);
        this.avatarView = (ImageView) findViewById(R.id.avatar_view);
        // Runs before the null check below, so it uses avatarView as found in the layout.
        layoutAvatarSquare();
        if (this.avatarView != null) {
            if (this.userId == -1) {
                Logger.log("CreateFamilyActivity", "viewavatar=" + Uri.fromFile(new File(AvatarUtils.getDefaultAvatarPath())));
                this.avatarView.setImageURI(Uri.fromFile(new File(AvatarUtils.getDefaultAvatarPath())));
                // Returns early so the per-user path below is not loaded over the default image.
                return;
            }
            Logger.log("UserInfoActivity", "viewavatar=" + Uri.fromFile(new File(AvatarUtils.getAvatarPath(this.userId))));
            this.avatarView.setImageURI(Uri.fromFile(new File(AvatarUtils.getAvatarPath(this.userId))));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
