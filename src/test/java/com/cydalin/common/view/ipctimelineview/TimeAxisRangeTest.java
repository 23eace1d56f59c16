/*
 * Builds a TimeAxisView and checks its ticks against the current hour, where the axis starts and
 * which scroll targets it accepts. It then lays out a 600-pixel SlideUnlockView, drags its begin
 * view across, and checks that the listener hears it unlocked. Expected times come from the clock
 * at the top of the test, trimmed to the start of the hour to line up with the ticks.
 */
package com.cydalin.common.view.ipctimelineview;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import com.cydalin.common.view.SlideUnlockListener;
import com.cydalin.common.view.SlideUnlockView;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The playback timeline's ranges: ten-minute ticks over the 24 hours on either side of the current
 * hour, each tick covering the five minutes on either side, and times outside them not selectable;
 * and the slide-to-unlock slider, which follows a drag to the right and reports it unlocked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeAxisRangeTest {

    @Test
    public void ticksCoverTwoDaysAroundTheHourAndOutsideTimesAreNotSelected() {
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        TimeAxisView axis = new TimeAxisView(RuntimeEnvironment.getApplication(), null);

        // 48 hours of six ten-minute ticks each gives 288.
        assertEquals(288, axis.timeEntries.size());
        // The first tick is 24 hours before the hour; the axis starts five minutes (300 000 ms)
        // before that, at the first tick's own start.
        long first = hour.getTimeInMillis() - 24 * 3600_000L;
        assertEquals(first - 300_000L, axis.getMinTime());
        // Index 144 is 24 × 6 ticks in, which is the current hour itself and so the whole-hour
        // tick; index 145, ten minutes later, is not.
        TimeEntry tick = axis.timeEntries.get(144);
        assertEquals(hour.getTimeInMillis() - 300_000L, tick.getStartTime());
        assertEquals(hour.getTimeInMillis() + 300_000L, tick.getEndTime());
        assertTrue(tick.isIntegralPoint);
        assertFalse(axis.timeEntries.get(145).isIntegralPoint);

        long selected = axis.selectedTime;
        // Ten minutes before the first tick lies outside the axis, so the selection stays put; a
        // minute past the hour is inside and is taken exactly.
        axis.scrollToTime(first - 600_000L, false);
        assertEquals(selected, axis.selectedTime);
        axis.scrollToTime(hour.getTimeInMillis() + 60_000L, false);
        assertEquals(hour.getTimeInMillis() + 60_000L, axis.selectedTime);
    }

    @Test
    public void sliderFollowsADragToTheEndAndReportsItUnlocked() {
        SlideUnlockView slider = new SlideUnlockView(RuntimeEnvironment.getApplication());
        slider.getBeginView().setImageResource(R.drawable.btn_slideunlock_begin);
        slider.getEndView().setBackgroundResource(R.drawable.btn_slideunlock_begin);
        // The width is exact, so the drag has a fixed 600-pixel track.
        slider.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        slider.layout(0, 0, 600, slider.getMeasuredHeight());
        AtomicBoolean unlocked = new AtomicBoolean();
        slider.setSlidingListener(new SlideUnlockListener() {
            @Override
            public void onSlideStart(SlideUnlockView view) {
            }

            @Override
            public void onSlide(SlideUnlockView view, float slideFraction, float slideRate) {
            }

            @Override
            public void onUnlocked(SlideUnlockView view, boolean done) {
                unlocked.set(done);
            }
        });
        View begin = slider.getBeginView();
        begin.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A move to x 595 carries the begin view until its right edge reaches 600, the slider's
        // width; lifting the finger there makes the listener report done.
        begin.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 595, 5, 0));
        assertEquals(600, begin.getRight());
        begin.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 595, 5, 0));
        assertTrue(unlocked.get());
    }
}
