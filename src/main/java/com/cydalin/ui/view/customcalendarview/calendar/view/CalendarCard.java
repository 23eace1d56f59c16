/*
 * Draws one month as a 6 by 7 grid and lets a tap pick a day. buildDays fills weeks with cells for
 * the shown month, padded with days from the neighbouring months, and tags each cell with a
 * DayType; onDraw then draws each row. A tap goes through selectCell, which clamps the picked date
 * into the shown month, reports it to the listener and rebuilds the grid. The shown and selected
 * dates are static, so every instance shares them.
 */
package com.cydalin.ui.view.customcalendarview.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.view.customcalendarview.calendar.bean.CustomDate;
import com.cydalin.ui.view.customcalendarview.calendar.util.DateUtils2;

/**
 * 日历卡视图，加入了初始化日期、选中日期、当前日期的作用
 */
public class CalendarCard extends View {

    /**
     * Six rows fit any month: at most 6 leading cells plus 31 days is 37 cells, within 42.
     */
    private WeekRow[] weeks = new WeekRow[6];

    private int cellSize;

    private boolean sizeInitialized;
    private DayCell selectedCell;

    /**
     * Static: changing one card's dates changes what every card builds on its next rebuild.
     */
    private static CustomDate selectDate;
    private static CustomDate showDate;
    private DateClickListener listener;
    /**
     * Set in onSizeChanged; onTouchEvent divides touch coordinates by these to find the tapped
     * column and row.
     */
    float cellWidth;
    float cellHeight;
    int textSize = 34;
    Paint textPaint;
    Paint borderPaint;
    private float strokeWidth = 4.0f;
    private int touchSlop;
    private int width;
    private int height;
    private float downX;
    private float downY;
    private boolean selectedInShowMonth;
    private boolean isPastMonth;

    public CalendarCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    public CalendarCard(Context context, long time, DateClickListener listener) {
        // The dates must be set before initPaints, because initPaints ends in buildDays, which
        // reads showDate and selectDate.
        super(context);

        this.listener = listener;
        setSelectDate(time);
        setShowDate(time);
        initPaints(context);
    }


    private void selectCell(int x, int y) {
        // Rejects taps past the grid, e.g. a touch at the bottom edge where y / cellHeight reaches
        // 6.
        if (x >= 7 || y >= 6) {
            return;
        }
        if (selectedCell != null) {
            weeks[selectedCell.y].cells[selectedCell.x] = selectedCell;
        }
        if (weeks[y] == null) {
            return;
        }
        this.selectedCell = new DayCell(this, weeks[y].cells[x].date, weeks[y].cells[x].type, weeks[y].cells[x].x,
                weeks[y].cells[x].y);

        //获取周信息
        CustomDate date = weeks[y].cells[x].date;
        // The column number is the weekday, with 0 for Sunday, because buildDays places day 1 at
        // firstWeekdayOfMonth.
        date.week = x;
        //时间对齐处理
        date = DateUtils2.clampDate(date, showDate);
        date.hour = 0;
        date.min = 0;
        listener.onDateClick(date);
        selectDate = date;
        refresh();
    }

    private void initPaints(Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ResUtils.getColor2(R.color.public_main_color));
        borderPaint.setStrokeWidth(strokeWidth);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        buildDays();
    }

    /**
     * 构建日历
     */
    private void buildDays() {
        final int today = DateUtils2.currentDay();
        // month - 1 may be 0; daysInMonth wraps it to December of the prior year.
        int previousMonthDays = DateUtils2.daysInMonth(showDate.year, showDate.month - 1);
        int daysInMonth = DateUtils2.daysInMonth(showDate.year, showDate.month);
        int firstDayOfMonth = DateUtils2.firstWeekdayOfMonth(showDate.year, showDate.month);
        boolean isCurrentMonth = DateUtils2.isCurrentMonth(showDate);
        isPastMonth = DateUtils2.isPastMonth(showDate);
        selectedInShowMonth = DateUtils2.isSameMonth(selectDate, showDate);
        int day = 0;
        for (int i = 0; i < 6; i++) {
            weeks[i] = new WeekRow(this, i);
            for (int j = 0; j < 7; j++) {
                int offset = j + i * 7;

                // offset counts cells from the top-left; e.g. a month starting on Wednesday has
                // firstDayOfMonth 3, so offsets 3 to 3 + daysInMonth - 1 hold its days.
                if (offset >= firstDayOfMonth && offset < firstDayOfMonth + daysInMonth) {// 天数在正常天数之内
                    day++;
                    weeks[i].cells[j] = new DayCell(this,
                            CustomDate.modifiDayForObject(showDate, day),
                            DayType.CURRENT_MONTH_DAY, j, i);
                    //系统当前月
                    if (isCurrentMonth && day < today) {

                        //过去日期
                        weeks[i].cells[j] = new DayCell(this,
                                CustomDate.modifiDayForObject(showDate, day),
                                DayType.UNREACH_DAY, j, i);
                    }


                    // Each later check replaces the cell, so the selected day ends as SELECT_DAY
                    // even when it lies in the past; earlier days of the current month and all
                    // days of a past month become UNREACH_DAY.
                    if (isPastMonth) {

                        //过去的月
                        weeks[i].cells[j] = new DayCell(this,
                                CustomDate.modifiDayForObject(showDate, day),
                                DayType.UNREACH_DAY, j, i);
                    }

                    //选中的天（为当前月时才刷新选中日期）
                    if (selectedInShowMonth && selectDate.day == day) {
                        CustomDate date = CustomDate.modifiDayForObject(selectDate, selectDate.day);
                        weeks[i].cells[j] = new DayCell(this, date, DayType.SELECT_DAY, j, i);
                    }

                    continue;
                }

                if (offset < firstDayOfMonth) { // 初始值之前的天
                    // Counts back from the previous month's last day; e.g. with firstDayOfMonth 3
                    // and a 31-day previous month, offsets 0, 1 and 2 get 29, 30 and 31.
                    int d = previousMonthDays - (firstDayOfMonth - offset - 1);
                    weeks[i].cells[j] = new DayCell(this, new CustomDate(
                            showDate.year, showDate.month - 1, d), DayType.PAST_MONTH_DAY, j, i);

                    continue;
                }

                if (offset >= firstDayOfMonth + daysInMonth) {
                    // Numbers the following days from 1; e.g. with firstDayOfMonth 3 and a 30-day
                    // month, day 1 of the next month sits at offset 33.
                    int d = offset - firstDayOfMonth - daysInMonth + 1;
                    weeks[i].cells[j] = new DayCell(this, new CustomDate(
                            showDate.year, showDate.month + 1, d), DayType.NEXT_MONTH_DAY, j, i);

                    continue;
                }
            }
        }


        // Passes showDate to the listener through onDateLongClick after every rebuild, including
        // the one run from the constructor.
        listener.onDateLongClick(showDate);
    }

    //月份切换
    public void previousMonth() {
        // Changes the static showDate that all instances share, then rebuilds only this card.
        if (showDate.month == 1) {
            showDate.month = 12;
            showDate.year--;
        } else {
            showDate.month--;
        }
        refresh();
    }

    public void nextMonth() {
        if (showDate.month == 12) {
            showDate.month = 1;
            showDate.year++;
        } else {
            showDate.month++;
        }
        refresh();
    }

    //刷新界面
    public void refresh() {
        buildDays();
        this.postInvalidate();
    }

    public CustomDate getSelectDate() {
        return selectDate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < 6; i++) {
            if (weeks[i] != null) {
                weeks[i].draw(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Integer division: a 1000px width gives cellWidth 142, so taps in the last 6px map to
        // column 7, which selectCell rejects.
        cellHeight = height / 6;
        cellWidth = width / 7;
        cellSize = Math.max(height / 6, width / 7);
        if (!sizeInitialized) {
            sizeInitialized = true;
        }
        textPaint.setTextSize(textSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                // The cell is chosen from the down position, not the up position.
                if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop) {
                    selectCell((int) (downX / cellWidth), (int) (downY / cellHeight));
                }
                break;
            default:
                break;
        }
        // Consumes every event, which is what lets ACTION_UP reach this view after ACTION_DOWN.
        return true;
    }

    //设置选择日期
    public void setSelectDate(long time) {
        selectDate = DateUtils2.millisToDate(time);
        // millisToDate returns null for time <= 0, and then today is used.
        if (selectDate == null) {
            selectDate = new CustomDate();
        }
    }

    //设置显示日期
    public void setShowDate(long time) {
        showDate = DateUtils2.millisToDate(time);
        if (showDate == null) {
            showDate = new CustomDate();
        }
    }


}
