/*
 * Wraps one Android SharedPreferences file. The no-argument constructor opens the shared app file,
 * and the int constructor opens a file whose name starts with that id, which AppSettingManager
 * uses for per-user values. Each setter writes one key: most with a synchronous commit, and
 * adverts and sunrise/sunset lists as Gson JSON with an asynchronous apply. Each getter returns a
 * fixed default when the key is missing, and every method checks preferences for null first and
 * falls back to that default.
 */
package com.cydalin.business.settings.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydalin.business.ad.bean.Advert;
import com.cydalin.business.settings.bean.NetType;
import com.cydalin.business.surrounding.bean.SunriseSunsetInfo;
import com.cydalin.common.util.Logger;
import com.cydalin.main.AppContext;

import java.lang.reflect.Type;
import java.util.List;

public class PreferenceSettings {

    private static final String TAG = PreferenceSettings.class.getSimpleName();
    /**
     * Every method guards against this being null, skipping writes and returning defaults.
     */
    private SharedPreferences preferences;

    public PreferenceSettings() {
        preferences = AppContext.getInstance().getContext()
                .getSharedPreferences("ezu_settings_preference", Context.MODE_PRIVATE);
    }

    /**
     * For id 42 the file is "42_ezu_settings_preference", separate from the shared file, so each
     * user's values stay apart.
     */
    public PreferenceSettings(int sharedId) {
        preferences = AppContext.getInstance().getContext()
                .getSharedPreferences(sharedId + "_" + "ezu_settings_preference", Context.MODE_PRIVATE);
    }

    public void setVideoNet(int videoNet) {
        Logger.info(TAG, "saveVideoNetSetting:net=" + videoNet);
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("videonet", videoNet);
            // commit writes to disk synchronously and blocks the calling thread until the write
            // finishes.
            editor.commit();
        }
    }

    /**
     * 置顶设备
     */
    public void setTopIpc(int which, int tid) {
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            // The key is "top_ipc_by" plus the id, for example "top_ipc_by7" for id 7.
            editor.putInt("top_ipc_by" + which, tid);
            editor.commit();
        }
    }

    /**
     * 置顶设备
     */
    public void setTopIpcName(int which, String tid) {
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("top_ipc_by" + which, tid);
            editor.commit();
        }
    }


    /**
     * 设置上次上行时间
     */
    public void setUsageTime(String time) {
        if (null != preferences) {
            // Stores the formatted text exactly as given; parsing happens in AppSettingManager.
            preferences.edit().putString("usage_time", time).commit();
        }
    }

    /**
     * 保存广告
     */
    public void saveAdverts(List<Advert> adverts) {
        if (null != preferences) {
            SharedPreferences.Editor prefsEditor = preferences.edit();
            Gson mGson = new Gson();
            // A null list is saved as an empty string, which loadAdverts reads back as null.
            String json = adverts == null ? "" : mGson.toJson(adverts);
            // apply writes to disk asynchronously, unlike the commit used by most setters; a read
            // right after it still sees the new value in memory.
            prefsEditor.putString("adverts", json).apply();
        }
    }

    public void setSoundOn(boolean isSound) {
        Logger.info(TAG, "saveSoundSetting:isSound=" + isSound);
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("ringing", isSound);
            editor.commit();
        }
    }

    public boolean isSoundOn() {
        boolean soundOn = true;
        if (null != preferences) {
            // Defaults to true when the key is missing.
            soundOn = preferences.getBoolean("ringing", true);
        }
        Logger.info(TAG, "getSoundSetting:sound_on=" + soundOn);
        return soundOn;
    }


    public int getVideoNet() {
        int videoNet = NetType.All.getCode();
        if (null != preferences) {
            // Defaults to NetType.All's code when the key is missing.
            videoNet = preferences.getInt("videonet", NetType.All.getCode());
        }
        Logger.info(TAG, "getVideoNetSetting:VIDEONET=" + videoNet);
        return videoNet;
    }

    public String getTopIpcName(int which) {
        if (null != preferences) {
            // Returns null when no name was stored for this id.
            return preferences.getString("top_ipc_by" + which, null);
        }
        return null;
    }



    public void saveSunriseSunset(List<SunriseSunsetInfo> infos) {
        // A null list is ignored, so the previously saved JSON stays in place.
        if (null != preferences && null != infos) {

            Gson gson = new Gson();
            String json = gson.toJson(infos);
            preferences.edit().putString("sunrise_sunset", json).apply();
        }
    }

    public void setVibrate(boolean isVibrate) {
        Logger.info(TAG, "saveVibrateSetting:isVibrate=" + isVibrate);
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("vibrate", isVibrate);
            editor.commit();
        }
    }

    public int getTopIpc(int which) {
        int id = -1;
        if (null != preferences) {
            // Returns -1 when the key is missing.
            id = preferences.getInt("top_ipc_by" + which, -1);
        }
        return id;
    }

    /**
     * 设置升级测试
     */
    public void setUpgradeTest(boolean upgradeTest) {
        if (null != preferences) {
            preferences.edit().putBoolean("upgrde_istest", upgradeTest).commit();
        }
    }

    public boolean isVibrate() {
        boolean vibrateOn = true;
        if (null != preferences) {
            // Defaults to true when the key is missing.
            vibrateOn = preferences.getBoolean("vibrate", true);
        }
        Logger.info(TAG, "getVibrateSetting:vibrate_on=" + vibrateOn);
        return vibrateOn;
    }


    public void setUsageCount(int usageCount) {
        if (null != preferences) {
            preferences.edit().putInt("usage_cnt", usageCount).commit();
        }
    }

    public boolean isUpgradeTest() {
        boolean upgradeTest = false;
        if (null != preferences) {
            // Defaults to false, so the test flag is off until it is set.
            upgradeTest = preferences.getBoolean("upgrde_istest", false);
        }
        return upgradeTest;
    }

    /**
     * 加载广告数据
     */
    public List<Advert> loadAdverts() {
        List<Advert> adverts = null;
        if (null != preferences) {
            String json = preferences.getString("adverts", null);
            Gson gson = new Gson();
            Type json_type = new TypeToken<List<Advert>>() {
            }.getType();
            // Gson returns null for a null or empty string, so callers get null, not an empty
            // list, when nothing was saved.
            adverts = gson.fromJson(json, json_type);
        }
        return adverts;
    }

    public int getUsageCount() {
        int cnt = 0;
        if (null != preferences) {
            // Returns 0 when no count was stored.
            cnt = preferences.getInt("usage_cnt", 0);
        }
        return cnt;
    }

    /**
     * 获取上次上行时间
     */
    public String getUsageTime() {
        String time = null;
        if (null != preferences) {
            // Returns null when unset; AppSettingManager treats null or empty text as no upload
            // date.
            time = preferences.getString("usage_time", null);
        }
        return time;
    }
}
