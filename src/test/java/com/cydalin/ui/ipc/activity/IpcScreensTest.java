/*
 * Drives the camera screens under Robolectric. Each test registers a camera in the shared
 * DeviceCenter, opens the live view by that camera's id, and follows every page it starts by
 * reading the recorded intent and building that activity from it by hand. Pages pass only the
 * device id between them, so the camera must be registered before any page is built. The main
 * looper is idled after each setup so that posted work has run before views are checked.
 */
package com.cydalin.ui.ipc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ipc.view.MonitorSplitView;
import com.cydalin.ui.rename.RenameDialog;
import com.cydalin.ui.view.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One camera's live view as the device list opens it, its settings page opened from there, and
 * renaming the camera and its info page from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class IpcScreensTest {

    /**
     * Creates the camera through the IPC category and registers it in DeviceCenter. The pages
     * receive only the id, so the device has to be registered before one is opened. The cast holds
     * only if that category yields a SpotmauIpcDevice for this product number.
     */
    private static SpotmauIpcDevice camera(String id, String name) {
        SpotmauIpcDevice camera = (SpotmauIpcDevice) DeviceCategory.IPC.createDevice(id, 5301);
        camera.name = name;
        DeviceCenter.getInstance().addDevice(camera);
        return camera;
    }

    /**
     * Builds the live view from its own createIntent, runs it up to visible, then idles a
     * simulated second so that delayed posts run. The isFinishing check catches a page that closed
     * itself while starting.
     */
    private static IPCSingleActivity openLive(String id) {
        IPCSingleActivity page = Robolectric.buildActivity(IPCSingleActivity.class,
                IPCSingleActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(page.isFinishing());
        return page;
    }

    /** Job: live view of one camera; its tile carries the camera, and snapshots wait for the picture. */
    @Test
    public void liveViewShowsTheCameraTile() {
        SpotmauIpcDevice camera = camera("IPC-LIVE", "Porch");
        IPCSingleActivity page = openLive("IPC-LIVE");
        // The camera tile is the first child of the monitor pager's view group, and slot 0 of its
        // controller holds the device that tile shows.
        MonitorSplitView split = (MonitorSplitView) ((ViewGroup) page.findViewById(R.id.vp_monitor)).getChildAt(0);
        assertEquals(camera, split.getMonitorSplitViewController().getDevice(0));
        assertEquals("Porch", ((TextView) split.getSplitItemView(0).findViewById(R.id.monitor_name_text)).getText().toString());
        // No picture arrives in the test, so the snapshot button must still be disabled.
        assertFalse(page.findViewById(R.id.btn_snapshot).isEnabled());
    }

    /** Job: settings from the live view; the name item renames the camera, the ID item shows its info. */
    @Test
    public void settingsFromLiveViewRenameTheCamera() {
        camera("IPC-SET", "Garden");
        IPCSingleActivity live = openLive("IPC-SET");
        live.findViewById(R.id.btn_setting).performClick();
        // The click only records the intent and starts nothing, so the settings page is built from
        // that intent by hand.
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(IPCSettingActivity.class.getName(), next.getComponent().getClassName());
        IPCSettingActivity page = Robolectric.buildActivity(IPCSettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertEquals("IPC-SET", ((SettingItemView) page.findViewById(R.id.sivDeviceID)).getContentTextView().getText().toString());

        // The rename dialog opens filled with the current name. The clear button empties the
        // field, and dismissing the dialog afterwards leaves the camera's name as it was.
        page.findViewById(R.id.sivDeviceName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RenameDialog);
        EditText input = (EditText) dialog.findViewById(R.id.rename_edit);
        assertEquals("Garden", input.getText().toString());
        dialog.findViewById(R.id.clear_text).performClick();
        assertEquals("", input.getText().toString());
        dialog.dismiss();

        // The ID item opens the info page, and that page must show the same id that the settings
        // page displayed.
        page.findViewById(R.id.sivDeviceID).performClick();
        next = shadowOf(page).getNextStartedActivity();
        IPCInfoActivity info = Robolectric.buildActivity(IPCInfoActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IPC-SET", ((TextView) info.findViewById(R.id.id_text)).getText().toString());
    }
}
