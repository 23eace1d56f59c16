/*
 * Exercises the message list, message report, alert settings, per-home alert level and door bell
 * screens against CloudServer, and reads its CloudStore to confirm what each tap sent. Each test
 * creates a CloudAccount and builds screens with Robolectric. It moves between screens by taking
 * the intent a screen started through ScreenWaits.nextStarted and building the next screen from
 * that intent, while ScreenWaits.await polls the main looper until cloud answers have landed.
 * openFirstMessage, items and lay are shared helpers for list rows, and ring builds the JSON
 * notice the cloud pushes for a door bell.
 */
package com.cydalin.ui.usr.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.message.shield.ShieldManager;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.activity.DoorBellDialogActivity;
import com.cydalin.ui.device.activity.DoorBellStartActivity;
import com.cydalin.ui.entrance.activity.SplashActivity;
import com.cydalin.ui.usr.adapter.MessageListItem;
import com.cydalin.ui.usr.utils.MsgNoticeUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import launcher.AppLauncher;
import stubs.cloud.CloudServer;
import stubs.cloud.CloudStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cydalin.ui.usr.activity.ScreenWaits.await;
import static com.cydalin.ui.usr.activity.ScreenWaits.nextStarted;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message screens against the cloud stand-in: the message list shows the cloud's messages, an
 * opened one is reported read, and the title button switches to the report page; the message box
 * settings lead to the alert settings (SMS alerts, the home's alert level, the alert mode and the
 * shielded devices), and another home's level is set on its own screen; a door bell ring pushed by
 * the cloud opens the ring page and its dialog, and the answer reaches the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {
    /**
     * Application used to read resources and to take the started intents recorded by Robolectric.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void messageListShowsTheCloudsMessagesAndReportsTheOpenedOneRead() throws Exception {
        CloudAccount me = new CloudAccount();
        // Both messages are on the server for this username before the list opens, so its first
        // load returns the two.
        CloudServer.get().addUserMessage(me.account.username, "Door opened", "Front door", "");
        CloudServer.get().addUserMessage(me.account.username, "Door closed", "Front door", "");
        MessageListActivity messages = openFirstMessage(2);
        // Exactly one stored message may have changed to "readed": the one openFirstMessage
        // tapped.
        await(() -> me.store.userMessages.get(me.account.userId).stream()
                .filter(m -> "readed".equals(m.get("status"))).count() == 1);

        // The title bar's right button leaves the list for the report page; nextStarted fails the
        // test if that screen is not started.
        messages.findViewById(R.id.tag_title_right_btn).performClick();
        nextStarted(MessageReportActivity.class);
    }

    @Test
    public void openedMessageWithASecureLinkOpensTheLink() throws Exception {
        CloudAccount me = new CloudAccount();
        // The message carries an https link, so opening it should start an ACTION_VIEW intent
        // whose data is that link.
        CloudServer.get().addUserMessage(me.account.username, "New features", "Read about them",
                "https://127.0.0.1/notice.html");
        openFirstMessage(1);
        // Takes the oldest started intent not yet consumed; String.valueOf puts it in the failure
        // message when the check fails.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened != null && Intent.ACTION_VIEW.equals(opened.getAction()));
        assertEquals("https://127.0.0.1/notice.html", opened.getDataString());
    }

    @Test
    public void alertSettingsReachTheCloudAndTheAlertMode() throws Exception {
        CloudAccount me = new CloudAccount();
        // The account's extend map lists lock-9 as a shielded device before any screen loads, so
        // the custom alert screen can take it from the account.
        me.account.extend.put("shield_devices", new ArrayList<>(Arrays.asList("lock-9")));
        MsgBoxSettingActivity box = Robolectric.buildActivity(MsgBoxSettingActivity.class).setup().get();
        box.findViewById(R.id.settings_rl_message_tone_setting).performClick();
        // The alert screen is built from the intent the tone row started, and its controller is
        // kept so its lifecycle can be cycled later.
        ActivityController<MsgAlertSettingActivity> alertScreen = Robolectric.buildActivity(
                MsgAlertSettingActivity.class, nextStarted(MsgAlertSettingActivity.class)).setup();
        MsgAlertSettingActivity alert = alertScreen.get();
        // Both icons having drawables shows the screen has drawn its loaded state; the taps below
        // come only after that.
        await(() -> ((ImageView) alert.findViewById(R.id.img_sms_toggle)).getDrawable() != null
                && ((ImageView) alert.findViewById(R.id.img_msg_level_normal)).getDrawable() != null);

        // SMS alerts are on until the account says otherwise: a tap turns them off (2).
        alert.findViewById(R.id.row_sms_alert).performClick();
        // The tap is checked on both sides: the server's extend map holds "2", and the screen's
        // own smsReceiveEnabled flag is false.
        await(() -> "2".equals(me.account.extend.get("is_receive_sms")) && !alert.smsReceiveEnabled);
        alert.findViewById(R.id.msg_level_all).performClick();
        // Choosing "all" stores level 2 in the home's settings, and its icon must show the choice;
        // the other home test stores 3 for "normal".
        await(() -> Integer.valueOf(2).equals(me.home.settings.get("msg_alert_level"))
                && ((ImageView) alert.findViewById(R.id.img_msg_level_all)).getDrawable() != null);

        // Alert mode: "mail" keeps the countdown alarm only, and the settings screen says so on return.
        alert.findViewById(R.id.row_app_alert).performClick();
        AppAlertSettingActivity mode = Robolectric.buildActivity(AppAlertSettingActivity.class,
                nextStarted(AppAlertSettingActivity.class)).setup().get();
        mode.findViewById(R.id.rl_mail_alert_uaas).performClick();
        // The check icon is asserted with no wait, so choosing mail must mark it within the click
        // itself.
        assertTrue(((ImageView) mode.findViewById(R.id.iv_mail_checked_uaas)).getDrawable() != null);
        // Cycling the kept controller through pause, stop, restart, start and resume is the return
        // path on which the alert screen is expected to refresh the alert mode text checked next.
        alertScreen.pause().stop().restart().start().resume();
        assertEquals(app.getString(R.string.usr_open_countdown_only),
                ((TextView) alert.findViewById(R.id.tv_sunset_alarm_on)).getText().toString());

        alert.findViewById(R.id.row_custom_alert).performClick();
        Robolectric.buildActivity(MsgAlertCustomSettingActivity.class,
                nextStarted(MsgAlertCustomSettingActivity.class)).setup();
        // Opening the custom alert screen must lead ShieldManager to report lock-9 as shielded, as
        // set in the account's shield_devices above.
        await(() -> ShieldManager.getInstance().isShielded("lock-9"));
    }

    @Test
    public void anotherHomesLevelIsSetOnItsOwnScreen() throws Exception {
        CloudAccount me = new CloudAccount();
        // A second home owned by a newly registered account; the line below then adds the test
        // account to it as a family_member.
        CloudStore.Home other = me.store.createHome(me.store.register("hut" + me.store.nextId() + "@example.com", "secret1"), "Beach hut");
        other.members.put(me.account.userId, "family_member");
        MsgBoxSettingActivity box = Robolectric.buildActivity(MsgBoxSettingActivity.class).setup().get();
        box.findViewById(R.id.settings_rl_message_tone_setting).performClick();
        MsgAlertSettingActivity alert = Robolectric.buildActivity(MsgAlertSettingActivity.class,
                nextStarted(MsgAlertSettingActivity.class)).setup().get();
        RecyclerView homes = (RecyclerView) alert.findViewById(R.id.list_family_msg_level);
        // The list holds a single row although the account belongs to two homes, its own and the
        // Beach hut.
        await(() -> homes.getAdapter().getItemCount() == 1);
        // A RecyclerView binds its child rows only on layout, so getChildAt(0) would return
        // nothing before lay runs.
        lay(homes);
        View row = homes.getChildAt(0);
        assertEquals("Beach hut", ((TextView) row.findViewById(R.id.tv_item_family_msg_level_name)).getText().toString());

        row.performClick();
        // The row starts the level screen for a result; its intent is kept both to build that
        // screen and to deliver the result back.
        ShadowActivity.IntentForResult open = shadowOf(alert).getNextStartedActivityForResult();
        MsgLevelSettingActivity level = Robolectric.buildActivity(MsgLevelSettingActivity.class, open.intent).setup().get();
        // Each of the three level choices must be laid out with a height before one is tapped.
        for (int choice : new int[]{R.id.msg_level_none, R.id.msg_level_normal, R.id.msg_level_all}) {
            await(() -> level.findViewById(choice).getHeight() > 0);
        }
        level.findViewById(R.id.msg_level_normal).performClick();
        // "Normal" is stored as level 3 for the other home, and the level screen must have set
        // RESULT_OK.
        await(() -> Integer.valueOf(3).equals(other.settings.get("msg_alert_level"))
                && shadowOf(level).getResultCode() == Activity.RESULT_OK);

        // Robolectric does not pass results between separately built activities, so the level
        // screen's result code and intent are handed to the alert screen here.
        shadowOf(alert).receiveResult(open.intent, shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
        // Laying out again rebinds the row, which should now show the important level.
        lay(homes);
        assertEquals(app.getString(R.string.msg_filter_alert_level_important), ((TextView) homes.getChildAt(0)
                .findViewById(R.id.tv_item_family_msg_level_level)).getText().toString());
    }

    /** Lays the list out as a frame would, so its rows are bound. */
    private static void lay(View list) {
        // The width is exactly 480 pixels and the height at most 800, so a long list is cut to
        // what fits; layout then uses the measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
    }

    /** Opens the message list, waits for its rows on screen and taps the first message. */
    private MessageListActivity openFirstMessage(int count) throws Exception {
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(app)).setup().get();
        // The view with this numeric id is a PullToRefreshListView; the ListView inside it holds
        // the rows.
        ListView list = ((PullToRefreshListView) messages.findViewById(2131363255)).getRefreshableView();
        // items counts only EZMessage entries, so header or footer rows do not count toward the
        // expected number.
        await(() -> items(list) == count);
        // The rows are on screen: the list has its height and holds them.
        await(() -> list.getHeight() > 0 && list.getChildCount() >= count);

        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView builds a fresh row for position i; only a MessageListItem is a message row,
            // so the first such row is clicked with its position and id, and the loop stops after
            // one click.
            View row = adapter.getView(i, null, list);
            if (row instanceof MessageListItem) {
                list.performItemClick(row, i, adapter.getItemId(i));
                break;
            }
        }
        return messages;
    }

    /**
     * Counts the adapter entries that are EZMessage. A list without an adapter yet gives 0 instead
     * of failing, so await can poll it from the start.
     */
    private static int items(ListView list) {
        int n = 0;
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof EZMessage) n++;
        }
        return n;
    }

    /**
     * Job: a door bell ring pushed by the cloud opens the ring page; a second bell ringing then
     * opens the dialog over it, and Answer reaches the cloud and closes both.
     */
    @Test
    public void doorBellRingOpensTheRingPageAndItsDialogAndIsAnswered() throws Exception {
        // The host's part: the phone has a default ringtone that plays.
        AppLauncher.hostPhone(app);
        // Phone state and storage permissions are granted before the splash screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper 600 ms of virtual time after the splash is set up, so its
        // delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        CloudAccount signedIn = new CloudAccount();
        AtomicReference<Integer> login = new AtomicReference<>();
        // Logs in over GpbClient; the callback stores the result code, so the wait below ends on
        // any answer, whatever the code.
        GpbClient.getInstance().login(signedIn.account.username, "secret1", null, 86400, (r, code, m) -> login.set(code));
        CloudAccount.await(() -> login.get() != null);
        try {
            // The first ring, pushed to the signed-in user, must open the ring page with the
            // ring's text as the caller name.
            CloudServer.get().push(signedIn.account.username, ring(signedIn.home.id, "bell-1", "Front door"));
            DoorBellStartActivity ringing = Robolectric.buildActivity(DoorBellStartActivity.class,
                    nextStarted(DoorBellStartActivity.class)).setup().get();
            assertEquals("Front door", ((TextView) ringing.findViewById(R.id.callerNameText)).getText().toString());

            // A second ring while the ring page is open must start the dialog, whose message
            // begins with the second ring's text.
            CloudServer.get().push(signedIn.account.username, ring(signedIn.home.id, "bell-2", "Back door"));
            DoorBellDialogActivity notice = Robolectric.buildActivity(DoorBellDialogActivity.class,
                    nextStarted(DoorBellDialogActivity.class)).setup().get();
            assertTrue(((TextView) notice.findViewById(R.id.messageText)).getText().toString().startsWith("Back door"));
            notice.findViewById(R.id.buttonAccept).performClick();
            // Accept finishes the dialog within the click, and the ring page finishes soon after.
            assertTrue(notice.isFinishing());
            await(ringing::isFinishing);
            // lastBodies holds the latest body posted per path; the answer must name the second
            // bell and the account's home.
            CloudAccount.await(() -> signedIn.store.lastBodies.containsKey("/home/answer_bell_msg/"));
            JsonObject answer = JsonParser.parseString(signedIn.store.lastBodies.get("/home/answer_bell_msg/")).getAsJsonObject();
            assertEquals("bell-2", answer.get("device_id").getAsString());
            assertEquals(signedIn.home.id, answer.get("home_id").getAsInt());
        } finally {
            // Disconnecting in finally closes the push connection even when an assertion fails.
            GpbClient.getInstance().disconnect();
        }
    }

    /** Job: on a phone whose ringtone is set to none, a ring still opens the ring page, silent. */
    @Test
    public void doorBellRingOpensTheRingPageOnAPhoneWithNoRingtone() {
        // Parses the ring notice directly, with no cloud or login, and builds the start intent
        // through ActivityNavigator with -1 as its third argument.
        EZMessage ring = MsgNoticeUtils.parseMessage(ring(1, "bell-1", "Front door"));
        DoorBellStartActivity ringing = Robolectric.buildActivity(DoorBellStartActivity.class,
                ActivityNavigator.buildDoorBellStartIntent(app, ring, -1)).setup().get();
        assertEquals("Front door", ((TextView) ringing.findViewById(R.id.callerNameText)).getText().toString());
    }

    /** A ring as the cloud pushes it: a notice for the home, from the bell. */
    private static String ring(int homeId, String bell, String text) {
        // System.nanoTime() % 100000 gives each ring an id below 100000 that usually differs
        // between calls. home_id is written as a quoted string even though the parameter is an
        // int, and text is inserted unescaped, so it must not contain quotes.
        return "{\"t\":\"ntc\",\"id\":" + System.nanoTime() % 100000 + ",\"ex\":{\"go\":\"custom\",\"custom_go\":\"EVENT_RINGING_BELL\","
                + "\"home_id\":\"" + homeId + "\",\"device_id\":\"" + bell + "\",\"text\":\"" + text + "\"},\"bd\":{\"remind\":true}}";
    }
}
