/*
 * Holds a calendar date with the month counted 1 to 12, plus the weekday column and the time
 * fields that the calendar card fills in. The constructors either read today from DateUtils2 or
 * correct a month that is one step out of range.
 */
package com.cydalin.ui.view.customcalendarview.calendar.bean;

import com.cydalin.ui.view.customcalendarview.calendar.util.DateUtils2;

/**
 * A custom Date object that represents an actual Date.
 */
public class CustomDate {
    public int year;
    public int month;
    public int day;
    /**
     * Set by CalendarCard to the tapped column, where 0 is Sunday.
     */
    public int week;
    public int hour;
    public int min;

    public CustomDate() {
        this.year = DateUtils2.currentYear();
        this.month = DateUtils2.currentMonth();
        this.day = DateUtils2.currentDay();
    }

    public CustomDate(int year, int month, int day) {
        // Month 13 becomes January of the next year and 0 becomes December of the previous year;
        // larger values also become 1, and day is taken as given.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CustomDate(int year, int month, int day, int h, int min) {
        this(year, month, day);
        this.hour = h;
        this.min = min;
    }

    /**
     * Builds a new object from year and month, leaving the source date unchanged.
     */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }

    @Override
    public String toString() {
        return "CustomDate{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", week=" + week +
                ", hour=" + hour +
                ", min=" + min +
                '}';
    }

    private static final long serialVersionUID = 1L;
}
