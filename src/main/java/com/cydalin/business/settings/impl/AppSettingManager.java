/*
 * Implements SettingsStore on top of PreferenceSettings. App-wide values go to the shared
 * preferences file held in preferences: per-user top zone and IPC id, the last upload date,
 * adverts, sunrise/sunset data, the upgrade-test flag and the event count. Sound, vibrate and
 * video-net settings go to a per-user file, opened for the current user on each call. When no user
 * is signed in, those writes are skipped and reads return defaults, with an error logged in both
 * cases. The SSID setting is held only in memory.
 */
package com.cydalin.business.settings.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cydalin.business.ad.bean.Advert;
import com.cydalin.business.settings.bean.NetType;
import com.cydalin.business.settings.bean.SsidSettingBean;
import com.cydalin.business.settings.store.SettingsStore;
import com.cydalin.business.surrounding.bean.SunriseSunsetInfo;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppSettingManager implements SettingsStore {

    private SettingsHelper helper;
    private PreferenceSettings preferences;
    private Context context;
    /**
     * Kept only in this object and never written to preferences, so it is null in any newly
     * created AppSettingManager.
     */
    private SsidSettingBean ssidSetting;

    public AppSettingManager(Context context) {
        this.context = context;
        preferences = new PreferenceSettings();
        helper = new SettingsHelper(this.context);
    }


    @Override
    public String getLastIpcId(int userId) {

        // Reads a value keyed by the given user id inside the shared file; null when nothing is
        // stored.
        return preferences.getTopIpcName(userId);
    }

    @Override
    public void setTopZone(int uid, int zoneId) {
        preferences.setTopIpc(uid, zoneId);
    }

    @Override
    public void setLastIpcId(int userId, String ipcId) {
        preferences.setTopIpcName(userId, ipcId);
    }

    @Override
    public void saveSsidSetting(SsidSettingBean bean) {
        // Replaces the in-memory bean; passing null clears it.
        ssidSetting = bean;
    }

    /**
     * 设置上次上行时间
     */
    @Override
    public void setLastUploadDate(Date date) {
        // A null date leaves the stored value unchanged, and any formatting error is logged and
        // swallowed, so callers never see an exception.
        try {
            if (null != date) {
                // This pattern must match the one in getLastUploadDate, or the stored text will not
                // parse back; Z keeps the zone offset.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmZ");
                // The pattern keeps minutes but not seconds or milliseconds, so the value read
                // back by getLastUploadDate is truncated to the minute.
                String time = dateFormat.format(date);
                preferences.setUsageTime(time);
            }
        } catch (Exception e) {
            Logger.warn("AppSettingManager", "set last ul time err=" + e);
        }
    }

    @Override
    public void setAdverts(List<Advert> adverts) {
        preferences.saveAdverts(adverts);
    }

    @Override
    public void setSoundOn(boolean soundOn) {
        // Per-user settings need a signed-in user; without one, the write is dropped and only an
        // error is logged.
        User sharedUser = UserManager.getInstance().getCurrentUser();
        if (null != sharedUser) {
            // The user id selects the per-user preferences file, so each user keeps separate
            // sound, vibrate and video-net values.
            PreferenceSettings userPreferences = new PreferenceSettings(sharedUser.user_id);
            userPreferences.setSoundOn(soundOn);
        } else {
            Logger.error("AppSettingManager", "user is null!!");
        }
    }

    @Override
    public boolean isSoundOn() {
        // Defaults to true when no user is signed in, and PreferenceSettings also returns true
        // when the key is missing.
        boolean soundOn = true;
        User sharedUser = UserManager.getInstance().getCurrentUser();
        if (null != sharedUser) {
            PreferenceSettings userPreferences = new PreferenceSettings(sharedUser.user_id);
            soundOn = userPreferences.isSoundOn();
        } else {
            Logger.error("AppSettingManager", "user is null!!");
        }
        return soundOn;
    }

    @Override
    public void setVideoNet(int videoNet) {
        User sharedUser = UserManager.getInstance().getCurrentUser();
        if (null != sharedUser) {
            PreferenceSettings userPreferences = new PreferenceSettings(sharedUser.user_id);
            userPreferences.setVideoNet(videoNet);
        } else {
            Logger.error("AppSettingManager", "user is null!!");
        }
    }


    @Override
    public void setSunsetInfos(List<SunriseSunsetInfo> infos) {
        preferences.saveSunriseSunset(infos);
    }

    @Override
    public void setVibrateOn(boolean vibrateOn) {
        User sharedUser = UserManager.getInstance().getCurrentUser();
        if (null != sharedUser) {
            PreferenceSettings userPreferences = new PreferenceSettings(sharedUser.user_id);
            userPreferences.setVibrate(vibrateOn);
        } else {
            Logger.error("AppSettingManager", "user is null!!");
        }

    }

    @Override
    public boolean isVibrateOn() {
        // The same rule as sound: true when there is no user or no stored value.
        boolean vibrateOn = true;
        User sharedUser = UserManager.getInstance().getCurrentUser();
        if (null != sharedUser) {
            PreferenceSettings userPreferences = new PreferenceSettings(sharedUser.user_id);
            vibrateOn = userPreferences.isVibrate();
        } else {
            Logger.error("AppSettingManager", "user is null!!");
        }
        return vibrateOn;
    }

    @Override
    public int getTopZone(int uid) {
        // Returns -1 when no zone was stored for this uid.
        return preferences.getTopIpc(uid);
    }


    @Override
    public SsidSettingBean getSsidSetting() {
        return ssidSetting;
    }

    @Override
    public void setUpgradeTest(boolean upgradeTest) {
        // setUpgradeTest and isUpgradeTest share the "upgrde_istest" flag.
        preferences.setUpgradeTest(upgradeTest);
    }

    @Override
    public boolean isUpgradeTest() {
        return preferences.isUpgradeTest();
    }

    @Override
    public void setEventCount(int usageCnt) {
        // setEventCount and getEventCount share the "usage_cnt" value.
        preferences.setUsageCount(usageCnt);

    }

    @Override
    public int getVideoNet() {
        // Falls back to NetType.All's code when no user is signed in, the same default
        // PreferenceSettings uses for a missing key.
        int videoNet = NetType.All.getCode();
        User sharedUser = UserManager.getInstance().getCurrentUser();
        if (null != sharedUser) {
            PreferenceSettings userPreferences = new PreferenceSettings(sharedUser.user_id);
            videoNet = userPreferences.getVideoNet();
        } else {
            Logger.error("AppSettingManager", "user is null!!");
        }
        return videoNet;
    }


    @Override
    public List<Advert> getAdverts() {
        // May return null rather than an empty list when nothing, or a null list, was saved.
        return preferences.loadAdverts();
    }

    @Override
    public int getEventCount() {
        // Returns 0 when no count was ever stored.
        return preferences.getUsageCount();
    }

    @Override
    public Date getLastUploadDate() {
        // Returns null when nothing was stored or the stored text fails to parse with the same
        // pattern used by setLastUploadDate.
        Date time = null;
        String sTime = preferences.getUsageTime();
        if (!TextUtils.isEmpty(sTime)) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmZ");
                time = dateFormat.parse(sTime);
            } catch (ParseException e) {
                Logger.warn("AppSettingManager", "get last ul time err=" + e);
            }
        }
        return time;
    }


}
