/*
 * Starts the debug activities with Robolectric and checks what they show. On the wheel screen that
 * is the text after its OK button; on the multi-point screen it is an area's text colour after
 * touch gestures.
 */
package com.cydalin.test;

import android.app.Application;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The debug screens of com.cydalin.test, started as the manifest declares them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugScreensTest {

    @Test
    public void wheelScreenPrintsTheTimeItsPickerIsSetTo() {
        TestWheelView screen = Robolectric.buildActivity(TestWheelView.class).setup().get();
        screen.findViewById(R.id.test_timepicker_ok).performClick();
        // The button is clicked twice, and only the text after the second click is checked.
        screen.findViewById(R.id.test_timepicker_ok).performClick();
        assertEquals("4:15", ((TextView) screen.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void multiPointScreenFlipsAnAreaOncePerGesture() {
        TestMutiPointOperator screen = Robolectric.buildActivity(TestMutiPointOperator.class).setup().visible().get();
        TextView area = screen.pointViews[0];
        float x = area.getLeft() + area.getWidth() / 2f;
        float y = area.getTop() + area.getHeight() / 2f;
        swipe(screen, x, y);
        // One gesture turns the area's text blue, and the next turns it back to red.
        assertEquals(Color.BLUE, area.getCurrentTextColor());
        swipe(screen, x, y);
        assertEquals(Color.RED, area.getCurrentTextColor());
    }

    private static void swipe(TestMutiPointOperator screen, float x, float y) {
        // All four events share the same time and point (down, two moves, up) and are sent to the
        // container.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            screen.pointContainer.dispatchTouchEvent(event);
            // Each obtained event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }
}
