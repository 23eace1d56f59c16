/*
 * Drives the login, register and password-retrieval screens under Robolectric with typed field
 * values, and compares the toast each tap produces with string resources. submit and code each
 * build a fresh screen and fill its fields, then hand it to tap. tap clears earlier toasts,
 * clicks, drains the main looper and reads the latest toast. accountFieldsDropSpaces instead reads
 * the field back right after setText, so the spaces are gone before any tap.
 */
package com.cydalin.ui.usr.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The input checks of the account screens: which account and password the login and register
 * screens refuse before asking the cloud, and the account fields that drop spaces.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {
    /**
     * Robolectric's application; it is used only to resolve the expected toast texts from
     * resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Five refused logins, each on its own screen: an empty account, a 61-character account, a
     * ten-digit number, a five-character password and a password with a space in it.
     */
    @Test
    public void loginRefusesBadAccountsAndPasswords() {
        assertEquals(app.getString(R.string.s_7f060384), submit("", "abc12345"));
        // new char[60] holds sixty NUL characters, and replacing each with '3' gives sixty threes,
        // so the account is "1" plus sixty threes, 61 characters.
        assertEquals(app.getString(R.string.s_7f0605e0), submit("1" + new String(new char[60]).replace('\0', '3'), "abc12345"));
        assertEquals(app.getString(R.string.s_7f060385), submit("2380013800", "abc12345"));
        assertEquals(app.getString(R.string.s_7f0603d2), submit("13800138000", "abc12"));
        assertEquals(app.getString(R.string.s_7f0603d2), submit("user@example.com", "abc 12345"));
    }

    /**
     * An account with '@' and one without it get different toasts from the same get-code link, so
     * the screen picks its check by the at sign.
     */
    @Test
    public void registerTellsPhoneFromEmailByTheAtSign() {
        assertEquals(app.getString(R.string.s_7f0603ac), code("user@example"));
        assertEquals(app.getString(R.string.s_7f0605df), code("1380013800"));
    }

    @Test
    public void accountFieldsDropSpaces() {
        // setup() runs create, start and resume, so the field's text handling is in place before
        // any text is set.
        UserGetPwdActivity getPwd = Robolectric.buildActivity(UserGetPwdActivity.class).setup().get();
        EditText account = (EditText) getPwd.findViewById(R.id.user_get_account_edit);
        // Leading, inner and trailing spaces all vanish: " 138 0013 8000 " reads back as the
        // eleven digits 13800138000.
        account.setText(" 138 0013 8000 ");
        assertEquals("13800138000", account.getText().toString());
    }

    /** A new screen each time: one screen shows at most one toast every three seconds. */
    private String submit(String account, String password) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userlogin_mobile)).setText(account);
        ((EditText) login.findViewById(R.id.et_userlogin_pwd)).setText(password);
        // Taps the bind button and returns the toast it caused, or null if it showed none.
        return tap(login, R.id.btn_userlogin_bind);
    }

    /**
     * Fills only the account field of a new register screen and taps the get-code link.
     */
    private String code(String account) {
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.et_register_mobile)).setText(account);
        return tap(reg, R.id.tv_register_getcode);
    }

    private static String tap(Activity activity, int id) {
        // Clearing first makes the returned text come from this click, not from an earlier
        // screen's toast.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Runs the tasks posted to the main looper, so a toast shown through a handler is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
