/*
 * Runs a device diagnosis in a dialog: it starts the diagnosis, listens to DeviceCenter for
 * diagnose feedback, and lists each reported section in a CheckResultAdapter. Each notification is
 * split into one handler message per section, and DiagnoseHandler applies them to the views, while
 * a ten-second watchdog message ends the run as interrupted when feedback stops. The completed and
 * otherBusy flags are shared with DiagnoseHandler and DiagnoseResultCallback, which choose between
 * the finished, timed-out and busy outcomes.
 */
package com.cydalin.ui.device.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.UpdateNotificationListener;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.bean.CBoxSystemCheckPayload;
import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.adapter.CheckResultAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint({"NewApi","HandlerLeak"})
public class CBoxDiagnoseDialogFragment extends BaseDialogFragment implements UpdateNotificationListener {

	public CheckResultAdapter resultAdapter;

	private CBoxDevice device;

	private TextView subtitleView;

	TextView titleView;

	private ListView listView;

	TextView messageView;

	ImageView progressImage;

	LinearLayout resultLayout;

	private ImageView closeButton;

	RelativeLayout progressLayout;

	boolean running = false;

	// Set once the run has finished or timed out; DiagnoseHandler then drops further section
	// results and stops rearming the watchdog.
	AtomicBoolean completed = new AtomicBoolean(false);

	// Set by DiagnoseResultCallback when the start request returns 201, so the timeout screen
	// shows the busy message instead of the network one.
	AtomicBoolean otherBusy = new AtomicBoolean(false);

	public CBoxDiagnoseDialogFragment(CBoxDevice device) {
		this.device = device;
		// Kept for the system's re-creation through the no-argument constructor.
		Bundle args = new Bundle();
		args.putString("deviceId", device.id);
		setArguments(args);
	}

	public CBoxDiagnoseDialogFragment() {

	}

	private void setTransparentBackground() {
		getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
	}

	private void initViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.lv_cbox_system_check_list);
		titleView = (TextView) rootView.findViewById(R.id.tb_productinstall);
		subtitleView = (TextView) rootView.findViewById(R.id.tv_supportright);
		messageView = (TextView) rootView.findViewById(R.id.tv_cboxcheck_failedmsg);
		progressImage = (ImageView) rootView.findViewById(R.id.iv_cbox_bottomline);
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cbox);
		resultLayout = (LinearLayout) rootView.findViewById(R.id.llsupports);
		resultAdapter = new CheckResultAdapter(getActivity());
		closeButton = (ImageView) rootView.findViewById(R.id.iv_cboxcheck_cancel);
		listView.setAdapter(resultAdapter);
		// Registration happens when the view is created; unregisterListener undoes it on finish,
		// on timeout and in onDestroy.
		DeviceCenter.getInstance().addEventListener(this);
		closeButton.setOnClickListener(new DismissClickListener(this));
		resultLayout.setOnClickListener(new FeedbackClickListener(this));
	}

	final void unregisterListener() {
		DeviceCenter.getInstance().removeEventListener(this);
	}

	@Override
	public void onEventNotification(RealtimeDevice dev, CNotification message) {
		// Only diagnose feedback that carries a payload is handled; other notifications are
		// ignored.
		if (message.uri.equals("ctrl/diagnose_feedback")) {

			if (message.payload != null) {
				byte[] rawData = message.payload.rawData;

				// Each non-null section of the parsed payload is posted as its own message, so the
				// adapter and views are touched only inside the handler. Codes: 1 dns, 2 innet, 3
				// server_conn, 4 memory, 5 progress, 6 onlines, 7 flash, 8 finish.
				CBoxSystemCheckPayload payload = (CBoxSystemCheckPayload) new CBoxSystemCheckPayload().fromJson(rawData);
				Logger.info("CBoxDialogFragment", "onDeviceMsgNotified:" + payload);
				Message msg;
				if (payload.getDns() != null) {
					msg = handler.obtainMessage(1);
					msg.obj = payload.getDns();
					handler.sendMessage(msg);
				}
				if (payload.getInnet() != null) {
					msg = handler.obtainMessage(2);
					msg.obj = payload.getInnet();
					handler.sendMessage(msg);
				}
				if (payload.getServer_conn() != null) {
					msg = handler.obtainMessage(3);
					msg.obj = payload.getServer_conn();
					handler.sendMessage(msg);
				}
				if (payload.getMemory() != null) {
					msg = handler.obtainMessage(4);
					msg.obj = payload.getMemory();
					handler.sendMessage(msg);
				}
				if (payload.getProgress() != null) {
					msg = handler.obtainMessage(5);
					msg.obj = payload.getProgress();
					handler.sendMessage(msg);
				}
				if (payload.getFlash() != null) {
					msg = handler.obtainMessage(7);
					msg.obj = payload.getFlash();
					handler.sendMessage(msg);
				}
				if (payload.getOnlines() != null) {
					msg = handler.obtainMessage(6);
					msg.obj = payload.getOnlines();
					handler.sendMessage(msg);
				}
				// Finish is posted last, so sections carried in the same notification are handled
				// before completed is set and starts dropping them.
				if (payload.getFinish() != null) {
					msg = handler.obtainMessage(8);
					msg.obj = payload.getFinish();
					handler.sendMessage(msg);
				}

			}
		}
	}

	// DiagnoseHandler uses the no-argument Handler constructor, so it runs on the looper of the
	// thread that builds this fragment; message 0 is the timeout.
	Handler handler = new DiagnoseHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.debug("CBoxDialogFragment", " enter CBoxDialogFragment ....");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_cbox_system_check_dialog, container, true);
		// requestWindowFeature must come before the dialog's content is set, which DialogFragment
		// does after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Removal also happens here so a dialog closed mid-run stops receiving feedback.
		unregisterListener();
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		setTransparentBackground();
		if (device == null) {
			// Re-created by the system: the device is found again by its id. One that is not known
			// (yet) after a process restore starts nothing: its page ends then, and the dialog with it.
			device = (CBoxDevice) DeviceCenter.getInstance().getDevice(getArguments().getString("deviceId"));
			if (device == null) {
				return;
			}
		}
		// The watchdog is armed right after the start request: with no feedback within 10 000 ms,
		// message 0 marks the run interrupted. Each later message rearms it, so the limit counts
		// from the last feedback.
		device.diagnose(new DiagnoseResultCallback(this));
		handler.sendMessageDelayed(handler.obtainMessage(0), 10000L);
	}
}
