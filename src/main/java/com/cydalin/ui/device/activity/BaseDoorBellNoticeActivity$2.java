package com.cydalin.ui.device.activity;

import android.os.Handler;
import android.os.Message;

class BaseDoorBellNoticeActivity$2 implements Handler.Callback {
	final BaseDoorBellNoticeActivity activity;

	BaseDoorBellNoticeActivity$2(BaseDoorBellNoticeActivity baseDoorBellNoticeActivity) {
		this.activity = baseDoorBellNoticeActivity;
	}

	@Override
	public boolean handleMessage(Message message) {
		// A null message counts as handled. Returning false after the timeout finish lets the
		// Handler process the message further.
		if (message == null) {
			return true;
		}
		switch (message.what) {
			case 1111:
				this.activity.finish();
				break;
		}
		return false;
	}
}
