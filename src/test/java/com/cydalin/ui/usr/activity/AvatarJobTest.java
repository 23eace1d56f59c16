package com.cydalin.ui.usr.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import launcher.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.cydalin.ui.usr.activity.ScreenWaits.await;
import static com.cydalin.ui.usr.activity.ScreenWaits.idle;
import static com.cydalin.ui.usr.activity.ScreenWaits.nextStarted;
import static org.robolectric.Shadows.shadowOf;

/**
 * User info shows its rows with their words; an avatar chosen from the album (the phone's gallery
 * and crop apps hand back their files) is uploaded, drawn on the page and shown in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLauncher.PhoneFiles.class)
public class AvatarJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rowsShowAndAChosenAvatarIsShownThereAndInTheViewer() throws Exception {
        CloudAccount me = new CloudAccount();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        idle(1);
        for (int row : new int[]{R.id.user_info_avatar_layout, R.id.user_info_name_layout, R.id.user_info_phone_layout,
                R.id.user_info_email_layout, R.id.user_info_qr_layout, R.id.user_info_pwd_layout}) {
            View view = info.findViewById(row);
            assertTrue(view.getHeight() > 0 && ((TextView) ((android.view.ViewGroup) view).getChildAt(0)).getText().length() > 0);
        }

        ShowSelectPhoneDialog choose = choose(info, R.id.operator_others);
        assertEquals(app.getString(R.string.choose_picture_album), ((TextView) choose.findViewById(R.id.operator_others)).getText().toString());
        IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("photo.png", 640, 480))));
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        Uri square = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(square.getPath(), 480, 480);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        await(() -> new File(AvatarUtils.getAvatarPath(me.account.userId)).exists() && idleDraws(info));
        assertNotNull(((ImageView) info.findViewById(R.id.user_info_avatar_img)).getDrawable());
        info.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

        choose(info, R.id.phone_operator);
        ViewAvatarActivity viewer = Robolectric.buildActivity(ViewAvatarActivity.class, nextStarted(ViewAvatarActivity.class)).setup().get();
        idle(0);
        ImageView avatar = (ImageView) viewer.findViewById(R.id.avatar_view);
        assertTrue(avatar.getWidth() > 0 && avatar.getDrawable() != null);
    }

    private static boolean idleDraws(Activity page) {
        return ((ImageView) page.findViewById(R.id.user_info_avatar_img)).getDrawable() != null;
    }

    /** Taps the avatar row, then the given choice of the dialog, and hands its answer back. */
    private static ShowSelectPhoneDialog choose(UserInfoActivity info, int choice) {
        info.findViewById(R.id.user_info_avatar_layout).performClick();
        IntentForResult open = shadowOf(info).getNextStartedActivityForResult();
        ShowSelectPhoneDialog dialog = Robolectric.buildActivity(ShowSelectPhoneDialog.class, open.intent).setup().get();
        dialog.findViewById(choice).performClick();
        shadowOf(info).receiveResult(open.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return dialog;
    }

    private File picture(String path, int width, int height) throws Exception {
        File file = path.startsWith("/") ? new File(path) : new File(app.getCacheDir(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
