/*
 * Turns three upgrade broadcasts into changes on its EzService. A progress broadcast updates the
 * bar and marks an upgrade as running. An installing broadcast clears the flag and removes the
 * notification. An install-error broadcast only clears the flag.
 */
package com.cydalin.business.upgrade;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpgradeReceiver extends BroadcastReceiver {
	final EzService service;

	UpgradeReceiver(EzService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.e1719.app.upgrade".equals(intent.getAction())) {
			// If the progress extra is missing, it reads as 0.
			int progress = intent.getIntExtra("progress", 0);
			EzService.isUpgrading = true;
			service.updateProgress(progress);
		} else if ("com.e1719.app.upgrade.installing".equals(intent
				.getAction())) {
			EzService.isUpgrading = false;
			NotificationManager nm = service.notificationManager;
			if (nm != null) {
				nm.cancel(service.notificationId);
			}
		} else if ("com.e1719.app.upgrade.installerr".equals(intent
				.getAction())) {
			EzService.isUpgrading = false;
		}
	}
}
