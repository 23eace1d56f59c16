package com.cydalin.ui.ipc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.settings.bean.NetType;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.view.SettingItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudServer;
import stubs.ipc.CameraServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera's settings page as the live view opens it: a new camera read as on, the firmware
 * check against the cloud's releases (with and without a newer one), the detection sensitivity
 * page, the switches (video network, camera-on, recording), and renaming the camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IpcSettingsJobsTest {

    @After
    public void tearDown() {
        IpcLiveTest.closeAll();
    }

    @Test
    public void firmwareCheckSensitivityAndVideoNetwork() throws Exception {
        SpotmauIpcDevice camera = IpcLiveTest.onlineCamera("IPC-SET2");
        Map<String, Object> release = release(camera, "1.50.02.0001");
        release.put("url", "http://127.0.0.1/ipc-1.50.02.0001.bin");
        try {
            IPCSettingActivity page = open(camera);
            // a new camera, which streams, reads as on
            IpcLiveTest.await(() -> ((SettingItemView) page.findViewById(R.id.stvRunState)).getSwitchToggleButton().isChecked());
            SettingItemView firmware = (SettingItemView) page.findViewById(R.id.sivDeviceFirmware);
            String hasUpdate = page.getString(R.string.spotmau_txt_version_has_update);
            IpcLiveTest.await(() -> hasUpdate.equals(firmware.getContentTextView().getText().toString()));
            assertEquals("1.50.01.0003", camera.ipcInfo.ipcVersion);
            firmware.performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(FirmwareUpdateActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(Robolectric.buildActivity(FirmwareUpdateActivity.class, next).setup().get().isFinishing());

            // sensitivity: "high" is sent to the camera, kept, and closes the page
            page.findViewById(R.id.stvSensitivity).performClick();
            next = shadowOf(page).getNextStartedActivity();
            DetectionSensitivitySelectActivity sens = Robolectric.buildActivity(DetectionSensitivitySelectActivity.class, next).setup().get();
            sens.findViewById(R.id.setting_hgh).performClick();
            IpcLiveTest.await(sens::isFinishing);
            assertEquals(8, CameraServer.start().state.get("alert_sens").getAsInt());
            assertEquals(8, camera.ipcInfo.alertSens);

            // video network: the switch limits the video to Wi-Fi, and back
            SettingItemView network = (SettingItemView) page.findViewById(R.id.sivNetworkDataTransferSwitch);
            NetType before = camera.settings.netType;
            network.getSwitchToggleButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before == NetType.Wifi ? NetType.All : NetType.Wifi, camera.settings.netType);
            assertEquals(camera.settings.netType == NetType.Wifi, !network.getSwitchToggleButton().isChecked());
        } finally {
            CloudServer.get().store.releases.remove(release);
        }
    }

    /**
     * Job: with no newer firmware than the camera's own, the settings open and show its version;
     * their switches show, a tap on camera-on and on recording reaches the camera, and the page
     * opened again shows both as set.
     */
    @Test
    public void settingsOpenWhenNoNewerFirmwareExistsAndTheirSwitchesReachTheCamera() throws Exception {
        SpotmauIpcDevice camera = IpcLiveTest.onlineCamera("IPC-SET3");
        CameraServer.start().state.addProperty("total_cap", 8000);
        CameraServer.start().state.addProperty("used_cap", 0);
        // the camera on standby, not recording
        CameraServer.start().state.addProperty("run_status", 2);
        CameraServer.start().state.addProperty("video", 0);
        Map<String, Object> own = release(camera, "1.50.01.0003");
        try {
            List<String> calls = CloudServer.get().http.calls;
            int asked = Collections.frequency(calls, "/ota/device_check_upgrade/");
            IPCSettingActivity page = open(camera);
            IpcLiveTest.await(() -> Collections.frequency(calls, "/ota/device_check_upgrade/") > asked);
            // the answer reaches the page on the main looper
            for (int i = 0; i < 25; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertFalse(page.isFinishing());
            SettingItemView firmware = (SettingItemView) page.findViewById(R.id.sivDeviceFirmware);
            assertEquals("1.50.01.0003", firmware.getContentTextView().getText().toString());
            assertFalse(firmware.isClickable());

            for (int id : new int[]{R.id.stvRunState, R.id.stvTakeVideo, R.id.sivNetworkDataTransferSwitch}) {
                assertEquals(View.VISIBLE, ((SettingItemView) page.findViewById(id)).getSwitchToggleButton().getVisibility());
            }
            List<String> paths = CameraServer.start().getControlPaths();
            IpcLiveTest.await(() -> camera.ipcInfo != null && camera.ipcInfo.totalSDSize > 0);
            ((SettingItemView) page.findViewById(R.id.stvRunState)).getSwitchToggleButton().performClick();
            IpcLiveTest.await(() -> paths.contains("ctrl/restart"));
            ((SettingItemView) page.findViewById(R.id.stvTakeVideo)).getSwitchToggleButton().performClick();
            ShadowDialog.getLatestDialog().findViewById(2131363434).performClick();
            IpcLiveTest.await(() -> paths.contains("ctrl/enable_video"));

            // the page opened again reads both switches back from the camera: on
            IPCSettingActivity again = open(camera);
            IpcLiveTest.await(() -> ((SettingItemView) again.findViewById(R.id.stvRunState)).getSwitchToggleButton().isChecked()
                    && ((SettingItemView) again.findViewById(R.id.stvTakeVideo)).getSwitchToggleButton().isChecked());
        } finally {
            CloudServer.get().store.releases.remove(own);
        }
    }

    /** The camera's settings page, as the live view opens it. */
    private static IPCSettingActivity open(SpotmauIpcDevice camera) {
        return Robolectric.buildActivity(IPCSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCSettingActivity.class).putExtra("deviceId", camera.id))
                .setup().get();
    }

    /** A firmware release for the camera's product in the cloud stand-in. */
    private static Map<String, Object> release(SpotmauIpcDevice camera, String version) {
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("product_id", camera.productId);
        release.put("new_version", version);
        CloudServer.get().store.releases.add(release);
        return release;
    }

    /** Job: rename from the settings page; the cloud keeps the new name and the settings show it. */
    @Test
    public void renameFromSettingsGoesToTheCloud() throws Exception {
        new com.cydalin.business.CloudAccount();
        SpotmauIpcDevice camera = (SpotmauIpcDevice) DeviceCategory.IPC.createDevice("IPC-REN", 5301);
        camera.name = "Garden";
        DeviceCenter.getInstance().addDevice(camera);
        IPCSettingActivity page = open(camera);
        page.findViewById(R.id.sivDeviceName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rename_edit)).setText("Porch");
        dialog.findViewById(R.id.dialog_right_button_layout).performClick();
        IpcLiveTest.await(() -> "Porch".equals(camera.name));
        assertEquals("Porch", CloudServer.get().store.deviceInfo.get("IPC-REN").get("name").getAsString());
        assertEquals("Porch", ((SettingItemView) page.findViewById(R.id.sivDeviceName)).getContentTextView().getText().toString());
    }
}
