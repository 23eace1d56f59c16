/*
 * Static access point for settings: each call to getSplashSettings builds a new SplashSettings,
 * and getSettings builds one AppSettingManager from the app context on first use and reuses it.
 */
package com.cydalin.business.settings;

import com.cydalin.business.settings.impl.AppSettingManager;
import com.cydalin.business.settings.impl.SplashSettings;
import com.cydalin.business.settings.store.SettingsListener;
import com.cydalin.business.settings.store.SettingsStore;
import com.cydalin.main.AppContext;

public class SettingsManager {

    private static SettingsStore settings = null;

    /**
     * Each call returns a new object; the flag lives in preferences, not in the instance.
     */
    public static SettingsListener getSplashSettings(){
        return new SplashSettings();
    }

    public static SettingsStore getSettings() {
        if (settings == null) {
            settings = new AppSettingManager(AppContext.getInstance().getContext());
        }
        return settings;
    }
}
