/*
 * An Android service that owns one AppUpdater for its whole lifetime. onCreate builds and starts
 * the updater, onDestroy stops it, and binding returns a ServiceBinder so clients reach the
 * updater through getUpdater.
 */
package com.cydalin.business.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.cydalin.business.upgrade.callback.UpgradeChecker;
import com.cydalin.business.upgrade.updater.AppUpdater;
import com.cydalin.common.util.AppUtils;
import com.cydalin.core.net.http.ChannelProvider;
import com.cydalin.main.AppContext;

public class UpdateService extends Service {
	AppUpdater updater = null;

	public UpgradeChecker getUpdater() {
		return updater;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		String channel = ChannelProvider.getChannel(getApplicationContext());
		// If no channel is found, the app's version name is used instead; whichever string is
		// chosen becomes AppUpdater's currentVersion.
		if (TextUtils.isEmpty(channel)) {
			channel = AppUtils.getVersionName(getApplicationContext());
		}
		updater = new AppUpdater(this, channel, AppContext.getInstance().getAppConfig().getAppId());
		updater.start();
	}

	@Override
	public void onDestroy() {
		updater.stop();
		super.onDestroy();
	}

}
