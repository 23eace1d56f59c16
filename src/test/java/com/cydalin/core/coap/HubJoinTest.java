/*
 * Runs the hub flow over loopback UDP with the app's CoAP and command classes. It finds the hub by
 * a find packet, fetches a session key through the hub's relay entry point, and subscribes with
 * that key. It then switches a switch on, queries it and unlocks a lock. Replies come back through
 * the main looper, and notifications collect in one queue. One SequenceCounter is shared by
 * CoapManager and CommandManager, and tearDown stops both servers and clears the port property.
 */
package com.cydalin.core.coap;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.door.bean.UnlockingEventPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.coap.bean.CFindResPayload;
import com.cydalin.core.coap.bean.CKeyReqPayload;
import com.cydalin.core.coap.bean.CKeyResPayload;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.coap.bean.CSubscribeReqPayload;
import com.cydalin.core.coap.callback.CommandEventC;
import com.cydalin.core.coap.callback.CommandEventD;
import com.cydalin.core.coap.callback.CommandEventF;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.coap.transport.CoapUtils;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.client.CommandQueue;
import com.cydalin.core.command.client.ResponseDispatcher;
import com.cydalin.core.command.client.SequenceCounter;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.LocalWifiConnection;
import com.cydalin.core.device.RemoteConnection;
import com.cydalin.main.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.hub.HubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hub job: find the hub, get its key, subscribe, send commands and get their events, through
 * the app's CoAP classes wired as AppLifecycle wires them, against the hub stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HubJoinTest {

    /**
     * Filled by the receiver on whatever thread delivers notifications. The test reads it with
     * timed polls.
     */
    private final BlockingQueue<CNotification> notices = new LinkedBlockingQueue<>();

    /**
     * One object implements all three event interfaces, so notices of every kind reach the single
     * queue in the order they arrive.
     */
    private class Receiver implements CommandEventC, CommandEventD, CommandEventF {
        @Override public void onEventNotification(CNotification n) { notices.add(n); }
        @Override public void onStateNotification(CNotification n) { notices.add(n); }
        @Override public void onOnlineNotification(CNotification n) { notices.add(n); }
        @Override public void onMessageNotification(CNotification n) { notices.add(n); }
    }

    @After
    public void tearDown() {
        CoapManager.getInstance().stop();
        HubServer.stop();
        System.clearProperty("cydalin.coap.port");
    }

    /**
     * Up to 200 rounds of 50 ms, about ten seconds, idling the main looper so that replies posted
     * there are delivered.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The reply listener is set before sending, so a fast reply is not missed. The mapper picks
     * which field of the result lands in the returned sink, which the caller then awaits.
     */
    private static <T> AtomicReference<T> send(Command cmd, AtomicReference<T> sink,
                                               java.util.function.Function<CommandResult, T> map) {
        cmd.setReplyListener((c, r) -> sink.set(map.apply(r)));
        cmd.getDevice().sendCommond(cmd);
        return sink;
    }

    /** A free UDP port on loopback. */
    private static int freePort() throws java.io.IOException {
        // Starts at a random port from 20000 to 29999 and counts upward until a bind succeeds. The
        // probe socket closes on return, so the chosen port can be bound again.
        for (int port = 20000 + new java.util.Random().nextInt(10000); ; port++) {
            try (DatagramSocket probe = new DatagramSocket(port, InetAddress.getLoopbackAddress())) {
                return probe.getLocalPort();
            } catch (java.net.SocketException busy) {
                // try the next one
            }
        }
    }

    @Test
    public void findKeySubscribeCommandAndEvent() throws Exception {
        // ports of their own, so that other runs of the app on this machine do not meet them
        System.setProperty("cydalin.coap.port", String.valueOf(freePort()));
        // the notify port stays the JVM's setting: the app's notify server, once started, keeps it
        HubServer hub = HubServer.start();
        AppContext.getInstance().init((Application) RuntimeEnvironment.getApplication());
        // The same counter goes to CoapManager and to CommandManager, so request sequence numbers
        // and command sequence numbers come from one series.
        SequenceCounter sequence = SequenceCounter.forBit16();
        CoapManager coap = CoapManager.getInstance();
        coap.setCommandHandler(sequence);
        coap.setClientId("app-1");
        // The dispatcher posts results to the main looper, so reply listeners run only when the
        // test idles that looper.
        CommandManager.getInstance().init(new CommandQueue(), new ResponseDispatcher(new Handler(Looper.getMainLooper())), sequence);
        CommandManager.getInstance().start();
        coap.start();
        Receiver receiver = new Receiver();
        coap.relayCommandC(receiver);
        coap.relayCommandD(receiver);
        coap.relayCommandF(receiver);

        // find: the broadcast goes to the setting (loopback), the hub answers with where it is
        byte[] find = coap.buildFindPacket(0, "app-1");
        DatagramSocket udp = new DatagramSocket();
        udp.setSoTimeout(5000);
        // Sent to the configured broadcast host and device port. The hub answers the sending
        // socket, and receive gives up after five seconds.
        udp.send(new DatagramPacket(find, find.length, InetAddress.getByName(CoapUtils.broadcastHost()), CoapUtils.devicePort()));
        DatagramPacket answer = new DatagramPacket(new byte[1024], 1024);
        udp.receive(answer);
        // Only the received length is copied out of the 1024-byte buffer before parsing.
        byte[] bytes = new byte[answer.getLength()];
        System.arraycopy(answer.getData(), 0, bytes, 0, bytes.length);
        CFindResPayload found = (CFindResPayload) coap.parseFindResponse(bytes).payload;
        assertEquals(HubServer.HUB_ID, found.dev_id);
        Device box = found.toDevice();
        // The hub gets a connected local state and a connected remote channel, so commands to it
        // and to devices behind it have a route.
        box.setDeviceConnectState(ConnectionMode.LocalWifi, DeviceConnectState.Connected);
        RemoteConnection cloud = new RemoteConnection(box);
        box.addChannel(cloud);
        cloud.setState(DeviceConnectState.Connected);
        DeviceCenter.getInstance().addDevice(box);

        // key: the request the app sends through the cloud, relayed to the hub and back
        byte[] keyReq = coap.buildCommandPacket(sequence.next(), box.id,
                CoapNotifyPaths.REQ_SECURE_KEY.getPath(), new CKeyReqPayload((short) 7200).toJson());
        CommandResult keyRes = coap.parseCommandMessage(hub.handleRelayed(keyReq));
        CKeyResPayload key = (CKeyResPayload) new CKeyResPayload().fromJson(keyRes.payload.rawData);
        // Storing the token and validity is what makes hasValidKey true, and the subscribe below
        // sends the same token.
        coap.updateKey(box.id, key.token, key.validity);
        assertTrue(coap.hasValidKey(box.id));

        // subscribe over the local network, encrypted with the key
        AtomicReference<Integer> subscribed = new AtomicReference<>();
        // Asks the hub to send notifications to the app's notify port on 127.0.0.1. Success is
        // code 200, and the hub's subscriber list must then hold that port.
        box.subscribe(new CSubscribeReqPayload(key.token, (short) 300, (short) CoapUtils.notifyPort(), "127.0.0.1", (byte) 1),
                new ResultCallback<String>() {
                    @Override
                    public void onResultCallback(int code, String text) {
                        subscribed.set(code);
                    }
                });
        await(() -> subscribed.get() != null);
        assertEquals(200, (int) subscribed.get());
        assertTrue(hub.getSubscribers().contains(CoapUtils.notifyPort()));

        // a switch behind the hub: turning it on changes what the next query returns
        Device sw = DeviceCategory.Switcher.createDevice("SW-0001", 2300);
        sw.setCenterBox(box);
        // The switch's local channel is duplicated from the hub's, so it is reached through the
        // hub.
        LocalWifiConnection local = (LocalWifiConnection) box.getLocalChannel().duplicate(sw);
        sw.addChannel(local);
        sw.addChannel(new RemoteConnection(sw));
        local.setState(DeviceConnectState.Connected);
        DeviceCenter.getInstance().addDevice(sw);
        AtomicReference<Integer> on = send(new Command(sw, ConnectionMode.Auto, MessageType.CON,
                CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath(), null), new AtomicReference<>(), r -> r.code);
        await(() -> on.get() != null);
        assertEquals(200, (int) on.get());
        // Switching on must push a notify/state notice with power 1 within five seconds, before
        // the query below reads the same value.
        CNotification state = notices.poll(5, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull(state);
        assertEquals("notify/state", state.uri);
        assertTrue(state.payload.getPayloadString().contains("\"power\":1"));
        AtomicReference<String> status = send(new Command(sw, ConnectionMode.Auto, MessageType.CON,
                CoapNotifyPaths.REQ_CTRL_QUERY.getPath(), null), new AtomicReference<>(), r -> r.text);
        await(() -> status.get() != null);
        assertTrue(status.get().contains("\"power\":1"));

        // the door lock's unlock command (its admin's password) comes back as its event
        Device lock = DeviceCategory.DoorLock.createDevice("DL-0001", 2302);
        lock.setCenterBox(box);
        LocalWifiConnection lockLocal = (LocalWifiConnection) box.getLocalChannel().duplicate(lock);
        lock.addChannel(lockLocal);
        lock.addChannel(new RemoteConnection(lock));
        lockLocal.setState(DeviceConnectState.Connected);
        DeviceCenter.getInstance().addDevice(lock);
        // Cleared so that the loop below sees only notices that follow the unlock.
        notices.clear();
        Command unlock = Command.create(lock, MessageType.CON, "ctrl/unlocking");
        unlock.setPayload(new com.cydalin.business.device.door.bean.DLockOpreateReqPayload(
                stubs.cloud.CloudLock.generate("DL-0001", HubServer.LOCK_ADMIN_PASSWORD), 1));
        send(unlock, new AtomicReference<>(), r -> r.code);
        CNotification event = null;
        // Up to three timed polls, idling the main looper before each one. Notices that are not
        // under event/ are passed over.
        for (int i = 0; i < 3 && (event == null || !event.uri.startsWith("event/")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            event = notices.poll(5, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertNotNull(event);
        assertEquals("event/unlocking", event.uri);
        assertTrue(event.payload instanceof UnlockingEventPayload);
        assertEquals("DL-0001", event.devId);
    }
}
