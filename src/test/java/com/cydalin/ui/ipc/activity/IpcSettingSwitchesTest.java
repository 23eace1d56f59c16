package com.cydalin.ui.ipc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.view.SettingItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudServer;

import stubs.ipc.CameraServer;

import static org.junit.Assert.assertEquals;

/**
 * The camera settings' switches show, and a tap on camera-on or recording reaches the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class IpcSettingSwitchesTest {

    @After
    public void tearDown() {
        IpcLiveTest.closeAll();
    }

    @Test
    public void switchesShowAndReachTheCamera() throws Exception {
        SpotmauIpcDevice camera = IpcLiveTest.onlineCamera("IPC-SW1");
        CameraServer.start().state.addProperty("total_cap", 8000);
        CameraServer.start().state.addProperty("used_cap", 0);
        // The cloud offers the camera a firmware (the page checks for one as it opens).
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("product_id", camera.productId);
        release.put("new_version", "1.50.02.0001");
        release.put("url", "http://127.0.0.1/ipc-1.50.02.0001.bin");
        CloudServer.get().store.releases.add(release);
        try {
            check(camera);
        } finally {
            CloudServer.get().store.releases.remove(release);
        }
    }

    private static void check(SpotmauIpcDevice camera) throws Exception {
        IPCSettingActivity page = Robolectric.buildActivity(IPCSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCSettingActivity.class).putExtra("deviceId", camera.id))
                .setup().get();
        for (int id : new int[]{R.id.stvRunState, R.id.stvTakeVideo, R.id.sivNetworkDataTransferSwitch}) {
            assertEquals(View.VISIBLE, ((SettingItemView) page.findViewById(id)).getSwitchToggleButton().getVisibility());
        }
        List<String> paths = CameraServer.start().getControlPaths();
        IpcLiveTest.await(() -> camera.ipcInfo != null && camera.ipcInfo.totalSDSize > 0);

        ((SettingItemView) page.findViewById(R.id.stvRunState)).getSwitchToggleButton().performClick();
        IpcLiveTest.await(() -> paths.contains("ctrl/standby") || paths.contains("ctrl/restart"));

        ((SettingItemView) page.findViewById(R.id.stvTakeVideo)).getSwitchToggleButton().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) {
            confirm.findViewById(2131363434).performClick();
        }
        IpcLiveTest.await(() -> paths.contains("ctrl/enable_video") || paths.contains("ctrl/disable_video"));
    }
}
