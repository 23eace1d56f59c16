package com.cydalin.common.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 手机信息：IMEI、型号。
 */
public class DeviceInfoUtils {

    /**
     * The phone's IMEI, or null where there is none or the app may not read it.
     */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The hardware's names joined, used to make a device id when there is no IMEI.
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.DEVICE + "|" + Build.SERIAL;
    }
}
