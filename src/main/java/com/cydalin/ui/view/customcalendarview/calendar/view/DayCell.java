/*
 * Holds one day of a CalendarCard grid, with x and y as column and row indexes, and draws it. draw
 * scales these by the card's cellWidth and cellHeight and uses the card's shared paints. The type
 * decides the text colour and whether a selection circle goes behind the number.
 */
package com.cydalin.ui.view.customcalendarview.calendar.view;

import android.graphics.Canvas;
import android.graphics.Color;

import com.cydalin.ui.view.customcalendarview.calendar.bean.CustomDate;

class DayCell {
    final CalendarCard card;
    public CustomDate date;
    public DayType type;
    public int x;
    public int y;

    public DayCell(CalendarCard card, CustomDate date, DayType type, int x,
            int y) {
        this.card = card;
        this.date = date;
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public void draw(Canvas canvas) {
        String day = date.day + "";
        // textPaint belongs to the card, so the colour set here carries over to the next cell
        // drawn. A PAST day has no case and keeps whatever colour was last set.
        switch (type) {
            case SELECT_DAY:
                // The circle is centred on the cell: x = 2 with cellWidth 100 gives a centre x of
                // 250.5. Its radius is 0.9 times the text size.
                canvas.drawCircle(
                        (float) ((x + 0.5) * card.cellWidth + 0.5),
                        (float) ((y + 0.5) * card.cellHeight + 0.5),
                        (float) (card.textSize * 0.9),
                        card.borderPaint);
                card.textPaint.setColor(0xFF000000);
                break;
            case CURRENT_MONTH_DAY:
                card.textPaint.setColor(0xFF000000);
                break;
            case NEXT_MONTH_DAY:
            case PAST_MONTH_DAY:
                card.textPaint.setColor(Color.parseColor("#ffffff"));
                break;
            case UNREACH_DAY:
                card.textPaint.setColor(0xFF888888);
                break;
        }
        // The number is centred horizontally by subtracting half its measured width. Its baseline
        // sits 0.38 text sizes below the cell centre, which brings the digits' middle close to
        // that centre.
        canvas.drawText(
                day,
                (float) ((x + 0.5) * card.cellWidth + 0.5 - card.textPaint
                        .measureText(day) / 2),
                (float) ((y + 0.5) * card.cellHeight + 0.5
                          + (float) (card.textSize * 0.38) + 0.5),
                card.textPaint);
    }
}
