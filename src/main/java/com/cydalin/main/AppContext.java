/*
 * Holds the process-wide application state: the Application handed to init, its starting locale,
 * one AppConfig, one cached thread pool and a lazily created client id. init must run before any
 * getter that dereferences application, because that field stays null until then. The context
 * getters all return the same Application, and the config getters all return the same AppConfig
 * instance, so callers that use different getter names share one object.
 */
package com.cydalin.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用上下文：保存Application、配置、目录和后台线程池。
 */
public class AppContext {

    /**
     * Set by init; BaseActivity finishes every activity while it is false.
     */
    public volatile boolean initialized = false;
    /**
     * Set by SplashActivity when its layout is looked up.
     */
    public volatile boolean splashStarted = false;
    private Application application;
    private final AppConfig appConfig = new AppConfig();
    /**
     * A cached pool starts threads on demand and reuses idle ones; execute and runInBackground
     * both submit their work here.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private Locale locale;
    private String clientId;

    /**
     * The constructor is package-private, so other callers get the instance through getInstance
     * rather than building their own.
     */
    AppContext() {
    }

    public static AppContext getInstance() {
        return AppSettingsHolder.instance;
    }

    public void init(Application application) {
        this.application = application;
        // Keeps the locale in effect at init; setLocale only replaces this field and changes
        // nothing in the Application's configuration.
        this.locale = application.getResources().getConfiguration().locale;
        appConfig.init(application);
        // Set last, after the config is ready, so anything that checks initialized sees a fully
        // set up object.
        this.initialized = true;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    public Context getLocaleContext() {
        return application;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AppConfig getConfig() {
        return appConfig;
    }

    public AppConfig getUserSettings() {
        return appConfig;
    }

    public AppConfig getDebugConfig() {
        return appConfig;
    }

    public AppConfig getDeviceInfo() {
        return appConfig;
    }

    public AppConfig getPathConfig() {
        return appConfig;
    }

    public AppConfig getFileConfig() {
        return appConfig;
    }

    public AppConfig getFileManager() {
        return appConfig;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * The folder named after the package on external storage, where logs, downloads and snapshots go.
     */
    public String getAppDirName() {
        return application.getPackageName();
    }

    public File getStorageDir() {
        // This is a folder named after the package at the root of external storage; for example, a
        // package a.b gives <external root>/a.b.
        return new File(Environment.getExternalStorageDirectory(), getAppDirName());
    }

    public String getRootDir() {
        return getStorageDir().getAbsolutePath();
    }

    public String getDataDir() {
        // Unlike getRootDir, this is the app's private internal files directory.
        return application.getFilesDir().getAbsolutePath();
    }

    /**
     * This install's id, sent to the hub as the CoAP client id; made once and kept in preferences.
     */
    public synchronized String getClientId() {
        // The method is synchronized and loads lazily: the first call reads preferences, and later
        // calls return the cached field.
        if (clientId == null) {
            SharedPreferences prefs = application.getSharedPreferences("app_context", Context.MODE_PRIVATE);
            clientId = prefs.getString("client_id", null);
            if (clientId == null) {
                // A UUID string is 32 hex digits plus 4 dashes; dropping the dashes and keeping
                // the first 16 characters gives a 16-hex-digit id.
                clientId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                // apply writes asynchronously, but the field already holds the id, so later calls
                // in this process do not wait on the write.
                prefs.edit().putString("client_id", clientId).apply();
            }
        }
        return clientId;
    }
}
