/*
 * Holds one AppContext instance, built when this holder class first loads.
 */
package com.cydalin.main;

class AppSettingsHolder {

    static final AppContext instance = new AppContext();
}
