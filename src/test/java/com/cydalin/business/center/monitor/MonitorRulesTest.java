/*
 * Checks two rules of DeviceCenter and one of FrequencyTask under Robolectric, running the main
 * looper by hand so posted work runs at known points. The first test merges three status updates
 * and expects listeners to hear only the keys whose values changed. The second expects a
 * disconnected device's stored status to be gone even with a hub connected after it. The third
 * counts the ticks of a Medium poll whose callback stops it after the third tick.
 */
package com.cydalin.business.center.monitor;

import android.os.Handler;
import android.os.Looper;

import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the device jobs rest on: a device's status is merged key by key and listeners hear
 * only the keys that changed; polling repeats at its frequency for as long as a callback asks.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorRulesTest {

    @Test
    public void statusMergesAndReportsOnlyChangedKeys() throws Exception {
        // DeviceCenter is a shared singleton, so each test uses its own device id ("SW-RULE",
        // "SW-GONE").
        DeviceCenter center = DeviceCenter.getInstance();
        SwitcherDevice sw = new SwitcherDevice("SW-RULE", 2300);
        center.addDevice(sw);
        center.connectDevice(sw);
        final List<List<String>> changes = new ArrayList<>();
        StatusListener listener = (device, json, keys) -> changes.add(keys);
        center.addListResultListener(listener);

        // Trace: the first merge adds power and signal, so both are reported. The second changes
        // only power from 0 to 1, so only power is reported. The third repeats signal 4 and
        // produces no entry. That gives two lists in total.
        center.mergeRealTimeStatus(sw.id, "{\"power\":0,\"signal\":4}");
        center.mergeRealTimeStatus(sw.id, "{\"power\":1,\"signal\":4}");
        center.mergeRealTimeStatus(sw.id, "{\"signal\":4}");
        // Drains the main looper before checking, so notifications posted there have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(Arrays.asList("power", "signal"), Arrays.asList("power")), changes);
        // The stored status keeps the latest value for each key: power 1 from the second merge and
        // signal 4.
        JSONObject merged = new JSONObject(center.getRealTimeStatus(sw.id));
        assertEquals(1, merged.getInt("power"));
        assertEquals(4, merged.getInt("signal"));
        center.removeListResultListener(listener);
    }

    /** A removed device is no longer monitored, also when a hub's monitor was added after it. */
    @Test
    public void removedDeviceLeavesTheMonitorsBesideAHub() {
        DeviceCenter center = DeviceCenter.getInstance();
        SwitcherDevice sw = new SwitcherDevice("SW-GONE", 2300);
        center.addDevice(sw);
        center.connectDevice(sw);
        // A hub device is connected after the switch, so its monitor sits beside the switch's when
        // the switch is disconnected.
        center.connectDevice(new CBoxDevice("HUB-RULE", 0));
        center.mergeRealTimeStatus(sw.id, "{\"power\":1}");
        assertNotNull(center.getRealTimeStatus(sw.id));

        center.disconnectDevice(sw.id);
        assertNull(center.getRealTimeStatus(sw.id));
    }

    @Test
    public void pollingRepeatsAtItsFrequencyWhileAsked() {
        FrequencyTask task = new FrequencyTask(PollFrequency.Medium, new Handler(Looper.getMainLooper()));
        final int[] ticks = {0};
        // Returns true for as long as polling should continue. Tick 1 gives 1 < 3 true, tick 2
        // gives 2 < 3 true, and tick 3 gives 3 < 3 false, which stops polling.
        task.addCallback((t, frequency) -> ++ticks[0] < 3);
        task.schedule();
        // The first tick runs as soon as the looper is drained, with no delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ticks[0]);

        // One millisecond short of the period gives no second tick. The next millisecond gives
        // exactly one more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PollFrequency.Medium.getValue() - 1));
        assertEquals(1, ticks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, ticks[0]);
        // Five more minutes add only the third tick, because its callback returned false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(3, ticks[0]);
    }
}
