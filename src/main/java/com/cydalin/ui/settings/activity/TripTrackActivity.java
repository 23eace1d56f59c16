/*
 * Lets the user pick a home Wi-Fi and an office Wi-Fi by name and stores each choice for the
 * current user. Tapping either row records which one is being set and starts a scan. When results
 * arrive, WifiScanReceiver opens a dialog if a scan is pending. The dialog lists saved networks
 * merged with scanned ones. Picking an entry writes the SSID to the matching label and to
 * UserPrefs. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.cydalin.ui.settings.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.StringUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.adapter.WifiListAdapter;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

public class TripTrackActivity extends BaseSpotmauActivity {

	private CustomTitlebar titleBar;
	private LinearLayout startLayout;
	private LinearLayout endLayout;

	private TextView startText;
	private TextView endText;

	private WifiManager wifiManager;
	private User user; // 当前用户
	List<Object> wifiList; // wifi列表

	// WiFi Dialog
	Dialog wifiDialog;
	private ListView wifiListView;
	private WifiListAdapter wifiAdapter;

	/**
	 * Tells which row started the scan: 0 for the home (start) row, any other value for the office
	 * (end) row; saveSelectedWifi reads it when an entry is picked.
	 */
	int mode = 0;
	/**
	 * Set when this screen starts a scan, so the receiver opens the dialog only for scans asked
	 * for here; the receiver clears it after showing the dialog.
	 */
	boolean scanPending = false; // 等待扫描结果
	LoadingHelper loadingDialog;

	private WifiScanReceiver scanReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		registerScanReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterScanReceiver();

		super.onDestroy();
	}

	/**
	 * 检查ssid是否在列表中
	 * 
	 * @param ssid
	 *            - SSID
	 * @param list
	 *            - 列表，类型为ScanResult或WifiConfiguration
	 * @return 若在列表中，返回 > -1的值；否则返回-1
	 */
	private int indexOfSsid(String ssid, List<Object> list) {
		// Linear search where the first match wins and elements of other types are skipped; ssid
		// is dereferenced, so it must not be null.
		int index = -1;
		if (null != list && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) instanceof ScanResult) {
					ScanResult one ;one = (ScanResult) list.get(i);
					if (ssid.equals(one.SSID)) {
						index = i;
						break;
					}
				} else if (list.get(i) instanceof WifiConfiguration) {
					WifiConfiguration one ;one = (WifiConfiguration) list.get(i);
					// Saved configurations may keep the SSID in quotes, so it is unquoted before
					// comparing: "\"Home\"" gives "Home".
					String ssidName = one.SSID;
					ssidName = StringUtils.unquote(ssidName);

					if (ssid.equals(ssidName)) {
						index = i;
						break;
					}
				}
			}
		}

		return index;
	}

	/***
	 * 构建可用Wifi列表
	 * 
	 * @return 构建好的列表
	 */
	private List<Object> buildWifiList(List<WifiConfiguration> list) {
		List<ScanResult> scanResults = wifiManager.getScanResults();
		
		// Saved networks go in first, so a scan result with the same SSID as a saved one is
		// dropped and the WifiConfiguration is kept; e.g. saved "\"Home\"" and scanned "Home" give
		// a single entry.
		List<Object> newList = new ArrayList<Object>();

		// 已保存的网络
		if (null != list && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {

				String ssidName = list.get(i).SSID;
				ssidName = StringUtils.unquote(ssidName);

				// Duplicate SSIDs among the saved configurations are dropped as well, keeping the
				// first one.
				if (-1 == indexOfSsid(ssidName, newList)) {
					newList.add(list.get(i));
				}
			}
		}

		// 扫描到的网络
		if (null != scanResults && scanResults.size() > 0) {
			for (int j = 0; j < scanResults.size(); j++) {
				if (-1 == indexOfSsid(scanResults.get(j).SSID, newList)) {
					newList.add(scanResults.get(j));
				}
			}
		}

		return newList;
	}

	/**
	 * 保存选中的Wifi
	 * 
	 * @param ssid
	 *            - 选中的Wifi名称
	 */
	final void saveSelectedWifi(String ssid) {
		// Without a current user nothing changes, neither the label nor the stored value.
		if (null != user) {
			int userId = user.user_id;

			if (mode == 0) {
				startText.setText(ssid);
				UserPrefs.setHomeSsid(userId, ssid);
			} else {
				endText.setText(ssid);
				UserPrefs.setOfficeSsid(userId, ssid);
			}
		}
	}

	/***
	 * 加载上次保存的wifi名称
	 */
	private void loadSavedWifi() {
		// A label keeps its layout text when nothing was stored for it.
		if (null != user) {
			String home = UserPrefs.getHomeSsid(user.user_id);
			String office = UserPrefs.getOfficeSsid(user.user_id);

			// 加载上次保存的家庭wifi
			if (null != home) {
				startText.setText(home);
			}

			// 加载上次保存的单位wifi
			if (null != office) {
				endText.setText(office);
			}
		}
	}

	/**
	 * 启动Wifi扫描
	 */
	final void startWifiScan() {
		// With Wi-Fi off no scan starts and scanPending is left unchanged, so no dialog appears.
		if (!wifiManager.isWifiEnabled()) {
			Toast.makeText(TripTrackActivity.this, "请先打开wifi", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The flag is set before startScan so the receiver sees it when results arrive; the
			// receiver also dismisses this progress.
			scanPending = true;
			loadingDialog.showProgress("正在扫描网络");

			wifiManager.startScan();
		}
	}

	/***
	 * 显示Wifi选择对话框
	 */
	final void showWifiDialog() {

		// 获取wifi列表
		wifiList = buildWifiList(getConfiguredNetworks());
		// The dialog, list view and adapter are built once and reused; later calls only push the
		// rebuilt list into the adapter.
		if (null == wifiDialog) {

			wifiDialog = new Dialog(TripTrackActivity.this,
					R.style.mydialog);
			View view = LayoutInflater.from(TripTrackActivity.this).inflate(
					R.layout.view_select_wifi_dialog, null);

			wifiListView = (ListView) view.findViewById(R.id.lv_show_wifi);
			wifiDialog.setContentView(view);

			// 加载适配器
			wifiAdapter = new WifiListAdapter(TripTrackActivity.this, wifiList);
			wifiListView.setAdapter(wifiAdapter);

			wifiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Reads the field wifiList, which each showWifiDialog call replaces, so the
					// position refers to the list the adapter was last given.
					Object node = wifiList.get(position);

					String ssid = "";
					if (node instanceof ScanResult) {
						ScanResult wifi = (ScanResult) node;
						ssid = wifi.SSID;
					} else if (node instanceof WifiConfiguration) {
						WifiConfiguration wifi = (WifiConfiguration) node;
						ssid = wifi.SSID;
						// Unquoted so the stored name has the same form as a scanned SSID.
						ssid = StringUtils.unquote(ssid);
					}

					saveSelectedWifi(ssid);
					wifiDialog.cancel();
				}
			});
		} else {
			wifiAdapter.setItems(wifiList);
		}

		wifiDialog.show();
	}

	/***
	 * 注册网络扫描结果
	 */
	private void registerScanReceiver() {
		// The receiver keeps this activity so onReceive can reach loadingDialog, scanPending and
		// showWifiDialog.
		scanReceiver = new WifiScanReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

		registerReceiver(scanReceiver, filter);
	}

	/***
	 * 注销网络扫描结果
	 */
	private void unregisterScanReceiver() {
		// Clearing the field turns a second call into a no-op instead of a second unregister.
		if (null != scanReceiver) {
			unregisterReceiver(scanReceiver);
			scanReceiver = null;
		}
	}

	/***
	 * 获取设备已保存过的网络
	 * 
	 * @return 网络列表
	 */
	private List<WifiConfiguration> getConfiguredNetworks() {
		return wifiManager.getConfiguredNetworks();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_triptrack;
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public void initView() {
		// wifiManager, loadingDialog and user are set here, before any click can reach
		// startWifiScan or saveSelectedWifi.
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		loadingDialog = new LoadingHelper(this);
		user = UserManager.getInstance().getCurrentUser();

		// Replaced by buildWifiList every time the dialog is shown.
		wifiList = new ArrayList<Object>();

		titleBar = (CustomTitlebar) findViewById(R.id.tb_triptrack_titlebar);
		titleBar.showTitleVisibleOnly("出行记录");

		titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClick(TitleButton button, View view) {
				switch (button) {
				case LeftimgBtn:
					TripTrackActivity.this.finish();
					break;
				default:
					break;
				}
			}
		});

		startLayout = (LinearLayout) findViewById(R.id.ll_triptrack_home);
		endLayout = (LinearLayout) findViewById(R.id.ll_triptrack_office);

		startLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// startScan only begins the scan and results come later through the receiver, so
				// mode is already set by the time the dialog opens and an item is picked.
				startWifiScan();

				mode = 0;
			}
		});

		endLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startWifiScan();

				mode = 1;
			}
		});

		// The labels are looked up before loadSavedWifi runs, because it writes to them.
		startText = (TextView) findViewById(R.id.tv_triptrack_homewifi);
		endText = (TextView) findViewById(R.id.tv_triptrack_officewifi);

		// 加载上次保存的wifi名称
		loadSavedWifi();
	}
}
