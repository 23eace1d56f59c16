/*
 * Shows the live and historical readings of a temperature and humidity sensor, with two tabs that
 * take turns in one fragment container. onCreate runs loadDevice, which looks up the device from
 * the "deviceId" extra and applies the status cached by DeviceCenter. It then starts an
 * asynchronous status poll and history query and registers for DeviceCenter status and change
 * events. Each status, whether cached, polled or pushed, is stored in sensorStatus and sent to the
 * fragments that exist and to the battery and signal view. History is stored in readingList and
 * the current tab is shown again. currentMode records the tab on screen, so showTab can pass data
 * either as arguments or through updateData.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.sensor.bean.ReadData;
import com.cydalin.business.device.sensor.bean.SensorStatus;
import com.cydalin.business.device.sensor.bean.TemperHumidityDevice;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseDeviceActivity;
import com.cydalin.ui.device.DeviceRemovedWatcher;
import com.cydalin.ui.device.cbox.DeviceMenuHelper;
import com.cydalin.ui.device.dialog.TemperatureDisplayFragment;
import com.cydalin.ui.device.view.DeviceStatusView;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.GpbDisconnectHint;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeviceTemperHumidDispActivity extends BaseDeviceActivity implements View.OnClickListener ,DeviceRemovalListener, StatusListener{
	private  final  String logTag = "TemperHumidDispActivity";
	private ListPopupWindow popupMenu;
	/**
	 * Tab ids, also the values kept in currentMode; -1 there means no tab has been shown yet.
	 */
	final private int temperMode = 0;
	final private int humidMode = 1;
	private int currentMode = -1;
	int historyHour = -1;
	private TemperatureDisplayFragment temperFragment;
	private TemperatureDisplayFragment humidFragment;
	/**
	 * Replaced only by a non-empty history result, so an empty reply keeps any earlier list.
	 */
	List<ReadData> readingList;
	TemperHumidityDevice device;
	/**
	 * Latest status from the cached JSON, the poll or a pushed update; it is null until one of
	 * them succeeds.
	 */
	SensorStatus sensorStatus;
	private DeviceStatusView statusView;

	private CustomTitlebar titlebar;
	private TextView temperTab;
	private TextView humidTab;
	private String deviceId;

	private TextView groupText;
	private TextView subtitleText;
	private View familyButton;
	
	private DeviceRemovedWatcher subscriber;
	private GpbDisconnectHint disconnectHint;

	// 是否是测试模式
	private boolean testMode = false;

	/**
	 * Builds each tab's fragment lazily and keeps it for reuse. For example, the first call from
	 * initView finds currentMode at -1, so it goes down the arguments branch, possibly with an
	 * empty bundle, and sets currentMode to 0. A later history result then re-shows tab 0 through
	 * updateData.
	 */
	final void showTab(int mode) {
		Bundle args = new Bundle();
		switch (mode) {
		case temperMode:
			if (this.temperFragment == null) {
				this.temperFragment = new TemperatureDisplayFragment(true);
			}
			// When the tab differs from the one on screen, data goes in through arguments for the
			// fragment to read on attach. When the same tab is shown again, the attached fragment
			// is refreshed directly with updateData.
			if (mode != this.currentMode) {
				if (sensorStatus != null) {
					//自己设定历史数据和当前数据.
					args.putFloat("temper_data_cur", sensorStatus.temper);
				}
				if (this.readingList != null && this.readingList.size() > 0) {
					// The cast only succeeds if the list's runtime class implements Serializable.
					args.putSerializable("th_data", (Serializable) this.readingList);
					args.putInt("th_data_HOUR", this.historyHour);
				}
				// fragment再次注册，暂时不做最后的刷新
				this.temperFragment.setArguments(args);
			} else {
				// fragment已经绑定，界面最后一次的刷新
				String temper = null;
				if (sensorStatus != null)
					temper = "" + sensorStatus.temper;
				// With no status yet, temper is null and the string passed is "null".
				this.temperFragment.updateData("" + temper, this.readingList,
						this.historyHour);
			}
			// commit throws once the activity state is saved or the activity is destroyed, which
			// the asynchronous history callback can hit. The exception is only logged, and
			// currentMode is still updated below.
			try{
				getFragmentManager().beginTransaction()
						.replace(R.id.deviceDetail_fragment, this.temperFragment).commit();
			} catch (Exception e) {
				Log.d(logTag,"The Activity has been destory,can not transact");
				e.printStackTrace();
			}
			this.currentMode = temperMode;

			break;
		case humidMode:
			if (this.humidFragment == null) {
				this.humidFragment = new TemperatureDisplayFragment(false);
			}
			if (mode != this.currentMode) {
				if (sensorStatus != null)
					args.putFloat("temper_data_cur", sensorStatus.humid);
				if (this.readingList != null && this.readingList.size() > 0) {
					args.putSerializable("th_data", (Serializable) this.readingList);
					args.putInt("th_data_HOUR", this.historyHour);
				}
				this.humidFragment.setArguments(args);
			} else {
				String humid = null;
				if (sensorStatus != null)
					humid = sensorStatus.humid + "";
				this.humidFragment.updateData("" + humid, this.readingList,
						this.historyHour);
			}
			
			try {
				getFragmentManager().beginTransaction()
						.replace(R.id.deviceDetail_fragment, this.humidFragment).commit();
			} catch (Exception e) {
				Log.d(logTag,"The Activity has been destory,can not transact");
				e.printStackTrace();
			}
			this.currentMode = humidMode;
			break;
		}
	}

	/**
	 * A failed lookup or a device of the wrong class shows a toast and leaves device null, so the
	 * later queries are skipped. It uses titlebar, so the views must be bound before it runs. The
	 * cached status is applied before the network queries so there is something to show at once.
	 */
	private void loadDevice() {
		Intent intent  = getIntent();
		deviceId = intent.getStringExtra("deviceId");
		try {
			device = (TemperHumidityDevice) DeviceCenter.getInstance().getDevice(deviceId);
		} catch (Exception e) {
			showLoadError();
			e.printStackTrace();
		}
		testMode = intent.getBooleanExtra("istest",false);
		// 测试设备隐藏菜单按钮
		if (testMode) {
			titlebar.hideRightIcon();
		}
		loadInitialStatus();
		loadSensorStatus();
		loadHistory();
		DeviceCenter.getInstance().addListResultListener(this);
		DeviceCenter.getInstance().addDeviceChangeListener(this);
	}


	/**
	 * Only the temperature id selects the first tab; any other value selects humidity.
	 */
	private void selectTab(int tab) {
		if (tab == temperMode) {
			this.temperTab.setSelected(true);
			this.humidTab.setSelected(false);
		} else {
			this.temperTab.setSelected(false);
			this.humidTab.setSelected(true);
		}
		showTab(tab);
	}

	/**
	 * Either outcome shows the selected tab. errCode is not checked, and an empty or null list
	 * only raises the toast.
	 */
	private void loadHistory() {
		// The date range is the moment 24 hours before now, formatted by formatYesterday.
		final String daterange = formatYesterday(historyHour);

		if (device != null) {
			device.queryTemperHumidLogLast(deviceId, daterange, new ResultCallback() {
				@Override
				public void onResultCallback(int errCode, Object result) {
					onHistoryLoaded(errCode, (List<ReadData>) result);
				}
				public void onHistoryLoaded(int errCode,
						List<ReadData> historyReadingList) {
					if (historyReadingList != null
							&& historyReadingList.size() > 0) {
						readingList = historyReadingList;
						// Keeps the humidity tab if it is on screen; otherwise, including the
						// initial -1, shows temperature.
						showTab(currentMode == humidMode ? humidMode : temperMode);
					} else {
						showTab(currentMode == humidMode ? humidMode : temperMode);
						Logger.log(logTag, "temper & humid sensor have not data");
						Toast.makeText(getApplicationContext(), R.string.device_thsensor_not_data,
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/**
	 * An empty or null cached string is ignored by applyStatusJson.
	 */
	private void loadInitialStatus() {
		String json = DeviceCenter.getInstance().getRealTimeStatus(deviceId);
		applyStatusJson(json);
	}

	private void loadSensorStatus() {
		if (device != null) {
			device.querySensorStauts(new ResultCallback() {
				@Override
				public void onResultCallback(int errCode, Object result) {
					onSensorPolled(errCode,(SensorStatus) result);
				}

				public void onSensorPolled(int errCode, SensorStatus status) {
					// Only code 200 with a non-null status is accepted; a failure keeps the
					// previous status and display.
					if (errCode == 200 && status != null) {
						sensorStatus = status;
						updateStatus(status);
					}
				}
			});
		}
	}

	private void showLoadError() {
		Toast.makeText(this,R.string.center_sensor_read_failed,Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fragments not yet created are skipped. Because callers set sensorStatus first, such a
	 * fragment still gets the value through showTab's arguments when it is first shown.
	 */
	private void updateStatus(SensorStatus status) {
		if (temperFragment != null) {
			temperFragment.onMessage(1,
					status.temper + "");
		}
		if (humidFragment != null) {
			humidFragment.onMessage(1,
					status.humid + "");
		}

		updatePower(status.battery);
		updateSignal(status.signal);
	}

	/**
	 * Needs device, because the JSON is parsed by the device's transformRealTimeStatus. The
	 * payload must be a SensorStatus for the cast to succeed.
	 */
	private void applyStatusJson(String json) {
		if (TextUtils.isEmpty(json) || device == null) {
			return;
		}

		ResPayload payload = device.transformRealTimeStatus(json);
		SensorStatus status = payload != null ? (SensorStatus)payload : null;
		if (status != null) {
			sensorStatus = status;
			updateStatus(status);
			Logger.log(logTag,"status from center: " + status.toString());
		}
	}

	
	@Override
	public void onStatusUpdated(RealtimeDevice device, String status,
			List<String> propertyList) {
		Logger.log(logTag, status);
		// Updates for other devices are logged but not applied.
		if (device.device.id.equals(this.deviceId))
			applyStatusJson(status);
	}
	
	private void updatePower(int battery) {
		statusView.setPower(battery);
	}

	private void updateSignal(int signal) {
		statusView.setSignal(signal);
	}

	/**
	 * Returns the current time minus 86,400,000 ms (1000·60·60·24, which fits in an int) as
	 * yyyy-MM-dd HH:mm:ss. For example, a current time of 14:30:05 gives the previous day at
	 * 14:30:05.
	 */
	public String formatYesterday(int hour) {
		Calendar cd = Calendar.getInstance();
		cd.get(Calendar.HOUR_OF_DAY);
		Logger.log(logTag,
				"calendar time before calculate: " + cd.get(Calendar.YEAR)
				+ " day: " + cd.get(Calendar.MONTH) + ":"
				+ cd.get(Calendar.DAY_OF_MONTH));
		cd.setTimeInMillis(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
		Logger.log(logTag,
				"calendar time before calculate: " + cd.get(Calendar.YEAR)
				+ " day: " + cd.get(Calendar.MONTH) + ":"
				+ cd.get(Calendar.DAY_OF_MONTH));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(cd.getTimeInMillis()));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_device_tempraturehumidity;
	}

	/**
	 * The temperature tab starts selected and is shown before any data arrives, so showTab sets
	 * currentMode to 0 here.
	 */
	@Override
	public void initView() {
		temperTab = (TextView) findViewById(R.id.deviceDetail_temper);
		humidTab = (TextView) findViewById(R.id.deviceDetail_humidity);
		temperTab.setOnClickListener(this);
		humidTab.setOnClickListener(this);
		temperTab.setSelected(true);
		humidTab.setSelected(false);

		
		titlebar = (CustomTitlebar) findViewById(R.id.customTitleBarLayout);
		titlebar.showTitleWithRightIcon(getResources().getString(R.string.device_thsensor_label),

								R.drawable.menu_btn_bg);
		titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClick(TitleButton button, View view) {
				// The right icon opens the device menu; the left one closes the screen.
				switch (button) {
				case RightimgBtn:
					showMenu(view);
					break;
				case LeftimgBtn:
					finish();
					break;
				default:
					break;
				}
			}
		});
		
		showTab(temperMode);

		familyButton = findViewById(R.id.subtitleLayout);
		groupText = (TextView) findViewById(R.id.zoneText);
		subtitleText = (TextView) findViewById(R.id.txt_subtitle);
		
		familyButton.setOnClickListener(this);
		statusView = (DeviceStatusView)findViewById(R.id.deviceStatusView);
		statusView.setPower(2);
		disconnectHint = (GpbDisconnectHint)findViewById(R.id.disconnectHint);
	}
	
	@Override
	public BasePresenter getPresenter() {
		return null;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.deviceDetail_temper:
			// 显示温度
			selectTab(temperMode);
			break;
		case R.id.deviceDetail_humidity:
			// 显示湿度
			selectTab(humidMode);
			break;
		// Zone settings open only for the family head; other users' taps do nothing.
		case R.id.subtitleLayout:
			if (FamilyUtils.isFamilyHead()) {
				ActivityNavigator.startDeviceZoneSetting(this, deviceId);
			}
			break;
		}
	}

	/**
	 * The menu is built on the first tap with the device as it is then, and reused afterwards.
	 */
	private void showMenu(View anchor) {
		if (popupMenu == null) {
			popupMenu = DeviceMenuHelper.createDeviceMenu(this, anchor, device);
		}
		popupMenu.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadDevice();
	}

	/**
	 * Removes both DeviceCenter listeners added in loadDevice and releases the watcher created in
	 * onStart.
	 */
	@Override
	protected void onDestroy() {
		DeviceCenter.getInstance().removeListResultListener(this);
		DeviceCenter.getInstance().removeDeviceChangeListener(this);
		disconnectHint.release();
		if (subscriber != null) subscriber.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so name or group changes made while the screen was hidden appear
		// when it returns.
		updateTitle();
		updateGroupName();
	}
	
	private void updateTitle() {
		if (device != null && device.name != null) {
			titlebar.setTitleTxt(device.name);
		}
	}

	private void updateGroupName() {
		// Falls back to the default group label when the device, its group or the group name is
		// null.
		String groupName = device != null && device.group != null && device.group.groupName != null? device.group.groupName :
			getString(R.string.device_group_default);
		groupText.setText(groupName);
	}

	@Override
	public Device getDeviceInfo() {
		return device;
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Created once per activity instance and released in onDestroy.
		if (subscriber == null) subscriber = new DeviceRemovedWatcher(this.deviceId, this);
	}
	
	@Override
	public void onDeviceChanged(Device device) {
		// Refreshes only the title, and reads it from the device field rather than the argument.
		updateTitle();
	}
}
