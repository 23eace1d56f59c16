/*
 * Seeds the signed-in account's store with messages and checks that the message store fetches them
 * in order and counts them as pending. It then adds, reloads and removes a shielded device through
 * ShieldManager. Finally it feeds three alarm pushes to MsgManager with a notifier that records
 * each alert. Each test signs in with its own CloudAccount; the shield test reuses one code holder
 * and clears it between calls, so each wait sees only its own answer.
 */
package com.cydalin.business.message;

import android.content.Context;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.message.bean.UserMessage;
import com.cydalin.business.message.listener.MessageOperator;
import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.business.message.shield.ShieldManager;
import com.cydalin.core.db.bean.EZMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Messages against the cloud stand-in: the user's message list is fetched and kept as unread;
 * shielding a device is kept by the cloud until it is lifted; alarms raise a danger alert at most
 * once a minute and a warning on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Builds one message in the shape the cloud store hands out, marked unread; the id also fills
     * the last minute digit of its time, so id 2 gives minute 02.
     */
    private static Map<String, Object> cloudMessage(int id, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("content", title + " at the front door");
        m.put("ctime", "2026-12-16 10:0" + id + ":00");
        m.put("status", "unread");
        return m;
    }

    @Test
    public void messageListIsFetchedAndKeptUnread() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        signedIn.store.userMessages.put(signedIn.account.userId,
                new ArrayList<>(Arrays.asList(cloudMessage(1, "Door opened"), cloudMessage(2, "Door closed"))));

        AtomicReference<List<UserMessage>> got = new AtomicReference<>();
        MessageCenter.getStore().queryUserMessages(0, true, 20, (code, list) -> got.set(list));
        CloudAccount.await(() -> got.get() != null);

        assertEquals(2, got.get().size());
        assertEquals("Door opened", got.get().get(0).getTitle());
        // Both seeded messages are unread, so both count as pending.
        assertEquals(2, MessageCenter.getMessageManager().getPendingCount());
    }

    @Test
    public void shieldedDeviceStaysShieldedUntilLifted() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        ShieldManager shields = ShieldManager.getInstance();
        AtomicReference<Integer> code = new AtomicReference<>();

        shields.addShieldId("lock-77", (c, id) -> code.set(c));
        CloudAccount.await(() -> code.get() != null);
        assertTrue(shields.isShielded("lock-77"));

        AtomicReference<List<String>> loaded = new AtomicReference<>();
        shields.loadShieldIds((c, ids) -> loaded.set(ids));
        CloudAccount.await(() -> loaded.get() != null);
        assertEquals(Arrays.asList("lock-77"), loaded.get());

        // Cleared so the await below waits for the removal's answer rather than the add's.
        code.set(null);
        shields.removeShieldId("lock-77", (c, id) -> code.set(c));
        CloudAccount.await(() -> code.get() != null);
        assertFalse(shields.isShielded("lock-77"));
        // Removal reaches the account itself: its shield_devices list is left empty.
        assertTrue(((List<?>) signedIn.account.extend.get("shield_devices")).isEmpty());
    }

    @Test
    public void dangerAlertIsRaisedOnceAMinuteAndWarningOnItsOwn() {
        CloudAccount signedIn = new CloudAccount();
        MsgManager messages = MsgManager.getInstance(RuntimeEnvironment.getApplication());
        List<String> raised = new ArrayList<>();
        // Only the danger and warning callbacks record anything, and each entry is tagged with its
        // kind, so the order and kind of alerts are checked together.
        messages.setNotifier(new MessageOperator() {
            public void onDangerMessage(Context c, EZMessage m) { raised.add("danger:" + m.getTitle()); }
            public void onWarningMessage(Context c, EZMessage m) { raised.add("warning:" + m.getTitle()); }
            public void onDoorbellMessage(Context c, EZMessage m) { }
            public void notifyImportantCount(Context c, List<EZMessage> list) { }
            public void notifyNewMessages(Context c, List<EZMessage> list) { }
            public void notifyOfflineCount(Context c, int type) { }
        });
        String home = String.valueOf(signedIn.home.id);
        // Two level 4 alarms for the same home arrive back to back, so only the first raises a
        // danger alert; the level 3 alarm still raises its warning, giving exactly two entries.
        messages.dispatchMessages(Arrays.asList(
                alarm(11, home, 4, "Smoke"), alarm(12, home, 4, "Smoke again"), alarm(13, home, 3, "Window open")), false);

        assertEquals(Arrays.asList("danger:Smoke", "warning:Window open"), raised);
    }

    private static EZMessage alarm(int id, String home, int level, String title) {
        // The push carries the level, the title and the signed-in home's id under ex, with box and
        // remind set under bd.
        String json = "{\"t\":\"ntc\",\"id\":" + id + ",\"ex\":{\"level\":\"" + level + "\",\"home_id\":\"" + home
                + "\",\"title\":\"" + title + "\"},\"bd\":{\"box\":true,\"remind\":true}}";
        return EZMessage.fromPushMessage(new PushMessageParser(json).parse());
    }
}
