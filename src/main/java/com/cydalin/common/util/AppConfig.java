/*
 * Keeps one in-memory JSON object per config name, loaded from the app file "<name>.json" on first
 * request and written back only when save() is called. getInstance hands out one shared instance
 * per name from a soft-reference cache, so callers normally see each other's changes. The put, get
 * and clear methods work on the in-memory object under a per-instance lock, and puts and clear
 * stay unsaved until save().
 */
package com.cydalin.common.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

import com.cydalin.main.AppContext;

public class AppConfig {

    /**
     * Maps the name given to getInstance (without ".json") to its instance. Soft references let
     * the collector drop idle instances under memory pressure; the next getInstance then rebuilds
     * one from the file, so unsaved puts on a dropped instance do not carry over.
     */
    public static ArrayMap<String, SoftReference<AppConfig>> cache;
    public final String fileName;
    private final Object lock = new Object();
    private JSONObject config;

    private AppConfig(final String file) {
        fileName = file + ".json";
        synchronized (lock) {
            // A missing or unparsable file makes parseJsonObject return null, so the config starts
            // empty instead of failing.
            config = JsonUtils.parseJsonObject(FileUtils.readFile(AppContext.getInstance().getContext().getApplicationContext(), fileName));
            if (config == null) {
                Logger.warn("AppConfig", "no config" + fileName);
                config = new JSONObject();
            }
        }
    }

    /**
     * Class-level synchronization keeps two threads from each building an instance for the same
     * name; a cleared soft reference is treated like a missing entry.
     */
    public static synchronized AppConfig getInstance(String cfgName) {

        if (cache == null) {
            cache = new ArrayMap<String, SoftReference<AppConfig>>();
        }
        AppConfig instance = null;
        SoftReference<AppConfig> ref = cache.get(cfgName);

        if (ref != null) {
            instance = ref.get();
            if (instance != null) {
                return instance;
            }
        }
        instance = new AppConfig(cfgName);
        ref = new SoftReference<AppConfig>(instance);
        cache.put(cfgName, ref);

        return instance;
    }

    public void clear() {
        synchronized (lock) {
            config = new JSONObject();
        }
    }

    /**
     * Changes memory only; under org.json's put rules a null value removes the key.
     */
    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        synchronized (lock) {
            try {
                config.put(key, value);
            } catch (JSONException e) {
                Logger.error("AppConfig", "err in put-" + key + " in " + fileName);
            }
        }
    }

    public void putJson(String key, JSONObject value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        synchronized (lock) {
            try {
                config.put(key, value);
            } catch (JSONException e) {
                Logger.error("AppConfig", "err in put-" + key + " in " + fileName);
            }
        }
    }

    /**
     * Returns null for an empty key or an absent key, after logging the JSONException from
     * getString.
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        synchronized (lock) {
            try {
                return config.getString(key);
            } catch (JSONException e) {
                Logger.error("AppConfig", "err in put-" + key + " in " + fileName);
            }
        }

        return null;
    }

    /**
     * Writes the whole current object, so clear() followed by save() empties the file.
     */
    public void save() {
        synchronized (lock) {
            FileUtils.writeFile(AppContext.getInstance().getContext().getApplicationContext(), this.fileName, config.toString());
        }
    }

    public JSONObject getJsonObject(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        synchronized (lock) {
            try {
                return config.getJSONObject(key);
            } catch (JSONException e) {
                Logger.error("AppConfig", "err in put-" + key + " in " + fileName);
            }
        }

        return null;
    }

}
