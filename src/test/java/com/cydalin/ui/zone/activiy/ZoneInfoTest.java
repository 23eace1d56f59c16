package com.cydalin.ui.zone.activiy;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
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
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A zone's own screen, as the zone list opens it: the zone's page under its name with the zone's
 * log below, which shows the zone's newest event from the cloud; without a zone it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the static zone tree that each test builds by hand.
        GroupNode.reset();
    }

    /** Job: the zone's page under its name, with the zone's log below showing the newest of the events its devices reported to the cloud, in words. */
    @Test
    public void zoneScreenShowsTheZonePageAndItsLogWithTheNewestEventOfItsDevices() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        GroupNode bedroom = GroupNode.getById(12);
        bedroom.groupName = "Bedroom";
        GroupNode.root.addChild(bedroom);
        // The lamp is placed in Bedroom (12) and the fan in zone 11. The fan's event therefore
        // must not appear in Bedroom's log.
        signedIn.home.devices.add(device("lamp-9", "Bed lamp", 12));
        signedIn.home.devices.add(device("fan-9", "Kitchen fan", 11));
        CloudServer cloud = CloudServer.get();
        // Events are recorded in this order: lamp on, lamp off, fan on. The newest lamp event is
        // the turn-off, which is why the log must read "Turned off". The fan's later turn-on
        // belongs to another zone.
        cloud.deviceEvent(signedIn.home.id, "lamp-9", 2304, "/ctrl/turn_on", null);
        cloud.deviceEvent(signedIn.home.id, "lamp-9", 2304, "/ctrl/turn_off", null);
        cloud.deviceEvent(signedIn.home.id, "fan-9", 2304, "/ctrl/turn_on", null);

        ZoneActivity screen = Robolectric.buildActivity(ZoneActivity.class,
                new Intent(app, ZoneActivity.class).putExtra("key_location_info", 12)).setup().get();
        // Draining the main looper runs the posted work that puts the fragments in place before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.fl_container) instanceof ZoneDetailFragment);
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.fl_log_container) instanceof ZoneLogFragment);
        assertEquals("Bedroom", ((CustomTitlebar) screen.findViewById(R.id.titleBar)).getTitleTxt());
        TextView title = (TextView) screen.findViewById(R.id.titleView);
        // The event reaches the log through the cloud, so the title is waited for rather than read
        // at once. The content is checked only after that.
        CloudAccount.await(() -> "Bed lamp".equals(title.getText().toString()));
        assertEquals("Turned off", ((TextView) screen.findViewById(R.id.contentView)).getText().toString());

        // Started without key_location_info, the screen finishes instead of showing an empty zone.
        ZoneActivity none = Robolectric.buildActivity(ZoneActivity.class, new Intent(app, ZoneActivity.class)).setup().get();
        assertTrue(none.isFinishing());
    }

    /** Fault: a zone screen recreated from saved state stacked fresh fragments over the restored ones. */
    @Test
    public void zoneScreenRecreatedFromSavedStateKeepsOneOfEachFragment() throws Exception {
        // The account is made only for what its construction sets up, and the instance is not
        // kept.
        new CloudAccount();
        GroupNode bedroom = GroupNode.getById(12);
        bedroom.groupName = "Bedroom";
        GroupNode.root.addChild(bedroom);
        ActivityController<ZoneActivity> controller = Robolectric.buildActivity(ZoneActivity.class,
                new Intent(app, ZoneActivity.class).putExtra("key_location_info", 12)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation runs the screen through saving and restoring state, and the restored fragment
        // manager is then inspected.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = controller.get().getFragmentManager().getFragments();
        // Exactly two top-level fragments, the zone page and the log. Fresh ones added on top of
        // the restored pair would raise the count.
        assertEquals(2, fragments.size());
        for (Fragment fragment : fragments) {
            if (fragment instanceof ZoneDetailFragment) {
                // The zone page's own child fragments must also stay at two after the restore.
                assertEquals(2, fragment.getChildFragmentManager().getFragments().size());
            }
        }
    }

    /**
     * Builds a device entry as a map of id, name and zone_id, in insertion order, for the
     * account's home list.
     */
    private static Map<String, Object> device(String id, String name, int zone) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("name", name);
        d.put("zone_id", zone);
        return d;
    }
}
