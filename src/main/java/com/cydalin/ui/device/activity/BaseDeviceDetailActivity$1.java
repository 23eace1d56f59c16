package com.cydalin.ui.device.activity;

import android.view.View;

import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

class BaseDeviceDetailActivity$1 implements OnTitleButtonClickListener {
	final BaseDeviceDetailActivity activity;

	BaseDeviceDetailActivity$1(BaseDeviceDetailActivity baseDeviceDetailActivity) {
		this.activity = baseDeviceDetailActivity;
	}

	@Override
	public void onTitleButtonClick(TitleButton titleButton, View view) {
		// The left image button closes the page and the right one opens the device menu anchored
		// to the tapped view. Other buttons are ignored.
		switch (titleButton) {
			case LeftimgBtn:
				this.activity.finish();
				return;
			case RightimgBtn:
				this.activity.showPopWin(view);
				return;
			default:
				return;
		}
	}
}
