/*
 * Records usage analytics in two ways. Single events are wrapped in a CollectionData and broadcast
 * at once as a serialized extra. Key-value records are queued to one background HandlerThread,
 * formatted as pipe-delimited lines and appended to a local log file. After 64 appended lines, or
 * when flushCollection finds an upload due, the file is renamed and a broadcast tells a receiver
 * where the renamed file is. The static eventCount is shared state: message 0, posted when the
 * handler is created, restores it from settings, and it is saved again after each append.
 */
package com.cydalin.business.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.util.DateParser;
import com.cydalin.common.util.FileUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.main.AppContext;

import java.io.File;
import java.util.Date;

public class CollectionAgent {

    /**
     * Lines appended since the last rotation. It is mirrored into settings so it survives restarts
     * and is reset to 0 whenever the log is rotated.
     */
    static int eventCount = 0;

    /**
     * Created lazily by ensureHandler. Every append and rotation runs on its single thread, so
     * file writes never overlap.
     */
    private static Handler h;

    public static void flushCollection() {
        ensureHandler();
        // Message 3 only rotates if shouldUpload agrees, so this call does not force an upload.
        h.sendEmptyMessage(3);
    }

    public static void uploadData(CollectionData data) {
        try {
            // A null data throws here, and the catch below swallows it together with any broadcast
            // failure, so nothing is sent and the caller gets no error.
            Logger.info("Collection", "Collection Agent uploadData : " + String.valueOf(data.toString()));
            Intent intent = new Intent();
            intent.setAction("com.cydalin.business.collection.CollectionReceiver");
            Bundle bundle = new Bundle();
            bundle.putSerializable("collection", data);
            intent.putExtras(bundle);
            AppContext.getInstance().getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Send a collection event with eventName(category), specific event, extra log for debugging.
     * @param category event category
     * @param index specific event
     * @param extra extra log for debugging
     */
    public static void sendEvent(String category, int index, String extra) {
        CollectionData data = new CollectionData();
        data.category = category;
        // The index is stored as its decimal string in the count field, e.g. 7 becomes "7".
        data.count = "" + index;
        // With no current user the user id is an empty string, not null.
        data.userId = (UserManager.getInstance().getCurrentUser() != null ? "" + UserManager.getInstance().getCurrentUser().user_id : "");
        data.appId = UserPrefs.getAppUserId();
        data.log = extra;
        uploadData(data);
    }

    /**
     * Send a collection event with eventName(category), specific event, extra log for debugging.
     * @param category event category
     * @param index specific event
     * @param deviceId device id
     * @param extra extra log for debugging
     */
    public static void sendEventWithDevice(String category, int index, String deviceId, String extra) {
        CollectionData data = new CollectionData();
        data.category = category;
        data.count = "" + index;
        data.userId = (UserManager.getInstance().getCurrentUser() != null ? "" + UserManager.getInstance().getCurrentUser().user_id : "");
        data.appId = UserPrefs.getAppUserId();
        data.log = extra;
        // This is the only field that differs from sendEvent.
        data.deviceId = deviceId;
        uploadData(data);
    }

    public static void queueKeyValue(String category, String k, String v) {
        // A record without category or key is dropped silently. An empty value is allowed: its key
        // is left out and the formatter then writes "".
        if(TextUtils.isEmpty(category) || TextUtils.isEmpty(k))return;
        ensureHandler();
        Message m = Message.obtain();
        m.what = 1;
        Bundle b = new Bundle();
        b.putString("ex_us_cat", category);
        b.putString("ex_us_kv_k", k);
        if(!TextUtils.isEmpty(v)){
            b.putString("ex_us_kv_v", v);
        }
        m.setData(b);
        h.sendMessage(m);
    }

    private static void rotateSpaLog(@NonNull Context context) {
        final String lastFName = "spa_uData_ul.log";
        // Any earlier handed-off file is removed first, so the rotated slot holds only the newest
        // batch.
        FileUtils.deleteFile(context, lastFName);

        final String curFName = "spa_uData.log";
        File curFile = context.getFileStreamPath(curFName);
        File lastFile = new File(context.getFilesDir(), lastFName);

        // Both paths point into the app's files directory, so this is a rename within one
        // directory.
        boolean renamed = curFile.renameTo(lastFile);

        Logger.info("Collection", "[spaData] start =" + renamed);
        // Type 136 and the file's location are broadcast only after a successful rename. If the
        // rename fails, for example because there is no live log yet, nothing is sent.
        if(renamed){
            Intent i = new Intent();
            i.setAction("com.cydalin.business.collection.CollectionReceiver");

            i.putExtra("ex_spa_type", 136);
            i.putExtra("ex_spa_u_fdir", context.getFilesDir().getAbsolutePath());
            i.putExtra("ex_spa_u_fno", lastFName);
            AppContext.getInstance().getContext().sendBroadcast(i);
        }
    }
    private static void appendSpaLog(String log) {
        String fName = "spa_uData.log";
        Context context = AppContext.getInstance().getContext();
        boolean appended = FileUtils.appendText(context, fName, log);
        if(appended){
            // Only successful appends count toward the rotation threshold.
            eventCount++;
            // Rotation here happens inside the writer itself, without a flush. Stamping the upload
            // date also makes a later flush wait a day.
            if(eventCount >= 64){
                rotateSpaLog(context);
                CollectionAgent.eventCount = 0;
                SettingsManager.getSettings().setLastUploadDate(new Date());
            }
            // Saved after every append, so after a rotation the saved value is 0.
            SettingsManager.getSettings().setEventCount(eventCount);
        }
    }

    static boolean shouldUpload(Date lastUploadDate, int eventCount) {
        // Without a recorded upload, more than 20 events are required. For example, 21 gives true
        // and 20 gives false.
        if(lastUploadDate == null){
            return eventCount > 20;
        }else{
            long time = new Date().getTime() - lastUploadDate.getTime();
            // An upload within the last 24 hours blocks it: 2 hours ago with 50 events returns
            // false. After 25 hours, 21 events return true. A zero or negative gap, from a clock
            // moved back, falls through to the count test.
            if(time > 0 && time <= 86400000L){
                return false;
            }else{
                return eventCount > 20;
            }
        }
    }

    static String formatEventLog(@NonNull Message m, @NonNull String appUserId,
                                        int user_state){
        String version = "andr";
        String separator = "||";

        Bundle data = m.getData();
        String category = data.getString("ex_us_cat");
        String action = data.getString("ex_us_evt_ac");
        String label = data.getString("ex_us_evt_lb", "");
        String value = data.getString("ex_us_evt_v", "");
        // Header and body are split by "||", with the category appearing in both, e.g.
        // "app_event|cat|<now>|uid|andr|1||cat|act|lbl|val". A missing label or value becomes "",
        // while a missing action prints "null".
        return  "app_event"
                + "|" + category
                + "|" + DateParser.formatNow()
                + "|" + appUserId
                + "|" + version
                + "|" + user_state
                + separator + category
                + "|" + action
                + "|" + label
                + "|" + value
                + "\n";
    }

    /**
     * 异步处理执行阶段：
     * 1、下发事件；
     * 2、定时上传数据
     */
    private static synchronized void ensureHandler() {
        // The method is synchronized so simultaneous first callers create only one thread. Message
        // 0 is queued before the caller posts its own message, so the count is restored before
        // that message runs.
        if (h == null) {
            HandlerThread t = new HandlerThread("spa_cla_u");
            t.start();
            h = new Handler(t.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Logger.debug("Collection", "-[spaData]-- count:" + eventCount);

                    // Read for every message, including 0 and 3, which do not use them.
                    String app_user_id = UserPrefs.getAppUserId();
                    int user_state = UserManager.getInstance().getUserState();
                    switch (msg.what) {
                        case 0: {
                            // restore the persisted event count
                            eventCount = SettingsManager.getSettings().getEventCount();
                            break;
                        }
                        case 1: {
                            // Records arriving while the user state is negative or the app user id
                            // is empty are discarded, not retried.
                            if(user_state < 0 || TextUtils.isEmpty(app_user_id))
                                break;

                            String log = formatKeyValueLog(msg, app_user_id, user_state);
                            appendSpaLog(log);
                            break;
                        }
                        case 2: {
                            if(user_state < 0 || TextUtils.isEmpty(app_user_id))
                                break;

                            String log = formatEventLog(msg, app_user_id, user_state);
                            appendSpaLog(log);
                            break;
                        }
                        case 3: {
                            // upload the collected log if due
                            Date d = SettingsManager.getSettings().getLastUploadDate();
                            // When due, it does the same rotate-reset-stamp sequence as the
                            // 64-line threshold. When not due, nothing changes.
                            if(shouldUpload(d, eventCount)){
                                Context context = AppContext.getInstance().getContext();
                                rotateSpaLog(context);
                                CollectionAgent.eventCount = 0;
                                SettingsManager.getSettings().setLastUploadDate(new Date());
                                // Saves the reset count of 0.
                                SettingsManager.getSettings().setEventCount(eventCount);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    return true;
                }
            });
            h.sendEmptyMessage(0);
        }
    }

    static String formatKeyValueLog(@NonNull Message m, @NonNull String appUserId, int userState) {
        String version = "andr";
        String separator = "||";

        Bundle b = m.getData();
        String category = b.getString("ex_us_cat");
        String k = b.getString("ex_us_kv_k", "");
        String v = b.getString("ex_us_kv_v", "");
        // Produces e.g. "app_kv|cat|<now>|uid|andr|2||key|val". A missing value leaves an empty
        // last field.
        return "app_kv" + "|" + category
                + "|" + DateParser.formatNow()
                + "|" + appUserId
                + "|" + version
                + "|" + userState
                + separator + k
                + "|" + v
                + "\n";
    }
}
