package com.cydalin.core.net.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel named by the manifest's "channel" meta-data; null when none is set.
 */
public class ChannelProvider {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("channel");
                return value == null ? null : value.toString();
            }
        } catch (Exception e) {
            // no channel
        }
        return null;
    }
}
