/*
 * Runs device jobs end to end against a local HubServer over UDP and a CloudServer, with the app's
 * device layer wired up as at startup. Before each test, joinHub starts the hub on a free port and
 * starts the device layer. It then finds the hub with a broadcast find packet, marks it connected
 * locally and remotely, registers it, and fetches its key through the relay. leaveHub undoes this
 * after each test. Tests add devices behind the hub with behindHub, act through device methods or
 * real pages, pump the main looper with await or waitFor, and then check the hub's or the cloud's
 * state.
 */
package com.cydalin.business.device;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.collection.CollectionData;
import com.cydalin.business.device.curtain.CurtainDevice;
import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.business.device.door.manager.DoorlockManager;
import com.cydalin.business.device.sensor.bean.ReadData;
import com.cydalin.business.device.sensor.bean.SensorStatus;
import com.cydalin.business.device.sensor.bean.TemperHumidityDevice;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.family.bean.FamilyDevLog;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.bean.CFindResPayload;
import com.cydalin.core.coap.bean.CKeyReqPayload;
import com.cydalin.core.coap.bean.CKeyResPayload;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.coap.transport.CoapUtils;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.client.CommandQueue;
import com.cydalin.core.command.client.ResponseDispatcher;
import com.cydalin.core.command.client.SequenceCounter;
import com.cydalin.core.connection.command.CommandRouter;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.LocalWifiConnection;
import com.cydalin.core.device.RemoteConnection;
import com.cydalin.main.AppContext;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.activity.DeviceLogActivity;
import com.cydalin.ui.device.activity.DeviceTemperHumidDispActivity;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.cydalin.ui.device.activity.CBoxActivity;
import com.cydalin.ui.device.activity.CBoxUpgradeActivity;
import com.cydalin.ui.device.activity.CheckDeviceInfoListActivity;
import com.cydalin.ui.device.activity.CurtainActivity;
import com.cydalin.ui.device.activity.DeviceInfoSettingActivity;
import com.cydalin.ui.device.activity.CurtainPositionListener;
import com.cydalin.ui.device.activity.LedLightActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import launcher.AppLauncher;
import stubs.cloud.CloudServer;
import stubs.hub.HubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device jobs, each through the app's device classes as AppLifecycle starts them: the hub's
 * devices and their states, a switch on/off, a curtain position and a sensor reading against the
 * hub stand-in; a device's log and a sensor's history from what the bound hub reported to the cloud
 * stand-in; a door lock's user list and a collection upload (its service run by the launcher's
 * host) against the cloud stand-in.
 */
@RunWith(AppLauncher.Host.class)
@Config(application = Application.class)
public class DeviceJobsTest {
    /**
     * A new hub is started for each test in joinHub and stopped in leaveHub.
     */
    public HubServer hub;
    /**
     * The hub as a Device, parsed from its find answer. Every device made by behindHub uses it as
     * its center box.
     */
    public Device box;

    @Before
    public void joinHub() throws Exception {
        // an earlier test's app may have left its crash handler, which ends the JVM
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The port is published as a system property before the device layer starts, and leaveHub
        // clears it again.
        hub = HubServer.start(freePort());
        System.setProperty("cydalin.coap.port", String.valueOf(hub.getPort()));
        // the notify port stays the JVM's setting: the app's notify server, once started, keeps it
        startDevices();

        CoapManager coap = CoapManager.getInstance();
        // Sequence 0, sent with the client id "app-1" that startDevices also gives CoapManager.
        byte[] find = coap.buildFindPacket(0, "app-1");
        DatagramSocket udp = new DatagramSocket();
        // The 5 s timeout makes receive throw if the hub does not answer, so the test fails
        // instead of hanging.
        udp.setSoTimeout(5000);
        udp.send(new DatagramPacket(find, find.length, InetAddress.getByName(CoapUtils.broadcastHost()), CoapUtils.devicePort()));
        DatagramPacket answer = new DatagramPacket(new byte[1024], 1024);
        udp.receive(answer);
        udp.close();
        // Copies only the received length out of the 1024-byte buffer before parsing.
        byte[] bytes = new byte[answer.getLength()];
        System.arraycopy(answer.getData(), 0, bytes, 0, bytes.length);
        box = ((CFindResPayload) coap.parseFindResponse(bytes).payload).toDevice();
        // The find answer proves the hub is reachable on the local network, so its local channel
        // is marked Connected by hand.
        box.setDeviceConnectState(ConnectionMode.LocalWifi, DeviceConnectState.Connected);
        connectRemote(box);
        DeviceCenter.getInstance().addDevice(box);
        // the key request goes through the cloud, which relays it to the hub
        byte[] keyReq = coap.buildCommandPacket(1, box.id, CoapNotifyPaths.REQ_SECURE_KEY.getPath(),
                new CKeyReqPayload((short) 7200).toJson());
        // handleRelayed returns the hub's answer bytes to the key request, built with the value
        // 7200, and these are parsed as a normal command reply.
        CommandResult keyRes = coap.parseCommandMessage(hub.handleRelayed(keyReq));
        CKeyResPayload key = (CKeyResPayload) new CKeyResPayload().fromJson(keyRes.payload.rawData);
        // Stores the returned token and validity in CoapManager for the hub's id.
        coap.updateKey(box.id, key.token, key.validity);
    }

    /** The device layer as AppLifecycle starts it (initCoap, initCommands, registerCoreCallbacks, startCore). */
    private static void startDevices() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        // One sequence counter is shared by CommandManager and CoapManager's command handler, so
        // both number packets from the same source.
        SequenceCounter sequence = SequenceCounter.forBit16();
        // Responses are dispatched through a main-looper Handler, which is why the tests pump the
        // main looper while they wait.
        CommandManager.getInstance().init(new CommandQueue(), new ResponseDispatcher(new Handler(Looper.getMainLooper())), sequence);
        CoapManager coap = CoapManager.getInstance();
        coap.setCommandHandler(sequence);
        coap.setClientId("app-1");
        // CoapManager's listener and DeviceCenter's removed-device listener are hooked up before
        // start, so both sides see events from the first packet on.
        coap.addListener(DeviceCenter.getInstance().getCoapTransport());
        DeviceCenter.getInstance().addDeviceRemovedListener(coap);
        // Each CommandRouter channel is routed to its DeviceCenter counterpart: events, messages,
        // online changes and state changes.
        CommandRouter.getInstance().setEventListener(DeviceCenter.getInstance().getCoapObserver());
        CommandRouter.getInstance().setMessageListener(DeviceCenter.getInstance().getCoapRequester());
        CommandRouter.getInstance().setOnlineListener(DeviceCenter.getInstance().getCoapResponder());
        CommandRouter.getInstance().setStateListener(DeviceCenter.getInstance().getCoapDiscovery());
        Bundle start = new Bundle();
        start.putLong("time_stamp", SystemClock.uptimeMillis());
        // DeviceCenter starts before CommandManager, with the current uptime in "time_stamp".
        DeviceCenter.getInstance().start(start);
        CommandManager.getInstance().start();
    }

    /** A free UDP port on loopback. */
    private static int freePort() throws Exception {
        // Starts at a random port from 20000 to 29999 and counts up until a loopback bind
        // succeeds. The probe socket is closed by try-with-resources before the port is returned.
        for (int port = 20000 + new java.util.Random().nextInt(10000); ; port++) {
            try (DatagramSocket s = new DatagramSocket(port, InetAddress.getLoopbackAddress())) {
                return port;
            } catch (java.net.SocketException taken) {
                // try the next one
            }
        }
    }

    @After
    public void leaveHub() {
        // DeviceCenter is a shared singleton, so releasing it keeps one test's devices out of the
        // next.
        DeviceCenter.getInstance().release();
        HubServer.stop();
        System.clearProperty("cydalin.coap.port");
    }

    private static void connectRemote(Device dev) {
        // Adds a cloud channel marked Connected, so the device also counts as reachable remotely.
        RemoteConnection cloud = new RemoteConnection(dev);
        dev.addChannel(cloud);
        cloud.setState(DeviceConnectState.Connected);
    }

    /** A device behind the hub, reached over the hub's local address. */
    public <T extends Device> T behindHub(DeviceCategory category, String id, int product) {
        // The cast is unchecked. The caller's T must match the class the category creates, or the
        // assignment at the call site throws ClassCastException.
        @SuppressWarnings("unchecked")
        T dev = (T) category.createDevice(id, product);
        dev.setCenterBox(box);
        // A copy of the hub's local channel, bound to the new device, so the device is reached at
        // the hub's address.
        LocalWifiConnection local = (LocalWifiConnection) box.getLocalChannel().duplicate(dev);
        dev.addChannel(local);
        local.setState(DeviceConnectState.Connected);
        connectRemote(dev);
        DeviceCenter.getInstance().addDevice(dev);
        return dev;
    }

    /**
     * Waits up to 200 rounds of 50 ms, about 10 s, for the reference to be set, pumping the main
     * looper each round, and returns the value.
     */
    public static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        BooleanSupplier done = () -> ref.get() != null;
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
        return ref.get();
    }

    @Test
    public void hubDevicesAndTheirStatesReachTheDeviceList() throws Exception {
        SwitcherDevice sw = behindHub(DeviceCategory.Switcher, "SW-0001", 2300);
        DeviceCenter.getInstance().syncDevices();
        AtomicReference<Integer> code = new AtomicReference<>();
        sw.queryRealTimeStatus((status, result) -> code.set(status));
        // A status of 200 means the hub answered the real-time query.
        assertEquals(200, (int) await(code));

        List<Device> all = DeviceCenter.getInstance().getAllDevices();
        assertTrue(all.contains(box) && all.contains(sw));
        // The signal of 4 is read from what DeviceCenter stored from the hub's answer, not from
        // the device object.
        assertEquals(4, new JSONObject(DeviceCenter.getInstance().getRealTimeStatus(sw.id)).getInt("signal"));
    }

    @Test
    public void switchTurnsOnAndOff() throws Exception {
        SwitcherDevice sw = behindHub(DeviceCategory.Switcher, "SW-0001", 2300);
        AtomicReference<Integer> on = new AtomicReference<>();
        // The callback turns success into 200 and keeps the failure code otherwise, so await
        // always receives a value and a failing assert shows the code.
        sw.on(new String[]{"1"}, (code, ok) -> on.set(ok ? 200 : code));
        assertEquals(200, (int) await(on));
        // Checks the hub's own state, so the command really reached it.
        assertEquals(1, hub.stateOf(sw.id).get("power").getAsInt());

        AtomicReference<Integer> off = new AtomicReference<>();
        sw.off(new String[]{"1"}, (code, ok) -> off.set(ok ? 200 : code));
        assertEquals(200, (int) await(off));
        assertEquals(0, hub.stateOf(sw.id).get("power").getAsInt());
    }

    @Test
    public void curtainClosesToAPosition() throws Exception {
        // The curtain starts fully open, with close_per 0. Its product 2500 is the same value
        // passed to behindHub.
        hub.addDevice("CT-0001", 550, 2500, "{\"close_per\":0}");
        CurtainDevice curtain = behindHub(DeviceCategory.Curtain, "CT-0001", 2500);
        AtomicReference<Integer> closed = new AtomicReference<>();
        // Closing to 60 must leave the hub's close_per at 60.
        curtain.close(60, (code, ok) -> closed.set(ok ? 200 : code));
        assertEquals(200, (int) await(closed));
        assertEquals(60, hub.stateOf(curtain.id).get("close_per").getAsInt());
    }

    /** Job: the LED light's page turns the light on and off, and shows what the light reports. */
    @Test
    public void ledPageTurnsTheLightOnAndOff() throws Exception {
        hub.addDevice("LED-0001", 560, 2800, "{\"status\":0,\"mode\":1,\"hue_h\":120,\"hue_bris\":50,\"signal\":3}");
        Device led = behindHub(DeviceCategory.LedLight, "LED-0001", 2800);
        DeviceCenter.getInstance().syncDevices();
        LedLightActivity page = Robolectric.buildActivity(LedLightActivity.class,
                ActivityNavigator.buildDeviceIntent(RuntimeEnvironment.getApplication(), led)).setup().visible().get();
        TextView status = page.findViewById(R.id.device_light_on_text);
        // These strings are looked up by raw resource id. The first and third waits use one id and
        // the second a different one, so the status text must change after each click and change
        // back.
        waitFor(() -> page.getString(2131100506).equals(status.getText().toString()));

        page.findViewById(R.id.device_light_on_button).performClick();
        waitFor(() -> page.getString(2131100514).equals(status.getText().toString()));
        assertEquals(1, hub.stateOf(led.id).get("status").getAsInt());
        page.findViewById(R.id.device_light_on_button).performClick();
        waitFor(() -> page.getString(2131100506).equals(status.getText().toString()));
        assertEquals(0, hub.stateOf(led.id).get("status").getAsInt());
    }

    /** Job: the curtain's page sets a position and follows what the curtain reports. */
    @Test
    public void curtainPageFollowsItsPosition() throws Exception {
        // Signs in an account before the page opens.
        new CloudAccount();
        hub.addDevice("CT-0002", 550, 2500, "{\"close_per\":100,\"signal\":3}");
        Device curtain = behindHub(DeviceCategory.Curtain, "CT-0002", 2500);
        DeviceCenter.getInstance().syncDevices();
        // A blank activity is used only to launch from. getNextStartedActivity captures the intent
        // that startCurtain fired, and the curtain page is built from it.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startCurtain(list, curtain.id);
        CurtainActivity page = Robolectric.buildActivity(CurtainActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        TextView status = page.findViewById(R.id.curtain_status_tv);
        waitFor(() -> page.getString(R.string.curtain_device_closed_text).equals(status.getText().toString()));

        // Position 60 on the page becomes close_per 40 on the hub, that is 100 - 60. The status
        // then reads as opened.
        new CurtainPositionListener(page).onIndexChanged(60);
        waitFor(() -> page.getString(R.string.curtain_device_opened_text).equals(status.getText().toString()));
        assertEquals(40, hub.stateOf(curtain.id).get("close_per").getAsInt());
    }

    /** Job: the hub's info page shows its firmware and offers the cloud's newer release; the upgrade page carries it out and says so. */
    @Test
    public void hubInfoShowsItsFirmwareAndTheUpgradePageUpgradesIt() throws Exception {
        // The release is removed in finally, under the store's lock, so later tests do not see a
        // newer firmware.
        Map<String, Object> release = hubRelease("1.50.18.0001");
        try {
            Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityNavigator.startDeviceInfoSetting(detail, box.id);
            DeviceInfoSettingActivity info = Robolectric.buildActivity(DeviceInfoSettingActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            TextView upgrade = info.findViewById(R.id.upgrade);
            waitFor(() -> upgrade.getVisibility() == View.VISIBLE);
            // The version the hub reports before the upgrade.
            assertEquals("V1.0.0", ((TextView) info.findViewById(R.id.version)).getText().toString());

            upgrade.performClick();
            CBoxUpgradeActivity page = Robolectric.buildActivity(CBoxUpgradeActivity.class,
                    shadowOf(info).getNextStartedActivity()).setup().get();
            // Starts the upgrade, then confirms it with the right button of the dialog that
            // appears.
            page.findViewById(R.id.cbox_upgrade_layout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button_layout).performClick();
            waitFor(() -> "1.50.18.0001".equals(hub.stateOf(box.id).get("firm_ver").getAsString()));
            // the page checks the hub's version two minutes on
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));
            TextView latest = page.findViewById(R.id.firmware_latest);
            // The latest-firmware text must start with the new version followed by a line break.
            waitFor(() -> latest.getText().toString().startsWith("V1.50.18.0001\n"));
        } finally {
            synchronized (CloudServer.get().store) {
                CloudServer.get().store.releases.remove(release);
            }
        }
    }

    /** A newer firmware for the hub's product in the cloud stand-in. */
    static Map<String, Object> hubRelease(String version) {
        // A release is matched to the hub by "product_id". "new_version" and "description" are
        // what the pages show.
        Map<String, Object> release = new java.util.LinkedHashMap<>();
        release.put("product_id", HubServer.HUB_PRODUCT);
        release.put("new_version", version);
        release.put("description", "Faster pairing");
        // The store is also read from the server's own thread, so changes are made under its lock.
        synchronized (CloudServer.get().store) {
            CloudServer.get().store.releases.add(release);
        }
        return release;
    }

    /** Job: the hub's Diagnose shows its result, whose device row lists the devices on and off line. */
    @Test
    public void hubDiagnoseShowsItsResultAndTheDevicesOnAndOffLine() throws Exception {
        // CT-OFF is added to the hub as offline, so the diagnosis can sort it into the offline
        // list.
        hub.addDevice("CT-OFF", 550, 2500, "{\"online\":0}");
        behindHub(DeviceCategory.Switcher, "SW-0001", 2304);
        behindHub(DeviceCategory.Curtain, "CT-OFF", 2500);
        DeviceCenter.getInstance().syncDevices();
        CBoxActivity page = Robolectric.buildActivity(CBoxActivity.class,
                ActivityNavigator.buildDeviceIntent(RuntimeEnvironment.getApplication(), box)).setup().visible().get();
        page.findViewById(R.id.btnCboxTest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The diagnosis dialog is found through its fragment tag "testCBoxDialog".
        android.app.Dialog dialog = ((android.app.DialogFragment) page.getFragmentManager().findFragmentByTag("testCBoxDialog")).getDialog();
        TextView title = dialog.findViewById(2131362490);
        // Waits for the title that marks the diagnosis as finished. The title view is found by raw
        // id.
        waitFor(() -> "系统诊断完成！".equals(title.getText().toString()));

        ListView list = dialog.findViewById(2131363114);
        // Row 0 of the result list is the device-online check. Tapping its detail opens the device
        // lists.
        View devices = list.getAdapter().getView(0, null, list);
        assertEquals("设备在线情况检查", ((TextView) devices.findViewById(R.id.text_title)).getText().toString());
        devices.findViewById(R.id.text_detail).performClick();
        Intent lists = shadowOf(page).getNextStartedActivity();
        assertEquals(CheckDeviceInfoListActivity.class.getName(), lists.getComponent().getClassName());
        // The online list holds only SW-0001 and the offline list only CT-OFF.
        assertEquals(Arrays.asList("SW-0001"), lists.getStringArrayListExtra("check_ondev_info"));
        assertEquals(Arrays.asList("CT-OFF"), lists.getStringArrayListExtra("check_offdev_info"));
    }

    /** Job: the hub's Diagnose, its dialog shown when the screen turns, runs again in the dialog the system makes anew. */
    @Test
    public void hubDiagnoseRunsOnWhenTheScreenTurns() throws Exception {
        DeviceCenter.getInstance().syncDevices();
        org.robolectric.android.controller.ActivityController<CBoxActivity> page = Robolectric.buildActivity(CBoxActivity.class,
                ActivityNavigator.buildDeviceIntent(RuntimeEnvironment.getApplication(), box)).setup().visible();
        page.get().findViewById(R.id.btnCboxTest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreates the activity as a rotation does. The dialog fragment is fetched again from the
        // new activity's fragment manager, and its new dialog must still reach the finished title.
        page.recreate();
        android.app.Dialog dialog = ((android.app.DialogFragment) page.get().getFragmentManager().findFragmentByTag("testCBoxDialog")).getDialog();
        TextView title = dialog.findViewById(2131362490);
        waitFor(() -> "系统诊断完成！".equals(title.getText().toString()));
    }

    /** Runs the main looper, its clock going on as the real one (the pages' timers), until done (10 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the looper clock on 20 ms and also sleeps 20 ms, so delayed page timers
        // fire at about real pace. After 500 rounds, about 10 s, it fails and shows the last
        // toast.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("not done in time; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    @Test
    public void sensorReportsItsReading() throws Exception {
        hub.addDevice("TH-0001", 720, 2700, "{\"signal\":3,\"battery\":80,\"temp\":\"21.36\",\"humi\":\"45\"}");
        TemperHumidityDevice sensor = behindHub(DeviceCategory.SensorTemperHumidity, "TH-0001", 2700);
        AtomicReference<SensorStatus> reading = new AtomicReference<>();
        // A null status becomes an empty SensorStatus, so await ends and the asserts below fail
        // instead of timing out.
        sensor.querySensorStauts((code, status) -> reading.set(status == null ? new SensorStatus() : status));
        SensorStatus status = await(reading);
        // The hub reports "21.36" and the reading is 21.4, so the temperature is rounded to one
        // decimal.
        assertEquals(21.4f, status.temper, 0.001f);
        assertEquals(45f, status.humid, 0.001f);
        assertEquals(80, status.battery);
    }

    /**
     * Job: the device log lists what a device did (the bound hub reports each command to the
     * cloud), newest first as a pull down adds to it, and a temperature/humidity sensor's humidity
     * tab shows its readings of the last day.
     */
    @Test
    public void deviceLogListsWhatTheDeviceDidAndTheHumidityTabItsHistory() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        // Binds the hub to the account's home, then waits until the hub reports that home as
        // bound.
        box.bindDevice(signedIn.account.username, signedIn.account.autologPassword, "", (code, id) -> { });
        CloudAccount.await(() -> hub.getBoundHome() == signedIn.home.id);
        SwitcherDevice sw = behindHub(DeviceCategory.Switcher, "SW-0001", 2304);
        AtomicReference<Integer> on = new AtomicReference<>();
        sw.on(new String[]{"1"}, (code, ok) -> on.set(ok ? 200 : code));
        assertEquals(200, (int) await(on));

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startDeviceLog(detail, sw.id);
        DeviceLogActivity log = Robolectric.buildActivity(DeviceLogActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ExpandableListAdapter days = ((PullToRefreshExpandableListView) log.findViewById(R.id.refresh_layout))
                .getRefreshableView().getExpandableListAdapter();
        CloudAccount.await(() -> days.getGroupCount() > 0);
        // Group 0, child 0 is the newest entry of the newest day.
        FamilyDevLog done = (FamilyDevLog) days.getChild(0, 0);
        assertEquals("/ctrl/turn_on", done.action);
        assertEquals("Turned on", done.getMessage());
        assertEquals("Switcher", done.name);
        // a later command (the log's times are to the second) comes on a pull down, above, once
        Thread.sleep(1000);
        AtomicReference<Integer> off = new AtomicReference<>();
        sw.off(new String[]{"1"}, (code, ok) -> off.set(ok ? 200 : code));
        assertEquals(200, (int) await(off));
        ((PullToRefreshExpandableListView) log.findViewById(R.id.refresh_layout)).setRefreshing();
        CloudAccount.await(() -> "Turned off".equals(((FamilyDevLog) days.getChild(0, 0)).getMessage()));
        // After the reload the day holds exactly two entries, with the "Turned off" entry first.
        assertEquals(2, days.getChildrenCount(0));

        hub.addDevice("TH-0001", 720, 2700, "{\"signal\":3,\"battery\":80,\"temp\":\"21.36\",\"humi\":\"45\"}");
        behindHub(DeviceCategory.SensorTemperHumidity, "TH-0001", 2700);
        // Puts the reading two hours back in the store's "yyyy-MM-dd HH:mm:ss" form, inside the
        // last day the tab shows.
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000L));
        Map<String, Object> reading = new LinkedHashMap<>();
        reading.put("home_id", signedIn.home.id);
        reading.put("device_id", "TH-0001");
        reading.put("ctime", before);
        reading.put("data", Map.of("temp", "20.5", "humi", "52"));
        // Added straight to the store's device events, so the sensor's history request finds it.
        signedIn.store.deviceEvents.add(reading);
        ActivityNavigator.startTemperHumidDisp(detail, "TH-0001");
        DeviceTemperHumidDispActivity sensor = Robolectric.buildActivity(DeviceTemperHumidDispActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // the temperature tab draws the history once it has come
        CloudAccount.await(() -> sensor.findViewById(R.id.empty_text).getVisibility() == View.GONE);
        sensor.findViewById(R.id.deviceDetail_humidity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The humidity fragment receives its readings under the argument "th_data". The first
        // reading must carry humidity 52.
        Fragment humidity = sensor.getFragmentManager().findFragmentById(R.id.deviceDetail_fragment);
        @SuppressWarnings("unchecked")
        List<ReadData> shown = (List<ReadData>) humidity.getArguments().getSerializable("th_data");
        assertEquals(52f, shown.get(0).getReaderHumid(), 0.001f);
        assertEquals(View.GONE, humidity.getView().findViewById(R.id.empty_text).getVisibility());
    }

    /** Job: the humidity tab, tapped before the sensor's history has come, shows the history when it comes. */
    @Test
    public void humidityTabTappedBeforeTheHistoryComesShowsIt() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        hub.addDevice("TH-0001", 720, 2700, "{\"signal\":3,\"battery\":80,\"temp\":\"21.36\",\"humi\":\"45\"}");
        behindHub(DeviceCategory.SensorTemperHumidity, "TH-0001", 2700);
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000L));
        signedIn.store.deviceEvents.add(new LinkedHashMap<>(Map.of("home_id", signedIn.home.id, "device_id", "TH-0001",
                "ctime", before, "data", Map.of("temp", "20.5", "humi", "52"))));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startTemperHumidDisp(detail, "TH-0001");
        org.robolectric.android.controller.ActivityController<DeviceTemperHumidDispActivity> page = Robolectric.buildActivity(
                DeviceTemperHumidDispActivity.class, shadowOf(detail).getNextStartedActivity()).create();
        DeviceTemperHumidDispActivity sensor = page.get();
        // The tab is tapped after create but before start and resume, so before any history has
        // loaded.
        sensor.findViewById(R.id.deviceDetail_humidity).performClick();
        page.start().resume().visible();
        android.app.FragmentManager shown = sensor.getFragmentManager();
        // The empty text hides only once the late history has reached the humidity fragment.
        CloudAccount.await(() -> shown.findFragmentById(R.id.deviceDetail_fragment).getView()
                .findViewById(R.id.empty_text).getVisibility() == View.GONE);
        // The unit label must equal the string with that resource id.
        assertEquals(sensor.getString(R.string.s_7f06059a), ((TextView) shown.findFragmentById(R.id.deviceDetail_fragment)
                .getView().findViewById(R.id.unit_text)).getText().toString());
    }

    @Test
    public void doorLockUserListComesFromTheCloud() throws Exception {
        CloudServer cloud = CloudServer.get();
        stubs.cloud.CloudStore.Account owner = cloud.addAccount("lockowner", "pw123456");
        // Lock users are fetched with the owner's token.
        UserPrefs.setToken(owner.token);
        // the lock's hub reported a second user; the admin user is bound to the owner
        com.google.gson.JsonObject second = new com.google.gson.JsonObject();
        second.addProperty("user_id", 2);
        second.addProperty("status", 1);
        // The lock reports user 2 with status 1. User 1, the admin, is bound to the owner through
        // lockBinds.
        stubs.cloud.CloudLock.reportUser("DL-jobs", 2, second);
        cloud.store.lockBinds.computeIfAbsent("DL-jobs", k -> new java.util.HashMap<>()).put(1, owner.userId);
        AtomicReference<List<DlockUserInfo>> users = new AtomicReference<>();
        // A null list becomes an empty one, so await ends and the size check fails instead of
        // timing out.
        DoorlockManager.getInstance().getUsers(null, "DL-jobs", (code, list) -> users.set(list == null ? new ArrayList<>() : list));
        List<DlockUserInfo> list = await(users);
        // The bound admin comes first with the owner's id and name. The second user is unbound,
        // with bind_user_id 0.
        assertEquals(2, list.size());
        assertEquals(owner.userId, list.get(0).bind_user_id);
        assertEquals(owner.name, list.get(0).bind_username);
        assertEquals(0, list.get(1).bind_user_id);
    }

    @Test
    public void collectionIsUploaded() throws Exception {
        CloudServer cloud = CloudServer.get();
        CollectionData data = new CollectionData();
        data.appId = "app-1";
        data.log = "switch on";
        // the host runs the collection service that the agent starts
        CollectionAgent.uploadData(data);
        // Polls up to 200 rounds of 50 ms for the upload path among the cloud's recorded HTTP
        // calls.
        for (int i = 0; i < 200 && !cloud.http.calls.contains("/collect/fault.gif"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(cloud.http.calls.contains("/collect/fault.gif"));
    }
}
