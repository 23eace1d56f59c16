/*
 * Adds a download-progress notification to the update service. When started with is_upgrade true,
 * it records apk_name and registers an UpgradeReceiver for three upgrade actions. That receiver
 * calls updateProgress and sets the static isUpgrading flag. onCreate must run before
 * updateProgress, because it creates the notification manager and builder.
 */
package com.cydalin.business.upgrade;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cydalin.common.util.Logger;

public class EzService extends UpdateService {
	UpgradeReceiver receiver = null;
	NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	int notificationId = 0;
	/**
	 * Static, so it can be read without a service reference; only UpgradeReceiver writes it, never
	 * this class.
	 */
	public static boolean isUpgrading = false;
	public String apkName = null;

	@Override
	public IBinder onBind(Intent intent) {

		return super.onBind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug("ttlu", "onCreate...");
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(this);
		notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug("ttlu", "onStartCommand:intent=" + intent);
		if (intent != null) {
			boolean isUpgrade = intent.getBooleanExtra("is_upgrade", false);
			if (isUpgrade) {
				apkName = intent.getStringExtra("apk_name");
				IntentFilter filter = new IntentFilter();
				filter.addAction("com.e1719.app.upgrade");
				filter.addAction("com.e1719.app.upgrade.installing");
				filter.addAction("com.e1719.app.upgrade.installerr");
				// Later upgrade starts reuse the first receiver, so the filter is registered only
				// once, but each start still overwrites apkName.
				if (receiver == null) {
					receiver = new UpgradeReceiver(this);
					registerReceiver(receiver, filter);
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void updateProgress(int progress) {
		// The maximum is fixed at 100, so progress is a percentage; false keeps the bar
		// determinate.
		notificationBuilder.setProgress(100, progress, false);
		notificationManager.notify(notificationId, notificationBuilder.build());
	}
}
