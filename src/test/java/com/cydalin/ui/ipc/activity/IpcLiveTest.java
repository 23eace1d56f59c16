package com.cydalin.ui.ipc.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.family.FamilyDevicesHelper;
import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ipc.album2.IpcMonitorFragment;
import com.cydalin.ui.ipc.view.MonitorSplitView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.ipc.CameraServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live view of a camera the account holds, reached through the cloud stand-in (commands) and
 * the camera stand-in (P2P stream), as the device list opens it: it plays, and its PTZ swipe,
 * talk, snapshot and record buttons reach the camera; and the split view of the home's cameras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IpcLiveTest {

    private static final List<SpotmauIpcDevice> online = new ArrayList<>();

    @After
    public void tearDown() {
        closeAll();
    }

    /** Ends the cameras' P2P sessions, the cloud login and the camera stand-in. */
    static void closeAll() {
        for (SpotmauIpcDevice camera : online) {
            if (camera.streamClient != null) {
                camera.streamClient.disconnect();
            }
        }
        online.clear();
        GpbClient.getInstance().disconnect();
        CameraServer.stop();
        System.clearProperty("cydalin.ipc.port");
    }

    /**
     * A camera bound to a signed-in account's home and on line in the cloud, loaded as the main
     * screen loads the home: the app asks for its key and learns its P2P id by itself.
     */
    static SpotmauIpcDevice onlineCamera(String id) throws Exception {
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("cydalin.ipc.port", String.valueOf(probe.getLocalPort()));
        }
        CameraServer.start().state.addProperty("firm_ver", "1.50.01.0003");
        CameraServer.start().state.addProperty("ipc_id", CameraServer.CAMERA_ID);
        CloudAccount signedIn = new CloudAccount();
        Map<String, Object> bound = new LinkedHashMap<>();
        bound.put("id", id);
        bound.put("product_id", 5301);
        bound.put("category_id", DeviceCategory.IPC.id);
        signedIn.home.devices.add(bound);
        signedIn.store.deviceOnline.put(id, 1);
        AtomicReference<Integer> login = new AtomicReference<>();
        GpbClient.getInstance().login(signedIn.account.username, "secret1", null, 86400, (r, code, msg) -> login.set(code));
        CloudAccount.await(() -> login.get() != null);
        assertEquals(200, (int) login.get());

        FamilyDevicesHelper.requestDeviceList(signedIn.home.id, null);
        await(() -> DeviceCenter.getInstance().getDevice(id) instanceof SpotmauIpcDevice
                && CoapManager.getInstance().hasValidKey(id)
                && ((SpotmauIpcDevice) DeviceCenter.getInstance().getDevice(id)).settings.ipcId != null);
        SpotmauIpcDevice camera = (SpotmauIpcDevice) DeviceCenter.getInstance().getDevice(id);
        online.add(camera);
        return camera;
    }

    /** Runs the main looper with its clock moving (the screens' timers) until done, for at most 15 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void liveViewPlaysAndItsButtonsReachTheCamera() throws Exception {
        SpotmauIpcDevice camera = onlineCamera("IPC-LV");
        CameraServer server = CameraServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        IPCSingleActivity page = Robolectric.buildActivity(IPCSingleActivity.class,
                IPCSingleActivity.createIntent(RuntimeEnvironment.getApplication(), "IPC-LV")).setup().visible().get();
        MonitorSplitView split = (MonitorSplitView) ((ViewGroup) page.findViewById(R.id.vp_monitor)).getChildAt(0);
        // the split view's tip starts hidden on the single view
        assertFalse(split.getSplitItemView(0).findViewById(R.id.monitor_tips_text).isShown());
        // the camera is bound to the first tile only
        assertEquals(0, split.getLastHasDeviceIndex());
        await(() -> camera.getStatus() == ConnectionState.Playing);
        assertTrue(server.getControlPaths().toString(), server.getControlPaths().contains("ctrl/view_rtvideo"));

        // PTZ: a swipe to the left on the picture turns the camera
        View picture = split.getSplitItemView(0).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 300 - i * 40, 100, 0));
        }
        await(() -> server.getControlPaths().contains("ctrl/ptz_ctrl"));

        // talk while the button is held: the microphone's sound reaches the camera
        View talk = page.findViewById(R.id.btn_speak_ctrl);
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        await(() -> server.getTalkBytes() > 0);
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));

        // snapshot: the camera captures and the app saves the picture
        File snapshots = new File(IPCBase.createSnapshotPath(camera)).getParentFile();
        page.findViewById(R.id.btn_snapshot).performClick();
        await(() -> snapshots.list() != null && snapshots.list().length == 1);
        assertEquals(1, server.videos().size());

        // record: start, then stop; the clip lands on the camera's card
        page.findViewById(R.id.btn_record).performClick();
        await(() -> server.getControlPaths().contains("ctrl/capt_video"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(1000);
        page.findViewById(R.id.btn_record).performClick();
        await(() -> server.videos().size() == 2);
    }

    /** Split view, as the home tab hosts the cameras of the whole home: one tile, then four. */
    @Test
    public void homeCamerasSplitIntoFourTiles() {
        SpotmauIpcDevice first = (SpotmauIpcDevice) DeviceCategory.IPC.createDevice("IPC-S1", 5301);
        SpotmauIpcDevice second = (SpotmauIpcDevice) DeviceCategory.IPC.createDevice("IPC-S2", 5301);
        DeviceCenter.getInstance().addDevice(first);
        DeviceCenter.getInstance().addDevice(second);
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, IpcMonitorFragment.createForGroup(0)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        MonitorSplitView split = (MonitorSplitView) ((ViewGroup) host.findViewById(R.id.vp_monitor)).getChildAt(0);
        assertEquals(0, split.getMode());

        host.findViewById(R.id.btn_split_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, split.getMode());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(first, second)), new java.util.HashSet<>(java.util.Arrays.asList(
                split.getMonitorSplitViewController().getDevice(0), split.getMonitorSplitViewController().getDevice(1))));
    }
}
