/*
 * Turns incoming messages into status-bar notifications or on-screen dialogs, depending on the
 * kind of message and on the activity in front. Join and system messages each get their own
 * notification with a random id. Other new messages are merged into one notification at id 111,
 * and their total is kept in the static pendingCount; once that total passes one, the notification
 * shows the count and carries the empty intent. Clicking a notification broadcasts to
 * NotificationIntentReceiver, which launches the message, marks it read and sends the delete
 * broadcast. That broadcast, or dismissing the notification, reaches
 * OnNotificationDeletedReceiver, which resets pendingCount to zero.
 */
package com.cydalin.ui.usr.utils;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.BroadcastReceiver;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageOperator;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.settings.store.SettingsStore;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.main.ActivityStack;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.activity.DoorBellDialogActivity;
import com.cydalin.ui.device.activity.DoorBellStartActivity;
import com.cydalin.ui.home.activity.AlarmDialogActivity;
import com.cydalin.ui.ipc.activity.IPCSingleActivity;
import com.cydalin.ui.usr.activity.WarningMessageDialogActivity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

/**
 * 消息提示器
 * MsgManager calls it through MessageOperator: onDangerMessage, onWarningMessage, onDoorbellMessage
 * for a doorbell ring, notifyNewMessages for new messages, and after a refresh notifyOfflineCount with
 * the offline count and notifyImportantCount with the messages to count as important.
 */
public class MsgNotifier implements MessageOperator{

    /**
     * Read once when the class loads; postNotification checks it for sound and vibration on every
     * post.
     */
    public static SettingsStore settings;
    /**
     * Number of grouped messages posted since the last reset; showGroupedNotification adds to it,
     * and OnNotificationDeletedReceiver clears it under the class lock.
     */
    static int pendingCount;

    static {
        settings = SettingsManager.getSettings();
    }

    private static long getUnreadCount() {
        // Asks the message manager for a count restricted to LEVEL_DANGER; onWarningMessage uses
        // the result to choose which dialog to show.
        return MessageCenter.getMessageManager().countMessages(-1, new int[]{EZMessage.LEVEL_DANGER}, true);
    }

    /**
     * Build a intent which no action. only send to OnNotificationDeleted.
     */
    public static PendingIntent buildEmptyIntent(Context context) {
        // A msgId of -1 makes NotificationIntentReceiver skip the read-log upload when this
        // notification is clicked.
        EZMessage fakeMsg = new EZMessage();
        fakeMsg.setId(-1L);
        fakeMsg.setMsgId(-1L);
        fakeMsg.setGo(EZMessage.GoType.NONE.name());
        fakeMsg.setGo_v(EZMessage.GoType.NONE.name());
        fakeMsg.setDeviceId("");
        fakeMsg.setHomeId(-1);
        fakeMsg.setInbox(false);

        return buildIntent(context, fakeMsg);
    }

    private void showNotification(Context context, String title, String text, PendingIntent intent, boolean alertOnce) {
        this.postNotification(context, title, text, intent, false, alertOnce);
    }

    private void showGroupedNotification(Context context, String title, String text, PendingIntent intent, boolean alertOnce, int messageCount) {
        // The total grows across calls until a delete broadcast resets it: one message and then
        // two more give 3, and the summary text shows 3.
        pendingCount += messageCount;

        PendingIntent displayIntent;
        String displayTitle;
        String displayText;

        // A single pending message shows its own title, text and intent; more than one shows the
        // app name, a count text and the empty intent.
        if (pendingCount > 1) {
            displayTitle = ResUtils.getString2(R.string.app_name);
            displayText = context.getResources().getString(R.string.com_notify_info2, pendingCount);
            displayIntent = buildEmptyIntent(context);
        } else {
            displayTitle = title;
            displayText = text;
            displayIntent = intent;
        }

        this.postNotification(context, displayTitle, displayText, displayIntent, true, alertOnce);
    }

    private void postNotification(Context context, String title, String text, PendingIntent intent, boolean withHead, boolean alertOnce) {
        int notifyId;
        // Non-grouped posts use a random id so each stays separate, while grouped posts share id
        // 111 so each one replaces the previous.
        if (!withHead) {
            notifyId = new Random().nextInt();
        } else {
            notifyId = 111;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setWhen(System.currentTimeMillis());
        builder.setTicker(text);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(intent);
        builder.setSmallIcon(R.drawable.notify_icon_orange);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (withHead) {
            // Removes the previous grouped notification before the new one is posted under the
            // same id.
            notificationManager.cancel(notifyId);
        }

        boolean doVibrate = settings.isVibrateOn();
        boolean doSound = settings.isSoundOn();

        int defaults = 0;
        // alertOnce suppresses sound and vibration even when the settings enable them; lights are
        // added in every case.
        if (!alertOnce && doSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (!alertOnce && doVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        defaults = defaults | Notification.DEFAULT_LIGHTS;

        Intent pendIntent = new Intent(context, OnNotificationDeletedReceiver.class);
        // Dismissing the notification broadcasts to OnNotificationDeletedReceiver and so resets
        // the group count; the random request code keeps each PendingIntent separate.
        builder.setDeleteIntent(PendingIntent.getBroadcast(context, new Random().nextInt(), pendIntent, 0));
        builder.setDefaults(defaults);
        builder.setAutoCancel(true);

        Notification notification = builder.build();
        notificationManager.notify(notifyId, notification);

    }

    /**
     * whether the giving 'go_v' gets a notification of its own.
     */
    private boolean isJoinRelatedMessage(String go_v) {
        // Matching ignores case. Each value listed here gets its own notification in
        // notifyNewMessages instead of joining the grouped one.
        return "JOIN_APPLY_APPROVED".equalsIgnoreCase(go_v) ||
                "JOIN_APPLY_REJECTED".equalsIgnoreCase(go_v) ||
                "NEW_USER_JOIN_APPLY".equalsIgnoreCase(go_v) ||
                "REMOVE_FROM_HOME".equalsIgnoreCase(go_v) ||
                "GRANT_HOME_PERM".equalsIgnoreCase(go_v) ||
                "UNBIND_DEVICE_FROM_HOME".equalsIgnoreCase(go_v) ||
                "USER_HAS_BEEN_DELETED".equalsIgnoreCase(go_v) ||
                "EVENT_RINGING_BELL".equalsIgnoreCase(go_v) ||
                "SYS_APP_UPGRADE".equalsIgnoreCase(go_v);
    }

    /**
     * Build an intent to launch Message feature.
     */
    public static PendingIntent buildIntent(Context context, EZMessage msg) {
        Intent intent = new Intent(context, NotificationIntentReceiver.class);
        // The message travels as JSON in the extra, and NotificationIntentReceiver parses it back.
        intent.putExtra("ez_message", JsonUtils.toJson2(msg));
        // A random request code keeps each PendingIntent distinct, because intents that differ
        // only in their extras would otherwise resolve to the same PendingIntent.
        return PendingIntent.getBroadcast(context, new Random().nextInt(), intent, 0);
    }

    private static void openMessageScreen(Context context, EZMessage message) {
        // With an activity in front, the screen starts from it with CLEAR_TOP and SINGLE_TOP;
        // without one, NEW_TASK is required because the start comes from a non-activity context.
        Context topAct = ActivityStack.getInstance().getCurrentActivity();
        if (topAct != null) {
            topAct.startActivity(ActivityNavigator.buildDoorBellStartIntent(context, message, Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            ActivityNavigator.startDoorBellStartWithFlags(context, message, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Override
    public void notifyOfflineCount(Context context, int messageCount) {
        // Posted with a random id and full alerts; clicking it carries the -1 message built by
        // buildEmptyIntent.
        PendingIntent intent = buildEmptyIntent(context);

        String notifyTitle = ResUtils.getString2(R.string.app_name);
        String notifyText = context.getResources().getString(R.string.com_notify_info1, messageCount);

        postNotification(context, notifyTitle, notifyText, intent, false, false);
    }

    /**
     * handle doorbell message.
     *
     * @param context
     * @param doorbell
     */
    @Override
    public void onDoorbellMessage(Context context, EZMessage doorbell) {
        if (doorbell == null) {
            return;
        }

        android.app.Activity top = ActivityStack.getInstance().getLastActivity();

        Logger.debug("MsgNotifier", "onReceiveDoorBellMsg:top=" + top);
        // A doorbell screen already in front opens the dialog from itself. An IPCSingleActivity in
        // front is restarted with the device and the pushed data. Anything else, including no
        // activity at all, goes through openMessageScreen.
        if (top != null && (top instanceof DoorBellDialogActivity || top instanceof DoorBellStartActivity)) {
            // if user is already on DoorBellDialog page.

            ActivityNavigator.startDoorBellDialog(top, doorbell);
        } else if (top != null && top instanceof IPCSingleActivity) {
            // if user is already on IPCSingleActivity.
            Intent i = IPCSingleActivity.createIntent(context, doorbell.getDeviceId());
            i.putExtra("from_type", 1222);
            i.putExtra("push_msg_data", MsgNoticeUtils.toExtraMsgData(doorbell));
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            top.startActivity(i);
        } else {
            openMessageScreen(context, doorbell);
        }
    }

    @Override
    public void notifyNewMessages(Context context, List<EZMessage> msgList) {
        Logger.debug("MsgNotifier", "notifyNewMsg:msgList");
        try {
            if (msgList == null || msgList.isEmpty()) {
                return;
            }

            // This local count shadows the static pendingCount and covers only this batch's
            // grouped messages; showGroupedNotification then adds it to the static total.
            int pendingCount = 0;
            EZMessage lastMsg = null;
            boolean alertOnce = true;

            for (EZMessage msg : msgList) {
                if (msg == null) {
                    continue;
                }

                if (isJoinRelatedMessage(msg.getGo_v())) {
                    PendingIntent intent = buildIntent(context, msg);

                    // The first join message is passed !true, so it sounds and vibrates; alertOnce
                    // then turns false, and later ones are passed true and stay silent.
                    showNotification(context, msg.getTitle(), msg.getText(), intent, !alertOnce);

                    alertOnce = false;
                } else {
                    // Keeps the first non-join message of the batch; its title, text and intent
                    // are shown when it is the only pending message.
                    lastMsg = lastMsg != null ? lastMsg : msg;
                    pendingCount++;
                }
            }

            if (pendingCount > 0 && lastMsg != null) {
                PendingIntent intent = buildIntent(context, lastMsg);
                // Grouped posts always allow sound and vibration, since alertOnce is passed as
                // false.
                showGroupedNotification(context, lastMsg.getTitle(), lastMsg.getText(), intent, false, pendingCount);
            }

        } catch (Exception ex) {
            // Any exception while notifying is logged and goes no further than this method.
            Logger.error("MsgNotifier", Log.getStackTraceString(ex));
        }
    }

    /**
     * handle danger message.
     *
     * @param context
     * @param dangerMessage
     */
    @Override
    public void onDangerMessage(Context context, EZMessage dangerMessage) {
        if (dangerMessage == null) {
            return;
        }

        Activity top = ActivityStack.getInstance().getLastActivity();

        Logger.debug("MsgNotifier", "onReceiveDangerMsg:top=" + top);
        // A warning dialog in front is closed before the alarm dialog starts; with no activity,
        // the alarm dialog starts from the given context.
        if (top instanceof WarningMessageDialogActivity) {
            top.finish();
        }
        ActivityNavigator.startAlarmDialog(top != null ? top : context);
    }

    /**
     * notify the count of important messages.
     *
     * @param context
     * @param importantMessages
     */
    @Override
    public void notifyImportantCount(Context context, List<EZMessage> importantMessages) {
        PendingIntent intent = buildEmptyIntent(context);
        String notifyTitle = ResUtils.getString2(R.string.app_name);

        int importantCount = 0;
        // Counts only messages flagged as important; the list must not be null.
        for (EZMessage msg : importantMessages) {
            importantCount = msg.isImportant() ? importantCount + 1 : importantCount;
        }

        // A count of zero posts nothing.
        if (importantCount != 0) {
            String notifyText = context.getResources().getString(R.string.com_notify_info3, importantCount);
            postNotification(context, notifyTitle, notifyText, intent, false, false);
        }
    }

    /**
     * handle warning message.
     *
     * @param context
     * @param warningMessage
     */
    @Override
    public void onWarningMessage(Context context, EZMessage warningMessage) {
        if (warningMessage == null) {
            return;
        }

        Activity top = ActivityStack.getInstance().getLastActivity();

        Logger.debug("MsgNotifier", "onReceiveWarningMsg:top=" + (top != null ? top.getClass().getSimpleName() : null));
        // No dialog is shown when no activity is in front or when the alarm dialog is on top.
        if (top == null || top instanceof AlarmDialogActivity) {
            return;
        }

        long unreadCount = getUnreadCount();
        Logger.debug("MsgNotifier", "onReceiveWarningMsg:unReadCount=" + unreadCount);
        // A danger-level count above zero replaces the warning's own title and text with the
        // security-enabled strings at LEVEL_DANGER.
        if (unreadCount > 0) {
            ActivityNavigator.startWarningMessageDialog(top, ResUtils.getString2(R.string.com_msg_secority_enabled_title),
                    ResUtils.getString2(R.string.com_msg_secority_enabled_msg), EZMessage.LEVEL_DANGER);
        } else {
            ActivityNavigator.startWarningMessageDialog(top, warningMessage.getTitle(),
                    warningMessage.getText(), EZMessage.LEVEL_WARNING);
        }
    }

    /**
     * Receiver for OnClick intent.
     *
     * @see {@link MsgNotifier#buildIntent(Context, EZMessage)}
     */
    public static class NotificationIntentReceiver extends BroadcastReceiver {
       @Override
       public void onReceive(Context context, Intent intent) {
          Logger.debug("MsgNotifier", "NotificationIntentReceiver:onReceive...");

          try {
             String json = intent.getStringExtra("ez_message");
             // Gson type token for EZMessage; subclassing TypeToken keeps EZMessage as the type argument,
             // so getType can return it at run time.
             Type type = new TypeToken<EZMessage>() {
             }.getType();

             // Parses the JSON written by buildIntent back into an EZMessage.
             EZMessage msg = JsonUtils.fromJson2(json, type);
             MsgNoticeUtils.launchMessage(context, msg);

             // mark the local message read
             if (msg.get_ID() != -1) {
                // Marks the local message record read by its id.
                MsgManager.getInstance(context).markReadByIds(new long[]{msg.getId()});
             }

             // A msgId of -1, as set by buildEmptyIntent, skips the read-log upload.
             if (msg.getMsgId() != -1) {
                MessageCenter.getStore().uploadReadLog(msg.getMsgId());
             }

             // clear notification elements.
             Intent clearIntent = new Intent(context, OnNotificationDeletedReceiver.class);
             // Sends the same broadcast that dismissing does, so clicking a notification also
             // resets pendingCount.
             context.sendBroadcast(clearIntent);
          } catch (Exception ex) {
             // A failure in parsing, launching or marking is logged and stops the remaining steps.
             Logger.error("MsgNotifier", Log.getStackTraceString(ex));
          }
       }
    }

    /**
     * Receiver for OnDelete intent.
     */
    public static class OnNotificationDeletedReceiver extends BroadcastReceiver {
       @Override
       public void onReceive(Context context, Intent intent) {
          // Locks on the class object while it resets the shared count.
          synchronized (MsgNotifier.class) {
             Logger.debug("MsgNotifier", "OnDeletedReceiver.onReceive:clear notification");
             MsgNotifier.pendingCount = 0;
          }
       }
    }
}
