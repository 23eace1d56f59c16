/*
 * Renders one device row: icon, name, subtitle, group label, battery labels, control area and
 * offline marker, each found once inflation finishes. bindItemState stores the DeviceItem and lets
 * it fill the name and subtitle and take this view, then sets the group label and the control
 * visibility. The item later calls back through onDeviceConnect and onDeviceOffline. reset clears
 * a row before reuse, and the menu and the control page act on the last bound item.
 */
package com.cydalin.ui.device.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.DebouncedClickListener;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.bean.DeviceItem.IDeviceItemView;
import com.cydalin.ui.device.view.DeviceIconView;
import com.cydalin.ui.device.view.DeviceOptionsDialog;

public class DeviceListItem extends RelativeLayout implements
		IDeviceItemView {

	private TextView nameView;

	private TextView subtitleView;

	private TextView lowBatteryView;

	private TextView batteryView;

	private TextView groupView;

	private DeviceIconView iconView;

	private View controlView;

	private View controlDivider;

	private View offlineIndicator;

	/**
	 * The item last bound; the click handlers and callbacks read it, so a bind must come before
	 * them.
	 */
	DeviceItem item;

	private DeviceOptionsDialog popupMenu;

	public DeviceListItem(Context context) {
		super(context);
	}

	public DeviceListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void showDeviceMenu(Context context, View anchor) {
		if (popupMenu == null) {
			// The dialog is built once per row and then reused; the view's context must be an
			// Activity for the cast.
			popupMenu = new DeviceOptionsDialog((Activity) context, DeviceOptionsDialog.TYPE_CBOX);
		}
		popupMenu.bindDevice(item.device);
		popupMenu.showAtBottom(anchor);
	}

	/**
	 * The two battery labels exclude each other: showing one hides the other, and the nested call
	 * passes false, so the recursion stops after one step.
	 */
	private void setBatteryVisible(boolean visible) {
		batteryView.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			setLowBatteryVisible(false);
		}
	}

	private void updateControls(boolean alwaysShowControl, boolean checkDevice) {
		// The forced show runs first, so when checkDevice is also set a disconnected device still
		// hides the control.
		if (alwaysShowControl) {
			controlView.setVisibility(View.VISIBLE);
		}
		if (checkDevice) {
			if (ConnectUtil.isDisconnected(item.device)) {
				controlView.setVisibility(View.GONE);
				controlDivider.setVisibility(View.GONE);
			} else {
				controlView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setLowBatteryVisible(boolean visible) {
		lowBatteryView.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			setBatteryVisible(false);
		}
	}

	private void updateGroupName() {
		if (item.device == null || item.device.group == null) {
			return;
		}
		String groupName = item.device.group.groupName;
		// Root or fixed zones show the common zone name instead of their own, and a missing name
		// shows as empty text.
		if (ZoneManager.getInstance().isRootOrFixed(item.device.group)) {
			groupName = DeviceNameUtils.getZoneName();
		} else if (groupName == null) {
			groupName = "";
		}
		groupView.setText(groupName);
		groupView.setVisibility(View.VISIBLE);
	}

	private void showControlView() {
		controlView.setVisibility(View.VISIBLE);
		controlDivider.setVisibility(View.GONE);
	}

	/**
	 * Clears the text and indicators for reuse; the control stays visible and its divider hidden.
	 */
	public void reset() {
		nameView.setText("");
		subtitleView.setText("");
		subtitleView.setVisibility(View.GONE);
		lowBatteryView.setVisibility(View.GONE);
		batteryView.setVisibility(View.GONE);
		showControlView();
		groupView.setText("");
		offlineIndicator.setVisibility(View.GONE);
		iconView.setIconByDevice(null);
	}

	@SuppressLint("NewApi")
	public void bindItem(DeviceItem item) {
		bindItemState(item, false, true);
		// The group label that updateGroupName made visible is hidden again, so this plain binding
		// never shows it.
		groupView.setVisibility(View.GONE);
		setBackgroundResource(R.drawable.device_list_transparent_item_bg);
	}

	public void bindItemState(DeviceItem item, boolean alwaysShowControl,
			boolean checkDevice) {
		this.item = item;
		if (item != null && item.device != null) {
			iconView.setIconByDevice(item.device);
		}
		if (nameView != null) {
			nameView.setTextColor(ResUtils.getColor2(R.color.base_text_black));
		}
		this.item.bind(nameView, this, subtitleView);
		updateGroupName();
		updateControls(alwaysShowControl, checkDevice);
	}

	public void openControlPage() {
		// The control page opens, and the page load is queued for collection, only when the item
		// accepts the click.
		if (item.checkDeviceClick(getContext())) {
			item.onShowControlPage(getContext());
			CollectionAgent.queueKeyValue("page_load", "pg_dev_detail", "1");
		}
	}

	public void showMenu() {
		// Only the family head gets the options menu.
		if (FamilyUtils.isFamilyHead() && item != null && item.device != null) {
			showDeviceMenu(getContext(), this);
		}
	}

	@Override
	public int getItemType() {
		return 1;
	}

	@Override
	public void onDeviceConnect() {
		if (item.needShowBatteryStatus()) {
			// The low battery label follows the item's state only for devices that report a
			// battery status.
			setLowBatteryVisible(item.isLowBattery());
		}
	}

	@Override
	public void onDeviceOffline() {
		setBatteryVisible(true);
		if (nameView != null) {
			nameView.setTextColor(ResUtils.getColor2(R.color.text_hint));
		}
		offlineIndicator.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (DeviceIconView) findViewById(R.id.icon_device);
		nameView = (TextView) findViewById(R.id.name_device);
		subtitleView = (TextView) findViewById(R.id.subtitle_device);
		lowBatteryView = (TextView) findViewById(R.id.battery_low);
		controlView = findViewById(R.id.device_control);
		controlDivider = findViewById(R.id.control_divider);
		groupView = (TextView) findViewById(R.id.txtGroup);
		// The click reads item when it happens, so it opens zone settings for whichever device is
		// bound at that moment.
		groupView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				ActivityNavigator.startDeviceZoneSetting(getContext(),
						item.device.id);
			}
		});
		batteryView = (TextView) findViewById(R.id.tvBattery);
		offlineIndicator = findViewById(R.id.iv_offine);
	}

}
