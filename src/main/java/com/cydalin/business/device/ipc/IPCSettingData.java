/*
 * Per-camera settings that IPCBase writes and reads as JSON extra data, plus static checks for
 * whether video may use mobile data. ipcId is filled from the camera's real-time status.
 * canPlayOnMobile allows mobile data only when netType is All, and shouldAutoPlaying allows
 * autoplay on any non-mobile network, or on mobile data only when canPlayOnMobile allows it.
 */
package com.cydalin.business.device.ipc;

import android.content.Context;

import com.cydalin.business.settings.bean.NetType;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.core.device.DeviceMeta;
import com.cydalin.main.AppContext;

/**
 * @description 摄像机可配置的属性
 */
public class IPCSettingData extends DeviceMeta {

    @Deprecated
    public boolean isAutoRecord = false;
    @Deprecated
    public boolean isPhoneSilent = true;
    @Deprecated
    public boolean isIpcSilent = true;
    @Deprecated
    public int autoRecordType = RecordMode.Alarm.code;
    @Deprecated
    public int qualityLevel = VideoQuality.QualityMiddle.code;

    public boolean isMotionSound = true;
    public boolean realtimePlay = true;
    @Deprecated
    public boolean continueRecord = false;

    public boolean visitorRingNotify = true;
    public boolean longStayNotify = false;

    /**
     * Camera id reported by the device; IPCBase.transformRealTimeStatus updates it and triggers a
     * save when it changes.
     */
    public String ipcId;
    public NetType netType = NetType.All;

    /**
     * 是否能使用手机的数据流
     *
     * @param ipc
     * @return true-表示所有网络都能使用，false-表示只能在WiFi网络下使用
     */
    public static boolean canPlayOnMobile(IPCBase ipc) {
        boolean usable = false;
        // A null camera or null settings counts as Wi-Fi only.
        if (ipc != null && ipc.settings != null) {
            usable = ipc.settings.netType == NetType.All;
        }
        return usable;
    }

    /**
     * 当前手机的网络是否适合自动播放视频，原则不在wifi的情况下，不能自动播放
     *
     * @param ipc
     * @return true-当前手机网络支持自动播放，false-不支持自动播放
     */
    public static boolean shouldAutoPlaying(IPCBase ipc) {
        if (ipc == null) {
            return false;
        }
        Context context = AppContext.getInstance().getContext();
        // E.g. on mobile data with netType other than All this returns false; off mobile data it
        // is always true.
        return NetworkUtils2.isMobileNetwork(context) ? canPlayOnMobile(ipc) : true;
    }

    @Override
    public String toString() {
        return "IPCSetting [isPhoneSilent=" + isPhoneSilent + ", isIpcSilent="
                + isIpcSilent + ", isAutoRecord=" + isAutoRecord + ", qualityLevel="
                + qualityLevel + ", isMotionSound=" + isMotionSound + ", realtimePlay="
                + realtimePlay + ", continueRecord=" + continueRecord + ", visitorRingNotify="
                + visitorRingNotify + ", longStayNotify=" + longStayNotify
                + ", ipcId=" + ipcId + "]";
    }
}
