/*
 * Shows the devices in a pull-to-refresh list, filtered by the zones, categories and connection
 * states picked in a FilterDialogFragment. The first cbox device is taken out of that list and
 * shown in a DeviceListHeaderView footer instead. onCreateView builds the views; onActivityCreated
 * then registers with DeviceCenter, ZoneManager and MessageCenter, adds the footer and adapter and
 * loads the list, and onDestroy unregisters. Device, zone and list events funnel into
 * refreshDevices, which queries DeviceCenter, applies the stored filter lists, splits off the cbox
 * and hands the rest to the adapter. Single-device state events update only the matching row or
 * the footer.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.event.ChangeKind;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.ListChangeListener;
import com.cydalin.business.center.event.NotificationListener;
import com.cydalin.business.center.event.OnDeviceAdded;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.business.zone.callback.ZonesLoadedListener;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.PrefsHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.core.device.GroupNode;
import com.cydalin.main.AppContext;
import com.cydalin.ui.device.activity.ScanDeviceActivity;
import com.cydalin.ui.device.adapter.DeviceListAdapter2;
import com.cydalin.ui.device.adapter.DeviceListItem;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.view.AddDeviceView;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表页面Page
 */
public class DeviceListFragment extends BaseFragment implements OnDeviceAdded,DeviceRemovalListener,
                                                                ListChangeListener,DeviceStateListener,
		                                                        NotificationListener,StatusListener,
		                                                        MessageRemoveListener,ZonesLoadedListener,
		                                                        OnFilterSelectedListener{

	final static String TAG = "DeviceListFragment";
	/**----设备列表过滤----*/
	List<GroupNode> checkedZones = new ArrayList<GroupNode>();//楼层过滤
	/**
	 * Together with checkedZones above, these lists hold the active filter; an empty list applies
	 * no filter for that dimension, the lists are passed to the filter dialog as its preselection,
	 * and each refreshDevices call filters again with them.
	 */
	List<DeviceCategory> checkedCategories = new ArrayList<DeviceCategory>();//类型过滤
	List<DeviceConnectState> checkedStates = new ArrayList<DeviceConnectState>();//状态过滤

	/** 主页列表 */
	private ListView listView;
	/** 适配器 */
	private DeviceListAdapter2 adapter;
	PullToRefreshListView refreshListView;
	/** 尾部会变的盒子条目 */
	private Device cboxDevice;// 盒子内容
	/**
	 * cboxDevice is the cbox taken out of the last filtered list; footerView shows it, and the
	 * state callbacks compare device ids against it to decide between updating the footer and
	 * updating an adapter row.
	 */
	private DeviceListHeaderView footerView;
	
	private CustomTitlebar titlebar;
	private AddDeviceView addDeviceView;
	private TextView emptyTextView;
	
	/**
	 * Static, so shared by every instance; it is only used to close the pull-down header 200 ms
	 * after a pull.
	 */
	static Handler mainHandler = new Handler();
	
	/**
	 * Assigned in onActivityCreated and read by DeviceListHeaderView while it inflates, so it must
	 * be set before the footer is constructed.
	 */
	Activity activity;


	private void initViews(View view) {
		titlebar = (CustomTitlebar) view.findViewById(R.id.device_titlebar);
		titlebar.showTitleWithIcons("设备",R.drawable.btn_add_selector,
				R.drawable.pic_icon_filter);
		titlebar.setBackImg(R.drawable.pic_earth);
		titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClick(TitleButton button, View v) {
				switch (button) {
				case LeftimgBtn:
					// Assumes the host is MainActivity; any other host would throw
					// ClassCastException here.
					MainActivity mainActivity = (MainActivity) getActivity();
					mainActivity.showLeftMenu();
					CollectionAgent.queueKeyValue("app_click", "sbar_device", "1");
					break;

				case AlRightimgBtn:
					// Only the family head may add devices; others get a toast and the scan screen
					// is not opened.
					if (!FamilyUtils.isFamilyHead()) {
						Toast.makeText(activity, R.string.family_lb_txt_info,
										Toast.LENGTH_SHORT).show();
						return;
					}
					CollectionAgent.queueKeyValue("app_click", "dev_lst_scan", "1");
					startActivity(new Intent(getActivity(),ScanDeviceActivity.class));
					break;

				case RightimgBtn:
					FilterDialogFragment dialogFragment=new FilterDialogFragment();
					// The dialog receives the current selection lists; the user's choice comes
					// back through onFilterSelected, which this fragment implements.
					dialogFragment.setSelectedItems(checkedZones, checkedCategories, checkedStates);
					dialogFragment.setOnFilterSelectedListener(DeviceListFragment.this);
					dialogFragment.show(getFragmentManager(),"devFilter");
					break;
				}
			}
		});
		
		titlebar.setShadowLineVisibility(false);

		addDeviceView = (AddDeviceView) view.findViewById(R.id.add_device_view);//添加设备图标
		emptyTextView = (TextView) view.findViewById(R.id.empty_textview);//没有设备显示的文件
		
		initListView(view);
	}
	
	private void initListView(View view) {
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.device_listview);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pulling down does not reload devices: it only rebuilds the summary label from
				// DeviceCenter and closes the header after 200 ms.
				updateLoadingLabels();
				mainHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						refreshListView.onRefreshComplete();
					}
				}, 200);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With mode PULL_FROM_START set below, the list offers only pull-down, so this
				// label applies only if the mode is changed.
				ILoadingLayout proxy = refreshView.getLoadingLayoutProxy();
				proxy.setPullLabel(ResUtils.getString2(R.string.device_pull_up_btn));
			}
		});
		listView = refreshListView.getRefreshableView();
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}
	
	/**
	 * 
	 * @param reSort 是否重新排序
	 *                         true表示需要重新排序，false表示不需要重新排序
	 */
	public void refreshDevices(boolean reSort) {
		// Always uses the stored filter lists, so a selection made in the dialog stays in force
		// for later event-driven refreshes until clearCachedLists or a new selection replaces it.
		Logger.i(TAG, "getDeviceList:reSort=" + reSort);
		List<Device> devices = queryDevices(checkedZones, checkedCategories,
				checkedStates);
		setDeviceList(devices, reSort);
	}

	private List<Device> queryDevices(List<GroupNode> zones, List<DeviceCategory> categories, List<DeviceConnectState> states) {
		// Starts from every device DeviceCenter holds; when zones are selected the zone step
		// replaces this list entirely, see filterByZones.
		List<Device> devices = DeviceCenter.getInstance().getAllDevices();
		return filterDevices(devices, zones, categories, states);
	}

	/**
	 * 获取设备列表中第一个匹配项
	 */
	public Device removeFirstMatchingDevice(List<Device> devices) {
		// Removes the match from the passed list, so the caller's list no longer contains the
		// returned cbox; returns null for a null or empty list or when no element is a cbox.
		if (devices == null || devices.isEmpty()) {
			return null;
		}
		for (int i = 0; i < devices.size(); i++) {
			Device d = devices.get(i);
			if (d != null && ConnectUtil.isCbox(d)) {
				return devices.remove(i);
			}
		}
		return null;
	}

	private void setDeviceList(List<Device> devices, boolean reSort) {
		// The empty check runs before the cbox is removed, so a list holding only one cbox still
		// counts as non-empty: the list view is shown with an empty adapter and the cbox in the
		// footer.
		if (devices != null && !devices.isEmpty()) {
			updateLayout(true);
		} else {
			updateLayout(false);
		}
		// A null result hides the footer's cbox row; the adapter then gets the list without the
		// cbox.
		cboxDevice = removeFirstMatchingDevice(devices);
		updateFooterView(cboxDevice);
		adapter.refreshDevices(devices, reSort);
		updateLoadingLabels();
	}

	/**
	 * 过滤掉不在checkedZones中的设备；
	 */
	private List<Device> filterByZones(List<Device> devices, List<GroupNode> checkedZones) {
		// When zones are selected the incoming list is ignored and the result is rebuilt from
		// ConnectUtil zone by zone; a device reached through two checked zones, such as the root
		// zone plus another, is added once per zone.
		if (checkedZones != null && !checkedZones.isEmpty()) {
			List<Device> filteredDevices = new ArrayList<Device>();
			for (GroupNode g : checkedZones) {
				if (g != null) {
					// The root zone contributes every device ConnectUtil knows, not only those
					// assigned to it.
					if (ZoneManager.getInstance().isRootZone(g)) {//根区域（即‘全部’区域）
						filteredDevices.addAll(ConnectUtil.getAllDevices());
					} else {
						List<Device> devs = ConnectUtil.getDevicesInZone(g);
						filteredDevices.addAll(devs);
					}
				}
			}
			return filteredDevices;
		}
		return devices;
	}

	private List<Device> filterByCategories(List<Device> devices, List<DeviceCategory> categories) {
		if (categories != null && !categories.isEmpty()) {
			List<Device> filteredDevices = new ArrayList<Device>();
			// Keeps a device when its category id equals any selected category id; the break adds
			// each device at most once and keeps the original order.
			for (Device device : devices) {
				for (DeviceCategory category : categories) {
					if (device.category.id == category.id) {
						filteredDevices.add(device);
						break;
					}
				}
			}
			return filteredDevices;
		}
		return devices;
	}

	private List<Device> filterByConnectState(List<Device> devices, List<DeviceConnectState> states) {
		if (states != null && !states.isEmpty()) {
			List<Device> filteredDevices = new ArrayList<Device>();
			// A state filter is applied only when exactly one state is selected; selecting two or
			// more returns the list unchanged, as does an empty selection.
			if (states.size() < 2) {
				DeviceConnectState state = states.get(0);
				for (Device d : devices) {
					// Only the Remote connection state is compared; a device whose Remote state
					// differs is dropped.
					if (state.equals(d.getDeviceConnectState(ConnectionMode.Remote))) {
						filteredDevices.add(d);
					}
				}
				return filteredDevices;
			}
		}
		return devices;
	}

	private List<Device> filterDevices(List<Device> devices, List<GroupNode> checkedZones, List<DeviceCategory> checkedCategories, List<DeviceConnectState> checkedConnectState) {
		Logger.i(TAG, "checkedZones:" + checkedZones + " categorys:"+ checkedCategories + " devStatus:" + checkedConnectState);
		// Zone, category and state filters run in that order, and each later step is skipped once
		// the list is null or empty, so an empty zone result is returned as is.
		devices = filterByZones(devices, checkedZones);
		if (devices != null && !devices.isEmpty()) {
			devices = filterByCategories(devices, checkedCategories);
			if (devices != null && !devices.isEmpty()) {
				devices = filterByConnectState(devices, checkedConnectState);
			}
		} 
		return devices;
	}

	/**
	 * 判断设备是否断开
	 */
	private boolean isDisconnected(Device device) {
		// A null device counts as not disconnected, and any Remote state other than Disconnected
		// counts as online in buildTopbarHint.
		return device != null && DeviceConnectState.Disconnected.equals(device.getDeviceConnectState(ConnectionMode.Remote));
	}

	private void updateDeviceState(Device dev, String state) {
		if (adapter != null) {
			adapter.updateDeviceStatus(dev, state);
		}
	}

	private void updateDeviceConnectState(Device device, DeviceConnectState state, String mergedStatus) {
		if (adapter != null) {
			adapter.updateDevice(device, state, mergedStatus);
		}
	}

	private void updateFooterView(Device device) {
		if (footerView != null) {
			footerView.updateItem(device);
		}
	}

	private void addHeaderAndFooter() {
		footerView = new DeviceListHeaderView(this, activity);
		// Must run before listView.setAdapter: older ListView versions reject header and footer
		// views added after an adapter is set.
		listView.addFooterView(footerView);
		
		// 列表顶部的间距
		LinearLayout spacerLayout=new LinearLayout(activity);
		TextView spacerView=new TextView(activity);
		// Adds a 7 dp spacer row above the first device.
		spacerLayout.addView(spacerView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.dip2px(7.0F)));
		listView.addHeaderView(spacerLayout);
	}
	
	final void openMoreDevices() {
		// Does nothing when the configured URL is empty; otherwise logs a click and opens the URL
		// with an ACTION_VIEW intent.
		String url = AppContext.getInstance().getConfig().getMoreSmartUrl();
		if (!TextUtils.isEmpty(url)) {
			CollectionAgent.queueKeyValue("app_click", "dev_lst_more_dev", "1");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	}
	
	/**
	 * Each registration here has a matching removal in unregisterListeners, which onDestroy calls;
	 * onActivityCreated runs this before the adapter is created.
	 */
	private void registerListeners() {
		DeviceCenter.getInstance().addDeviceResultListener(this);
		DeviceCenter.getInstance().addDeviceChangeListener(this);
		DeviceCenter.getInstance().addListResultListener(this);
		DeviceCenter.getInstance().addNotificationListener(this);
		DeviceCenter.getInstance().addListChangeListener(this);
		DeviceCenter.getInstance().addDeviceAddedListener(this);
		ZoneManager.getInstance().addZonesLoadedListener(this);
		MessageCenter.getMessageManager().addOnPushMessageListener(this);
	}

	private void unregisterListeners() {
		DeviceCenter.getInstance().removeDeviceResultListener(this);
		DeviceCenter.getInstance().removeDeviceChangeListener(this);
		DeviceCenter.getInstance().removeListResultListener(this);
		DeviceCenter.getInstance().removeNotificationListener(this);
		DeviceCenter.getInstance().removeListChangeListener(this);
		DeviceCenter.getInstance().removeDeviceAddedListener(this);
		ZoneManager.getInstance().removeZonesLoadedListener(this);
		MessageCenter.getMessageManager().removeOnPushMessageListener(this);
	}

	final void updateLoadingLabels() {
		ILoadingLayout proxy = refreshListView.getLoadingLayoutProxy();
		// The pull, refreshing and release labels and the loading drawable are cleared, so the
		// header shows only the summary from buildTopbarHint as its last-updated label.
		proxy.setPullLabel("");
		proxy.setRefreshingLabel("");
		proxy.setReleaseLabel("");
		proxy.setLastUpdatedLabel(buildTopbarHint());
		proxy.setLoadingDrawable(null);
	}

	private SpannableStringBuilder buildTopbarHint() {
		// Counts over all DeviceCenter devices, not the filtered list, so the summary ignores the
		// active filter; null entries are counted in size and therefore as offline, but never as
		// online or low battery.
		List<Device> list = DeviceCenter.getInstance().getAllDevices();
        int online = 0;
        int lowBattery = 0;
        int size = list.size();
        if(list!=null && !list.isEmpty()) {
            for(Device dev:list) {
                if(dev == null) {
                    continue;
                }
                if(!isDisconnected(dev)) {
                    online++;
                }
                if(DeviceItem.isLowBattery(dev)) {
                    lowBattery++;
                }
            }
        }
        // Arguments are the total, online, offline (total minus online) and low-battery counts;
        // for a family head the home-mode hint is appended on a new line.
        String hint = ResUtils.getFormattedString(R.string.motion_lb_hint_status, size, online, size-online, lowBattery);
        boolean isFamilyHead = FamilyUtils.isFamilyHead();
        if (isFamilyHead) {
            String autoArmHint = getString(R.string.home_mode_hint);
            hint = hint + " \n" + autoArmHint ;
        }
        Logger.i(TAG,"getTopbarHint:hint="+hint);
		SpannableStringBuilder style = new SpannableStringBuilder(hint);
		// Each number is searched from where the previous match ended, so they are colored in
		// order. Example: 5 devices, 3 online and 1 low battery give "5", "3/2" and "1", and "1"
		// is searched only after the end of "3/2", so an earlier 1 in the text stays uncolored.
		String[] numbers = new String[]{String.valueOf(size),String.valueOf(online)+"/"+String.valueOf(size-online),String.valueOf(lowBattery)};
		int length = 0;
		for(int i = 0;i<numbers.length;i++) {
			int start = hint.indexOf(numbers[i], length);
			length = start+numbers[i].length();
			style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_twk_blue)), start, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return style;
	}

	/**
	 * Called with false when the filtered list is empty. It then checks DeviceCenter: with no
	 * devices at all it shows the add-device view and disables the title bar's RightIV2 item, and
	 * with devices the filter excluded it shows the empty text instead.
	 */
	private void updateLayout(boolean deviceIsNotNull) {
	    Logger.i(TAG,"updateLayout:hasDev="+deviceIsNotNull);
		if (deviceIsNotNull) {
			emptyTextView.setVisibility(View.GONE);
			addDeviceView.setVisibility(View.GONE);
			refreshListView.setVisibility(View.VISIBLE);
			titlebar.setRightIV2Enable(true);
		} else {
			
			List<Device> list = DeviceCenter.getInstance().getAllDevices();
			if(list==null || list.isEmpty()) {
				addDeviceView.setVisibility(View.VISIBLE);
				emptyTextView.setVisibility(View.GONE);
				titlebar.setRightIV2Enable(false);
			} else {
				emptyTextView.setVisibility(View.VISIBLE);
				addDeviceView.setVisibility(View.GONE);
				titlebar.setRightIV2Enable(true);
			}
			refreshListView.setVisibility(View.GONE);
	}
}

	/**
	 * The add button exists both in the title bar and in the add-device view; showAddButton and
	 * hideAddButton keep the two in step.
	 */
	private void showAddButton() {
		titlebar.setAlRightIV2Visible(true);
		addDeviceView.setAddBtnVisibility(View.VISIBLE);
	}
	private void hideAddButton() {
		titlebar.setAlRightIV2Visible(false);
		addDeviceView.setAddBtnVisibility(View.INVISIBLE);
	}
	
	/**
	 * 设备连接状态变化回调
	 */
	@Override
	public void onStateChanged(RealtimeDevice realTimeDevice,DeviceConnectState state, String detail, ResultCode code) {
		if (realTimeDevice != null && realTimeDevice.device != null) {
			Logger.i(TAG, "connection chagned dev:" + realTimeDevice.device
					+ "， state:" + state);
			// The footer cbox is matched by id and routed to the footer, since it is not in the
			// adapter's list; every other device is updated in place without reloading the list.
			if (cboxDevice != null&& cboxDevice.id.equals(realTimeDevice.device.id)) {
				updateFooterView(realTimeDevice.device);
			} else {
				updateDeviceConnectState(realTimeDevice.device, state,realTimeDevice.mergedStatus);
			}
		}
	}
	
	/**
	 * 设备事件回调（目前回调未使用）
	 */
	@Override
	public void onNotification(RealtimeDevice realTimeDevice, CNotification notification) {
		Logger.i(TAG, "onDeviceEventNotified:devid="+notification.devId+" uri="+notification.uri);
	}
	
	/**
	 * 设备实时状态更新回调
	 */
	@Override
	public void onStatusUpdated(RealtimeDevice realTimeDevice,String state, List<String> changedKeys) {
		Logger.i(TAG, "onRealTimeStateUpdated:" + state);
		if (realTimeDevice != null && realTimeDevice.device != null) {
			Logger.i(TAG, "state update dev:" + realTimeDevice.device);
			// Same id-based routing as onStateChanged, carrying a status string instead of a
			// connection state.
			if(cboxDevice!=null && cboxDevice.id.equals(realTimeDevice.device.id)) {
				updateFooterView(realTimeDevice.device);
			} else {
					updateDeviceState(realTimeDevice.device,state);
			}
		}
	}
	
	/**
	 * 添加新的设备
	 */
	@Override
	public void onDeviceAdded(Device dev) {
		// A new device triggers a re-sort, while list, device and zone changes refresh without
		// one.
		refreshDevices(true);
	}

	/**
	 * 设备列表变化回调
	 */
	@Override
	public void onListChanged(List<Device> devs, List<Device> changedDevs, ChangeKind kind) {
		Logger.d(TAG, "devs chandged--");
		if (devs != null) {
			Logger.d(TAG, "chandged devs --" + devs.toString());
		}
		refreshDevicesDefault();
	} 
	
	@Override
	public void onFilterSelected(List<GroupNode> zones, List<DeviceCategory> categorys, List<DeviceConnectState> devStatus) {
		CollectionAgent.queueKeyValue("app_click", "dev_lst_filter", "1");
		// The selection is copied into the fields, so later refreshes and the next dialog see it.
		this.checkedZones.clear();
		this.checkedZones.addAll(zones);
		this.checkedCategories.clear();
		this.checkedCategories.addAll(categorys);
		this.checkedStates.clear();
		this.checkedStates.addAll(devStatus);
		List<Device> results = queryDevices(zones, categorys, devStatus);
		if (results != null && !results.isEmpty()) {
				setDeviceList(results, true);
		} else {
				// With no matches the adapter is emptied and updateLayout picks between the
				// add-device view and the empty text.
				adapter.setDevices(null);	
			updateLayout(false);
		}
	}
	
	@Override
	public BasePresenter getPresenter() {
		// This fragment works without a presenter.
		return null;
	}

	/**
	 * 当设备列表有变化时，重新加载adapter,刷新相应的内容
	 */
	@Override
	public void onDeviceChanged(Device device) {
		Logger.i(TAG, "onDeviceChanged：" + device);
		if (device != null) {
			refreshDevicesDefault();
		}
	}
	
	/**
	 * 家人批准加入家庭成功回调
	 */
	@Override
	public void onNewPushMessage(EZMessage message) {
		if (message != null) {
            // Shows the add button once a message grants head permission for the current home;
            // messages for other homes are ignored.
            if (message.isUserBeGrantedHeaderPerm()
                    && message.getHomeId() == FamilyUtils.getHomeId()) {
            	showAddButton();
            }
		}
	}

	/**
	 * 根据状态切换背景图片
	 */
	public void updateBackImage() {
		// isUpgradeNew selects the blue background image; false keeps the default one.
		boolean hasUser = PrefsHelper.isUpgradeNew();
		if (titlebar != null) {
			titlebar.setBackImg(hasUser ? R.drawable.pic_earth_blue
					: R.drawable.pic_earth);
		}
	}
	
	/**
	 * 区域的重组，重新获取设备列表；
	 */
	@Override
	public void onZonesLoaded(@NonNull List<GroupNode> zones) {
		Logger.i(TAG, "onZoneChanged...");
		refreshDevicesDefault();
	}
	
	/**
	 * 快速获取刷新设备列表（不重新排序）
	 */
	public void refreshDevicesDefault() {
		refreshDevices(false);
	}
	
	/**
	 * 快速获取刷新设备列表（重新排序）
	 */
	public void refreshDevicesSorted() {
		refreshDevices(true);
	}
	
	/**
	 * Only empties the filter lists; the list on screen changes at the next refresh.
	 */
	public void clearCachedLists() {
		if(checkedZones!=null) {
			checkedZones.clear();
		}
		if(checkedCategories!=null) {
			checkedCategories.clear();
		}
		if(checkedStates!=null) {
			checkedStates.clear();
		}
	}
	
	/**
	 * 根据用户角色信息控制加设备的布局显示状态
	 */
	public void updateAddButton() {
		// Runs on every onStart, so a role change made elsewhere shows when the user returns to
		// this screen.
		boolean show = FamilyUtils.isFamilyHead();
		if (show) {
			showAddButton();	
		} else {
			hideAddButton();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: activity must be assigned before addHeaderAndFooter, whose footer
		// inflates with it, and refreshDevices at the end needs the adapter created here.
		registerListeners();
		activity = getActivity();
		addHeaderAndFooter();
		adapter = new DeviceListAdapter2(activity, null);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The spacer header and the footer are not DeviceListItem views, so taps on them
				// are ignored here; the footer handles its own clicks.
				if(view != null && view instanceof DeviceListItem) {
					DeviceListItem dli = (DeviceListItem) view;
					if(dli!=null) {
						dli.openControlPage();
					}
				}
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(view != null && view instanceof DeviceListItem) {
					DeviceListItem dli = (DeviceListItem) view;
					if(dli!=null) {
						dli.showMenu();
					}
				}
				// Returning true consumes every long press, so no click follows it, even on the
				// spacer or the footer.
				return true;
			}
		});
		
		// The first load re-sorts the list.
		refreshDevices(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_device_list, container, false);
		//实例化布局里面的控件
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		// Listeners are removed in onDestroy, not onStop, so events keep refreshing the list while
		// the fragment is stopped but still alive.
		unregisterListeners();
		
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		updateAddButton();//更新‘+’图标
		updateBackImage();//更新背景图片
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
