/*
 * Lets the user set how far a curtain is open in a dialog. The device comes from the deviceId
 * argument via DeviceCenter; once found, the fragment registers for connection and status updates,
 * requests a status, and 200 ms later draws the device's current status. Status strings become an
 * open percentage and a signal level that drive the ProgressView, and a user change on the view
 * goes back to the device through CurtainProgressListener as a close percentage. Listeners are
 * removed in onDestroyView.
 */
package com.cydalin.ui.device.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.device.curtain.CurtainDevice;
import com.cydalin.business.device.curtain.bean.CurtainStatusPayload;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.adapter.DeviceNameUtils;
import com.cydalin.ui.device.view.ProgressView;

import java.util.List;

public class CurtainControlDialogFragment extends BaseDialogFragment implements DeviceStateListener, StatusListener {

	/**
	 * Null until loadCurtain finds a CurtainDevice with the argument id; CurtainProgressListener
	 * reads it before sending a command.
	 */
	CurtainDevice curtain;

	/**
	 * Captured in onActivityCreated and used by CloseResultCallback to show its toast.
	 */
	Activity activity;

	private int progress = 0;

	private ProgressView progressView;

	private ImageView signalImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_fragment_curtain, container, false);
		initViews(view);
		setupWindow();
		return view;
	}

	private CurtainStatusPayload parseStatus(String cmd) {
		return (CurtainStatusPayload) curtain.transformRealTimeStatus(cmd);
	}

	/**
	 * The device reports how far it is closed; the view shows how far it is open. Example:
	 * close_per 30 gives 70, and a status that parses to null gives 0.
	 */
	private int calcOpenPercent(CurtainStatusPayload status) {
		if (status != null) {
			return 100 - status.close_per;
		}
		return 0;
	}

	private void setupWindow() {
		getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	private void initViews(View view) {
		progressView = (ProgressView) view.findViewById(R.id.dialog_curtain_progress);
		progressView.setOnProgressChangedListener(new CurtainProgressListener(this));
		signalImage = (ImageView) view.findViewById(R.id.iv_curtain_signal);
	}

	private void setProgressEnabled(boolean enabled) {
		progressView.setEnabled(enabled);
	}

	private void queryStatus() {
		curtain.queryRealTimeStatusPayloadNow(new StatusQueryCallback(this));
	}

	private void setProgressValue(int value) {
		progressView.setProgress(value);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		loadCurtain();
		if (curtain == null) {
			if (activity != null && !activity.isFinishing()) {
				ToastUtil.showToast(activity, 2131100351);
				dismiss();
			}
		} else {
			registerListeners();
			queryStatus();
			// The query answer is not read; after 200 ms refreshStatus draws whatever status the
			// device then holds, and later changes arrive through onStatusUpdated.
			new Handler().postDelayed(new StatusRefreshTask(this), 200L);
		}
	}

	private void loadCurtain() {
		Bundle arguments = getArguments();
		// getArguments must be non-null, so the fragment has to be created with a deviceId bundle.
		// A missing id or a device of another type leaves curtain null.
		String deviceId = arguments.getString("deviceId");
		if (!TextUtils.isEmpty(deviceId)) {
			Device dev = DeviceCenter.getInstance().getDevice(deviceId);
			if (dev instanceof CurtainDevice) {
				curtain = (CurtainDevice) dev;
			}
		}
	}

	private void registerListeners() {
		DeviceCenter.getInstance().addListResultListener(this);
		DeviceCenter.getInstance().addDeviceResultListener(this);
	}

	private void unregisterListeners() {
		DeviceCenter.getInstance().removeListResultListener(this);
		DeviceCenter.getInstance().removeDeviceResultListener(this);
	}

	final void refreshStatus() {
		// An empty status leaves the view as it is. The slider is enabled only when a parsed
		// status reports a signal above 0.
		String status = curtain.getRealTimeStatus();
		if (!TextUtils.isEmpty(status)) {
			CurtainStatusPayload p = parseStatus(status);
			int percent = calcOpenPercent(p);
			setProgressEnabled(p != null && p.signal > 0);
			setProgressValue(percent);
		}
	}

	/**
	 * Maps a signal in 1..100 to four bars in steps of 25, upper bound inclusive; 0, negatives and
	 * values above 100 show the empty icon. Example: 60 falls in 51..75 and shows iv_signal_3.
	 */
	public void updateSignalIcon(int signal) {
		int resId = 0;
		if (signal > 0 && signal <= 25) {
			resId = R.drawable.iv_signal_1;
		} else if (signal > 25 && signal <= 50) {
			resId = R.drawable.iv_signal_2;
		} else if (signal > 50 && signal <= 75) {
			resId = R.drawable.iv_signal_3;
		} else if (signal > 75 && signal <= 100) {
			resId = R.drawable.iv_signal_4;
		} else {
			resId = R.drawable.iv_signal_0;
		}
		signalImage.setImageResource(resId);
	}

	@Override
	public void onStateChanged(RealtimeDevice dev, DeviceConnectState state, String message, ResultCode code) {
		// Updates for other devices are ignored; the slider follows this curtain's connection and
		// is disabled while it is disconnected.
		if (dev != null && dev.device != null && !TextUtils.isEmpty(dev.device.id)) {
			if (curtain != null && dev.device.id.equals(curtain.id)) {
				setProgressEnabled(!DeviceNameUtils.isDisconnected(dev.device));
			}
		}
	}

	@Override
	public void onStatusUpdated(RealtimeDevice dev, String cmd, List<String> msgList) {
		Logger.info("CurtainCtrlDialogFragment", "onRealTimeStateUpdated:" + cmd);
		if (dev != null && dev.device != null && !TextUtils.isEmpty(dev.device.id)) {
			if (curtain != null && dev.device.id.equals(curtain.id)) {
				Logger.info("CurtainCtrlDialogFragment", "state update dev:" + dev.device);
				refreshStatus();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Pairs with registerListeners in onActivityCreated, so the device center stops calling
		// into a fragment whose views are gone.
		unregisterListeners();
		super.onDestroyView();
	}

}
