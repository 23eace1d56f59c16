/*
 * Tests the zone screens that lead to batch binding. A new zone's detail page forwards the family
 * head to batch binding, and the other zones are offered there with their devices and scenes.
 * Ticks on rows and on whole zones become the selected zones, devices and scenes. A detail page
 * shows the zone's items with a count header and a bind footer that only the head sees. Each test
 * builds a small static zone tree in setUp, and tearDown resets it so that no tree carries over to
 * the next test.
 */
package com.cydalin.ui.zone.activiy;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.user.bean.User;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.zone.adapter.GroupItem;
import com.cydalin.ui.zone.adapter.ZoneExpandableAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Zones: a zone just created opens its detail, which sends the family head on to batch binding;
 * there the other zones are offered with their devices and scenes, and the ticks become the
 * zones, devices and scenes to move.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneBatchBindTest {
    /**
     * Each test gets its own application instance from Robolectric, and the intents below are
     * built against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private GroupNode kitchen, bedroom, closet;
    private Device lamp;
    private ControlScene night;

    /**
     * Stores a user and a family with the fixed id 3, holding the given role for that user.
     * ZoneSettingTest reuses this helper, so a change here alters both test classes.
     */
    static void signIn(int userId, String role) {
        User user = new User();
        user.user_id = userId;
        user.name = "user" + userId;
        UserDbManager.saveUser(user);
        FamilyInfo family = new FamilyInfo();
        family.id = 3;
        family.name = "Home";
        family.role = role;
        FamilyUtils.saveFamilyInfo(family, userId);
    }

    /**
     * Takes the node for the id from GroupNode, names it and hangs it under the parent. The tree
     * is therefore static and shared until tearDown resets it.
     */
    private static GroupNode zone(GroupNode parent, int id, String name) {
        GroupNode node = GroupNode.getById(id);
        node.groupName = name;
        parent.addChild(node);
        return node;
    }

    @Before
    public void setUp() {
        // The user signs in as family head, since the detail footer and the forward to batch
        // binding depend on that role.
        signIn(7, "family_head");
        kitchen = zone(GroupNode.root, 11, "Kitchen");
        bedroom = zone(GroupNode.root, 12, "Bedroom");
        // The tree is root with Kitchen (11) and Bedroom (12), and Closet (13) sits inside
        // Bedroom. Closet is not counted among Bedroom's two children below.
        closet = zone(bedroom, 13, "Closet");
        lamp = DeviceCategory.LedLight.createDevice("lamp-1", 1);
        lamp.name = "Lamp";
        lamp.group = bedroom;
        // The lamp is registered as Bedroom's first association and the Night scene as its second.
        // The tests rely on this order: child 0 is the lamp and child 1 is the scene.
        bedroom.addAssociation(lamp);
        night = new ControlScene(5, "Night");
        bedroom.addAssociation(night);
    }

    @After
    public void tearDown() {
        // Clears the static GroupNode tree so that ids 11 to 13 start fresh in the next test.
        GroupNode.reset();
    }

    @Test
    public void newZoneGoesOnToBatchBindOfTheOtherZones() {
        // A from_type of 1 marks Kitchen as a zone just created, and this is what makes the detail
        // page start batch binding.
        Intent detail = new Intent(app, ZoneDetailActivity.class).putExtra("from_type", 1).putExtra("zone_id", 11);
        Robolectric.buildActivity(ZoneDetailActivity.class, detail).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ZoneBatchBindActivity.class.getName(), next.getComponent().getClassName());
        // The batch bind page receives the new zone's id, so it can leave that zone out of what it
        // offers.
        assertEquals(11, next.getIntExtra("zone_id", 0));

        ZoneBatchBindActivity bind = Robolectric.buildActivity(ZoneBatchBindActivity.class, next).setup().get();
        ExpandableListView list = (ExpandableListView) bind.findViewById(R.id.lv_zonebatch_listview);
        ZoneExpandableAdapter adapter = bind.adapter;
        int bedroomPos = -1;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            GroupNode offered = ((GroupItem) adapter.getGroup(i)).zone;
            // Kitchen, the zone being filled, must never appear among the groups, and Bedroom's
            // position is recorded on the way.
            assertTrue("the zone itself is not offered", offered != kitchen);
            if (offered == bedroom) bedroomPos = i;
        }
        assertTrue(bedroomPos >= 0);
        // Bedroom offers exactly two rows, the lamp and the scene. The Closet sub-zone adds none.
        assertEquals(2, adapter.getChildrenCount(bedroomPos));

        // tick the lamp, then the scene, and untick the lamp again
        childView(adapter, list, bedroomPos, 0).performClick();
        childView(adapter, list, bedroomPos, 1).performClick();
        childView(adapter, list, bedroomPos, 0).performClick();
        // The selection is read only after collectSelected runs, so every getter below must follow
        // this call. Tick lamp, tick scene, untick lamp leaves no devices and only Night.
        adapter.collectSelected();
        assertEquals(Collections.emptyList(), adapter.getSelectedDevices());
        assertEquals(Arrays.asList(night), adapter.getSelectedScenes());

        // ticking the whole zone takes the zone alone, not its items
        adapter.getGroupView(bedroomPos, true, null, list).findViewById(R.id.zone_group_toggle).performClick();
        // Once Bedroom itself is ticked, it is the only zone taken. The earlier tick on Night is
        // dropped, so the scene list comes back empty.
        adapter.collectSelected();
        assertEquals(Arrays.asList(bedroom), adapter.getSelectedZones());
        assertEquals(Collections.emptyList(), adapter.getSelectedScenes());
    }

    @Test
    public void wholeZoneTickDropsTheTicksOfItemsOutOfView() {
        Intent next = new Intent(app, ZoneBatchBindActivity.class).putExtra("zone_id", 11);
        ZoneBatchBindActivity bind = Robolectric.buildActivity(ZoneBatchBindActivity.class, next).setup().get();
        ExpandableListView list = (ExpandableListView) bind.findViewById(R.id.lv_zonebatch_listview);
        ZoneExpandableAdapter adapter = bind.adapter;
        // The loop runs over every offered group and keeps Bedroom's position for the row clicks
        // below.
        int bedroomPos = -1;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (((GroupItem) adapter.getGroup(i)).zone == bedroom) bedroomPos = i;
        }

        // tick the lamp and the scene, then the whole zone while only the lamp's row is in view
        childView(adapter, list, bedroomPos, 0).performClick();
        childView(adapter, list, bedroomPos, 1).performClick();
        View toggle = adapter.getGroupView(bedroomPos, true, null, list).findViewById(R.id.zone_group_toggle);
        toggle.performClick();
        // Only the lamp's row is rebuilt here and nothing is clicked. This stands for the lamp
        // being the one row in view, with the scene row never rebound.
        childView(adapter, list, bedroomPos, 0);
        // untick the whole zone and tick the lamp alone
        toggle.performClick();
        childView(adapter, list, bedroomPos, 0).performClick();
        adapter.collectSelected();
        // After the zone is unticked, the lamp ticked alone must be the only selection. The
        // scene's tick from before the zone tick must not come back.
        assertEquals(Arrays.asList(lamp), adapter.getSelectedDevices());
        assertEquals(Collections.emptyList(), adapter.getSelectedScenes());
    }

    @Test
    public void detailListsTheZoneItemsWithTheirCountAndOffersBindingToTheHeadOnly() {
        Intent detail = new Intent(app, ZoneDetailActivity.class).putExtra("zone_id", 12);
        ZoneDetailActivity activity = Robolectric.buildActivity(ZoneDetailActivity.class, detail).setup().get();
        // With no from_type, the detail page starts nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        android.support.v7.widget.RecyclerView list =
                (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.zone_detail_list_view);
        // count header, the lamp, the scene, the bind footer
        assertEquals(4, list.getAdapter().getItemCount());
        FrameLayout parent = new FrameLayout(activity);
        // The footer holder is made with view type 3 and bound at position 3 by hand, outside the
        // list's layout.
        android.support.v7.widget.RecyclerView.ViewHolder footer = list.getAdapter().createViewHolder(parent, 3);
        list.getAdapter().bindViewHolder(footer, 3);
        // For the family head, the footer is shown.
        assertEquals(View.VISIBLE, footer.itemView.getVisibility());

        // The role is changed to member while the page stays open. Rebinding then hides the
        // footer, so the role is read at each bind.
        FamilyUtils.saveUserRole("family_member", 7);
        list.getAdapter().bindViewHolder(footer, 3);
        assertEquals(View.GONE, footer.itemView.getVisibility());
    }

    /**
     * Builds a child row through the adapter and fails at once if no view comes back. Each call
     * stands for that row being rebound.
     */
    private static View childView(ZoneExpandableAdapter adapter, ExpandableListView list, int group, int child) {
        View view = adapter.getChildView(group, child, false, null, list);
        assertNotNull(view);
        return view;
    }
}
