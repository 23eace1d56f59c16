package com.cydalin.ui.usr.activity;

import com.cydalin.business.CloudAccount;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import launcher.AppLauncher;

import static com.cydalin.ui.usr.activity.ScreenWaits.idle;
import static com.cydalin.ui.usr.activity.ScreenWaits.nextStarted;

/**
 * About's update check on the host as the launcher runs it (the app's update service bound as on a
 * phone): a release the cloud offers opens the upgrade page.
 */
@RunWith(AppLauncher.Host.class)
public class AboutUpdateCheckTest {

    @Test
    public void checkReachesTheCloudAndOpensTheUpgrade() throws Exception {
        CloudAccount me = new CloudAccount();
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("new_version", "9.8.0");
        release.put("description", "Quicker zones");
        me.store.releases.add(release);
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            idle(0);
            about.findViewById(R.id.tv_check_u_a).performClick();
            nextStarted(UpgradeActivity.class);
        } finally {
            me.store.releases.remove(release);
        }
    }
}
