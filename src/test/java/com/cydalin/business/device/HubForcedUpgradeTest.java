package com.cydalin.business.device;

import android.content.Intent;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.activity.CBoxUpgradeActivity;
import com.cydalin.ui.entrance.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import launcher.AppLauncher;
import stubs.cloud.CloudServer;
import stubs.hub.HubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hub's forced upgrade after login, on the host as the launcher runs it: the home holds a hub
 * below the lowest supported firmware, the main screen starts the validation service, which the
 * host runs; its result raises the forced-upgrade dialog, whose upgrade opens the hub's upgrade
 * page, forced.
 */
@RunWith(AppLauncher.Host.class)
public class HubForcedUpgradeTest {

    private ActivityController<MainActivity> mainScreen;

    @After
    public void tearDown() {
        // the main screen goes, as when the user leaves it: a later test's devices reach no stale listener
        if (mainScreen != null) {
            mainScreen.destroy();
        }
        DeviceCenter.getInstance().release();
        GpbClient.getInstance().disconnect();
        HubServer.stop();
    }

    @Test
    public void hubBelowTheLowestFirmwareRaisesTheForcedUpgradeAfterLogin() throws Exception {
        Map<String, Object> release = DeviceJobsTest.hubRelease("1.50.18.0001");
        try {
            // seed: a hub bound to the account's home, as a bind leaves it
            CloudAccount me = new CloudAccount();
            HubServer.start(0).seedBound(me.account.username, me.home.id);
            AtomicReference<Integer> login = new AtomicReference<>();
            GpbClient.getInstance().login(me.account.username, "secret1", null, 86400, (r, code, msg) -> login.set(code));
            CloudAccount.await(() -> login.get() != null);

            mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = mainScreen.get();
            DeviceJobsTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.check_cbox_upgrade_status_text) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button_layout).performClick();
            AtomicReference<Intent> next = new AtomicReference<>();
            DeviceJobsTest.waitFor(() -> {
                next.compareAndSet(null, shadowOf(main).getNextStartedActivity());
                return next.get() != null;
            });
            assertEquals(CBoxUpgradeActivity.class.getName(), next.get().getComponent().getClassName());
            assertTrue(next.get().getBooleanExtra("cbox_upisforce", false));
            assertEquals("1.0.0", next.get().getStringExtra("cbox_curver"));
        } finally {
            synchronized (CloudServer.get().store) {
                CloudServer.get().store.releases.remove(release);
            }
        }
    }
}
