package com.cydalin.core.sdk.starter;

import com.cydalin.common.util.Logger;
import com.cydalin.core.db.EzDatabaseManager;
import com.cydalin.core.gpb.GpbManager;

/**
 * Brings up the core at app start, on the main thread: init() builds the cloud connection manager
 * (its handlers bind to this thread's looper), start() opens the app database.
 */
public final class CoreStarter {

    private CoreStarter() {
    }

    public static void init() {
        GpbManager.getInstance();
        Logger.info("CoreStarter", "gpb core ready");
    }

    public static void start() {
        EzDatabaseManager.getInstance();
        Logger.info("CoreStarter", "database open");
    }
}
