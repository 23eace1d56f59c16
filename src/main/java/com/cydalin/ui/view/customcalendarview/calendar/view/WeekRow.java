package com.cydalin.ui.view.customcalendarview.calendar.view;

import android.graphics.Canvas;

/**
 * One week of a CalendarCard: seven day cells, Sunday first, drawn in row y.
 */
class WeekRow {
    final CalendarCard card;
    public int y;
    public DayCell[] cells = new DayCell[7];

    WeekRow(CalendarCard card, int y) {
        this.card = card;
        this.y = y;
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null) {
                cells[i].draw(canvas);
            }
        }
    }
}
