package com.cydalin.business.scene;

import android.os.Handler;
import android.os.Looper;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.Instruction;
import com.cydalin.business.device.switcher.bean.SwitchOnReqPayload;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.scene.bean.CndBean;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.IntelligentBean;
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
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.RemoteConnection;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.core.connection.command.CommandRouter;
import com.cydalin.ui.entrance.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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

    @After
    public void tearDown() {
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
        ControlScene movie = new ControlScene(7, "Movie night");
        Instruction on = new Instruction();
        on.dev_id = "SW-0001";
        on.action = "/" + CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath();
        on.payload = new SwitchOnReqPayload(new String[]{"1"}).toJson();
        movie.addInstructionWithoutId(on);
        AtomicReference<Integer> saved = new AtomicReference<>();
        SceneManager.getInstance().addScene(movie, (code, ok) -> saved.set(code));
        CloudAccount.await(() -> saved.get() != null);
        assertEquals(200, (int) saved.get());
        assertTrue(hub.getReceived().contains("ctrl/scene/update"));

        AtomicReference<Object[]> ran = new AtomicReference<>();
        SceneManager.getInstance().invokeScene(7, (code, ok) -> ran.set(new Object[]{code, ok}));
        CloudAccount.await(() -> ran.get() != null);
        assertEquals(200, ran.get()[0]);
        assertEquals(true, ran.get()[1]);
        assertEquals(1, hub.stateOf("SW-0001").get("ch1_status").getAsInt());

        ran.set(null);
        SceneManager.getInstance().invokeScene(8, (code, ok) -> ran.set(new Object[]{code, ok}));
        assertEquals(405, ran.get()[0]);
    }

    /** Job: a new family's main screen opens on its empty scene document; its first scene is saved and listed. */
    @Test
    public void newFamilysMainScreenOpensAndItsFirstSceneIsSavedAndListed() throws Exception {
        CloudAccount family = new CloudAccount();
        List<String> calls = CloudServer.get().http.calls;
        int asked = Collections.frequency(calls, "/home_smart/get_scene/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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

    /** The hub stand-in, found on the local network, bound to the account's home; its key comes through the cloud. */
    private static HubServer joinHub(CloudAccount signedIn) throws Exception {
        System.setProperty("cydalin.coap.port", String.valueOf(freePort()));
        // the notify port stays the JVM's setting: the app's notify server, once started, keeps it
        HubServer hub = HubServer.start();
        SequenceCounter sequence = SequenceCounter.forBit16();
        CoapManager coap = CoapManager.getInstance();
        coap.setCommandHandler(sequence);
        coap.setClientId("app-scene");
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
