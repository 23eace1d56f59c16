/*
 * Callbacks for a tap and a long press on a calendar date, each passing that CustomDate.
 */
package com.cydalin.ui.view.customcalendarview.calendar.view;

import com.cydalin.ui.view.customcalendarview.calendar.bean.CustomDate;

public interface DateClickListener {
    void onDateClick(CustomDate date);
    void onDateLongClick(CustomDate date);
}
