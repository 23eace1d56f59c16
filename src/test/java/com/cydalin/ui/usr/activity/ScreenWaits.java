/*
 * Polling helpers for the screen tests. Each round idles the main looper 50 ms of virtual time and
 * sleeps 25 ms of real time, so answers from other threads can be posted and then run. A wait
 * gives up after 300 rounds, about 7.5 seconds of sleeping, and its failure message names the last
 * toast to show what the screen said.
 */
package com.cydalin.ui.usr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits of the user screens' tests: the app's cloud answers arrive on the main looper.
 */
final class ScreenWaits {

    private ScreenWaits() {
    }

    static void await(BooleanSupplier done) throws Exception {
        // The condition is checked before each round, so a condition that is already true returns
        // at once.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(25);
        }
        assertTrue("not done in time; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    static Intent nextStarted(Class<? extends Activity> type) throws Exception {
        for (int i = 0; i < 300; i++) {
            // Each poll consumes one started intent, and intents for other classes are dropped, so
            // an unrelated earlier start cannot satisfy this wait.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            idle(0);
            Thread.sleep(25);
        }
        throw new AssertionError(type.getSimpleName() + " was not started; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void idle(int seconds) {
        // Adds 50 ms to the given seconds: idle(0) advances 50 ms, and idle(2) advances 2050 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 50));
    }
}
