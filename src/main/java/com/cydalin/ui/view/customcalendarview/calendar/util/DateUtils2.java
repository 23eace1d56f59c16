/*
 * Static calendar helpers built on Calendar and SimpleDateFormat in the default time zone. They
 * cover today's year, month and day; month lengths and first weekdays for laying out a month grid;
 * month comparisons against today; conversion between CustomDate and epoch millis; and clamping a
 * date into a given month. Months are 1-based throughout.
 */
package com.cydalin.ui.view.customcalendarview.calendar.util;

import com.cydalin.ui.view.customcalendarview.calendar.bean.CustomDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Useful util methods for dealing with Date.
 */
public class DateUtils2 {
    /**
     * Indexed like the result of firstWeekdayOfMonth, from 0 for Sunday to 6 for Saturday.
     */
    public static String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static int currentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int currentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added to match CustomDate.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int currentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    //获取某年中的某月有多少天
    public static int daysInMonth(int year, int month) {
        // Applies the same one-step wrap as CustomDate, so callers can pass month - 1 or month +
        // 1; e.g. (2024, 0) reads December 2023 and gives 31.
        if (month > 12) {
            year++;
            month = 1;
        } else if (month < 1) {
            year--;
            month = 12;
        }

        int[] monthDays = {31, 28, 31, 30, 31, 30,
                31, 31, 30, 31, 30, 31};

        int days = 0;
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; 2000 and 2024
        // get 29 days, 1900 gets 28.
        if ((year % 4 == 0) && year % 100 != 0 || (year % 400) == 0) {
            monthDays[1] = 29;
        }

        // A month still outside 1..12 after the wrap, such as 14, throws here, and the method
        // returns 0.
        try {
            days = monthDays[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }
        return days;
    }

    //获取某年某月的第一天是星期几
    public static int firstWeekdayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(firstDayOfMonth(year, month));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this yields 0 to 6, the number of leading
        // cells in a Sunday-first grid.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return w;
    }

    //获取某年某月的第一天
    public static Date firstDayOfMonth(int year, int month) {
        // Pads the month to two digits; on a parse failure the message is printed and null is
        // returned.
        String paddedMonth = (month > 9 ? month : ("0" + month)) + "";
        String date = year + "-" + paddedMonth + "-01";
        Date firstDay = null;

        try {
            firstDay = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }

        return firstDay;
    }

    //是否是当前月
    public static boolean isCurrentMonth(CustomDate date) {
        return date.year == DateUtils2.currentYear() && date.month == DateUtils2.currentMonth();
    }

    //是否是过去月份
    public static boolean isPastMonth(CustomDate date) {
        // Compares the year first, then the month; the current month itself counts as not past.
        if (currentYear() < date.year) return false;

        if (currentYear() > date.year) return true;//年份过去则是过去月份

        //同年
        if (currentMonth() > date.month) return true;

        if (currentMonth() < date.month) return false;

        //同年同月
        return false;
    }

    public static boolean isSameMonth(CustomDate date1, CustomDate date2) {
        if (date1 == null || date2 == null) return false;

        return date1.year == date2.year && date1.month == date2.month;
    }

    //CustomDate -> millis
    public static long dateToMillis(CustomDate customDate) {
        // Seconds are fixed at 0; on a ParseException the default of -1 is returned.
        long millis = -1L;

        int year = customDate.year;
        int month = customDate.month;
        int day = customDate.day;
        int h = customDate.hour;
        int m = customDate.min;

        try {
            StringBuffer dateStr = new StringBuffer();
            dateStr.append(year).append("-")
                    .append(month).append("-")
                    .append(day).append("-")
                    .append(h).append("-")
                    .append(m).append("-")
                    .append(0);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            Date date = null;
            date = format.parse(dateStr.toString().trim());
            millis = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            return millis;
        }
    }

    //millis -> CustomDate
    public static CustomDate millisToDate(long time) {
        CustomDate custom = null;

        // Zero or negative millis give null, which CalendarCard replaces with today.
        if (time <= 0) {
            custom = null;
        } else {
            Date date = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
            String text = format.format(date);
            // The instant is formatted in the local time zone and split on '-', so parts holds
            // year, 1-based month, day, hour and minute.
            String[] parts = text.split("-");
            Integer year = Integer.parseInt(parts[0]);
            Integer month = Integer.parseInt(parts[1]);
            Integer day = Integer.parseInt(parts[2]);
            Integer h = Integer.parseInt(parts[3]);
            Integer m = Integer.parseInt(parts[4]);
            custom = new CustomDate(year, month, day, h, m);
        }

        return custom;
    }

    //将选中日期限制到目标日期所在的月份内
    public static CustomDate clampDate(CustomDate selectedDate, CustomDate clampedDate) {
        // Mutates and returns selectedDate: a date after clampedDate's month moves to that month's
        // last day, a date before it moves to day 1, and a date inside it is kept. E.g. selected
        // 2024-03-10 against 2024-02 gives 2024-02-29.
        if (selectedDate.year > clampedDate.year) {
            selectedDate.year = clampedDate.year;
            selectedDate.month = clampedDate.month;
            selectedDate.day = daysInMonth(clampedDate.year, clampedDate.month);
        } else if (selectedDate.year < clampedDate.year) {
            selectedDate.year = clampedDate.year;
            selectedDate.month = clampedDate.month;
            selectedDate.day = 1;
        } else {
            if (selectedDate.month > clampedDate.month) {
                selectedDate.month = clampedDate.month;
                selectedDate.day = daysInMonth(clampedDate.year, clampedDate.month);
            } else if (selectedDate.month < clampedDate.month) {
                selectedDate.month = clampedDate.month;
                selectedDate.day = 1;
            }
        }
        return selectedDate;
    }
}
