/*
 * Serves as the Application entry point. It forwards creation and termination to the AppLifecycle
 * singleton and keeps AppContext's locale in step with system configuration changes.
 */
package com.cydalin.main;

import android.app.Application;
import android.content.res.Configuration;

/**
 * 应用入口。
 */
public class EzApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate runs first; all app wiring then happens on the main thread before any
        // activity is created.
        AppLifecycle.getInstance().onAppCreated(this);
    }

    @Override
    public void onTerminate() {
        AppLifecycle.getInstance().onAppTerminated(this);
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 系统变更locale时将locale保存下来
        if (!newConfig.locale.equals(AppContext.getInstance().getLocale())) {
            // Only a changed locale is stored, so other configuration changes such as rotation
            // leave AppContext untouched.
            AppContext.getInstance().setLocale(newConfig.locale);
        }
    }
}
