package com.cydalin.business.upgrade.updater;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * App upgrade: an offered version counts as new only when it is higher part by part, numbers
 * compared as numbers.
 */
public class VersionRulesTest {

    @Test
    public void offeredVersionIsNewerOnlyWhenHigher() {
        assertTrue(AppUpdater.isNewerVersion("1.9", "1.10"));
        assertTrue(AppUpdater.isNewerVersion("2.1", "2.1.1"));
        assertFalse(AppUpdater.isNewerVersion("1.10", "1.9"));
        assertFalse(AppUpdater.isNewerVersion("2.1.0", "2.1"));
        assertFalse(AppUpdater.isNewerVersion("2.1", "2.1"));
        assertFalse(AppUpdater.isNewerVersion(null, "2.1"));
    }
}
