/*
 * Shows a door sensor's open or closed state, battery and signal on top of
 * BaseDeviceDetailActivity. The base class reports connection changes and payloads through
 * onDeviceStateChanged and handlePayload. A disconnected device, or one not remotely connected,
 * resets the display to unknown. Otherwise a DoorStatusResPayload updates battery, signal and
 * switch state.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.door.bean.DoorStatusResPayload;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.DeviceConnectState;

import java.util.List;

/**
 * 门磁界面
 * 1，显示面板上的那个门磁图标
 * 2，显示门磁传感器状态：<br>
 *    1）无数据时候：“无数据” <br>
 *    2）关门状态：“关门” <br>
 *    3）开门状态：“开门”<br>
 */
public class DoorMagnetActivity extends BaseDeviceDetailActivity {
	private TextView statusText;
	private ImageView statusIcon;
	
	@Override
	protected void onDeviceStateChanged(DeviceConnectState state, ResPayload payload) {
		if (state == DeviceConnectState.Disconnected) {
			resetStatus();
		} else {
			handlePayload(payload, null);
		}
	}
	
	/**
	 * Switch -1 selects the unknown text and red icon in updateSwitchState.
	 */
	private void resetStatus() {
		updateSwitchState(-1);
		updatePower(-2);
		updateSignal(-1);
	}
	
	@Override
	protected void handlePayload(ResPayload payload, List<String> diff) {
		// Checked before the payload, so stale data is never shown for a device that is not
		// remotely connected.
		if (device == null || !device.isRemoteConnected()) {
			resetStatus();
			return;
		}

		if (payload != null) {
			if (payload != null) {
				// The cast needs the payload to be a DoorStatusResPayload. A null payload leaves
				// the display unchanged.
				updateFromPayload((DoorStatusResPayload) payload);
			}
		}
	}

	private void updateFromPayload(DoorStatusResPayload payload) {
		if (payload != null) {
			updatePower(payload.battery);
			updateSignal(payload.signal);
			updateSwitchState(payload.switch_state);
		}
	}
	

	/**
	 * 根据开关状态显示关门或开门的状态
	 */
	private void updateSwitchState(int state) {
		// 1 means open, 0 closed and -1 unknown. Any other value leaves the text and icon as they
		// were.
		if (state == 1) {
			statusText.setText(ResUtils.getString2(R.string.device_door_open));
			statusText.setTextColor(ResUtils.getColor2(R.color.app_light_yellow_color));
			
			statusIcon.setBackgroundResource(R.drawable.ic_publictoday_803);			
			statusIcon.setBackgroundResource(R.drawable.ic_door_open);
		} else if (state == 0){
			statusText.setText(ResUtils.getString2(R.string.device_door_close));
			statusText.setTextColor(ResUtils.getColor2(R.color.app_blue_color));

			statusIcon.setBackgroundResource(R.drawable.ic_publictoday_802);
		} else if ( state == -1){
			statusText.setText(ResUtils.getString2(R.string.device_door_unknown));
			statusText.setTextColor(ResUtils.getColor2(R.color.app_red_color));

			statusIcon.setBackgroundResource(R.drawable.ic_publictoday_804);
		}
	}
	
	@Override
	public void initView() {
		// Runs the base view setup first, then binds the door's own status text and icon.
		super.initView();

		statusText = (TextView)findViewById(R.id.switchStatusText);
		statusIcon = (ImageView)findViewById(R.id.iconDoor);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_device_door;
	}

	
}
