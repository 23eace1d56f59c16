/*
 * Holds the single AppLifecycle, created when this holder class first loads.
 */
package com.cydalin.main;

class AppLifecycleHolder {

    static final AppLifecycle instance = new AppLifecycle();
}
