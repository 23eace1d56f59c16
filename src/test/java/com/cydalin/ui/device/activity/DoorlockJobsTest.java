package com.cydalin.ui.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.view.CustomGridPasswordView;
import com.cydalin.ui.device.view.DoorlockInputPwdView;
import com.cydalin.ui.settings.activity.FamilyMemInfoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubs.hub.HubServer;

import static com.cydalin.business.device.DeviceJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The door lock jobs through the lock's screens, with the lock behind the hub stand-in, bound to
 * the home of a signed-in head whose account is bound to the lock's admin user in the cloud
 * stand-in; the app loads the home as after a restart: it reaches the hub only through the cloud,
 * asks for its key and subscribes by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorlockJobsTest {
    private HubServer hub;
    private CloudAccount signedIn;
    private DoorLockDevice lock;

    @Before
    public void lockBehindBoundHub() throws Exception {
        hub = HubServer.start(0);
        System.setProperty("cydalin.coap.port", String.valueOf(hub.getPort()));
        signedIn = new CloudAccount();
        signedIn.store.lockBinds.computeIfAbsent("DL-0001", k -> new HashMap<>()).put(1, signedIn.account.userId);
        signedIn.loadHomeWithBoundHub(hub);
        lock = (DoorLockDevice) DeviceCenter.getInstance().getDevice("DL-0001");
    }

    @After
    public void leaveHub() {
        CloudAccount.leaveBoundHub();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Types digits on a lock password pad, as the pad's keys do. */
    private static void type(DoorlockInputPwdView pad, String digits) {
        CustomGridPasswordView grid = (CustomGridPasswordView) pad.getChildAt(0);
        for (char c : digits.toCharArray()) {
            grid.setPasswordAppend(String.valueOf(c));
        }
    }

    /** The lock page, once it shows the lock's state; the handle released at the top opens the password pad. */
    private DoorlockActivity unlockWith(String password) throws Exception {
        Intent intent = ActivityNavigator.buildDeviceIntent(RuntimeEnvironment.getApplication(), lock);
        DoorlockActivity page = Robolectric.buildActivity(DoorlockActivity.class, intent).setup().get();
        TextView state = (TextView) page.findViewById(2131362073);
        waitFor(() -> page.getString(R.string.s_7f06014f).equals(state.getText().toString()));
        page.onDragReleased();
        type((DoorlockInputPwdView) ShadowDialog.getLatestDialog().findViewById(R.id.doorlock_view_add_pwd), password);
        return page;
    }

    private int lockState() {
        return hub.stateOf(lock.id).get("lock_state").getAsInt();
    }

    /** Job: the right password opens the lock, the page follows its event, and the unlock is listed in the records and found by the search. */
    @Test
    public void rightPasswordOpensTheLockAndIsRecorded() throws Exception {
        DoorlockActivity page = unlockWith(HubServer.LOCK_ADMIN_PASSWORD);
        TextView state = (TextView) page.findViewById(2131362073);
        // the lock's event comes through the cloud after the unlock's answer
        waitFor(() -> page.getString(R.string.s_7f060182).equals(state.getText().toString()) && !page.unlocking);
        assertEquals(1, lockState());
        assertEquals(page.getString(R.string.s_7f0601c3), ShadowToast.getTextOfLatestToast());

        page.findViewById(2131362072).performClick();
        DoorlockOpenRecordActivity records = started(page, DoorlockOpenRecordActivity.class);
        ExpandableListView list = ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView)
                records.findViewById(R.id.list)).getRefreshableView();
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        records.openSearch();
        SearchDoorlockRecordActivity search = started(records, SearchDoorlockRecordActivity.class);
        waitFor(() -> !search.records.isEmpty());
        ((EditText) search.findViewById(R.id.et_search_dlock_record)).setText(signedIn.account.name);
        assertEquals(1, ((ListView) search.findViewById(R.id.lv_search_dlock_record)).getAdapter().getCount());
    }

    /** Job: a wrong password is refused by the lock, which stays closed. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        DoorlockActivity page = unlockWith("654321");
        waitFor(() -> page.getString(R.string.s_7f0601c5).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.unlocking);
        assertEquals(0, lockState());
    }

    /** Job: the admin password, checked on the lock, lets a guarded setting run; then adding a user needs no second check, nor changing its password. */
    @Test
    public void adminCheckLetsTheGuardedActionsRun() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startDoorlockSafeSettings(detail, lock.id);
        DoorlockSafeSettingsActivity settings = started(detail, DoorlockSafeSettingsActivity.class);
        waitFor(() -> settings.findViewById(R.id.always_open_loading).getVisibility() == View.GONE);
        settings.findViewById(R.id.always_open_icon).performClick();
        DoorlockUserValidateActivity check = started(settings, DoorlockUserValidateActivity.class);
        type((DoorlockInputPwdView) check.findViewById(R.id.myPwdView), HubServer.LOCK_ADMIN_PASSWORD);
        waitFor(check::isFinishing);
        assertEquals(lock.getVerifiedPwd(), shadowOf(check).getResultIntent().getStringExtra("password"));
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        waitFor(() -> hub.stateOf(lock.id).get("always_open").getAsInt() == 1);

        ActivityNavigator.startDoorlockSetPwd(detail, lock.id, -1, 0, null);
        DoorlockSetPwdActivity add = started(detail, DoorlockSetPwdActivity.class);
        DoorlockInputPwdView pad = (DoorlockInputPwdView) add.findViewById(R.id.doorlock_password_edit);
        for (int i = 0; i < 2; i++) {
            type(pad, "246810");
            add.onConfirm();
        }
        DoorlockUserEditActivity edit = started(add, DoorlockUserEditActivity.class);
        DlockUserInfo added = edit.getIntent().getParcelableExtra("doorlock_cur_user_info");
        assertEquals(2, added.user_id);
        assertTrue(hub.lockUsersOf(lock.id).containsKey(2));
        String firstPwd = hub.lockUsersOf(lock.id).get(2).get("pwd").getAsString();

        // The user list's reset row changes that user's password, and the page says so.
        ActivityNavigator.startDoorlockSetPwd(detail, lock.id, 2, 2, added);
        DoorlockSetPwdActivity change = started(detail, DoorlockSetPwdActivity.class);
        for (int i = 0; i < 2; i++) {
            type((DoorlockInputPwdView) change.findViewById(R.id.doorlock_password_edit), "135790");
            change.onConfirm();
        }
        waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        assertFalse(firstPwd.equals(hub.lockUsersOf(lock.id).get(2).get("pwd").getAsString()));
    }

    /** Job: the lock's users bind page lists the home's members and binds one; the member's page lists the lock's binding. */
    @Test
    public void bindPagesListTheirRows() throws Exception {
        DlockUserInfo admin = new DlockUserInfo();
        admin.user_id = 1;
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), DoorlockUserBindActivity.class)
                .putExtra("deviceId", lock.id).putExtra("doorlock_from_type", 1).putExtra("doorlock_cur_user_info", admin);
        signedIn.store.lockBinds.get(lock.id).clear();
        DoorlockUserBindActivity page = Robolectric.buildActivity(DoorlockUserBindActivity.class, bind).setup().get();
        ListView members = ((PullToRefreshListView) page.findViewById(R.id.list_member)).getRefreshableView();
        waitFor(() -> members.getAdapter().getCount() > 1);
        members.performItemClick(null, 1, 0); // row 0 is the pull-to-refresh header
        waitFor(page::isFinishing);
        assertEquals(signedIn.account.userId, (int) signedIn.store.lockBinds.get(lock.id).get(1));

        FamilyMemberInfo me = new FamilyMemberInfo(signedIn.account.userId, signedIn.account.name, "family_head", null, signedIn.account.email);
        Intent info = new Intent(RuntimeEnvironment.getApplication(), FamilyMemInfoActivity.class).putExtra("member", me);
        FamilyMemInfoActivity memberPage = Robolectric.buildActivity(FamilyMemInfoActivity.class, info).setup().get();
        TextView bound = (TextView) memberPage.findViewById(R.id.bind_status);
        waitFor(() -> memberPage.getString(R.string.grouppermission_home_m_has_bind).equals(bound.getText().toString()));
        memberPage.findViewById(R.id.bing_status).performClick();
        DoorlockMemBindActivity binds = started(memberPage, DoorlockMemBindActivity.class);
        assertEquals(1, ((ListView) binds.findViewById(R.id.lv_membind_list)).getAdapter().getCount());
        assertEquals(View.GONE, binds.findViewById(R.id.view_membind_line).getVisibility());
    }
}
