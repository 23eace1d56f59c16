package com.cydalin.ui.device.activity;

import android.view.View;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.ui.ActivityNavigator;

class BaseDeviceDetailActivity$2 implements View.OnClickListener {
	final BaseDeviceDetailActivity activity;

	BaseDeviceDetailActivity$2(BaseDeviceDetailActivity baseDeviceDetailActivity) {
		this.activity = baseDeviceDetailActivity;
	}

	@Override
	public void onClick(View view) {
		// The click is always recorded, but navigation happens only when a device is loaded.
		CollectionAgent.queueKeyValue("app_click", "scene_zone", "1");
		if (this.activity.device != null) {
			ActivityNavigator.startDeviceZoneSetting(this.activity, this.activity.device.id);
		}
	}
}
