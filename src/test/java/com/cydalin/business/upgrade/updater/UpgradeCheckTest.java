/*
 * Offers one release in the account's store and runs a version check through an AppUpdater started
 * for version 1.0.0. It then withdraws the release and checks again with the same callback. The
 * updater is started before checkVersion and stopped in finally, which also drops the release so
 * later tests see none.
 */
package com.cydalin.business.upgrade.updater;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.business.upgrade.callback.VersionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/**
 * App upgrade check against the cloud stand-in: a release the cloud offers comes back as a new
 * version with its details; with none offered the check says there is nothing new.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    @Test
    public void offeredReleaseIsReportedThenNothingNew() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("new_version", "9.1.0");
        release.put("url", "http://127.0.0.1/app-9.1.0.apk");
        release.put("description", "Faster scenes");
        signedIn.store.releases.add(release);
        AppUpdater updater = new AppUpdater(RuntimeEnvironment.getApplication(), "1.0.0", "app");
        updater.start();
        try {
            AtomicReference<Object[]> got = new AtomicReference<>();
            VersionCallback callback = new VersionCallback() {
                @Override
                public void onVersionResult(int result, VersionInfo info) {
                    got.set(new Object[]{result, info});
                }
            };
            updater.checkVersion(callback);
            CloudAccount.await(() -> got.get() != null);
            // 3 is what the check reports while 9.1.0 is offered to a 1.0.0 app, with the
            // release's details carried in the VersionInfo.
            assertEquals(3, got.get()[0]);
            VersionInfo info = (VersionInfo) got.get()[1];
            assertEquals("9.1.0", info.versions.get(0).new_version);
            assertEquals("Faster scenes", info.versions.get(0).description);

            signedIn.store.releases.remove(release);
            // Reset so the second await waits for the new answer, not the first one.
            got.set(null);
            updater.checkVersion(callback);
            CloudAccount.await(() -> got.get() != null);
            // With the release gone, the same check reports 4.
            assertEquals(4, got.get()[0]);
        } finally {
            // Removing a release that is already gone does nothing, so this only matters when an
            // assertion failed before the removal above.
            signedIn.store.releases.remove(release);
            updater.stop();
        }
    }
}
