package com.cydalin.ui.zone.activiy;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.cloud.CloudServer;
import stubs.cloud.CloudStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device's zone setting: the zones can be narrowed by name, and choosing one moves the device
 * there through the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneSettingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GroupNode.reset();
    }

    @Test
    public void zonesNarrowByNameAndTheChosenOneTakesTheDevice() throws Exception {
        CloudStore store = CloudServer.get().store;
        // nextId makes the email unique, so each run registers a fresh account in the shared cloud
        // store.
        CloudStore.Account head = store.register("zonehead" + store.nextId() + "@example.com", "secret");
        CloudStore.Home home = store.createHome(head, "Home");
        // The account's token is stored so the page's cloud calls act for this account. The shared
        // signIn helper then makes its user the family head.
        UserPrefs.setToken(head.token);
        ZoneBatchBindTest.signIn(head.userId, "family_head");
        GroupNode kitchen = GroupNode.getById(21);
        kitchen.groupName = "Kitchen";
        GroupNode.root.addChild(kitchen);
        GroupNode bedroom = GroupNode.getById(22);
        bedroom.groupName = "Bedroom";
        GroupNode.root.addChild(bedroom);
        Device lamp = DeviceCategory.LedLight.createDevice("lamp-2", 1);
        lamp.name = "Lamp";
        DeviceCenter.getInstance().addDevice(lamp);
        // The lamp starts in Kitchen, so the later move to Bedroom is a real change.
        DeviceCenter.getInstance().moveDeviceToGroup(lamp, kitchen);

        Intent intent = new Intent(app, DeviceZoneSettingActivity.class).putExtra("device_id", "lamp-2");
        DeviceZoneSettingActivity screen = Robolectric.buildActivity(DeviceZoneSettingActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.device_zone_setting_rcv);
        // Both zones under root are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        // Filtering for "Bed" leaves only Bedroom, and "Garage" matches nothing, which brings up
        // the empty view.
        screen.filter("Bed");
        assertEquals(1, list.getAdapter().getItemCount());
        screen.filter("Garage");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_edit_empty_tv).getVisibility());

        // The filter is set back to "Bed" so that row 0 is Bedroom before it is picked.
        screen.filter("Bed");
        pickFirst(screen, list);
        // The pick only counts once the cloud has answered and the page has finished, so the
        // device's zone is read after that.
        assertEquals(bedroom, lamp.group);
    }

    /** A home with no zones: the first zone created on the page is listed there and can be picked. */
    @Test
    public void theFirstZoneCreatedOnThePageIsListedAndTakesTheDevice() throws Exception {
        new CloudAccount();
        Device lamp = DeviceCategory.LedLight.createDevice("lamp-3", 1);
        DeviceCenter.getInstance().addDevice(lamp);
        // The lamp sits at root, with no zones in the home, so the empty view must show from the
        // start.
        DeviceCenter.getInstance().moveDeviceToGroup(lamp, GroupNode.root);
        Intent intent = new Intent(app, DeviceZoneSettingActivity.class).putExtra("device_id", "lamp-3");
        DeviceZoneSettingActivity screen = Robolectric.buildActivity(DeviceZoneSettingActivity.class, intent).setup().get();
        View empty = screen.findViewById(R.id.device_edit_empty_tv);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // The title's right button opens the dialog that creates a zone, and the newest dialog is
        // taken from the shadow.
        screen.findViewById(R.id.tag_title_right_btn).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.zone_create_name_tv)).setText("Porch");
        create.findViewById(2131363434).performClick();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.device_zone_setting_rcv);
        // The dialog stays open until the creation is answered, so rows are counted only once it
        // has closed.
        CloudAccount.await(() -> !create.isShowing());
        // The new zone is the only row, and the empty view is hidden again.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        pickFirst(screen, list);
        assertEquals("Porch", lamp.group.groupName);
    }

    /** Taps the list's first row and waits for the page to close on the cloud's answer. */
    private static void pickFirst(DeviceZoneSettingActivity screen, RecyclerView list) throws InterruptedException {
        // The first row is made with view type 0 and bound at position 0 by hand. This avoids
        // relying on the list having laid out any children.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(screen), 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        // Up to 100 rounds, each advancing the main looper by 100 ms and sleeping 20 ms so
        // background cloud work can post its answer. That is at most 10 s of looper time before
        // the check below.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(screen.isFinishing());
    }
}
