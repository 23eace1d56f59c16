package com.cydalin.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydalin.main.AppContext;

/**
 * 读写SharedPreferences：第一个参数是文件名，第二个是键。
 */
public class PrefsUtils {

    private static SharedPreferences prefs(String name) {
        return AppContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String name, String key) {
        return prefs(name).getString(key, null);
    }

    public static void setString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String name, String key) {
        return prefs(name).getBoolean(key, false);
    }

    public static void setBoolean(String name, String key, boolean value) {
        prefs(name).edit().putBoolean(key, value).apply();
    }
}
