package com.cydalin.ui.usr.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.entrance.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import launcher.AppLauncher;
import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cydalin.ui.usr.activity.ScreenWaits.await;
import static com.cydalin.ui.usr.activity.ScreenWaits.idle;
import static com.cydalin.ui.usr.activity.ScreenWaits.nextStarted;
import static org.robolectric.Shadows.shadowOf;

/**
 * About's update check on the host as the launcher runs it (the app's update service bound as on a
 * phone): a forced release the cloud offers opens the forced upgrade, whose download passes its
 * checksum and goes to install.
 */
@RunWith(AppLauncher.Host.class)
public class AboutUpdateCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void forcedUpgradeDownloadsAndPassesItsChecksum() throws Exception {
        byte[] apk = "a new app package".getBytes("UTF-8");
        CloudServer.get().addRelease("99.0.0", apk, "Must have", true);
        try {
            // the program's start (the splash sets the download folder); the host's part: the user
            // grants what the app asks for
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Robolectric.buildActivity(SplashActivity.class).setup();
            idle(1);
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.findViewById(R.id.tv_check_u_a).performClick();
            UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class,
                    nextStarted(UpgradeActivity.class)).setup().get();
            // forced: no way to cancel, the hint says why
            assertEquals(View.GONE, upgrade.findViewById(R.id.upgrade_cancel).getVisibility());
            assertEquals(View.VISIBLE, upgrade.findViewById(R.id.upgrade_progress_hint).getVisibility());

            upgrade.findViewById(R.id.upgrade_start).performClick();
            AtomicReference<Intent> install = new AtomicReference<>();
            await(() -> {
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    install.set(next);
                }
                return install.get() != null;
            });
            assertEquals("application/vnd.android.package-archive", install.get().getType());
            assertTrue(Arrays.equals(apk, Files.readAllBytes(new File(install.get().getData().getPath()).toPath())));
        } finally {
            CloudServer.get().store.releases.removeIf(r -> "99.0.0".equals(r.get("new_version")));
        }
    }
}
