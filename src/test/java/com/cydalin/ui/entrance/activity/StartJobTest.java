/*
 * Drives the splash activity through a first start under Robolectric and then starts it again. It
 * starts CloudServer, grants the phone and storage permissions, and builds the splash. It then
 * moves the paused main looper's clock so the splash's timed steps run, turns the guide's pager to
 * its last page and taps its enter button. The advert's countdown is left to run out, and the
 * intent recorded for the login screen is checked. A second splash, built in the same application,
 * must skip the guide and go straight to the advert.
 */
package com.cydalin.ui.entrance.activity;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.usr.activity.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start: on the first run the splash shows the guide, its last page leads to the advert, and the
 * advert's countdown ends on the login screen; the next start skips the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunGoesThroughGuideAndAdvertToLogin() {
        CloudServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1500 ms of looper time lets the splash's delayed step add its fragment before the guide
        // is looked up by its tag.
        idle(1500);
        Fragment guide = splash.getFragmentManager().findFragmentByTag("guide");
        assertNotNull("first run shows the guide", guide);
        ViewPager pager = (ViewPager) guide.getView().findViewById(R.id.vp_guide);
        // Page count minus one is the last page, for example 4 pages gives index 3.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle(100);
        View enter = null;
        // The pager holds only the pages near the current one as children, and not in page order,
        // so every attached page is searched for a visible enter button instead of indexing one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_guide_enter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        assertNotNull("the last guide page has the enter button", enter);
        enter.performClick();
        idle(100);
        assertNotNull(splash.getFragmentManager().findFragmentByTag("advert"));

        // 6000 ms of looper time covers the advert's countdown, whose end records the next
        // activity.
        idle(6000);
        // Robolectric records started intents instead of launching them; this takes the oldest one
        // recorded so far.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());

        // The second splash runs in the same application as the first, so whatever the first run
        // stored decides that the guide is skipped.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);
        assertNull(again.getFragmentManager().findFragmentByTag("guide"));
        assertNotNull(again.getFragmentManager().findFragmentByTag("advert"));
    }

    /**
     * Moves the main looper's clock forward by the given milliseconds and runs every task that
     * falls due in that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
