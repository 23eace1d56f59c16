package com.cydalin.ui.zone.activiy;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cydalin.core.device.GroupNode;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.zone.fragment.ZoneDetailFragment;
import com.cydalin.ui.zone.fragment.ZoneLogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A zone's own screen, as the zone list opens it: the zone's page under its name with the zone's
 * log below; without a zone it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GroupNode.reset();
    }

    @Test
    public void zoneScreenShowsTheZonePageAndItsLog() {
        ZoneBatchBindTest.signIn(7, "family_head");
        GroupNode bedroom = GroupNode.getById(12);
        bedroom.groupName = "Bedroom";
        GroupNode.root.addChild(bedroom);

        Intent intent = new Intent(app, ZoneActivity.class).putExtra("key_location_info", 12);
        ZoneActivity screen = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.fl_container) instanceof ZoneDetailFragment);
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.fl_log_container) instanceof ZoneLogFragment);
        CustomTitlebar title = (CustomTitlebar) screen.findViewById(R.id.titleBar);
        assertEquals("Bedroom", title.getTitleTxt());

        ZoneActivity none = Robolectric.buildActivity(ZoneActivity.class, new Intent(app, ZoneActivity.class)).setup().get();
        assertTrue(none.isFinishing());
    }
}
