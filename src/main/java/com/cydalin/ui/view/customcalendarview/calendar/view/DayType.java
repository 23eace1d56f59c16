/*
 * Display categories of a day cell, which DayCell.draw maps to colours and a selection circle.
 */
package com.cydalin.ui.view.customcalendarview.calendar.view;

enum DayType {
    SELECT_DAY,
    CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, UNREACH_DAY, PAST
}
