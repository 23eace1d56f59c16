/*
 * Parses date strings into epoch milliseconds and formats times for message lists.
 * formatDateString reformats a date string into another pattern, and isToday and isSameDay compare
 * calendar days. formatRelativeTime picks a time-only, day or year label by comparing a timestamp
 * with the current local time. The localized yesterday label is read from resources once, when the
 * class is loaded.
 */
package com.cydalin.ui.usr.utils;

import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.cydalin.common.util.DateParser;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MessageTimeUtils {

    private final static String yesterdayText;

    static {
        // Runs in the static initializer, so resources must be reachable before the class is first
        // used.
        yesterdayText = ResUtils.getString2(2131099834);
    }

    /**
     * Returns -1 for empty input or when DateParser throws; the exception is printed, not
     * rethrown.
     */
    private static long parseTimeMillis(String dateString) {
        long result = -1;

        if (!TextUtils.isEmpty(dateString)) {
            try {
                Date date = DateParser.parse(dateString);
                result = date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * A new SimpleDateFormat per call, since instances of that class are not safe to share across
     * threads; the default locale and time zone apply.
     */
    private static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String formatDateString(String toPattern, String dateString) {
        long time = parseTimeMillis(dateString);
        // Empty or unparsable input yields an empty string.
        if (time == -1) {
            return "";
        }
        return new SimpleDateFormat(toPattern).format(new Date(time));
    }

    public static GregorianCalendar toCalendar(long timeInMillis) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTimeInMillis(timeInMillis);
        return gregorianCalendar;
    }

    public static boolean isToday(GregorianCalendar calendar) {
        GregorianCalendar now = new GregorianCalendar();
        Logger.info("MessageUtils", "year=" + now.get(Calendar.YEAR) + " month=" + now.get(Calendar.MONTH)
                + " date=" + now.get(Calendar.DATE));
        return isSameDay(now, calendar);
    }

    /**
     * Equal only when year, month and day of month all match, each read in its own calendar's time
     * zone; the time of day is ignored.
     */
    public static boolean isSameDay(GregorianCalendar c1, GregorianCalendar c2) {
        int y1 = c1.get(Calendar.YEAR);
        int m1 = c1.get(Calendar.MONTH);
        int d1 = c1.get(Calendar.DATE);

        int y2 = c2.get(Calendar.YEAR);
        int m2 = c2.get(Calendar.MONTH);
        int d2 = c2.get(Calendar.DATE);

        return (y1 == y2 && m1 == m2 && d1 == d2);
    }

    /**
     * Slot 1 of this two-slot array stays null when the same-day branch runs; the other branches
     * replace the array with whatever split returns.
     */
    public static String[] formatRelativeTime(long timeInMillis, String timeToday, String timeBeforeToday) {
        String[] result = new String[2];
        Time then = new Time();
        then.set(timeInMillis);
        Time now = new Time();
        now.setToNow();

        if (TextUtils.isEmpty(timeToday)) {
            timeToday = "M月d日 HH:mm";
        }

        if (TextUtils.isEmpty(timeBeforeToday)) {
            timeBeforeToday = "HH:mm";
        }

        Log.d("MessageUtils", "then.yearDay=" + then.year + " now.year=" + now.year);

        // Three cases: another year formats the year and the month-day separated by a space and
        // splits them into two parts; another day of this year uses the timeToday pattern split on
        // spaces, giving day and clock parts with the default; the same day fills only slot 0
        // using timeBeforeToday, e.g. 09:05 with the default.
        if (then.year != now.year) {// different year
            String format = "yyyy年 M月d日";
            result = formatDate(timeInMillis, format).split(" ");
        } else if (then.yearDay != now.yearDay) {// different day of the same year
            Log.d("MessageUtils", "then.yearDay != now.yearDay");
            result = formatDate(timeInMillis, timeToday).split(" ");

            // A difference of exactly 1 swaps the day part for the yesterday label, e.g. yearDay
            // 64 now and 63 then; a change of year takes the first branch instead, so no wrap
            // reaches this subtraction.
            int dayDistance = now.yearDay - then.yearDay;
            if (dayDistance == 1) {// is yesterday
                result[0] = yesterdayText;
            }
        } else {
            Log.d("MessageUtils", "show time");
            result[0] = formatDate(timeInMillis, timeBeforeToday);
        }

        return result;
    }

    public static String formatClock(GregorianCalendar calendar) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");
        return mSimpleDateFormat.format(calendar.getTime());
    }

}
