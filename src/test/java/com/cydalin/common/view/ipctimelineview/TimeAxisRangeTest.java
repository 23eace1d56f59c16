package com.cydalin.common.view.ipctimelineview;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The playback timeline's ranges: ten-minute ticks over the 24 hours on either side of the current
 * hour, each tick covering the five minutes on either side, and times outside them not selectable.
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

        assertEquals(288, axis.timeEntries.size());
        long first = hour.getTimeInMillis() - 24 * 3600_000L;
        assertEquals(first - 300_000L, axis.getMinTime());
        TimeEntry tick = axis.timeEntries.get(144);
        assertEquals(hour.getTimeInMillis() - 300_000L, tick.getStartTime());
        assertEquals(hour.getTimeInMillis() + 300_000L, tick.getEndTime());
        assertTrue(tick.isIntegralPoint);
        assertFalse(axis.timeEntries.get(145).isIntegralPoint);

        long selected = axis.selectedTime;
        axis.scrollToTime(first - 600_000L, false);
        assertEquals(selected, axis.selectedTime);
        axis.scrollToTime(hour.getTimeInMillis() + 60_000L, false);
        assertEquals(hour.getTimeInMillis() + 60_000L, axis.selectedTime);
    }
}
