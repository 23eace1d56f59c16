/*
 * Drives one path over a stub hub and stub cloud: the app context, command layer, CoAP manager and
 * cloud client are wired by hand, then login, scan, bind, a remote batch query, a local batch
 * subscribe and the home's device list follow in that order. Each step's callback fills an
 * AtomicReference that CloudAccount.await polls before the step's assertions. The singletons wired
 * here keep their state between steps and beyond the test.
 */
package com.cydalin.business.device;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.api.ScanListener;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.bean.CSubscribeBatchReqPayload;
import com.cydalin.business.device.discovery.DeviceScanner;
import com.cydalin.business.device.switcher.bean.SwitchStatus;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.family.manager.FamilyManager;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.transport.CoapUtils;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.command.client.CommandQueue;
import com.cydalin.core.command.client.ResponseDispatcher;
import com.cydalin.core.command.client.SequenceCounter;
import com.cydalin.core.connection.command.CommandRouter;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.RemoteConnection;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.main.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.hub.HubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The hub from a signed-in account, as AppLifecycle wires the device layer and the cloud: the scan
 * finds the hub and its devices, the bind goes to the hub, the key request that follows goes
 * through the cloud (DeliverMessage) and back, the hub monitor's batch query and subscribe are
 * answered, and the home's device list then holds the hub's devices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HubThroughCloudTest {

    @After
    public void tearDown() {
        // Runs even when an assertion fails, so the next test does not start from this test's
        // bound hub.
        CloudAccount.leaveBoundHub();
    }

    @Test
    public void boundHubGetsItsKeyThroughTheCloudAndListsItsDevices() throws Exception {
        // an earlier test's app may have left its crash handler, which ends the JVM
        Thread.setDefaultUncaughtExceptionHandler(null);
        AppContext.getInstance().init((Application) RuntimeEnvironment.getApplication());
        CloudAccount signedIn = new CloudAccount();
        HubServer hub = HubServer.start(0);
        // Set before CoapManager is first fetched here; start(0) lets the stub hub take a port,
        // which getPort reports.
        System.setProperty("cydalin.coap.port", String.valueOf(hub.getPort()));
        SequenceCounter sequence = SequenceCounter.forBit16();
        CommandManager.getInstance().init(new CommandQueue(), new ResponseDispatcher(new Handler(Looper.getMainLooper())), sequence);
        CoapManager coap = CoapManager.getInstance();
        // The same counter numbers commands for CommandManager and for CoAP, so one sequence
        // covers both paths.
        coap.setCommandHandler(sequence);
        coap.setClientId("app-1");
        // Reset first, because an earlier test in the same JVM may have left the cloud client in
        // use.
        GpbClient.getInstance().reset();
        // Registering CommandRouter lets messages arriving from the cloud reach the command layer,
        // which the key request relies on.
        GpbClient.getInstance().addListener(CommandRouter.getInstance());
        Bundle start = new Bundle();
        start.putLong("time_stamp", SystemClock.uptimeMillis());
        DeviceCenter.getInstance().start(start);
        CommandManager.getInstance().start();
        AtomicReference<Integer> login = new AtomicReference<>();
        GpbClient.getInstance().login(signedIn.account.username, "secret1", null, 86400, (r, code, msg) -> login.set(code));
        CloudAccount.await(() -> login.get() != null);
        // Anything but 200 stops the test here, before the scan runs against an account that is
        // not signed in.
        assertEquals(200, (int) login.get());

        // the scan reports the hub and each device behind it
        Map<String, Device> found = new java.util.concurrent.ConcurrentHashMap<>();
        // The map is keyed by device id, so a device reported twice still counts once toward the
        // three awaited below, and it is concurrent so the listener can write from another thread.
        DeviceScanner scanner = new DeviceScanner();
        scanner.setTimeout(8000);
        scanner.setListener(new ScanListener() {
            @Override public void onNotify(com.cydalin.exception.ApiException e) { }
            @Override public void onDeviceFound(Device device) { found.put(device.id, device); }
            @Override public void onDevicesFound(List<Device> devices) { }
        });
        scanner.startScan("0");
        CloudAccount.await(() -> found.size() == 3);
        scanner.stopFind();
        // The message shows the found ids when one of the hub, SW-0001 or DL-0001 is missing.
        assertTrue(found.keySet().toString(), found.keySet().containsAll(Arrays.asList(HubServer.HUB_ID, "SW-0001", "DL-0001")));

        Device box = found.get(HubServer.HUB_ID);
        RemoteConnection cloud = new RemoteConnection(box);
        box.addChannel(cloud);
        // The remote channel is marked connected by hand, so the bind and the remote query go
        // through the cloud without a real connection.
        cloud.setState(DeviceConnectState.Connected);
        DeviceCenter.getInstance().addDevice(box);

        AtomicReference<Integer> bound = new AtomicReference<>();
        box.bindDevice(signedIn.account.username, signedIn.account.autologPassword, "", (code, id) -> bound.set(code));
        // The key request follows the bind, so the bind's callback alone is not enough; the wait
        // also needs a valid CoAP key for the hub.
        CloudAccount.await(() -> bound.get() != null && coap.hasValidKey(box.id));
        assertEquals(200, (int) bound.get());
        // A non-empty queue of cloud messages to the hub shows the key request went through the
        // cloud.
        assertTrue(!stubs.cloud.CloudServer.get().gpb.toDevices.get(HubServer.HUB_ID).isEmpty());

        // the hub monitor's batch query (through the cloud) and batch subscribe (local)
        CBoxDevice cbox = (CBoxDevice) box;
        AtomicReference<Map<String, String>> states = new AtomicReference<>();
        // A null map becomes empty so the wait ends; the SW-0001 lookup then finds nothing and the
        // check below fails.
        cbox.queryDevices(ConnectionMode.Remote, Arrays.asList(HubServer.HUB_ID, "SW-0001"), (code, map) -> states.set(map == null ? new HashMap<>() : map));
        CloudAccount.await(() -> states.get() != null);
        SwitchStatus status = (SwitchStatus) new SwitcherDevice("SW-0001", 2304).transformRealTimeStatus(states.get().get("SW-0001"));
        assertEquals(0, status.channels.get(0).status);
        // The loopback address sends the hub's notifications to this JVM, on the port CoapUtils
        // gives for notifications.
        CSubscribeBatchReqPayload sub = new CSubscribeBatchReqPayload("loc-" + box.id, (short) 300, (short) CoapUtils.notifyPort(), "127.0.0.1", ConnectionMode.LocalWifi);
        sub.dev_ids = Arrays.asList(HubServer.HUB_ID, "SW-0001");
        AtomicReference<List<String>> subscribed = new AtomicReference<>();
        cbox.subscribeBatch(ConnectionMode.LocalWifi, sub, (code, ids) -> subscribed.set(ids == null ? new ArrayList<>() : ids));
        CloudAccount.await(() -> subscribed.get() != null);
        // List equality is ordered, so the reply must name the requested ids in the same order.
        assertEquals(sub.dev_ids, subscribed.get());

        AtomicReference<List<Device>> listed = new AtomicReference<>();
        // A null list becomes empty so the wait ends and the assertion below prints the ids it
        // got.
        new FamilyManager().loadFamilyDevices(signedIn.home.id, (code, devices) -> listed.set(devices == null ? new ArrayList<>() : devices));
        CloudAccount.await(() -> listed.get() != null);
        List<String> ids = new ArrayList<>();
        for (Device d : listed.get()) {
            ids.add(d.id);
        }
        assertTrue(ids.toString(), ids.contains(HubServer.HUB_ID) && ids.contains("SW-0001") && ids.contains("DL-0001"));
    }
}
