package com.cydalin.business.settings.store;

/**
 * The start screen's own setting: whether the first-run guide was already shown.
 */
public interface SettingsListener {
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
