/*
 * Base activity for one device's detail screen. onCreate loads the device named by the "deviceId"
 * intent extra from DeviceCenter, registers this activity with DeviceCenter's change, result,
 * list-result and notification listener lists, then shows the cached real-time status and asks the
 * device for a fresh one. initView inflates the subclass's content layout into the shared frame
 * and wires the title bar, status view and location view. Callbacks from DeviceCenter are filtered
 * by device id and turned into ResPayload objects, which subclasses render through handlePayload
 * and onDeviceStateChanged. onDestroy removes the same four listeners and releases the disconnect
 * hint and the removal watcher.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.NotificationListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.ui.BaseDeviceActivity;
import com.cydalin.ui.device.DeviceRemovedWatcher;
import com.cydalin.ui.device.cbox.DeviceMenuHelper;
import com.cydalin.ui.device.view.DeviceLocationView;
import com.cydalin.ui.device.view.DeviceStatusView;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.GpbDisconnectHint;

import java.util.List;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.ui.ActivityNavigator;

/**
 * 设备详情页面父类
 */
public abstract class BaseDeviceDetailActivity extends BaseDeviceActivity
		implements DeviceRemovalListener, DeviceStateListener, NotificationListener, StatusListener {
	/**
	 * The device this screen shows. It is null when the intent was missing or named an unknown id,
	 * and it is swapped for the newer object when onDeviceChanged reports the same id.
	 */
	protected Device device;
	protected CustomTitlebar titlebar;
	protected DeviceStatusView statusView;
	protected DeviceLocationView locationView;
	/**
	 * Built on the first tap of the more icon and reused after that.
	 */
	private ListPopupWindow popWindow;
	private DeviceRemovedWatcher deviceWatcher;
	private GpbDisconnectHint disconnectHint;

	/**
	 * Read from the "istest" extra. When true, updateTitle hides the right icon, so the device
	 * menu cannot be opened.
	 */
	private boolean testMode;

	@Override
	public Device getDeviceInfo() {
		return device;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_basedevice_base;
	}

	@Override
	public void initView() {
		RelativeLayout bodyContent = (RelativeLayout) findViewById(R.id.layContent);
		// The content is inflated against bodyContent so it gets RelativeLayout params, but it is
		// not attached until the explicit addView below. The location view is looked up inside
		// this content; if the subclass layout lacks it, all location handling is skipped.
		View content = LayoutInflater.from(this).inflate(getContentLayoutId(), bodyContent, false);
		locationView = (DeviceLocationView) content.findViewById(R.id.collectedDevice_location);
		bodyContent.addView(content);
		titlebar = (CustomTitlebar) findViewById(R.id.m_titlebar);
		titlebar.showTitleWithRightIcon("", R.drawable.ic_action_more);
		titlebar.setButtonOnClickCallback(new BaseDeviceDetailActivity$1(this));
		statusView = (DeviceStatusView) findViewById(R.id.status_view);
		if (locationView != null) {
			// Only the family head may open the zone setting
			if (FamilyUtils.isFamilyHead()) {
				locationView.setOnClickListener(new BaseDeviceDetailActivity$2(this));
			}
		}
		disconnectHint = (GpbDisconnectHint) findViewById(R.id.lnDisconnectHint);
	}

	protected abstract int getContentLayoutId();

	/**
	 * Creates the watcher only once. It dereferences device, so loadDevice calls it only after the
	 * lookup succeeded.
	 */
	private void initDeviceWatcher() {
		if (deviceWatcher == null) {
			deviceWatcher = new DeviceRemovedWatcher(device.id, this);
		}
	}

	protected void loadDevice() {
		Intent it = getIntent();
		if (it != null) {
			testMode = it.getBooleanExtra("istest", false);
			String deviceId = it.getStringExtra("deviceId");
			device = DeviceCenter.getInstance().getDevice(deviceId);
			Logger.info("BaseDeviceDetailActivity", "deviceId:" + deviceId);
			// For an unknown id the screen shows a toast and finishes. onCreate still goes on to
			// registerListeners and queryRealTimeStatus, and the status query does nothing because
			// device is null.
			if (device == null) {
				showToast(ResUtils.getString2(R.string.dev_invalid));
				finish();
			} else {
				initDeviceWatcher();
				updateTitle();
				updateLocationView();
			}
		}
	}

	/**
	 * The device must be loaded before queryRealTimeStatus, which reads it. Listeners are
	 * registered before the fresh query is sent, so an update that comes back through them can be
	 * handled.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadDevice();
		registerListeners();
		queryRealTimeStatus();
	}

	/**
	 * Removes exactly the listeners added in registerListeners before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		unregisterListeners();
		if (disconnectHint != null) {
			disconnectHint.release();
		}
		if (deviceWatcher != null) {
			deviceWatcher.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title is refreshed on every resume, so a name change made on another screen shows on
		// return.
		updateTitle();
	}

	/**
	 * Uses the device name, and falls back to the product name for the device's productId when the
	 * name is empty.
	 */
	private void updateTitle() {
		if (titlebar != null && device != null) {
			String deviceName = device.name;
			if (StringUtils.isEmpty(deviceName)) {
				deviceName = ProductStore.getInstance().getProductName(device.productId);
			}
			titlebar.setTitleTxt(deviceName);
			if (testMode) {
				titlebar.hideRightIcon();
			}
		}
	}

	private void updateLocationView() {
		if (locationView != null) {
			if (device == null) {
				locationView.setVisibility(View.GONE);
			} else {
				locationView.showLocation(device);
			}
		}
	}

	/**
	 * The menu is created with the device held at the first tap. A device later replaced by
	 * onDeviceChanged reuses that same menu. If creation returns null, the next tap tries again.
	 */
	public void showPopWin(View rightIcon) {
		if (popWindow == null) {
			popWindow = DeviceMenuHelper.createDeviceMenu(this, rightIcon, device);
		}

		if (popWindow != null) {
			popWindow.show();
		}
	}

	/**
	 * Subclasses report readings through this and updatePower. Both skip silently when the layout
	 * has no status view.
	 */
	protected void updateSignal(int signalStrength) {
		if (statusView != null) {
			statusView.setSignal(signalStrength);
		}
	}

	protected void updatePower(int power) {
		if (statusView != null) {
			statusView.setPower(power);
		}
	}

	private void registerListeners() {
		DeviceCenter.getInstance().addDeviceChangeListener(this);
		DeviceCenter.getInstance().addDeviceResultListener(this);
		DeviceCenter.getInstance().addListResultListener(this);
		DeviceCenter.getInstance().addNotificationListener(this);
	}

	private void unregisterListeners() {
		DeviceCenter.getInstance().removeDeviceChangeListener(this);
		DeviceCenter.getInstance().removeDeviceResultListener(this);
		DeviceCenter.getInstance().removeListResultListener(this);
		DeviceCenter.getInstance().removeNotificationListener(this);
	}

	/**
	 * First renders the locally cached status string synchronously, then asks the device for a
	 * fresh one with a null callback. Any newer status can only reach this screen through the
	 * registered listeners.
	 */
	private void queryRealTimeStatus() {
		if (device != null) {
			ResPayload payload = device.transformRealTimeStatus(device.getRealTimeStatus());
			handlePayload(payload, null);
			device.queryRealTimeStatusPayloadNow(null);
		}
	}

	/**
	 * Called only for state changes of this device. The payload is parsed from the response string
	 * that came with the state change.
	 */
	protected abstract void onDeviceStateChanged(DeviceConnectState connectionState, ResPayload payload);

	/**
	 * The list carries errors from onStatusUpdated. It is null on the cached-status and
	 * state-change paths.
	 */
	protected abstract void handlePayload(ResPayload payload, List<String> list);

	/**
	 * Replaces the held device only when both ids are non-null and equal. For example, an update
	 * for id "b" while showing "a" is ignored, while a renamed "a" updates the title and location.
	 */
	@Override
	public void onDeviceChanged(Device dev) {
		if (this.device != null && dev != null && dev.id != null && this.device.id != null
				&& this.device.id.equals(dev.id)) {
			this.device = dev;
			updateLocationView();
			updateTitle();
		}
	}

	/**
	 * The response string is converted with the currently held device's transformRealTimeStatus
	 * before the subclass sees it.
	 */
	@Override
	public void onStateChanged(RealtimeDevice dev, DeviceConnectState connectionState, String res,
							   ResultCode code) {
		Logger.info("BaseDeviceDetailActivity", "onConnectionChanged:" + dev + " state:" + connectionState);
		if (device != null && dev != null && dev.device != null && device.id != null
				&& device.id.equals(dev.device.id)) {
			ResPayload payload = device.transformRealTimeStatus(res);
			onDeviceStateChanged(connectionState, payload);
		}

	}

	@Override
	public void onNotification(RealtimeDevice dev, CNotification notification) {
		Logger.info("BaseDeviceDetailActivity", "event:" + notification.devId + " " + notification.uri);

		// Matches on the notification's devId. A low-battery event forces the power indicator to
		// level 1 regardless of any earlier reading.
		if (device != null && device.id != null
				&& device.id.equals(notification.devId)) {
			if ("event/low_battery".equals(notification.uri)) {
				statusView.setPower(1);
			}
		}
	}

	/**
	 * An update with an empty response string is dropped, so it never overwrites what is already
	 * shown.
	 */
	@Override
	public void onStatusUpdated(RealtimeDevice dev, String res, List<String> errors) {
		Logger.info("BaseDeviceDetailActivity", "onRealTimeStateUpdated:" + res);
		if (dev != null && dev.device != null && device != null && device.id != null) {
			Logger.info("BaseDeviceDetailActivity", "state update dev:" + dev.device);
			if (device.id.equals(dev.device.id) && !TextUtils.isEmpty(res)) {
				ResPayload payload = device.transformRealTimeStatus(res);
				handlePayload(payload, errors);
			}
		}
	}

	/**
	 * Title bar handler. The left image closes the screen, the right image opens the device menu
	 * anchored at the tapped view, and every other button is ignored.
	 */
	static class BaseDeviceDetailActivity$1 implements OnTitleButtonClickListener {
		final BaseDeviceDetailActivity activity;

		BaseDeviceDetailActivity$1(BaseDeviceDetailActivity baseDeviceDetailActivity) {
			this.activity = baseDeviceDetailActivity;
		}

		@Override
		public void onTitleButtonClick(TitleButton titleButton, View view) {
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

	/**
	 * Location click handler, installed only for the family head. It queues a "scene_zone" click
	 * record, then opens zone settings for the device held at click time.
	 */
	static class BaseDeviceDetailActivity$2 implements View.OnClickListener {
		final BaseDeviceDetailActivity activity;

		BaseDeviceDetailActivity$2(BaseDeviceDetailActivity baseDeviceDetailActivity) {
			this.activity = baseDeviceDetailActivity;
		}

		@Override
		public void onClick(View view) {
			CollectionAgent.queueKeyValue("app_click", "scene_zone", "1");
			if (this.activity.device != null) {
				ActivityNavigator.startDeviceZoneSetting(this.activity, this.activity.device.id);
			}
		}
	}
}
