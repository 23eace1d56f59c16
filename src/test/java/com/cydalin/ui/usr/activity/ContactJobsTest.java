package com.cydalin.ui.usr.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydalin.business.CloudAccount;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.cloud.CloudServer;
import stubs.cloud.CloudStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cydalin.ui.usr.activity.ScreenWaits.await;
import static com.cydalin.ui.usr.activity.ScreenWaits.idle;
import static com.cydalin.ui.usr.activity.ScreenWaits.nextStarted;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account's contact jobs against the cloud stand-in, through the screens as the app starts
 * them: binding a phone from the family screen, new avatars picked and cropped on the user info
 * screen, and a changed phone number confirmed with the codes the cloud sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStore store;

    @Before
    public void startCloud() {
        store = CloudServer.get().store;
    }

    @Test
    public void accountWithoutPhoneBindsOneBeforeMakingAFamily() throws Exception {
        String email = "bind" + store.nextId() + "@example.com";
        store.register(email, "abc12345");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.et_userlogin_mobile, email);
        type(login, R.id.et_userlogin_pwd, "abc12345");
        login.findViewById(R.id.btn_userlogin_bind).performClick();
        FamilySelectActivity families = Robolectric.buildActivity(FamilySelectActivity.class,
                nextStarted(FamilySelectActivity.class)).setup().get();
        idle(1);

        // No phone: making a family asks to bind one first.
        families.findViewById(R.id.btn_invite_family_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131363434).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                nextStarted(BindPhoneActivity.class)).setup().get();
        type(bind, R.id.et_banned_phone_account, captchaFor(email));
        bind.findViewById(R.id.btn_bind).performClick();
        await(() -> bind.findViewById(R.id.rl_code).getVisibility() == View.VISIBLE);

        String phone = "139" + (10000000 + store.nextId());
        type(bind, R.id.et_banned_phone_number, phone);
        bind.findViewById(R.id.tv_get_ver_code_v2).performClick();
        type(bind, R.id.et_banned_phone_code, captchaFor(phone));
        await(() -> bind.findViewById(R.id.tv_sms_already_sent_to_phone).getVisibility() == View.VISIBLE);
        bind.findViewById(R.id.btn_bind).performClick();
        await(bind::isFinishing);
        assertEquals(phone, store.accounts.get(email).phone);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    /** A picked and cropped avatar goes to the cloud; a second one then replaces it on user info. */
    @Test
    public void pickedAndCroppedAvatarIsSentToTheCloudAndReplacesTheLast() throws Exception {
        CloudAccount me = new CloudAccount();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        pickAvatar(info, 0xff3366cc);
        await(() -> me.account.avatar.length() > 0
                && app.getString(R.string.UploadSuccess).equals(ShadowToast.getTextOfLatestToast()));

        String first = me.account.avatar;
        pickAvatar(info, 0xffcc3333);
        ImageView shown = (ImageView) info.findViewById(R.id.user_info_avatar_img);
        // user info and the left menu both show the avatar file (the menu's round copy has no
        // pixels under the host's legacy graphics, and its native graphics cannot decode files)
        await(() -> !first.equals(me.account.avatar) && centre(shown) == 0xffcc3333);
    }

    /** The avatar button, the photo dialog's "from the album", the pick and the crop, in one colour. */
    private void pickAvatar(UserInfoActivity info, int colour) throws Exception {
        ShadowActivity screen = shadowOf(info);
        info.findViewById(R.id.user_info_avatar_layout).performClick();
        ShadowActivity.IntentForResult choose = screen.getNextStartedActivityForResult();
        assertEquals(ShowSelectPhoneDialog.class.getName(), choose.intent.getComponent().getClassName());
        screen.receiveResult(choose.intent, 1000, new Intent().putExtra("open_type", 1003));

        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = picture(new File(app.getCacheDir(), "picked.png"), colour);
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The cropper writes its square where the app asked.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(out.getPath()), colour);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    private static int centre(ImageView view) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void changedPhoneIsConfirmedWithBothCodes() throws Exception {
        CloudAccount me = new CloudAccount();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.user_info_phone_layout).performClick();
        ModifyContactActivity contact = Robolectric.buildActivity(ModifyContactActivity.class,
                nextStarted(ModifyContactActivity.class)).setup().get();

        // First the code the cloud sends to the account itself...
        contact.findViewById(R.id.get_vercode).performClick();
        type(contact, R.id.first_phone_number, captchaFor(me.account.username));
        await(() -> contact.findViewById(R.id.first_phone_error).getVisibility() == View.VISIBLE);
        contact.findViewById(R.id.button_action).performClick();
        await(() -> contact.findViewById(R.id.second_phone_panel).getVisibility() == View.VISIBLE);

        // ...then the one sent to the new number.
        String phone = "137" + (10000000 + store.nextId());
        type(contact, R.id.second_phone_number, phone);
        contact.findViewById(R.id.second_btn_text).performClick();
        type(contact, R.id.second_vercode, captchaFor(phone));
        await(() -> contact.findViewById(R.id.second_phone_error).getVisibility() == View.VISIBLE);
        contact.findViewById(R.id.button_action).performClick();
        await(contact::isFinishing);
        assertEquals(phone, me.account.phone);
    }

    private static File picture(File file, int colour) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private String captchaFor(String who) throws Exception {
        await(() -> store.captchas.get(who) != null);
        return store.captchas.get(who);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
