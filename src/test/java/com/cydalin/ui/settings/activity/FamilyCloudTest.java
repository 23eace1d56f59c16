/*
 * Drives the family screens against the in-memory CloudStore and checks both what each screen
 * shows or returns and what the store then holds. setUp takes the store and the head's home from a
 * new CloudAccount and registers a guest account that the tests invite, scan, blacklist or sign in
 * as. Each test builds a screen with Robolectric, types or clicks, then calls await until the
 * screen finishes or the store changes. Only after that do the assertions run, because the cloud
 * replies land only once looper time has passed. When a click starts another screen, Robolectric
 * only records the intent, so the test builds that next screen from it.
 */
package com.cydalin.ui.settings.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.business.user.bean.User;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.google.zxing.qrcode.QrCodeEncoder;
import com.cydalin.google.zxing.qrcode.QrScanTest;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.usr.activity.QrCodeFamilySearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import launcher.AppLauncher;
import stubs.cloud.CloudStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Families against the cloud stand-in: a user creates a family and sees it made, another applies
 * to join one; the head renames the family from the manager, finds a user by phone or by QR code
 * and invites them into it, and takes a user off the blacklist.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyCloudTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned in setUp before every test from a new CloudAccount, together with home and guest.
     */
    private CloudStore store;
    private CloudStore.Home home;
    private CloudStore.Account guest;

    @Before
    public void setUp() {
        CloudAccount head = new CloudAccount();
        store = head.store;
        home = head.home;
        // Putting store.nextId() into the address makes this email differ from accounts registered
        // earlier in the same store.
        guest = store.register("guest" + store.nextId() + "@example.com", "secret2");
    }

    /** Runs the main looper, its clock going on, until done (10 s at most on its clock). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Besides advancing the looper clock, each round sleeps 20 ms of real time, so work done
        // off the main thread can post back; that is at most 2 s of wall time over the 100 rounds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that never held fails here rather than
        // in a later assertion.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void headRenamesTheFamily() throws Exception {
        // The name field must already show the home's stored name before the edit, which proves
        // the screen loaded the head's family.
        Intent intent = new Intent(app, FamilyInfoActivity.class).putExtra("from_type", 1);
        FamilyInfoActivity screen = Robolectric.buildActivity(FamilyInfoActivity.class, intent).setup().get();
        assertEquals(home.name, ((EditText) screen.findViewById(R.id.et_familyinfo_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_familyinfo_name)).setText("Sunny Home");
        // The right title text saves the name; the screen finishes once the save is done, so await
        // waits on isFinishing.
        screen.findViewById(R.id.tag_title_right_tv).performClick();
        await(screen::isFinishing);

        ShadowActivity shadow = shadowOf(screen);
        // The screen hands its result back through setResult, with RESULT_OK and a type extra of
        // familyinfo, and the store's home now has the new name.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("familyinfo", shadow.getResultIntent().getStringExtra("type"));
        assertEquals("Sunny Home", home.name);
    }

    /** Job: member search finds a user by phone, the member's info opens, and the head invites the user. */
    @Test
    public void headFindsAUserByPhoneAndInvitesThem() throws Exception {
        // Builds an 11-digit number from the next id: nextId 42 gives "139" plus "00000042", that
        // is 13900000042.
        CloudStore.Account phoneUser = store.register(String.format("139%08d", store.nextId()), "secret3");
        // visible() attaches the window, so the result list can be measured, laid out and clicked.
        SearchMemberActivity search = Robolectric.buildActivity(SearchMemberActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.et_searchmem)).setText(phoneUser.phone);
        search.findViewById(R.id.btn_searchmem_search).performClick();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.lv_searchmem);
        // The search answer arrives later, so this waits for the first row; the store must then
        // hold exactly one match for the number.
        await(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        // RecyclerView creates its view holders only during layout. Measuring and laying it out at
        // 480 by 800 px first means position 0 has a holder to click; without it
        // findViewHolderForAdapterPosition returns null.
        found.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 480, 800);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();

        // getNextStartedActivity also takes the intent off Robolectric's queue, so each started
        // screen is read once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchMemInfoActivity.class.getName(), intent.getComponent().getClassName());
        SearchMemInfoActivity screen = Robolectric.buildActivity(SearchMemInfoActivity.class, intent).setup().get();
        assertEquals(phoneUser.phone, ((TextView) screen.findViewById(R.id.tv_searchmeminfo_phone)).getText().toString());
        // The invite button finishes the screen after the store accepts the invite, and the phone
        // user is then in the home's members.
        screen.findViewById(R.id.btn_searchmeminfo).performClick();
        await(screen::isFinishing);
        assertTrue(home.members.containsKey(phoneUser.userId));
    }

    /** Job: the head scans a user's QR code (the code the app draws of a user id), the user's info opens, and the head adds them. */
    @Test
    public void headScansAUsersQrCodeAndAddsThem() throws Exception {
        AppLauncher.hostPhone(app);
        QrCodeFamilySearchActivity scan = Robolectric.buildActivity(QrCodeFamilySearchActivity.class,
                new Intent(app, QrCodeFamilySearchActivity.class).putExtra("type", 1)).setup().get();
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.capture_preview);
        // Robolectric's fake surface holder does not fire its callbacks by itself, so each
        // callback registered by the screen is told by hand that the surface exists.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        Camera camera = QrScanTest.camera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the shorter side of the preview so the square code fits the frame: a 640 by 480
        // preview gives a 480 by 480 code.
        int side = Math.min(size.width, size.height);
        // The code holds the guest's user id as a decimal string; frameOf turns the image into a
        // preview-sized frame, which is handed to the preview callback as if the camera had taken
        // it.
        shadowOf(camera).invokePreviewCallback(QrScanTest.frameOf(QrCodeEncoder.createQrCode("" + guest.userId, side, side), size));
        // peek leaves the recorded intent in the queue, so getNextStartedActivity below still
        // returns it.
        CloudAccount.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchMemInfoActivity.class.getName(), intent.getComponent().getClassName());
        SearchMemInfoActivity screen = Robolectric.buildActivity(SearchMemInfoActivity.class, intent).setup().get();
        // The email shown on the info screen proves that the id read from the code was looked up
        // as the guest's account.
        assertEquals(guest.email, ((TextView) screen.findViewById(R.id.tv_searchmeminfo_email)).getText().toString());
        screen.findViewById(R.id.btn_searchmeminfo).performClick();
        // Here the test waits on the store's members directly rather than on isFinishing.
        await(() -> home.members.containsKey(guest.userId));
    }

    @Test
    public void userCreatesAFamily() throws Exception {
        CreateFamilyActivity screen = Robolectric.buildActivity(CreateFamilyActivity.class,
                new Intent(app, CreateFamilyActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.family_name_value_edit)).setText("Lake House");
        screen.findViewById(R.id.create_family_btn).performClick();
        await(screen::isFinishing);

        // After the create screen finishes, it has started the success screen with the new
        // family's id in the family_id extra; -1 is the fallback if that extra is missing.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateFamilySuccessActivity.class.getName(), next.getComponent().getClassName());
        // Looks the family up in the store by the id the screen passed on, so the check covers the
        // stored name and not only the text on screen.
        CloudStore.Home made = store.homes.get(next.getIntExtra("family_id", -1));
        assertEquals("Lake House", made.name);
        CreateFamilySuccessActivity success = Robolectric.buildActivity(CreateFamilySuccessActivity.class, next).setup().get();
        assertEquals("Lake House", ((TextView) success.findViewById(R.id.create_family_title)).getText().toString());
    }

    @Test
    public void headTakesAUserOffTheBlacklist() throws Exception {
        // Seeded straight into the store before the screen opens, so the screen's first load
        // returns one blacklisted user.
        home.blacklist.add(guest.userId);
        FamilyBlackActivity screen = Robolectric.buildActivity(FamilyBlackActivity.class,
                new Intent(app, FamilyBlackActivity.class)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.family_black_list);
        await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // The no-data view stays hidden while the list has a row.
        assertEquals(View.GONE, screen.findViewById(R.id.family_black_nodata).getVisibility());
        // getView builds row 0 outside the ListView's own layout; clicking its action opens a
        // confirm dialog, whose right button then confirms.
        list.getAdapter().getView(0, null, list).findViewById(R.id.black_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button_layout).performClick();
        // The row goes away only after the store's answer, so this waits until the adapter is
        // empty; the no-data view must then show.
        await(() -> list.getAdapter().getCount() == 0);
        assertTrue(home.blacklist.isEmpty());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.family_black_nodata).getVisibility());
    }

    @Test
    public void userAppliesToJoinAFamily() throws Exception {
        // Signs in as the guest, with both the token and a saved user record holding the guest's
        // id, so the store files the apply under that id.
        UserPrefs.setToken(guest.token);
        User user = new User();
        user.user_id = guest.userId;
        UserDbManager.saveUser(user);
        // Only the id and name of the family are filled in before it goes to the apply screen.
        FamilyInfo found = new FamilyInfo();
        found.id = home.id;
        found.name = home.name;
        Intent intent = new Intent(app, ApplyJoinFamilyActivity.class).putExtra("family", found);
        ApplyJoinFamilyActivity screen = Robolectric.buildActivity(ApplyJoinFamilyActivity.class, intent).setup().get();
        screen.findViewById(R.id.join_family_action).performClick();
        await(screen::isFinishing);
        assertEquals(1, home.applies.size());
        // The stored value is read through Number and intValue, which matches whether the map
        // holds an Integer, a Long or a Double.
        assertEquals(guest.userId, ((Number) home.applies.get(0).get("user_id")).intValue());
    }
}
