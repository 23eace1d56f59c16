/*
 * Walks the user account jobs through screens built by Robolectric against the CloudStore of
 * CloudServer. startCloud fetches the store before every test, and the tests both seed it
 * (accounts, homes, releases) and read it back (captchas, passwords, names, feedback). Screens are
 * chained by taking the started intent with ScreenWaits.nextStarted and building the next screen
 * from it. logIn, type, tapAndToast and waitForCaptcha wrap the common steps, and logIn registers
 * a number only when the store lacks it.
 */
package com.cydalin.ui.usr.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.user.LoginStatus2;
import com.cydalin.business.user.UserManager;
import com.cydalin.core.net.http.ServerHosts;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.entrance.activity.FeedBackActivity;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;
import stubs.cloud.CloudStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.cydalin.ui.usr.activity.ScreenWaits.await;
import static com.cydalin.ui.usr.activity.ScreenWaits.idle;
import static com.cydalin.ui.usr.activity.ScreenWaits.nextStarted;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user jobs against the cloud stand-in, through the screens as the app starts them: register,
 * log in (empty field, wrong and right password), log out, retrieve the password, user info,
 * feedback, family select and search, upgrade check and about, the message report page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in startCloud before each test, so every test reads the same store that CloudServer
     * answers from.
     */
    private CloudStore store;

    @Before
    public void startCloud() {
        store = CloudServer.get().store;
    }

    @Test
    public void registerOpensLoginWithTheNewAccount() throws Exception {
        UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        type(reg, R.id.et_register_mobile, "13800000001");
        // Tapping get-code makes the server store a captcha for the number; waitForCaptcha reads
        // it from the store.
        reg.findViewById(R.id.tv_register_getcode).performClick();
        String code = waitForCaptcha("13800000001");
        type(reg, R.id.et_register_code, code);
        type(reg, R.id.et_register_pwd, "abc12345");
        reg.findViewById(R.id.btn_register_bind).performClick();

        // Registration ends by starting login with the new number in the userAccount extra, and
        // the store now holds that account.
        Intent next = nextStarted(UserLoginActivity.class);
        assertEquals("13800000001", next.getStringExtra("userAccount"));
        assertTrue(store.accounts.containsKey("13800000001"));
    }

    @Test
    public void logInChecksTheFieldsAndThePassword() throws Exception {
        store.register("13800000002", "abc12345");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();

        type(login, R.id.et_userlogin_mobile, "13800000002");
        type(login, R.id.et_userlogin_pwd, "");
        // An empty password and a wrong password get different toasts; each tapAndToast call first
        // waits over three seconds for the toast limit to pass.
        assertEquals(app.getString(R.string.s_7f0605e8), tapAndToast(login, R.id.btn_userlogin_bind));

        type(login, R.id.et_userlogin_pwd, "wrong999");
        assertEquals(app.getString(R.string.s_7f0605d5), tapAndToast(login, R.id.btn_userlogin_bind));

        type(login, R.id.et_userlogin_pwd, "abc12345");
        login.findViewById(R.id.btn_userlogin_bind).performClick();
        // No family yet: the app asks to pick or join one.
        nextStarted(FamilySelectActivity.class);
    }

    /** Job: a refused auto-login (stale stored password) ends as a failed login, so the next attempt may run. */
    @Test
    public void refusedAutoLoginIsAFailedLogin() throws Exception {
        store.register("13800000009", "abc12345");
        AtomicReference<Integer> status = new AtomicReference<>();
        // Logs in with a stale auto-login value; the callback stores the status code, which must
        // be 505, and UserManager's state must end as LoginFailed.
        UserManager.getInstance().httpLogin("13800000009", null, "stale-autolog", null, (code, user) -> status.set(code));
        CloudAccount.await(() -> status.get() != null);
        assertEquals(505, (int) status.get());
        assertEquals(LoginStatus2.LoginFailed, UserManager.getInstance().getState());
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        logIn("13800000003", "abc12345");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.user_info_logout_btn).performClick();
        nextStarted(UserLoginActivity.class);
        // Logout finishes the info screen as well as starting login.
        assertTrue(info.isFinishing());
    }

    @Test
    public void retrievedPasswordLogsIn() throws Exception {
        store.register("13800000004", "abc12345");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.et_userlogin_mobile, "13800000004");
        login.findViewById(R.id.tv_userlogin_forgoetpwd).performClick();
        UserGetPwdActivity getPwd = Robolectric.buildActivity(UserGetPwdActivity.class,
                nextStarted(UserGetPwdActivity.class)).setup().get();
        // the account typed on the login screen is carried over, and its code is sent at once
        assertEquals("13800000004", ((EditText) getPwd.findViewById(R.id.user_get_account_edit)).getText().toString());
        // The code is read from the store without tapping get-code on this screen, since the
        // screen requested it itself.
        type(getPwd, R.id.user_get_code_edit, waitForCaptcha("13800000004"));
        type(getPwd, R.id.user_get_pwd_edit, "new12345");
        getPwd.findViewById(R.id.user_get_pwd_submit_btn).performClick();

        nextStarted(UserLoginActivity.class);
        // The store's password is now the new one, which is the one the next login is checked
        // against.
        assertEquals("new12345", store.accounts.get("13800000004").password);
    }

    @Test
    public void userInfoShowsTheAccountAndOpensItsEditors() throws Exception {
        logIn("13800000005", "abc12345");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // idle(1) gives the info screen 1050 ms of looper time to fill in the account before its
        // phone text is read.
        idle(1);
        assertEquals("13800000005", ((TextView) info.findViewById(R.id.user_info_phone_value)).getText().toString());

        info.findViewById(R.id.user_info_name_layout).performClick();
        ModifyUNameActivity name = Robolectric.buildActivity(ModifyUNameActivity.class,
                nextStarted(ModifyUNameActivity.class)).setup().get();
        // the name editor shows alone, without the password change's fields
        assertFalse(name.findViewById(R.id.button_modify_pwd).isShown());
        type(name, R.id.username_input, "Alice");
        name.findViewById(R.id.save_button).performClick();
        // Waits up to 200 rounds for the saved name to reach the store before asserting it.
        for (int i = 0; i < 200 && !"Alice".equals(store.accounts.get("13800000005").name); i++) {
            idle(0);
            Thread.sleep(25);
        }
        assertEquals("Alice", store.accounts.get("13800000005").name);

        info.findViewById(R.id.user_info_qr_layout).performClick();
        Intent qr = nextStarted(UserQRCodeActivity.class);
        // Building the QR screen from its started intent checks that it sets up without throwing.
        Robolectric.buildActivity(UserQRCodeActivity.class, qr).setup();
    }

    @Test
    public void feedbackTextReachesTheCloud() throws Exception {
        logIn("13800000006", "abc12345");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // idle(2) runs 2050 ms of looper time so the feedback screen has loaded before text is
        // typed.
        idle(2);
        type(feedback, R.id.et_feedback_sendtext, "The app works");
        feedback.findViewById(R.id.tv_feedback_sendtext).performClick();
        // Polls up to 100 rounds, sleeping 50 ms each, for the feedback to appear in the store.
        for (int i = 0; i < 100 && !sent("The app works"); i++) {
            idle(0);
            Thread.sleep(50);
        }
        assertTrue(sent("The app works"));
    }

    @Test
    public void familySelectListsTheHomesAndEntersOne() throws Exception {
        CloudStore.Account me = store.register("13800000007", "abc12345");
        store.createHome(me, "Lake house");
        store.createHome(me, "City flat");
        Intent select = logIn("13800000007", "abc12345");
        FamilySelectActivity families = Robolectric.buildActivity(FamilySelectActivity.class, select).setup().get();
        ListView list = ((PullToRefreshListView) families.findViewById(R.id.familys_listview)).getRefreshableView();
        // the first row is the pull-to-refresh header
        for (int i = 0; i < 200 && list.getAdapter().getCount() < 3; i++) {
            idle(0);
            Thread.sleep(25);
        }
        // One header row plus the two homes gives a count of 3.
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the first home, just below the header; tapping it must open the main
        // screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        nextStarted(MainActivity.class);
    }

    @Test
    public void familySearchFindsAHomeByName() throws Exception {
        // The home belongs to a different account from the one that searches, so it is found by
        // name, not by membership.
        store.createHome(store.register("13800000008", "abc12345"), "Hill cabin");
        logIn("13800000009", "abc12345");
        FamilySearchActivity search = Robolectric.buildActivity(FamilySearchActivity.class).setup().get();
        type(search, R.id.edit_search, "Hill");
        search.findViewById(R.id.btn_search).performClick();
        ListView list = (ListView) search.findViewById(R.id.list_family);
        for (int i = 0; i < 200 && list.getAdapter().getCount() < 1; i++) {
            idle(0);
            Thread.sleep(25);
        }
        // Exactly one home matches "Hill".
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void otherSettingsCheckForUpgradeAndOpenAbout() throws Exception {
        Map<String, Object> release = new HashMap<String, Object>();
        release.put("new_version", "9.9.9");
        release.put("description", "Faster start");
        release.put("file_size", "1500000");
        // The release is added to the store, and the finally block removes it again.
        store.releases.add(release);
        try {
            OtherActivity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
            other.findViewById(R.id.row_version_upgrade).performClick();
            UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class,
                    nextStarted(UpgradeActivity.class)).setup().get();
            assertTrue(texts(upgrade.getWindow().getDecorView()).contains("9.9.9"));
            // The file_size of 1500000 shows as 1.43M, which matches 1500000 divided by 1024 twice
            // (about 1.4305).
            assertTrue(texts(upgrade.getWindow().getDecorView()).contains("1.43M"));

            other.findViewById(R.id.row_about).performClick();
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                    nextStarted(AboutActivity.class)).setup().get();
            // The installed versionName from the package manager; the About label must end with
            // it.
            String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            assertTrue(((TextView) about.findViewById(R.id.tv_version_u_a)).getText().toString().endsWith(version));
        } finally {
            store.releases.remove(release);
        }
    }

    /**
     * Collects the text of the view and, depth first, of every descendant, so a value anywhere on
     * the screen can be found without knowing its id.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void messageReportOpensTheCloudReportPage() throws Exception {
        logIn("13800000010", "abc12345");
        MessageReportActivity report = Robolectric.buildActivity(MessageReportActivity.class).setup().get();
        // The report WebView's loaded URL must be on the api host's daily event page with the user
        // token as its first query parameter.
        String url = shadowOf((WebView) report.findViewById(R.id.webview_contact)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://" + ServerHosts.apiHost + "/homeevent/daily/?user_token="));
    }

    @Test
    public void messageReportReloadsAnExpiredSessionWithOneQuery() throws Exception {
        logIn("13800000012", "abc12345");
        MessageReportActivity report = Robolectric.buildActivity(MessageReportActivity.class).setup().get();
        WebView web = (WebView) report.findViewById(R.id.webview_contact);
        // A report page answers that the session expired: the app logs in again and reloads that page.
        String page = "http://" + ServerHosts.apiHost + "/homeevent/weekly/";
        // Hands the web client a URL marked status=401, the way a report page answers an expired
        // session.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "?user_token=old&home_id=1&status=401");
        await(() -> shadowOf(web).getLastLoadedUrl().startsWith(page));
        String url = shadowOf(web).getLastLoadedUrl();
        // Exactly one '?' means the reloaded URL carries a single query, and status=401 must not
        // be part of it.
        assertEquals(url, url.indexOf('?'), url.lastIndexOf('?'));
        assertFalse(url, url.contains("status=401"));
    }

    /**
     * Scans every feedback list in the store for an entry whose content equals the text.
     */
    private boolean sent(String text) {
        for (List<Map<String, Object>> list : store.feedback.values()) {
            for (Map<String, Object> item : list) {
                if (text.equals(item.get("content"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logs in through the login screen, the way the app does after the splash. */
    private Intent logIn(String phone, String password) throws Exception {
        // Registers only when the number is absent, so a number already in the store is logged in
        // as it stands.
        if (!store.accounts.containsKey(phone)) {
            store.register(phone, password);
        }
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.et_userlogin_mobile, phone);
        type(login, R.id.et_userlogin_pwd, password);
        login.findViewById(R.id.btn_userlogin_bind).performClick();
        // Fails unless login starts FamilySelectActivity; the returned intent lets a caller build
        // that screen.
        return nextStarted(FamilySelectActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String tapAndToast(Activity activity, int id) throws Exception {
        // The screen shows at most one toast every three seconds.
        Thread.sleep(3100);
        // Reset comes after the wait, so only this tap's toast is returned, or null if none came
        // within 200 rounds.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(0);
            Thread.sleep(25);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private String waitForCaptcha(String who) throws Exception {
        // captchas is keyed by the account the code was sent to; a missing code fails with that
        // account named.
        for (int i = 0; i < 200 && store.captchas.get(who) == null; i++) {
            idle(0);
            Thread.sleep(25);
        }
        assertNotNull("no code was sent to " + who, store.captchas.get(who));
        return store.captchas.get(who);
    }
}
