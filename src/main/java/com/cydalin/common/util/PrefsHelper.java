/*
 * Reads and writes single boolean flags in SharedPreferences, each in its own private file named
 * from prefsName plus a suffix and opened through the application context held by AppContext.
 * Writes use commit, which saves synchronously and returns whether it succeeded. Only
 * setAddDevGuideRead passes that result back to the caller.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydalin.main.AppContext;

/**
 * SharedPreferences辅助工具类
 */
public class PrefsHelper {

    /**
     * Public and mutable. Changing it sends every later read and write to files with a different
     * name prefix.
     */
    public static String prefsName = "ez_shared";


    /**
     * 设置是否需要升级
     *
     * @param isNew
     */
    public static void setUpgradeNew(boolean isNew) {
        // The upgrade flag lives in its own file, prefsName + "_upgrade", apart from the other
        // flags.
        SharedPreferences pref = AppContext.getInstance().getContext()
                .getSharedPreferences(prefsName + "_upgrade", Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("app_new", isNew);
            // commit blocks the calling thread until the value is written.
            editor.commit();
        }
    }
    /**
     * 获取是否需要升级
     *
     * @return
     */
    public static boolean isUpgradeNew() {
        boolean isNew = false;
        SharedPreferences pref = AppContext.getInstance().getContext()
                .getSharedPreferences(prefsName + "_upgrade", Context.MODE_PRIVATE);
        if (null != pref) {
            // Yields false when the key has never been written.
            isNew = (pref.getBoolean("app_new", false));
        }
        return isNew;
    }

    /**
     * 设置是否开启新风格
     *
     * @param newLook
     */
    public static void setNewLook(boolean newLook) {
        // Written to the file prefsName + "_new" under the key "new_look".
        SharedPreferences pref = AppContext.getInstance().getContext()
                .getSharedPreferences(prefsName + "_new", Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("new_look", newLook);
            editor.commit();
        }
    }

    /**
     * 获取是否阅读过添加设备指导product列表
     *
     */
    public static boolean isAddDevGuideRead() {
        SharedPreferences pref = AppContext.getInstance().getContext()
                .getSharedPreferences(prefsName + "_add_dev_guide_read",
                        Context.MODE_PRIVATE);
        if (null != pref) {
          // Returns false when the guide flag has never been saved.
          return  (pref.getBoolean("read", false));
        }
        return  (Boolean) null;
    }
    /**
     * 设定是否阅读过添加设备指导product列表
     *
     */
    public static boolean setAddDevGuideRead(boolean value) {
        boolean isSave = false;
        SharedPreferences pref = AppContext.getInstance().getContext()
                .getSharedPreferences(prefsName + "_add_dev_guide_read",
                        Context.MODE_PRIVATE);
        if (null != pref) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("read", value);
            // isSave stays false when no preferences object was obtained; otherwise it holds
            // commit's result.
            isSave = editor.commit();
        }
        return  isSave;
    }

    public static void setFirstEnter(boolean is_first_enter) {
        // Chains the calls directly, with no null check on the preferences object.
        AppContext.getInstance().getContext()
                .getSharedPreferences(prefsName + "_first_enter_family_select",
                        Context.MODE_PRIVATE)
                .edit()
                .putBoolean("first_enter", is_first_enter)
                .commit();
    }
}
