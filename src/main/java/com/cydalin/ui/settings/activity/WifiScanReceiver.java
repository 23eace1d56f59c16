/*
 * Handles scan-results broadcasts for TripTrackActivity. Each one dismisses the scan progress, and
 * when a scan is pending it opens the Wi-Fi dialog and clears the flag.
 */
package com.cydalin.ui.settings.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydalin.common.util.Logger;

class WifiScanReceiver extends BroadcastReceiver {

	final TripTrackActivity activity;

	WifiScanReceiver(TripTrackActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {

		Logger.info("TripTrackActivity", "intent");
		activity.loadingDialog.dismissProgress();

		if (activity.scanPending) {
			activity.showWifiDialog();

			activity.scanPending = false;
		}
	}
}
