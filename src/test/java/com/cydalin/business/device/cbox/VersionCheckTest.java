package com.cydalin.business.device.cbox;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Version checks of the hub: a hub below the lowest supported firmware must be upgraded, and an
 * app older than the version the hub asks for must be upgraded.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hubBelowLowestFirmwareNeedsUpgrade() {
        assertTrue(CBoxUtils.isCboxNeedUpgrade(context, "1.50.16.0035"));
        assertFalse(CBoxUtils.isCboxNeedUpgrade(context, "1.50.17.0035"));
    }

    /** Version parts are numbers: a hub on minor 9 is below the lowest firmware's 17. */
    @Test
    public void hubVersionPartsCompareAsNumbers() {
        assertTrue(CBoxUtils.isCboxNeedUpgrade(context, "1.50.9.0035"));
    }

    @Test
    public void appOlderThanTheHubAsksForNeedsUpgrade() {
        assertTrue(CBoxUtils.isAppNeedUpgrade("1.0.1"));
        assertFalse(CBoxUtils.isAppNeedUpgrade("1.0"));
    }
}
