/*
 * Each device category's detail screen is checked under Robolectric. A device is created,
 * registered in the DeviceCenter singleton and turned into an intent by ActivityNavigator, and the
 * intent's target class is asserted. The activity is then set up, the main looper is drained, and
 * the test checks whether the screen finished. open and opens share this sequence; the @Before
 * method saves a user with id 7 before every test. For switchers and outlets the expected class is
 * taken from the device's channel counts. The removed-switcher test expects the page to finish,
 * and the upgrade test builds its intent by hand.
 */
package com.cydalin.ui.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.upgrade.bean.DevNewVerInfo;
import com.cydalin.business.user.bean.User;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.zone.activiy.DeviceZoneSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each kind of device opens its own detail screen, as the device lists open it
 * (ActivityNavigator.buildDeviceIntent), and the screen stays open for a known device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /** The device screens open after login, so a signed-in user is present. */
    @Before
    public void signedIn() {
        // The same id 7 is passed to FamilyUtils.saveFamilyInfo in switcherScreen.
        User user = new User();
        user.user_id = 7;
        UserDbManager.saveUser(user);
    }

    /**
     * Creates and registers the device, checks that the list path's intent targets expected, then
     * builds that screen and returns it if it stays open.
     */
    private static Activity open(DeviceCategory category, String id, Class<? extends Activity> expected) {
        Device device = category.createDevice(id, 0);
        // Gives the device a name made from its category's name() behind "My ".
        device.name = "My " + category.name();
        DeviceCenter.getInstance().addDevice(device);
        Intent intent = ActivityNavigator.buildDeviceIntent(RuntimeEnvironment.getApplication(), device);
        // A category that buildDeviceIntent maps to no screen yields null and fails here, before
        // the class check.
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        // Runs work posted to the main thread, so a finish() posted after onCreate shows up in
        // isFinishing below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(expected + " closed itself", screen.isFinishing());
        return screen;
    }


    @Test
    public void hubScreen() {
        open(DeviceCategory.CentralBox, "cbox-1", CBoxActivity.class);
    }

    @Test
    public void doorLockScreen() {
        open(DeviceCategory.DoorLock, "lock-1", DoorlockActivity.class);
    }

    @Test
    public void doorMagnetScreen() {
        open(DeviceCategory.SensorDoorContact, "door-1", DoorMagnetActivity.class);
    }

    @Test
    public void bodySensorScreen() {
        open(DeviceCategory.SensorInfrared, "body-1", BodySensorActivity.class);
    }

    @Test
    public void temperatureHumidityScreen() {
        open(DeviceCategory.SensorTemperHumidity, "th-2", DeviceTemperHumidDispActivity.class);
    }

    @Test
    public void curtainScreen() {
        Device curtain = DeviceCategory.Curtain.createDevice("curtain-1", 0);
        DeviceCenter.getInstance().addDevice(curtain);
        // A bare Activity stands as the starting screen, so its shadow can capture the intent that
        // startCurtain sends.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startCurtain(list, curtain.id);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CurtainActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(CurtainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void switcherScreen() {
        Device switcher = DeviceCategory.Switcher.createDevice("sw-1", 0);
        DeviceCenter.getInstance().addDevice(switcher);
        Intent intent = ActivityNavigator.buildDeviceIntent(RuntimeEnvironment.getApplication(), switcher);
        // Exactly one channel expects SwitcherSingleActivity; any other count expects
        // SwitcherActivity.
        Class<? extends Activity> type = ((com.cydalin.business.device.switcher.bean.SwitcherDevice) switcher).getChannelNumber() == 1
                ? com.cydalin.ui.device.switcher.SwitcherSingleActivity.class : com.cydalin.ui.device.switcher.SwitcherActivity.class;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Family info with the head role is saved under id 7 before the page is built, since the
        // zone tap checked below is the head's.
        FamilyInfo family = new FamilyInfo();
        family.role = FamilyInfo.ROLE_FAMILY_HEADER;
        FamilyUtils.saveFamilyInfo(family, 7);
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the family head's tap on the device's zone lands on the view that holds it, which opens the zone setting
        View tapped = page.findViewById(R.id.text_device_address);
        // Climbs from the address text to its nearest clickable ancestor. The loop assumes such an
        // ancestor exists.
        while (!tapped.isClickable()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        opens(page, DeviceZoneSettingActivity.class);
    }

    /** Job: a switcher's page opened for a switcher no longer in the home closes itself. */
    @Test
    public void switcherScreenOfARemovedSwitcherCloses() {
        // This device is never added to DeviceCenter, which makes it the removed switcher.
        Device gone = DeviceCategory.Switcher.createDevice("sw-gone", 0);
        // setClass forces the multi-channel page whatever the channel count, replacing the class
        // chosen by buildDeviceIntent.
        Intent intent = ActivityNavigator.buildDeviceIntent(RuntimeEnvironment.getApplication(), gone)
                .setClass(RuntimeEnvironment.getApplication(), com.cydalin.ui.device.switcher.SwitcherActivity.class);
        Activity page = Robolectric.buildActivity(com.cydalin.ui.device.switcher.SwitcherActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Checked only after the looper is drained, so a finish posted from onCreate counts.
        assertTrue(page.isFinishing());
    }

    @Test
    public void outletScreen() {
        Device outlet = DeviceCategory.Outlet.createDevice("outlet-1", 0);
        DeviceCenter.getInstance().addDevice(outlet);
        Intent intent = ActivityNavigator.buildDeviceIntent(RuntimeEnvironment.getApplication(), outlet);
        // Any USB channel count above 0 expects OutletUsbActivity; 0 expects OutletActivity.
        Class<? extends Activity> type = ((com.cydalin.business.device.outlet.bean.Outlet) outlet).getUsbChannelNumber() > 0
                ? com.cydalin.ui.device.outlet.OutletUsbActivity.class : com.cydalin.ui.device.outlet.OutletActivity.class;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // No finishing check here; the test passes if setup and the drained looper throw nothing.
        Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ledLightScreen() {
        open(DeviceCategory.LedLight, "led-1", LedLightActivity.class);
    }

    /** The device menu's pages (info, log, settings, lock safety) open for a known device. */
    @Test
    public void deviceMenuPages() {
        Device lock = DeviceCategory.DoorLock.createDevice("lock-2", 0);
        DeviceCenter.getInstance().addDevice(lock);
        // A bare activity stands as the detail screen; each navigator call below starts from it,
        // and opens takes the intents in the same order.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startDeviceInfoSetting(detail, lock.id);
        opens(detail, DeviceInfoSettingActivity.class);
        ActivityNavigator.startDeviceLog(detail, lock.id);
        opens(detail, DeviceLogActivity.class);
        ActivityNavigator.startDeviceSetting(detail, lock.id, 0);
        opens(detail, DeviceSettingsActivity.class);
        ActivityNavigator.startDoorlockSafeSettings(detail, lock.id);
        opens(detail, DoorlockSafeSettingsActivity.class);
    }

    /**
     * Takes the next intent started from from, asserts its class, sets up that page, drains the
     * looper and fails if the page finished.
     */
    private static void opens(Activity from, Class<? extends Activity> page) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(page, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getSimpleName() + " closed itself", screen.isFinishing());
    }

    /** Forced hub upgrade: the upgrade page opens with the current and the new firmware versions. */
    @Test
    public void forcedHubUpgradePage() {
        Device hub = DeviceCategory.CentralBox.createDevice("cbox-2", 0);
        DeviceCenter.getInstance().addDevice(hub);
        DevNewVerInfo info = new DevNewVerInfo();
        info.new_version = "2.1.0";
        info.description = "Faster pairing";
        // The page reads the forced flag, the new-version info, the hub id and the current version
        // from these four extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CBoxUpgradeActivity.class)
                .putExtra("cbox_upisforce", true)
                .putExtra("cbox_newverinfo", info)
                .putExtra("device_id", hub.id)
                .putExtra("cbox_curver", "2.0.3");
        CBoxUpgradeActivity page = Robolectric.buildActivity(CBoxUpgradeActivity.class, intent).setup().get();
        // The looper is not drained here, so only the work done during setup is checked.
        assertFalse(page.isFinishing());
        // The page puts "V" before each version: new_version "2.1.0" shows as "V2.1.0", and
        // cbox_curver "2.0.3" as "V2.0.3".
        assertEquals("V2.1.0", ((android.widget.TextView) page.findViewById(com.cydalin.spotmauasfsdrsijh.R.id.new_version)).getText().toString());
        assertEquals("V2.0.3", ((android.widget.TextView) page.findViewById(com.cydalin.spotmauasfsdrsijh.R.id.curr_version)).getText().toString());
    }
}
