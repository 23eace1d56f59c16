package com.cydalin.business.scene;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.Instruction;
import com.cydalin.business.device.switcher.bean.SwitchOnReqPayload;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.scene.bean.CndBean;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.business.scene.bean.SceneLogInfo;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.bean.CFindResPayload;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.coap.transport.CoapUtils;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.command.client.CommandQueue;
import com.cydalin.core.command.client.ResponseDispatcher;
import com.cydalin.core.command.client.SequenceCounter;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.RemoteConnection;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.core.connection.command.CommandRouter;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.smartctrl.activity.SceneLogActivity;
import com.cydalin.ui.smartctrl.activity.SmartMutexDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;
import stubs.hub.HubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scenes: a scene saved with a switch's command goes to the cloud and to the family's hub (the hub
 * stand-in), and running it switches the switch; a scene the app does not know is refused. A
 * new family's main screen opens and its first scene goes to the cloud and comes back from it. A
 * trigger added under another becomes a group with a "contain" condition, and a copy of the scene
 * can be edited without touching the original.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {

    private ActivityController<MainActivity> mainScreen;

    @After
    public void tearDown() {
        // the main screen goes, as when the user leaves it: a later test's devices reach no stale listener
        if (mainScreen != null) {
            mainScreen.destroy();
        }
        CoapManager.getInstance().stop();
        GpbClient.getInstance().disconnect();
        HubServer.stop();
    }

    /** Job: a scene saved with a switch's command, run from the app, switches that switch on the hub. */
    @Test
    public void runningASceneSwitchesTheSwitchItNames() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        HubServer hub = joinHub(signedIn);

        DeviceCenter.getInstance().addDevice(new SwitcherDevice("SW-0001", 2304));
        assertEquals(200, save(switchScene(7, "Movie night", CoapNotifyPaths.REQ_CTRL_SWITCHON)));
        assertTrue(hub.getReceived().contains("ctrl/scene/update"));

        AtomicReference<Object[]> ran = new AtomicReference<>();
        SceneManager.getInstance().invokeScene(7, (code, ok) -> ran.set(new Object[]{code, ok}));
        CloudAccount.await(() -> ran.get() != null);
        assertEquals(200, ran.get()[0]);
        assertEquals(true, ran.get()[1]);
        assertEquals(1, hub.stateOf("SW-0001").get("ch1_status").getAsInt());
        // the run is in the scene's log, with who ran it
        SceneLogActivity log = Robolectric.buildActivity(SceneLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SceneLogActivity.class).putExtra("sscene_id", 7)).setup().get();
        ExpandableListAdapter days = ((PullToRefreshExpandableListView) log.findViewById(R.id.elv_scene_logs)).getRefreshableView().getExpandableListAdapter();
        CloudAccount.await(() -> days.getGroupCount() == 1);
        SceneLogInfo run = (SceneLogInfo) days.getChild(0, 0);
        assertEquals("Movie night", run.scene_name);
        assertEquals(signedIn.account.name, run.username);

        ran.set(null);
        SceneManager.getInstance().invokeScene(8, (code, ok) -> ran.set(new Object[]{code, ok}));
        assertEquals(405, ran.get()[0]);
    }

    /** Job: two scenes that switch the same channel on and off are shown as conflicting, and both are marked so. */
    @Test
    public void scenesSwitchingAChannelOnAndOffAreShownAsConflicting() throws Exception {
        joinHub(new CloudAccount());
        DeviceCenter.getInstance().addDevice(new SwitcherDevice("SW-0001", 2304));
        assertEquals(200, save(switchScene(21, "Movie night", CoapNotifyPaths.REQ_CTRL_SWITCHON)));
        assertEquals(200, save(switchScene(22, "Lights out", CoapNotifyPaths.REQ_CTRL_SWITCHOFF)));
        assertTrue(SceneManager.getInstance().getScene(21).isMutex);
        assertTrue(SceneManager.getInstance().getScene(22).isMutex);
        SmartMutexDetailActivity detail = Robolectric.buildActivity(SmartMutexDetailActivity.class).setup().get();
        ViewGroup pairs = (ViewGroup) detail.findViewById(R.id.ll_pair_mutex_layout);
        assertEquals("1、Movie night 和 Lights out", ((TextView) pairs.getChildAt(pairs.getChildCount() - 1)).getText().toString());
    }

    /** A scene that switches the switch's channel 1 on or off. */
    private static ControlScene switchScene(int id, String name, CoapNotifyPaths path) {
        ControlScene scene = new ControlScene(id, name);
        Instruction cmd = new Instruction();
        cmd.dev_id = "SW-0001";
        cmd.action = "/" + path.getPath();
        cmd.payload = new SwitchOnReqPayload(new String[]{"1"}).toJson();
        scene.addInstructionWithoutId(cmd);
        return scene;
    }

    /** Adds the scene as the scene editor does; the answer's code. */
    private static int save(ControlScene scene) throws InterruptedException {
        AtomicReference<Integer> saved = new AtomicReference<>();
        SceneManager.getInstance().addScene(scene, (code, ok) -> saved.set(code));
        CloudAccount.await(() -> saved.get() != null);
        return saved.get();
    }

    /** Job: a new family's main screen opens on its empty scene document; its first scene is saved and listed. */
    @Test
    public void newFamilysMainScreenOpensAndItsFirstSceneIsSavedAndListed() throws Exception {
        CloudAccount family = new CloudAccount();
        List<String> calls = CloudServer.get().http.calls;
        int asked = Collections.frequency(calls, "/home_smart/get_scene/");
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        CloudAccount.await(() -> Collections.frequency(calls, "/home_smart/get_scene/") > asked);
        // the answer reaches the scene manager on the main looper
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(main.isFinishing());
        assertTrue(SceneManager.getInstance().getScenesCopy().isEmpty());

        joinHub(family);
        AtomicReference<Integer> saved = new AtomicReference<>();
        SceneManager.getInstance().addScene(new ControlScene(11, "Movie night"), (code, ok) -> saved.set(code));
        CloudAccount.await(() -> saved.get() != null);
        assertEquals(200, (int) saved.get());
        assertEquals(1, family.home.sceneVersion);

        SceneManager.getInstance().clearScenes();
        AtomicReference<Integer> listed = new AtomicReference<>();
        SceneManager.getInstance().syncScenes("test", (code, ok) -> listed.set(code));
        CloudAccount.await(() -> listed.get() != null);
        List<ControlScene> scenes = SceneManager.getInstance().getScenesCopy();
        assertEquals(1, scenes.size());
        assertEquals("Movie night", scenes.get(0).name);
    }

    /** Job: scenes all deleted on the cloud (from another phone) leave their zone at the next sync. */
    @Test
    public void scenesAllDeletedOnTheCloudLeaveTheirZone() throws Exception {
        CloudAccount family = new CloudAccount();
        Map<String, Object> away = new HashMap<>();
        away.put("id", 31);
        away.put("name", "Away");
        away.put("zone_id", 5);
        seedScenes(family, away);
        SceneManager.getInstance().clearScenes();
        assertEquals(200, sync());
        assertEquals(1, GroupNode.getById(5).getAssociations().size());

        seedScenes(family);
        assertEquals(200, sync());
        assertTrue(GroupNode.getById(5).getAssociations().isEmpty());
    }

    /** The home's scene document as another phone leaves it after saving these scenes. */
    @SuppressWarnings("unchecked")
    private static void seedScenes(CloudAccount family, Map<?, ?>... scenes) {
        Map<String, Object> doc = (Map<String, Object>) family.home.scenes;
        family.home.sceneVersion++;
        doc.put("scenes", new ArrayList<>(Arrays.asList(scenes)));
        doc.put("version", String.valueOf(family.home.sceneVersion));
    }

    /** Syncs the scenes as the app does on the main screen; the answer's code. */
    private static int sync() throws InterruptedException {
        AtomicReference<Integer> listed = new AtomicReference<>();
        SceneManager.getInstance().syncScenes("test", (code, ok) -> listed.set(code));
        CloudAccount.await(() -> listed.get() != null);
        return listed.get();
    }

    /** The hub stand-in, found on the local network, bound to the account's home; its key comes through the cloud. */
    private static HubServer joinHub(CloudAccount signedIn) throws Exception {
        System.setProperty("cydalin.coap.port", String.valueOf(freePort()));
        // the notify port stays the JVM's setting: the app's notify server, once started, keeps it
        HubServer hub = HubServer.start();
        SequenceCounter sequence = SequenceCounter.forBit16();
        CoapManager coap = CoapManager.getInstance();
        coap.setCommandHandler(sequence);
        coap.setClientId(String.valueOf(signedIn.account.userId)); // as the app does once logged in
        CommandManager.getInstance().init(new CommandQueue(), new ResponseDispatcher(new Handler(Looper.getMainLooper())), sequence);
        CommandManager.getInstance().start();
        coap.start();
        GpbClient.getInstance().reset();
        GpbClient.getInstance().addListener(CommandRouter.getInstance());
        AtomicReference<Integer> login = new AtomicReference<>();
        GpbClient.getInstance().login(signedIn.account.username, "secret1", null, 86400, (r, code, msg) -> login.set(code));
        CloudAccount.await(() -> login.get() != null);

        // the hub as the app finds it on the local network, bound to the home; its key comes through the cloud
        byte[] find = coap.buildFindPacket(0, "app-scene");
        DatagramSocket udp = new DatagramSocket();
        udp.setSoTimeout(5000);
        udp.send(new DatagramPacket(find, find.length, InetAddress.getByName(CoapUtils.broadcastHost()), CoapUtils.devicePort()));
        DatagramPacket answer = new DatagramPacket(new byte[1024], 1024);
        udp.receive(answer);
        byte[] bytes = new byte[answer.getLength()];
        System.arraycopy(answer.getData(), 0, bytes, 0, bytes.length);
        Device box = ((CFindResPayload) coap.parseFindResponse(bytes).payload).toDevice();
        box.setDeviceConnectState(ConnectionMode.LocalWifi, DeviceConnectState.Connected);
        RemoteConnection cloud = new RemoteConnection(box);
        box.addChannel(cloud);
        cloud.setState(DeviceConnectState.Connected);
        DeviceCenter.getInstance().addDevice(box);
        AtomicReference<Integer> bound = new AtomicReference<>();
        box.bindDevice(signedIn.account.username, signedIn.account.autologPassword, "", (code, id) -> bound.set(code));
        CloudAccount.await(() -> bound.get() != null && coap.hasValidKey(box.id));
        assertEquals(200, (int) bound.get());
        return hub;
    }

    @Test
    public void nestedTriggerBecomesAGroupAndCopiesAreIndependent() throws Exception {
        ControlScene scene = new ControlScene(9, "Night");
        IntelligentBean door = new IntelligentBean("door-1");
        door.addCndBean("status", 1, 1);
        scene.addFirstTrigger(-1, door);
        IntelligentBean motion = new IntelligentBean("motion-1");
        motion.addCndBean("alert_status", 1, 1);
        scene.addSecondTrigger(door.id, -1, motion);

        ArrayList<IntelligentBean> triggers = scene.getTrigger();
        assertEquals(2, triggers.size());
        IntelligentBean group = triggers.get(1);
        assertEquals("group", group.dev_id);
        CndBean contain = group.getCndList().get(0);
        assertEquals("contain", contain.key);
        assertEquals(motion.id, ((IntelligentBean) ((ArrayList<?>) contain.val).get(0)).id);
        assertEquals(motion.id, scene.selSecondId);

        ControlScene copy = scene.clone();
        copy.getTrigger().get(1).getCndList().clear();
        copy.getTrigger().get(0).getCndList().get(0).cmp = 2;
        assertFalse(group.getCndList().isEmpty());
        assertEquals(1, door.getCndList().get(0).cmp);
    }

    /** A free UDP port on loopback. */
    private static int freePort() throws java.io.IOException {
        for (int port = 20000 + new java.util.Random().nextInt(10000); ; port++) {
            try (DatagramSocket probe = new DatagramSocket(port, InetAddress.getLoopbackAddress())) {
                return probe.getLocalPort();
            } catch (java.net.SocketException busy) {
                // try the next one
            }
        }
    }
}
