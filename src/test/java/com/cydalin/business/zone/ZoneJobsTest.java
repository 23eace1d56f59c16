/*
 * Creates a zone through ZoneManager and registers a switch both in the device centre and in the
 * home's device records. It then moves the switch into the zone and checks that the cloud record,
 * the device's group and the zone's members agree. The second test seeds three zones out of id
 * order, one of them fixed, fetches them, and checks the filtered list and which zones count as
 * read-only.
 */
package com.cydalin.business.zone;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Zones against the cloud stand-in: a device moved into a new zone is sent to the cloud and
 * listed under that zone; the zone list leaves the family's fixed (default) zone out unless asked,
 * in id order, and counts the fixed zone and the root as read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneJobsTest {

    @Test
    public void deviceMovedIntoNewZoneIsListedThere() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        AtomicReference<GroupNode> kitchen = new AtomicReference<>();
        ZoneManager.getInstance().createZone("Kitchen", (code, zone) -> kitchen.set(zone));
        CloudAccount.await(() -> kitchen.get() != null);

        // The lamp starts in the root group, so the move is out of root into the new zone.
        Device lamp = DeviceCategory.Switcher.createDevice("sw-zone-1", 2100);
        lamp.group = GroupNode.root;
        DeviceCenter.getInstance().addDevice(lamp);
        // The home's device record receives the zone_id the move writes, which the assertions read
        // back.
        Map<String, Object> bound = new LinkedHashMap<>();
        bound.put("id", "sw-zone-1");
        signedIn.home.devices.add(bound);
        AtomicReference<Integer> moved = new AtomicReference<>();
        ZoneManager.getInstance().setDeviceZone(kitchen.get(), lamp, (code, ok) -> moved.set(code));
        CloudAccount.await(() -> moved.get() != null);

        assertEquals(200, (int) moved.get());
        assertEquals(kitchen.get().groupId, bound.get("zone_id"));
        assertSame(kitchen.get(), DeviceCenter.getInstance().getDevice("sw-zone-1").group);
        assertTrue(kitchen.get().getAssociations().contains(DeviceCenter.getInstance().getDevice("sw-zone-1")));
    }

    @Test
    public void zoneListLeavesTheFixedZoneOutAndIsInIdOrder() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        // Ids start 100 past the store's next id, so they stay clear of ids other records take.
        int base = signedIn.store.nextId() + 100;
        signedIn.home.zones.add(zone(base + 2, "Bedroom", false));
        signedIn.home.zones.add(zone(base + 1, "Default", true));
        signedIn.home.zones.add(zone(base + 3, "Hall", false));
        AtomicReference<List<GroupNode>> loaded = new AtomicReference<>();
        ZoneManager zones = ZoneManager.getInstance();
        zones.fetchZones("get_all_zones", (code, list) -> loaded.set(list));
        CloudAccount.await(() -> loaded.get() != null);

        GroupNode fixed = GroupNode.getById(base + 1);
        // getZoneList can hold zones left from earlier tests, so it is cut to the ones just
        // fetched before its order is checked: Bedroom then Hall, with Default left out.
        List<GroupNode> mine = zones.getZoneList(false);
        mine.retainAll(loaded.get());
        assertEquals(Arrays.asList(GroupNode.getById(base + 2), GroupNode.getById(base + 3)), mine);
        assertTrue(zones.getZoneList(true).contains(fixed));
        // The fixed zone and the root both count as read-only; an ordinary zone does not.
        assertTrue(zones.isRootOrFixed(fixed) && zones.isRootOrFixed(GroupNode.root));
        assertFalse(zones.isRootOrFixed(GroupNode.getById(base + 3)));
    }

    /**
     * One zone record as the cloud returns it, at the top level with parent 0; is_default marks
     * the fixed zone.
     */
    private static Map<String, Object> zone(int id, String name, boolean fixed) {
        Map<String, Object> z = new LinkedHashMap<>();
        z.put("zone_id", id);
        z.put("zone_name", name);
        z.put("parent_id", 0);
        z.put("is_default", fixed);
        return z;
    }
}
