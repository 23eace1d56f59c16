/*
 * Drives a device page's title-bar popup menu under Robolectric. page registers a new device in
 * the DeviceCenter singleton and sets the activity up with the device id in its intent. pick
 * clicks the title's right button, reads the text of the row at a position from the latest
 * ListPopupWindow, then clicks that row. opened takes the next started intent, so each pick must
 * be checked before the next one.
 */
package com.cydalin.ui.device.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.rename.RenameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device page's title menu lists its words, and each item opens its screen: rename, device
 * info, device log, device settings; a door lock's own menu likewise.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMenuTest {
    /**
     * Used to resolve the expected menu strings and, through its shadow, to find the latest popup
     * window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void menuItemsOpenTheirScreens() {
        // The instance is not kept; only its construction matters here.
        new CloudAccount();
        Activity light = page(DeviceCategory.LedLight, "led-41", LedLightActivity.class);
        assertEquals(app.getString(R.string.s_7f0605ae), pick(light, 0));
        // Row 0 shows a dialog instead of starting an activity, so the check reads Robolectric's
        // latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RenameDialog);
        assertEquals(app.getString(R.string.s_7f0605ab), pick(light, 1));
        opened(light, DeviceInfoSettingActivity.class);
        pick(light, 2);
        opened(light, DeviceLogActivity.class);
        pick(light, 3);
        opened(light, DeviceSettingsActivity.class);

        // Only the lock's row 1 is checked; it opens the same log screen as the light's row 2.
        Activity lock = page(DeviceCategory.DoorLock, "lock-42", DoorlockActivity.class);
        assertEquals(app.getString(R.string.doorlock_menu_log), pick(lock, 1));
        opened(lock, DeviceLogActivity.class);
    }

    private static Activity page(DeviceCategory kind, String id, Class<? extends Activity> type) {
        Device device = kind.createDevice(id, 0);
        DeviceCenter.getInstance().addDevice(device);
        // The id goes under both "device_id" and "deviceId", so the page finds it whichever key it
        // reads; setup() runs create, start and resume.
        return Robolectric.buildActivity(type, new Intent().putExtra("device_id", id).putExtra("deviceId", id)).setup().get();
    }

    /** Opens the title menu and taps its row at position; returns the row's text. */
    private String pick(Activity page, int position) {
        // The button is looked up inside m_titlebar, so a view with the same id elsewhere on the
        // page is not clicked.
        page.findViewById(R.id.m_titlebar).findViewById(R.id.tag_title_right_btn).performClick();
        ListPopupWindow menu = shadowOf(app).getLatestListPopupWindow();
        assertTrue(menu.isShowing());
        // The text comes from a fresh row view that the adapter builds at the position, with no
        // view to reuse. The cast assumes each row's root is a TextView.
        String text = ((TextView) menu.getListView().getAdapter().getView(position, null, menu.getListView())).getText().toString();
        menu.performItemClick(position);
        return text;
    }

    private static void opened(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity returns the oldest intent not yet taken, or null if nothing was
        // started; null fails the test on the next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }
}
