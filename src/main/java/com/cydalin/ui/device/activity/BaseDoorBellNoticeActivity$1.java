package com.cydalin.ui.device.activity;

import android.widget.Toast;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;

class BaseDoorBellNoticeActivity$1 implements ResultCallback {
	final BaseDoorBellNoticeActivity activity;

	BaseDoorBellNoticeActivity$1(BaseDoorBellNoticeActivity baseDoorBellNoticeActivity) {
		this.activity = baseDoorBellNoticeActivity;
	}

	public void onAnswerResult(int rescode, Boolean bSucess) {
		Logger.info("BaseDoorBellNoticeActivity", "answerDoorBell:status=" + rescode);
		// Any status other than 200 shows the network error toast. The Boolean result is only
		// passed through and never read.
		if (rescode != 200) {
			Toast.makeText(this.activity, R.string.usr_core_update_network, Toast.LENGTH_SHORT).show();
		}
	}

    @Override
    public void onResultCallback(int rescode, Object data) {
        onAnswerResult(rescode,(Boolean)data);
    }
}
