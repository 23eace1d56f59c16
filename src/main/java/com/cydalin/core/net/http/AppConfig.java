/*
 * Keeps app-wide settings in static fields and derives the channel and app id from a channel
 * lookup.
 */
package com.cydalin.core.net.http;

import android.content.Context;
import android.text.TextUtils;

public class AppConfig {

	public static int maxRetries = 10;
	
	public static String appVersion = "1.0.0";
	
	private static String channel = "ezu";
	
	private static String appId = "ezu_app_android";
	
	/**
	 * Overwrites the stored channel only when the lookup gives non-empty text; otherwise the last
	 * value, first ezu, is kept.
	 */
	public static String resolveChannel(Context context) {
        String manifestChannel = ChannelProvider.getChannel(context);
        if (!TextUtils.isEmpty(manifestChannel)) {
            channel = manifestChannel;
        }
		return channel;
	}
	
	public static String resolveAppId(Context context) {
		// For example, channel ezu gives ezu_app_android.
		appId = resolveChannel(context) + "_app_android";
		return appId;
	}
}
