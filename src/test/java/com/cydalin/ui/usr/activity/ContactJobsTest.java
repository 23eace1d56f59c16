/*
 * Runs the phone-binding and phone-change flows through the login, family select, bind and contact
 * screens against the shared CloudStore, which startCloud fetches before each test. New emails and
 * numbers are built from store.nextId(), so each run gets values no earlier run has used. Codes
 * are never fixed values: captchaFor waits until the store has recorded one for the given email,
 * username or number, then returns it.
 */
package com.cydalin.ui.usr.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydalin.business.CloudAccount;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;
import stubs.cloud.CloudStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cydalin.ui.usr.activity.ScreenWaits.await;
import static com.cydalin.ui.usr.activity.ScreenWaits.idle;
import static com.cydalin.ui.usr.activity.ScreenWaits.nextStarted;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account's contact jobs against the cloud stand-in, through the screens as the app starts
 * them: binding a phone from the family screen, and a changed phone number confirmed with the
 * codes the cloud sends (the avatar is AvatarJobTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
    private CloudStore store;

    @Before
    public void startCloud() {
        store = CloudServer.get().store;
    }

    @Test
    public void accountWithoutPhoneBindsOneBeforeMakingAFamily() throws Exception {
        // A unique email keeps register from running into an account left by another run.
        String email = "bind" + store.nextId() + "@example.com";
        store.register(email, "abc12345");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.et_userlogin_mobile, email);
        type(login, R.id.et_userlogin_pwd, "abc12345");
        // The bind button on the login page signs in and leads straight to family select.
        login.findViewById(R.id.btn_userlogin_bind).performClick();
        FamilySelectActivity families = Robolectric.buildActivity(FamilySelectActivity.class,
                nextStarted(FamilySelectActivity.class)).setup().get();
        idle(1);

        // No phone: making a family asks to bind one first.
        families.findViewById(R.id.btn_invite_family_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131363434).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                nextStarted(BindPhoneActivity.class)).setup().get();
        // The first step takes the code sent for the account's email; once it is accepted, the
        // code panel rl_code appears.
        type(bind, R.id.et_banned_phone_account, captchaFor(email));
        bind.findViewById(R.id.btn_bind).performClick();
        await(() -> bind.findViewById(R.id.rl_code).getVisibility() == View.VISIBLE);

        // Prefix 139 plus 10000000 plus the next id gives an eleven-digit number while the id
        // stays below 90000000; for example, id 5 gives 13910000005.
        String phone = "139" + (10000000 + store.nextId());
        type(bind, R.id.et_banned_phone_number, phone);
        bind.findViewById(R.id.tv_get_ver_code_v2).performClick();
        // The code is typed as soon as the store holds it, and the wait that follows checks that
        // the page shows where the SMS was sent.
        type(bind, R.id.et_banned_phone_code, captchaFor(phone));
        await(() -> bind.findViewById(R.id.tv_sms_already_sent_to_phone).getVisibility() == View.VISIBLE);
        bind.findViewById(R.id.btn_bind).performClick();
        await(bind::isFinishing);
        // The bound phone is read back from the store under the email, and the bind page's result
        // code must be OK.
        assertEquals(phone, store.accounts.get(email).phone);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    @Test
    public void bindPhoneWithNoSignedInUserJustCloses() {
        // With every user deleted from the database, the bind page has no user and finishes during
        // setup.
        UserDbManager.deleteAllUsers();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        assertTrue(bind.isFinishing());
    }

    @Test
    public void changedPhoneIsConfirmedWithBothCodes() throws Exception {
        CloudAccount me = new CloudAccount();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.user_info_phone_layout).performClick();
        ModifyContactActivity contact = Robolectric.buildActivity(ModifyContactActivity.class,
                nextStarted(ModifyContactActivity.class)).setup().get();

        // First the code the cloud sends to the account itself (one code button shows)...
        assertFalse(contact.findViewById(R.id.second_btn_text).isShown());
        // The code for the account's username is requested, then typed into first_phone_number,
        // the field the first step reads.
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
        // The page finishing marks the change complete, and the new phone then appears on the
        // account object.
        await(contact::isFinishing);
        assertEquals(phone, me.account.phone);
    }

    private String captchaFor(String who) throws Exception {
        // Polls the store's captcha map, keyed by the email, username or number the code was sent
        // to.
        await(() -> store.captchas.get(who) != null);
        return store.captchas.get(who);
    }

    /**
     * Sets the text directly without key events; if the view at that id is not an EditText, the
     * cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
