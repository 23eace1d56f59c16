/*
 * Schedules two wake-up alarms that broadcast the normal-log action: an interval alarm and a daily
 * fixed-hour alarm, told apart by a boolean extra. Each alarm fires once, so onReceive re-arms
 * whichever one fired. It then redirects the intent to CollectionService with the service's action
 * and passes it to startWakefulService, which keeps the device awake until the service calls
 * completeWakefulIntent. Broadcasts with other actions reach the service with their action
 * unchanged.
 */
package com.cydalin.business.collection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.cydalin.common.util.Logger;
import com.cydalin.main.AppContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CollectionReceiver extends WakefulBroadcastReceiver {

    public static void startUploadLogTask() {
        Logger.info("Collection", "startUploadLogTask");
        // Zero delay, so the first interval alarm fires as soon as the system allows after
        // scheduling.
        final long interval = 0 * 1000;
        scheduleRepeat(interval);
        startTenOclockRepeat();
    }

    /**
     * 根据收集时间间隔，创建间隔执行的闹铃 [这里使用了系统提供的，可以在系统休眠的情况下，执行的闹铃]
     *
     * @param intervalMs 时间[毫秒]
     */
    private static void scheduleRepeat(long intervalMs) {
        Logger.info("Collection", "startOneOneHourRepeat");
        Intent intent = new Intent("com.cydalin.business.collection.receiver.NORMAL_LOG_FILE");
        // Request codes 10001 and 10002 keep the two pending intents apart, because extras are not
        // compared when pending intents are matched. Each cancel therefore removes only the
        // earlier schedule of the same alarm.
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getInstance().getContext(), 10001, intent, 0);
        AlarmManager am = (AlarmManager) AppContext.getInstance().getContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        Logger.info("Collection", "interval=" + intervalMs);
        // alarmmanager.ELAPSED_REALTIME_WAKEUP 表示闹钟在睡眠状态下会唤醒系统并执行提示功能
        // SystemClock.elapsedRealtime()为系统从开机到当前的时间，包含了休眠时间

        long firstTiming = SystemClock.elapsedRealtime() + intervalMs;/*定时器开始计时时间*/
        // On KitKat and later, setWindow lets delivery happen anywhere in the 300000 ms (five
        // minutes) after firstTiming; older versions use set with the same trigger.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setWindow(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTiming,
                    300000L, sender);
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTiming, sender);
        }
    }

    /**
     * 创建每天定点执行的闹铃 [这里使用了系统提供的，可以在系统休眠的情况下，执行的闹铃]
     */
    private static void startTenOclockRepeat() {
        Logger.info("Collection", "startTenOclockRepeat");
        Intent intent = new Intent("com.cydalin.business.collection.receiver.NORMAL_LOG_FILE");
        intent.putExtra("is_tenOclock_alarm", true);
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getInstance().getContext(), 10002, intent, 0);
        AlarmManager am = (AlarmManager) AppContext.getInstance().getContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        // alarmmanager.ELAPSED_REALTIME_WAKEUP 表示闹钟在睡眠状态下会唤醒系统并执行提示功能
        // SystemClock.elapsedRealtime()为系统从开机到当前的时间，包含了休眠时间
        long firstTiming = computeTenOclockTrigger();
        Logger.info("Collection", "startTenOclockRepeat:triggerTime=" + firstTiming);
        // computeTenOclockTrigger adds elapsedRealtime, so the value is normally positive; this
        // guard only skips scheduling when it is not.
        if (firstTiming <= 0) {
            Logger.info("Collection", "startTenOclockRepeat:invalid triggerTime <= 0");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setWindow(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTiming,
                        300000L, sender);
            } else {
                am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTiming, sender);
            }
        }
    }

    private static long computeTenOclockTrigger() {
        // 计算下一次定点触发的时间，如果当前时间已经超过该时刻，则推迟到第二天
        long timeOfTenOclock = getTenOclockMillis();
        Date dt = new Date(timeOfTenOclock);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sDateTime = sdf.format(dt);
        Logger.info("Collection", "startTenOclockRepeat:triggerTime=" + sDateTime);
        // Converts a wall-clock target into the elapsed-realtime base the alarm uses by adding the
        // remaining wall-clock gap to elapsedRealtime. Example with collect hour 10: at 09:00 the
        // gap is 3,600,000 ms; at 11:00 it is -3,600,000 ms, and adding 86,400,000 gives a trigger
        // 23 hours later.
        long firstTiming = timeOfTenOclock - System.currentTimeMillis();

        if (firstTiming >= 0) {
            firstTiming = firstTiming + SystemClock.elapsedRealtime();
        } else {
            firstTiming = firstTiming + (SystemClock.elapsedRealtime() + 24 * 60 * 60 * 1000);
        }
        return firstTiming;
    }

    private static long getTenOclockMillis() {
        // 当天定点收集时刻的时间戳
        Calendar calendar = Calendar.getInstance();
        int timeOclock = Logger.getCollectHour();
        Logger.info("Collection", "timeOclock=" + timeOclock);
        // Today's date is kept and only the hour, minute and second are replaced, so the result
        // can already be in the past.
        calendar.set(Calendar.HOUR_OF_DAY, timeOclock);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every incoming intent, whatever its action, is sent on to CollectionService.
        intent.setClass(context, CollectionService.class);
        String action = intent.getAction();
        if ("com.cydalin.business.collection.receiver.NORMAL_LOG_FILE".equals(action)) {
            // 转换为 CollectionService 处理的 action
            intent.setAction("com.cydalin.business.collection.NORMAL_LOG_FILE");
            // 这里需要区分打点数据的收集，除了打点，还增加定点收集
            // 判断当前为打点的闹钟，还是定点的闹钟
            boolean isTenOclockAlarm = intent.getBooleanExtra("is_tenOclock_alarm", false);
            if (isTenOclockAlarm) {
                // 如果是定点闹钟，需要重新添加下次的闹钟计划
                Logger.debug("Collection", "Collection receiver onReceive:timer oclock alarm ");
                startTenOclockRepeat();
            } else {
                // 如果是正常打点的闹钟，则根据收集间隔，重复闹钟计划
                Logger.debug("Collection", "Collection receiver onReceive:normal repeat alarm ");
                // The next interval alarm reads the configured upload interval at this point, so a
                // changed interval takes effect from the next firing.
                long interval = Logger.getUploadIntervalSeconds() * 1000L;
                scheduleRepeat(interval);
            }
        }
        startWakefulService(context, intent);
    }

}
