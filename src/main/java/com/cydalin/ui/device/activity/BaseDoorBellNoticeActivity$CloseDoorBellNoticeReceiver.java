package com.cydalin.ui.device.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseDoorBellNoticeActivity$CloseDoorBellNoticeReceiver extends BroadcastReceiver {
	final BaseDoorBellNoticeActivity activity;

	public BaseDoorBellNoticeActivity$CloseDoorBellNoticeReceiver(BaseDoorBellNoticeActivity baseDoorBellNoticeActivity) {
		this.activity = baseDoorBellNoticeActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is matched case-insensitively. Every notice page receives it, including the
		// one that sent it.
		if ("com.spotmau.doorbell.DIALOG_CLOSE".equalsIgnoreCase(intent.getAction())) {
			this.activity.finish();
		}
	}
}
