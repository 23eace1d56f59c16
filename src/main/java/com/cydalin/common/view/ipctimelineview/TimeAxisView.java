/*
 * Shows a horizontal, scrollable time axis: a RecyclerView of fixed-width slots built from a
 * 48-hour list of TimeEntry objects, with a centred ImageView marking the selected time. Scroll
 * offset and time convert linearly into each other, one itemWidth per intervalSeconds, through
 * scrollToTime and getCurrentSelectedTime. A touch listener and a scroll listener share the
 * isTouching flag and a Handler. When a user-driven scroll comes to rest, the listener is told the
 * selected time one second later. Each layout pass scrolls back to selectedTime.
 */
package com.cydalin.common.view.ipctimelineview;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeAxisView extends FrameLayout {
    static final String TAG = TimeAxisView.class.getSimpleName();
    private ImageView middleImageView;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    public TimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TimeAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Width of each slot in pixels, 40 dp converted at construction. The adapter lays items out at
     * this width, and every time conversion divides by it.
     */
    int itemWidth;
    SecondaryTimesProvider secondaryTimesProvider;
    OnTimeAxisChangeListener onTimeAxisChangeListener;
    long selectedTime = System.currentTimeMillis();
    List<TimeEntry> timeEntries = new ArrayList<>();

    private int hoursRange = 24;
    /**
     * Time covered by one slot: 600 seconds, so each 40 dp slot stands for ten minutes.
     */
    private int intervalSeconds = 10 * 60;

    Handler handler = new Handler();
    /**
     * This flag stays true until one second after the finger lifts, or after a fling comes to
     * rest. A fling that comes to rest still counts as a user scroll; scrollToTime alone does not.
     */
    boolean isTouching = false;
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.v(TAG, "ACTION_DOWN");
                    handler.removeCallbacks(resetTouchRunnable);
                    isTouching = true;
                    break;
                case MotionEvent.ACTION_UP:
                    Log.v(TAG, "ACTION_UP");
                    handler.postDelayed(resetTouchRunnable, 1000);
                    break;
            }
            // Returning false leaves the event to the RecyclerView so scrolling still works; this
            // listener only tracks touch state.
            return false;
        }
    };
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any scroll-state change cancels a pending selection notice. A new drag or fling
            // within the one-second delay therefore stops the notice for the earlier stop from
            // firing.
            handler.removeCallbacks(notifySelectedTimeRunnable);
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                // While a fling runs, the reset posted on finger lift is cancelled, so isTouching
                // stays set.
                handler.removeCallbacks(resetTouchRunnable);
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isTouching) {
                handler.removeCallbacks(resetTouchRunnable);
                handler.postDelayed(resetTouchRunnable, 1000);
                if (onTimeAxisChangeListener != null) {
                    handler.postDelayed(notifySelectedTimeRunnable, 1000);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (onTimeAxisChangeListener != null) {
                // Passes the per-event horizontal delta dx, not the absolute offset.
                onTimeAxisChangeListener.onTimeAxisScrolled(TimeAxisView.this, dx);
            }
        }
    };

    Runnable notifySelectedTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs one second after a user scroll settles, and is posted only while a listener is
            // set.
            selectedTime = getCurrentSelectedTime();
            onTimeAxisChangeListener.onTimeSelected(TimeAxisView.this, selectedTime);
        }
    };
    Runnable resetTouchRunnable = new Runnable() {
        @Override
        public void run() {
            isTouching = false;
        }
    };

    /**
     * Finds the slot by linear search for the half-open range [start, end) that holds the time. It
     * returns -1 when the time lies outside the whole axis, and scrollToTime then does nothing.
     */
    private int findEntryIndex(long timeInMillis) {
        for (int i = 0; i < timeEntries.size(); i++) {
            TimeEntry timeEntry = timeEntries.get(i);
            if (timeInMillis < timeEntry.getEndTime() && timeInMillis >= timeEntry.getStartTime()) {
                return i;
            }
        }
        return -1;
    }

    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: 40 dp at density 2.0 gives 80.5, which
        // becomes 80 px.
        return (int) (dp * scale + 0.5f);
    }

    private void initView(Context context, AttributeSet attrs) {
        itemWidth = dpToPx(getContext(), 40f);
        recyclerView = new RecyclerView(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(recyclerView, layoutParams);

        // The marker image is centred over the list and stretched to full height; onLayout pads
        // its top so the image starts below the label band.
        middleImageView = new ImageView(context, attrs);
        middleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(middleImageView, layoutParams);

        buildTimeEntries();

        recyclerView.setAdapter(new TimeAxisAdapter(TimeAxisView.this));
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(touchListener);
    }

    private void truncateToHour(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Once posted, this moves the selection ten seconds forward and reposts itself every
            // ten seconds until it is removed from the handler.
            scrollToTime(getCurrentSelectedTime() + 10000, true);
            handler.postDelayed(autoScrollRunnable, 10000);
        }
    };

    /**
     * Builds slots from 24 hours before to 24 hours after the current hour: 48 hours in 600-second
     * steps gives 288 entries. Each entry is centred on its tick and reaches 300000 ms either
     * side, so neighbouring ranges meet without overlap. For example, the 14:00 tick covers
     * 13:55:00 up to but not including 14:05:00. Every sixth entry falls on the hour.
     */
    private void buildTimeEntries() {

        //start
        Calendar startCal = Calendar.getInstance();
        truncateToHour(startCal);
        startCal.add(Calendar.HOUR, -hoursRange);

        //end
        Calendar endCal = Calendar.getInstance();
        truncateToHour(endCal);
        endCal.add(Calendar.HOUR, hoursRange);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm;ss");

        SimpleDateFormat integralDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        Calendar iterationCal = (Calendar) startCal.clone();
        while (iterationCal.before(endCal)) {
            TimeEntry timeEntry = new TimeEntry();
            timeEntry.setStartTime(iterationCal.getTimeInMillis() - intervalSeconds * 1000 / 2);
            timeEntry.setEndTime(iterationCal.getTimeInMillis() + intervalSeconds * 1000 / 2);
            timeEntry.setIntegralPoint(isOnHour(iterationCal));
            timeEntry.setIntegralString(integralDateFormat.format(iterationCal.getTime()));
            timeEntries.add(timeEntry);
            iterationCal.add(Calendar.SECOND, intervalSeconds);
        }

        Log.v(TAG, timeEntries.toString());
    }

    private boolean isOnHour(Calendar calendar) {
        return calendar != null
                && calendar.get(Calendar.MINUTE) == 0
                && calendar.get(Calendar.SECOND) == 0;
    }

    /**
     * Scrolls so the given time sits under the view's horizontal centre. The target offset is
     * middleIndex * itemWidth + offsetInItem - halfWidth, and the scroll amount subtracts the
     * current offset. Example: itemWidth 40, width 400, current offset 0, and a time 150000 ms
     * past entry 30's start. That gives 30 * 40 - 200 - 0 = 1000, plus 150000 * 40 / 600000 = 10,
     * so the list scrolls 1010 px. selectedTime changes only when the time lies on the axis.
     */
    public void scrollToTime(long selectedTime, boolean smooth) {

        int middleIndex = findEntryIndex(selectedTime);
        if (middleIndex != -1) {
            int halfWidth = getWidth() / 2;

            //精确需要滑动的距离
            int scrollX = middleIndex * itemWidth - halfWidth - recyclerView.computeHorizontalScrollOffset();
            TimeEntry timeEntry = timeEntries.get(middleIndex);
            int offsetInItem = (int) ((selectedTime - timeEntry.getStartTime()) * itemWidth / (intervalSeconds * 1000f));

            if (smooth) {
                recyclerView.smoothScrollBy(scrollX + offsetInItem, 0);
            } else {
                recyclerView.scrollBy(scrollX + offsetInItem, 0);
            }

            this.selectedTime = selectedTime;
        }

    }

    public long getCurrentSelectedTime() {
        int scrollX = recyclerView.computeHorizontalScrollOffset();
        // Reverses the mapping in scrollToTime. The current offset plus half the width, divided by
        // itemWidth, picks the slot, and the remainder scales to milliseconds within it. With
        // offset 1010, width 400 and itemWidth 40, 1210 / 40 gives slot 30 with remainder 10. The
        // result is slot 30's start plus 10 * 600000 / 40 = 150000 ms.
        int selectedIndex = (scrollX + getWidth() / 2) / itemWidth;
        int x = (scrollX + getWidth() / 2) % itemWidth;
        return timeEntries.get(selectedIndex).getStartTime() + (x * intervalSeconds * 1000) / itemWidth;
    }


    public long getMinTime() {
        if (timeEntries.size() > 0) {
            return timeEntries.get(0).getStartTime();
        }
        return 0;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The top padding follows the same formula TimeAxisItemView uses for the bottom of its
        // label band, 10 plus a fifth of the height.
        middleImageView.setPadding(0, 10 + (int) (getHeight() * 0.2f), 0, 0);
        // Re-centres selectedTime on every layout pass, before the children are laid out.
        scrollToTime(selectedTime, false);

        super.onLayout(changed, left, top, right, bottom);
    }


    public void setDelegate(SecondaryTimesProvider secondaryTimesProvider) {
        this.secondaryTimesProvider = secondaryTimesProvider;
    }

    public void setOnTimeAxisChangeListener(OnTimeAxisChangeListener onTimeAxisChangeListener) {
        this.onTimeAxisChangeListener = onTimeAxisChangeListener;
    }

    public void setTimeMiddleDrawable(@DrawableRes int middleDrawable) {
        middleImageView.setImageResource(middleDrawable);
    }
}
