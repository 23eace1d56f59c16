/*
 * Renders a presence-detection sensor's state. Payloads from the base class drive the signal,
 * detection and battery indicators, but only when they are DetectStatusResPayload and the device
 * is remotely connected. Otherwise, and on disconnection, the offline state is shown.
 * Notifications with uri event/detect_sbd or event/detect_nbd switch the icon and text straight to
 * detected or not detected.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.device.sensor.bean.DetectStatusResPayload;
import com.cydalin.business.device.sensor.bean.SensorEventPayload;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.DeviceConnectState;

import java.util.List;

/**
 * 人体传感器
 */
public class BodySensorActivity extends BaseDeviceDetailActivity {
	private ImageView iconView;
	private TextView statusText;

	@Override
	public void initView() {
		super.initView();
		iconView = (ImageView) findViewById(R.id.img_status);
		statusText = (TextView) findViewById(R.id.tv_status);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_detect_sensor_layout;
	}

	/**
	 * When the device is not remotely connected, the payload is ignored and the offline state is
	 * shown. A payload of any other type changes nothing.
	 */
	private void updateFromPayload(ResPayload payload) {
		if (device == null) {
			return;
		}
		if (!device.isRemoteConnected()) {
			showOfflineState();
		} else {
			if (payload != null && payload instanceof DetectStatusResPayload) {
				DetectStatusResPayload detectPayload = (DetectStatusResPayload) payload;
				if (detectPayload != null) {
					updateSignal(detectPayload.signal);
					updateStatus(detectPayload.value);
					updatePower(detectPayload.battery);
				}
			}
		}
	}

	// 1: detected, 0: not detected, -1: offline
	private void updateStatus(int state) {
		// Any state value other than 1, 0 or -1 leaves the icon and text unchanged.
		if (state == 1) {
			iconView.setImageResource(R.drawable.icon_body_transfer_on);
			statusText.setText(R.string.body_sensor_state_detect);
			statusText.setTextColor(ResUtils.getColor2(R.color.status_on));
		} else if (state == 0) {
			iconView.setImageResource(R.drawable.icon_body_transfer_off);
			statusText.setText(R.string.body_sensor_state_not_detect);
			statusText.setTextColor(ResUtils.getColor2(R.color.status_off));
		} else if (state == -1) {
			iconView.setImageResource(R.drawable.icon_detect_sensor_offline);
			statusText.setText(R.string.dev_state_offline);
			statusText.setTextColor(ResUtils.getColor2(R.color.status_offline));
		}
	}

	@Override
	protected void onDeviceStateChanged(DeviceConnectState connectionState, ResPayload payload) {
		if (connectionState == DeviceConnectState.Disconnected) {
			showOfflineState();
		} else {
			handlePayload(payload, null);
		}
	}

	/**
	 * Resets all three indicators together so no stale battery or signal reading remains next to
	 * the offline icon.
	 */
	private void showOfflineState() {
		updateStatus(-1);
		updatePower(-2);
		updateSignal(-1);
	}

	@Override
	protected void handlePayload(ResPayload payload, List<String> list) {
		updateFromPayload(payload);
	}

	@Override
	public void onNotification(RealtimeDevice dev, CNotification notification) {
		super.onNotification(dev, notification);
		if (dev != null && dev.device != null && dev.device.id != null && dev.device.id.equals(device.id)
				&& notification != null) {
			Logger.info("BodySensorActivity", "onDeviceEventNotified:uri=" + notification.uri + " dev=" + notification.devId);
			if ("event/detect_sbd".equals(notification.uri)
					|| "event/detect_nbd".equals(notification.uri)) {
				if (notification.payload != null && notification.payload instanceof SensorEventPayload) {
					if ("event/detect_sbd".equals(notification.uri)) {
						updateStatus(1);
					} else if ("event/detect_nbd".equals(notification.uri)) {
						updateStatus(0);
					}
				}
			}
		}
	}
}
