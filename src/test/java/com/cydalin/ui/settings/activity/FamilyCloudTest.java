package com.cydalin.ui.settings.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.business.user.bean.User;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.cloud.CloudServer;
import stubs.cloud.CloudStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Families against the cloud stand-in: a user creates a family and sees it made, another applies
 * to join one; the head renames the family from the manager, finds a user by phone and invites
 * them into it, and takes a user off the blacklist.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyCloudTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudStore store;
    private CloudStore.Home home;
    private CloudStore.Account guest;

    @Before
    public void setUp() {
        store = CloudServer.get().store;
        CloudStore.Account head = store.register("head" + store.nextId() + "@example.com", "secret1");
        guest = store.register("guest" + store.nextId() + "@example.com", "secret2");
        home = store.createHome(head, "Old name");
        UserPrefs.setToken(head.token);
        User user = new User();
        user.user_id = head.userId;
        user.name = head.name;
        UserDbManager.saveUser(user);
        FamilyInfo family = new FamilyInfo();
        family.id = home.id;
        family.name = home.name;
        family.role = "family_head";
        FamilyUtils.saveFamilyInfo(family, head.userId);
    }

    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headRenamesTheFamily() throws Exception {
        Intent intent = new Intent(app, FamilyInfoActivity.class).putExtra("from_type", 1);
        FamilyInfoActivity screen = Robolectric.buildActivity(FamilyInfoActivity.class, intent).setup().get();
        assertEquals("Old name", ((EditText) screen.findViewById(R.id.et_familyinfo_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_familyinfo_name)).setText("Sunny Home");
        screen.findViewById(R.id.tag_title_right_tv).performClick();
        waitUntilFinishing(screen);

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("familyinfo", shadow.getResultIntent().getStringExtra("type"));
        assertEquals("Sunny Home", home.name);
    }

    /** Job: member search finds a user by phone, the member's info opens, and the head invites the user. */
    @Test
    public void headFindsAUserByPhoneAndInvitesThem() throws Exception {
        CloudStore.Account phoneUser = store.register(String.format("139%08d", store.nextId()), "secret3");
        SearchMemberActivity search = Robolectric.buildActivity(SearchMemberActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.et_searchmem)).setText(phoneUser.phone);
        search.findViewById(R.id.btn_searchmem_search).performClick();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.lv_searchmem);
        for (int i = 0; i < 100 && found.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, found.getAdapter().getItemCount());
        found.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 480, 800);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchMemInfoActivity.class.getName(), intent.getComponent().getClassName());
        SearchMemInfoActivity screen = Robolectric.buildActivity(SearchMemInfoActivity.class, intent).setup().get();
        assertEquals(phoneUser.phone, ((TextView) screen.findViewById(R.id.tv_searchmeminfo_phone)).getText().toString());
        screen.findViewById(R.id.btn_searchmeminfo).performClick();
        waitUntilFinishing(screen);
        assertTrue(home.members.containsKey(phoneUser.userId));
    }

    @Test
    public void userCreatesAFamily() throws Exception {
        CreateFamilyActivity screen = Robolectric.buildActivity(CreateFamilyActivity.class,
                new Intent(app, CreateFamilyActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.family_name_value_edit)).setText("Lake House");
        screen.findViewById(R.id.create_family_btn).performClick();
        waitUntilFinishing(screen);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateFamilySuccessActivity.class.getName(), next.getComponent().getClassName());
        CloudStore.Home made = store.homes.get(next.getIntExtra("family_id", -1));
        assertEquals("Lake House", made.name);
        CreateFamilySuccessActivity success = Robolectric.buildActivity(CreateFamilySuccessActivity.class, next).setup().get();
        assertEquals("Lake House", ((TextView) success.findViewById(R.id.create_family_title)).getText().toString());
    }

    @Test
    public void headTakesAUserOffTheBlacklist() throws Exception {
        home.blacklist.add(guest.userId);
        FamilyBlackActivity screen = Robolectric.buildActivity(FamilyBlackActivity.class,
                new Intent(app, FamilyBlackActivity.class)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.family_black_list);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.black_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button_layout).performClick();
        for (int i = 0; i < 100 && list.getAdapter().getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(home.blacklist.isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void userAppliesToJoinAFamily() throws Exception {
        UserPrefs.setToken(guest.token);
        User user = new User();
        user.user_id = guest.userId;
        UserDbManager.saveUser(user);
        FamilyInfo found = new FamilyInfo();
        found.id = home.id;
        found.name = home.name;
        Intent intent = new Intent(app, ApplyJoinFamilyActivity.class).putExtra("family", found);
        ApplyJoinFamilyActivity screen = Robolectric.buildActivity(ApplyJoinFamilyActivity.class, intent).setup().get();
        screen.findViewById(R.id.join_family_action).performClick();
        waitUntilFinishing(screen);
        assertEquals(1, home.applies.size());
        assertEquals(guest.userId, ((Number) home.applies.get(0).get("user_id")).intValue());
    }
}
