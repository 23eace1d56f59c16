/*
 * Implements SettingsListener by storing the enabled flag as "hasLaunch" in "splash_launch"
 * through PrefsUtils; the object itself holds no state.
 */
package com.cydalin.business.settings.impl;

import com.cydalin.business.settings.store.SettingsListener;
import com.cydalin.common.util.PrefsUtils;

public class SplashSettings implements SettingsListener {

    @Override
    public void setEnabled(boolean enabled) {
        PrefsUtils.setBoolean("splash_launch", "hasLaunch", enabled);
    }

    @Override
    public boolean isEnabled() {
        return PrefsUtils.getBoolean("splash_launch", "hasLaunch");
    }
}
