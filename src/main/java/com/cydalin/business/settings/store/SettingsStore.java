/*
 * Reads and writes the app's stored settings as get/set pairs, where a value written by one setter
 * is read back by its getter. The entries that take a user id (last IPC and top zone) are keyed by
 * that id, while the rest hold one value for the whole app.
 */
package com.cydalin.business.settings.store;

import com.cydalin.business.ad.bean.Advert;
import com.cydalin.business.settings.bean.SsidSettingBean;
import com.cydalin.business.surrounding.bean.SunriseSunsetInfo;

import java.util.Date;
import java.util.List;

/**
 * The app's settings: shared ones and those of the signed-in user.
 */
public interface SettingsStore {
    String getLastIpcId(int userId);

    void setLastIpcId(int userId, String ipcId);

    void setTopZone(int uid, int zoneId);

    int getTopZone(int uid);

    void saveSsidSetting(SsidSettingBean bean);

    SsidSettingBean getSsidSetting();

    void setLastUploadDate(Date date);

    Date getLastUploadDate();

    void setEventCount(int count);

    int getEventCount();

    void setAdverts(List<Advert> adverts);

    List<Advert> getAdverts();

    void setSoundOn(boolean soundOn);

    boolean isSoundOn();

    void setVibrateOn(boolean vibrateOn);

    boolean isVibrateOn();

    /**
     * The value held is a NetType code: 0 for All, 1 for Wifi.
     */
    void setVideoNet(int videoNet);

    int getVideoNet();

    void setSunsetInfos(List<SunriseSunsetInfo> infos);

    void setUpgradeTest(boolean upgradeTest);

    boolean isUpgradeTest();
}
