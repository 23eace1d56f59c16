/*
 * Keeps a context and a PreferenceSettings on the shared file, and defines no other methods.
 */
package com.cydalin.business.settings.impl;

import android.content.Context;

public class SettingsHelper {
    private PreferenceSettings preferences;
    private Context context;

    public SettingsHelper(Context context) {
        this.context = context;
        preferences = new PreferenceSettings();
    }
}
