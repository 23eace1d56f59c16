/*
 * Walks message playback through its states. The page is opened with a camera id and two clip
 * paths and first shows the play button. A tap swaps that button for a loading indicator. When the
 * same device instance that was registered in DeviceCenter is set to Playing, the cover and the
 * loader disappear. The control button then returns the page to its paused look.
 */
package com.cydalin.ui.ipc.activity;

import android.os.Looper;
import android.view.View;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Message playback as a message opens it: the clip's cover and play button, then the camera's
 * playback states shown on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgPlaybackTest {

    @Test
    public void playShowsLoadingThenTheCameraPlayingThenPaused() {
        SpotmauIpcDevice camera = (SpotmauIpcDevice) DeviceCategory.IPC.createDevice("IPC-PLAY", 5301);
        DeviceCenter.getInstance().addDevice(camera);
        IPCMsgPlaybackActivity page = Robolectric.buildActivity(IPCMsgPlaybackActivity.class,
                IPCMsgPlaybackActivity.createIntent(RuntimeEnvironment.getApplication(), "IPC-PLAY",
                        new ArrayList<>(Arrays.asList("/record/alarm_1.mp4", "/record/alarm_2.mp4"))))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        View play = page.findViewById(R.id.video_btn_play);
        View cover = page.findViewById(R.id.video_play_image);
        assertEquals(View.VISIBLE, play.getVisibility());

        // The views are checked straight after the click without idling, so the swap to loading
        // must happen synchronously inside the click.
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_play_loading).getVisibility());

        // The status is changed on the registered device object, and the page's views update only
        // after the main looper is idled.
        camera.setStatus(ConnectionState.Playing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.video_play_loading).getVisibility());

        // Pausing brings back both the play button and the cover that Playing hid.
        page.findViewById(R.id.play_control_button).performClick();
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, cover.getVisibility());
    }
}
