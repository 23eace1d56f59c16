/*
 * Seeds a saved user, user 7, a family 3 saved under that user, and two zones, 11 and 12, attached
 * to GroupNode.root. The test then taps the left menu's zone entry, builds the list page from the
 * intent it started, and taps the second zone's row. GroupNode.root is static and shared between
 * tests, so tearDown hands it to GroupNode.reset() after each test.
 */
package com.cydalin.ui.settings.leftmenu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.bean.User;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.core.device.GroupNode;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.zone.activiy.ZoneDetailActivity;
import com.cydalin.ui.zone.activiy.ZoneListManageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The left menu's zone entry opens zone management, which lists every zone between its header and
 * footer; a zone opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuZoneTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after each test, pass or fail, so the zones added to the static root here do not
        // carry into the next test.
        GroupNode.reset();
    }

    @Test
    public void zoneEntryOpensTheZoneListAndAZoneItsDetail() {
        User user = new User();
        user.user_id = 7;
        UserDbManager.saveUser(user);
        FamilyInfo family = new FamilyInfo();
        family.id = 3;
        family.role = "family_head";
        // The family is saved under id 7, the same id as the user saved above, so the two records
        // belong together.
        FamilyUtils.saveFamilyInfo(family, 7);
        // The loop runs for ids 11 and 12, giving two zones named Zone 11 and Zone 12, each added
        // to the root.
        for (int id = 11; id <= 12; id++) {
            GroupNode zone = GroupNode.getById(id);
            zone.groupName = "Zone " + id;
            GroupNode.root.addChild(zone);
        }

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LeftMenuFragment menu = new LeftMenuFragment();
        menu.show(host.getFragmentManager(), "leftmenu");
        // Idling the main looper runs any work queued by show() before getView() is read.
        shadowOf(Looper.getMainLooper()).idle();
        menu.getView().findViewById(R.id.zone_layout).performClick();
        // The application's shadow records activities started from any context, including the
        // fragment's host.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ZoneListManageActivity.class.getName(), next.getComponent().getClassName());

        // The intent captured from the menu is reused, so the list page starts with whatever
        // extras the menu put on it.
        ZoneListManageActivity manage = Robolectric.buildActivity(ZoneListManageActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.zone_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // getItemCount counts adapter rows: two zones plus the header and footer make 4.
        assertEquals(4, adapter.getItemCount());
        // Header, both zones and footer fit on the screen, laid out at their own sizes.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildCount counts views actually laid out, so this checks that all four rows were
        // placed, not only that the adapter reports them.
        assertEquals(4, list.getChildCount());
        // Position 2 is zone 12, because position 0 is the header and position 1 is zone 11. The
        // holder is created and bound by hand with a throwaway FrameLayout as its parent.
        RecyclerView.ViewHolder second = adapter.createViewHolder(new FrameLayout(manage), adapter.getItemViewType(2));
        adapter.bindViewHolder(second, 2);
        second.itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ZoneDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default 0 is not a zone id used here, so a missing extra would fail this check.
        assertEquals(12, detail.getIntExtra("zone_id", 0));
    }
}
