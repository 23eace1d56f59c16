/*
 * Shows the live status of one CBox device and lets the user run a diagnosis or reboot it. Three
 * sources drive `refreshStatusView`, which reads the device's own `isRemoteConnected` flag:
 * connection callbacks from the base activity, payload updates, and a local broadcast. A reboot
 * moves `bootState` to `booting` and arms a 35-second timeout, message 1 on `handler`. If a
 * `Connected` callback arrives first, it cancels the timeout and posts message 0 to report
 * success. Otherwise the timeout asks `DeviceCenter` for the state and reports success or failure
 * itself.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.bean.CBoxStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.ui.device.dialog.CBoxDiagnoseDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 *CBOX 状态页面
 *	实时状态查询
 *	重启
 *	诊断
 */
public class CBoxActivity extends BaseDeviceDetailActivity implements OnClickListener {
	/**
	 * These views are assigned in `initView`, and every status update writes to them, so they must
	 * not be used before the layout is bound.
	 */
	private Button testButton,rebootButton;
	private ImageView statusImage;
	private TextView statusText;
	private TextView timeText,hintText;
	LoadingHelper loadingHelper;
	/**
	 * Reboot progress is shared between the reboot callback, `onStateChanged` and the handler;
	 * only the `booting` value lets a connection or timeout finish the reboot.
	 */
	BootState bootState;
	
	/**
	 * An inner, non-static class, so it can reach the enclosing activity's `handleCboxBroadcast`
	 * and device.
	 */
	public class CboxStateChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				Logger.debug("CBoxActivity", "action:" + action);

				// The receiver is registered for this one action, but the check is repeated so any
				// other intent is ignored.
				if (ACTION_CBOX_STATE_UPDATED.equals(action)) {
					handleCboxBroadcast(intent);
				}
			}
		}
	}

	/**
	 * The broadcast's online flag is only logged; the view is redrawn from `this.device` when the
	 * broadcast names the same device id. Unknown ids and non-CBox devices resolve to null and are
	 * skipped.
	 */
	private void handleCboxBroadcast(Intent intent) {
		String device_id = intent.getStringExtra("device_id");
		Device device = DeviceCenter.getInstance().getDevice(device_id);
		CBoxDevice cboxDevice = (device instanceof  CBoxDevice) ? (CBoxDevice)device : null;
		boolean isOnline = intent.getBooleanExtra("cbox_isonline", false);
		
		Logger.info("CBoxActivity" , "parseCboxBroadcaset:" + cboxDevice + " isOnline:" + isOnline);
		
		if (null != cboxDevice && null != this.device && this.device.id.equals(cboxDevice.id)){
			refreshStatusView();
		}
	}

	/**
	 * Drives every status widget from one boolean, so offline also disables both buttons and hides
	 * the time labels.
	 */
	private void updateStatusView(boolean isOnline) {
		statusImage.setImageResource((isOnline) ? R.drawable.cbox_on_bg
				: R.drawable.cbox_unconnect);
		statusText.setText((isOnline) ? ResUtils
				.getString2(R.string.cbox_success_tip) : ResUtils
				.getString2(R.string.cbox_fail_tip));
		statusText
				.setTextColor((isOnline) ? getResources().getColor(
						R.color.txt_blue_color) : getResources().getColor(
						R.color.txt_red_color));

		// These fixed values are passed to `updatePower` and `updateSignal` according to online
		// state.
		updatePower((isOnline) ? -1 : -3);
		updateSignal((isOnline) ? 100 : 0);

		hintText.setVisibility((isOnline) ? View.VISIBLE : View.INVISIBLE);
		timeText.setVisibility((isOnline) ? View.VISIBLE : View.INVISIBLE);
		testButton.setEnabled(isOnline);
		rebootButton.setEnabled(isOnline);
	}

	  //显示系统时间
	private void showSysTime(int sysTime) {
		String displayTimeStr = formatTime(sysTime);
		if (sysTime == 0 || StringUtils.isEmpty(displayTimeStr)) {
			timeText.setVisibility(View.INVISIBLE);
			hintText.setVisibility(View.INVISIBLE);
		} else {
			timeText.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
			timeText.setText(displayTimeStr);
		}
		// Also redraws the status, which can hide the time labels again if the device has
		// meanwhile gone offline.
		refreshStatusView();
	}
	
	private String formatTime(int sysTime)
	{
		// Converting to `Long` first makes the seconds-to-milliseconds multiply run in 64 bits, so
		// large values cannot overflow `int`. For example, 90 becomes 90000 ms, which is 00:01:30
		// past the epoch in UTC, printed in the default time zone.
		Long time = new Long(sysTime) * 1000;
		Date d = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss"); 
		return sdf.format(d);    
	}
	
	/**
	 * Shows the progress before calling `reboot`, so the start time measures how long the request
	 * has been in flight.
	 */
	private void requestReboot() {
		if (null != device) {
			if (device instanceof CBoxDevice) {
				final long startTime = System.currentTimeMillis();
				loadingHelper.showCancelableProgress(
						ResUtils.getString2(R.string.cbox_reboot_wait), false);
				((CBoxDevice) device).reboot(new ResultCallback() {
					@Override
					public void onResultCallback(final int state, Object obj) {
						onRebootResult(state, (Boolean) obj);
					}

					public void onRebootResult(final int state, Boolean result) {
						// keep the progress visible for at least two seconds
						long delayTime = ((System.currentTimeMillis() - startTime) < 2000) ? (2000 - (System
								.currentTimeMillis() - startTime))
								: 0;
						Logger.info("CBoxActivity", "reBoot: state:" + state+ "  time:" + delayTime);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// On success the progress stays up: it is dismissed by message 0
								// from `onStateChanged` or by the 35-second message 1 timeout.
								if (200 == state) {
									bootState = BootState.booting;
									handler.sendEmptyMessageDelayed(1, 35000);
								}else {
									loadingHelper.dismissProgress();
									bootState = BootState.bootFailed;
									loadingHelper.showThrottledToastText(ResUtils
											.getString2(2131099796));
								}
							}
						}, delayTime);
					}

				});
			}
		}
	}

	private void showDiagnoseDialog() {
		if (null != device) {
			if (device instanceof CBoxDevice) {
				CBoxDevice cbox = (CBoxDevice) device;
				CBoxDiagnoseDialogFragment dialogFragment = new CBoxDiagnoseDialogFragment(
						cbox);
				dialogFragment.show(getFragmentManager(), "testCBoxDialog");
			}
		}
	}
	
	/**
	 * Does nothing while no device is bound.
	 */
	private void refreshStatusView(){
		if(null != device){
			this.updateStatusView(this.device.isRemoteConnected());
		}
	}
	
	/**
	 * The same action string is used by the upgrade screen's receiver.
	 */
	private static final String ACTION_CBOX_STATE_UPDATED = "com.cydalin.com.cbox.upgrade.connected";
	private CboxStateChangedReceiver stateReceiver;
	
	private void registerStateReceiver(){
		stateReceiver = new CboxStateChangedReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_CBOX_STATE_UPDATED);
		registerReceiver(stateReceiver, filter);
	}
	
	private void unregisterStateReceiver() {
		if (null != stateReceiver) {
			unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}
	}

	/**
	 * Ignores events for other devices. A reconnect during a reboot cancels the timeout and
	 * reports success. Every reconnect also asks for a fresh real-time status, whose payload
	 * reaches `handlePayload`.
	 */
	@Override
	public void onStateChanged(final RealtimeDevice dev, final DeviceConnectState newState,
			final String desc, final ResultCode code) {
		Logger.info("CBoxActivity", "target"+ dev + "state:" + newState);
		if (null != dev) {
			if (null != dev.device && null != this.device
					&& this.device.id.equals(dev.device.id)) {
				if (newState == DeviceConnectState.Connected) {
					if(this.bootState == BootState.booting){
						handler.removeMessages(1);
						this.bootState = BootState.bootSuccess;
						handler.sendEmptyMessage(0);
					}
					this.device.queryRealTimeStatus(null);
				}
				
				this.refreshStatusView();
			}
		}
	}

	@Override
	protected void onDeviceStateChanged(final DeviceConnectState state, final ResPayload payload) {
		refreshStatusView();
	}

	 /**
	  * The cast is only done when the key list includes `sys_time`, so other payload types never
	  * reach it.
	  */
	 @Override
	 protected void handlePayload(ResPayload res, List<String> keys) {
		 refreshStatusView();
		if (null != res && null != keys) {
			if (keys.contains("sys_time")) {
				CBoxStatusResPayload status = (CBoxStatusResPayload) res;
				if(null != status){
					showSysTime(status.sys_time);
				}
			}
		}
	}
	
	@Override
	public void initView() {
		super.initView();
		testButton = (Button) findViewById(R.id.btnCboxTest);
		rebootButton = (Button) findViewById(R.id.btnCboxReboot);
		statusImage = (ImageView) findViewById(R.id.statusImage);
		statusText = (TextView) findViewById(R.id.statusHintText);
		timeText = (TextView) findViewById(R.id.timeText);
		hintText=(TextView) findViewById(R.id.currentTimeHintText);
		testButton.setOnClickListener(this);
		rebootButton.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_cbox;
	}

	/**
	 * Both actions need a remote connection. When it is missing, the refresh disables the buttons
	 * and a toast is shown instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCboxTest:
			if (null != device) {
				if (!this.device.isRemoteConnected()) {
					this.refreshStatusView();
					loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.device_auto_online));
				}else{
					showDiagnoseDialog();
				}
			}
			break;
		case R.id.btnCboxReboot:
			if (null != device) {
				if (!this.device.isRemoteConnected()) {
					this.refreshStatusView();
					loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.device_auto_online));
				}else{
					requestReboot();;
				}
			}
			break;
		}
	}

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the activity. Message 0 is a success report; message 1 is the reboot timeout.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (null != msg) {
				switch (msg.what) {
				case 0:
					loadingHelper.dismissProgress();
					loadingHelper.showThrottledToastText(ResUtils
							.getString2(2131099797));
					break;
				case 1:
					loadingHelper.dismissProgress();
					// Only acts while still `booting`; if `onStateChanged` already finished the
					// reboot, the timeout just closes the progress.
					if (bootState == BootState.booting) {
						DeviceConnectState state = DeviceCenter.getInstance()
								.getConnectStateById(device.id);
						Logger.info("CBoxActivity", "state:" + state);
						if (state == DeviceConnectState.Connected) {
							loadingHelper.showThrottledToastText(ResUtils
									.getString2(2131099797));
							bootState = BootState.bootSuccess;
							updateStatusView(true);
						} else {
							loadingHelper.showThrottledToastText(ResUtils
									.getString2(2131099796));
							bootState = BootState.bootFailed;
							updateStatusView(false);
						}
					}
					break;
				}

			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// `LoadingHelper` is needed by click, reboot and handler code, and the receiver registered
		// here is released in `onDestroy`.
		loadingHelper = new LoadingHelper(this);
		registerStateReceiver();
	}

	@Override
	public void onDestroy() {
		unregisterStateReceiver();
		super.onDestroy();
	}
	
	@Override
	public void onStop(){
		// Leaving the screen drops a pending reboot timeout, so it cannot fire against a stopped
		// activity.
		this.loadingHelper.dismissProgress();
		handler.removeMessages(1);
		super.onStop();
	}
}
