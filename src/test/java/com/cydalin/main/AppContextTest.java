/*
 * Lets Robolectric start the manifest's application, then checks what start-up leaves in
 * AppContext and how PrefsUtils keys its stored values.
 */
package com.cydalin.main;

import android.app.Application;

import com.cydalin.common.util.PrefsUtils;
import com.cydalin.ui.PhoneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The application's start fills AppContext, which every screen checks before it shows; the
 * settings store keeps each file's keys apart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void startingTheAppInitialisesTheContext() {
        Application app = RuntimeEnvironment.getApplication();
        // With no application set in @Config, Robolectric creates the manifest's class, which must
        // be PhoneApplication.
        assertTrue(app instanceof PhoneApplication);
        AppContext context = AppContext.getInstance();
        assertTrue(context.initialized);
        assertSame(app, context.getContext());
        String id = context.getClientId();
        // The client id has 16 characters and stays the same on a second call.
        assertEquals(16, id.length());
        assertEquals(id, context.getClientId());
    }

    @Test
    public void settingsAreKeptPerFileAndKey() {
        // A missing string reads as null and a missing boolean as false; writing the same key in
        // file "other" leaves file "user" unchanged.
        assertNull(PrefsUtils.getString("user", "captchaToken"));
        PrefsUtils.setString("user", "captchaToken", "t1");
        PrefsUtils.setString("other", "captchaToken", "t2");
        assertEquals("t1", PrefsUtils.getString("user", "captchaToken"));
        assertFalse(PrefsUtils.getBoolean("splash_launch", "hasLaunch"));
        PrefsUtils.setBoolean("splash_launch", "hasLaunch", true);
        assertTrue(PrefsUtils.getBoolean("splash_launch", "hasLaunch"));
    }
}
