/*
 * Drives UserInfoActivity for a new CloudAccount. The test checks each row, then picks an avatar
 * through the select dialog, the gallery result and the crop result, and waits for the upload and
 * redraw. It repeats this with a second colour and finally opens the viewer. The test plays the
 * gallery and crop apps itself: pickFromAlbum answers each request with a PNG that picture writes
 * in one solid colour. centre then reads the shown colour at the image's middle pixel, and NATIVE
 * graphics mode provides the real bitmap pixels it compares.
 */
package com.cydalin.ui.usr.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import org.robolectric.shadows.ShadowToast;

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
 * and crop apps hand back their files) is uploaded to the cloud and drawn on the page, a second one
 * replaces it, and the viewer shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLauncher.PhoneFiles.class)
public class AvatarJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rowsShowAndChosenAvatarsAreUploadedShownThereAndInTheViewer() throws Exception {
        CloudAccount me = new CloudAccount();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        idle(1);
        // Each row must be laid out with a positive height, and its first child must be a TextView
        // holding some text; a first child of another type fails the cast.
        for (int row : new int[]{R.id.user_info_avatar_layout, R.id.user_info_name_layout, R.id.user_info_phone_layout,
                R.id.user_info_email_layout, R.id.user_info_qr_layout, R.id.user_info_pwd_layout}) {
            View view = info.findViewById(row);
            assertTrue(view.getHeight() > 0 && ((TextView) ((android.view.ViewGroup) view).getChildAt(0)).getText().length() > 0);
        }

        ShowSelectPhoneDialog choose = pickFromAlbum(info, Color.BLUE);
        // The dialog's operator_others option carries the album label.
        assertEquals(app.getString(R.string.choose_picture_album), ((TextView) choose.findViewById(R.id.operator_others)).getText().toString());
        // All four conditions must hold in one check: the avatar file exists at the user's path,
        // the image view has a drawable, the account has an avatar, and the latest toast reads
        // UploadSuccess.
        await(() -> new File(AvatarUtils.getAvatarPath(me.account.userId)).exists() && idleDraws(info)
                && me.account.avatar.length() > 0 && app.getString(R.string.UploadSuccess).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(((ImageView) info.findViewById(R.id.user_info_avatar_img)).getDrawable());
        // Drawing the whole window into a 480 by 800 bitmap exercises the draw path with the new
        // drawable.
        info.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

        // a second avatar replaces the first, in the cloud and on the page
        String first = me.account.avatar;
        // The first avatar value is kept so that the wait below can tell when the cloud holds a
        // different one.
        pickFromAlbum(info, 0xffcc3333);
        // 0xffcc3333 is an opaque red, unlike Color.BLUE, so the centre pixel shows whether the
        // second picture replaced the first.
        await(() -> !first.equals(me.account.avatar) && centre((ImageView) info.findViewById(R.id.user_info_avatar_img)) == 0xffcc3333);

        // The same dialog's phone_operator choice starts the viewer instead of the pickers.
        choose(info, R.id.phone_operator);
        ViewAvatarActivity viewer = Robolectric.buildActivity(ViewAvatarActivity.class, nextStarted(ViewAvatarActivity.class)).setup().get();
        idle(0);
        ImageView avatar = (ImageView) viewer.findViewById(R.id.avatar_view);
        // A positive width shows the viewer laid out its image, and a non-null drawable shows it
        // loaded one.
        assertTrue(avatar.getWidth() > 0 && avatar.getDrawable() != null);
    }

    /** The album choice; the phone's gallery hands back a picture and its cropper a square of it, in one colour. */
    private ShowSelectPhoneDialog pickFromAlbum(UserInfoActivity info, int colour) throws Exception {
        ShowSelectPhoneDialog choose = choose(info, R.id.operator_others);
        // The select dialog's answer makes the page start a gallery pick for a result.
        IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery answers with a 640 by 480 file named photo.png in the cache folder.
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("photo.png", 640, 480, colour))));
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request names its output location; the test writes a 480 by 480 square there.
        // It then answers OK with an empty intent, so the square reaches the page only through
        // that file.
        Uri square = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(square.getPath(), 480, 480, colour);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return choose;
    }

    /**
     * Reads the pixel at the middle of the shown bitmap; the cast fails if the drawable is not a
     * BitmapDrawable.
     */
    private static int centre(ImageView view) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /**
     * Only checks whether the avatar image view has any drawable; it neither waits nor idles.
     */
    private static boolean idleDraws(Activity page) {
        return ((ImageView) page.findViewById(R.id.user_info_avatar_img)).getDrawable() != null;
    }

    /** Taps the avatar row, then the given choice of the dialog, and hands its answer back. */
    private static ShowSelectPhoneDialog choose(UserInfoActivity info, int choice) {
        // Tapping the avatar row starts the select dialog as an activity for a result, not as a
        // dialog window.
        info.findViewById(R.id.user_info_avatar_layout).performClick();
        IntentForResult open = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ShowSelectPhoneDialog.class.getName(), open.intent.getComponent().getClassName());
        ShowSelectPhoneDialog dialog = Robolectric.buildActivity(ShowSelectPhoneDialog.class, open.intent).setup().get();
        dialog.findViewById(choice).performClick();
        // The result code and intent the dialog set are delivered back to the info page as its
        // activity result.
        shadowOf(info).receiveResult(open.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return dialog;
    }

    private File picture(String path, int width, int height, int colour) throws Exception {
        // An absolute path, such as the crop output, is used as given; a relative name is placed
        // under the cache folder.
        File file = path.startsWith("/") ? new File(path) : new File(app.getCacheDir(), path);
        // Creates any missing parent folders so the stream can open; if they already exist, mkdirs
        // returns false, and the result is ignored.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps its exact colour; PNG ignores the quality
            // value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
