/*
 * Shows one cell of a device grid: either a real device with an icon, name and offline label, or
 * one of several special cells recognised by sentinel ids. bind first restores the visibility of
 * all three views so a reused cell starts clean, then picks the case. For real devices, the
 * DeviceItem fills in the name and offline label and calls back into this view as its
 * IDeviceItemView. Clicks are passed to the bound DeviceItem, which runs its own check before
 * acting.
 */
package com.cydalin.ui.home.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.view.DeviceIconView;

/**
 * 设备表格项
 * @note 该视界包含设备图标[即头像]、设备名称、设备在线状态三大元素
 */
public class DeviceGridItem extends RelativeLayout implements DeviceItem.IDeviceItemView {
	private DeviceIconView iconView;
	private TextView nameText;
	private TextView offlineText;
	private DeviceItem device;
	
	public DeviceGridItem(Context context) {
		super(context);
	}

	public DeviceGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Restores the normal name colour, because onDeviceOffline switches it to the offline colour.
	 */
	public void unbind() {
		Logger.debug("DeviceGridItem", "unbind");
		nameText.setText("");
		nameText.setTextColor(ResUtils.getColor2(R.color.tabview_title_color));
		iconView.setBackgroundResource(0);
		iconView.setIconByDevice(null);
	}

	public void bind(DeviceItem devItem) {
		this.device = devItem;
		Logger.debug("DeviceGridItem","bind:devItem="+devItem);
		iconView.setVisibility(View.VISIBLE);
		nameText.setVisibility(View.VISIBLE);
		offlineText.setVisibility(View.GONE);
		// The id is compared with equals, so a bound item must have a non-null device and id.
		if(devItem.device.id.equals("-111")){
			// 更多
			iconView.setBackgroundResource(R.drawable.default_device);
			nameText.setText("更多");
		}else if(devItem.device.id.equals("-222")){
			// 添加设备
			iconView.setVisibility(View.GONE);
			nameText.setText("添加设备");
		}else if (devItem.device.id.equals("empty-item-331")
				|| devItem.device.id.equals("empty-item-332")
				|| devItem.device.id.equals("empty-item-333")) {
			// 占位
			iconView.setVisibility(View.GONE);
			nameText.setVisibility(View.GONE);
		} else {
			// Only real devices get an icon. The data binding that follows passes this view in, so
			// later offline reports arrive through onDeviceOffline.
			iconView.setIconByDevice(devItem.device);
			offlineText.setVisibility(GONE);
			// 绑定设备数据
			devItem.bind(nameText, this, offlineText);
		}
	}

	/**
	 * Grid taps and item taps use different checks and actions on the device item; both do nothing
	 * before the first bind.
	 */
	public void onGridClick() {
		if (null != device) {
			if (device.checkGridDeviceClick(getContext())) {
				device.controlDevice(getContext());
			}
		}
	}

	public void onItemClick() {
		if (null != device) {
			if (device.checkDeviceClick(getContext())) {
				device.onShowControlPage(getContext());
			}
		}
	}

	/**
	 * @return the device
	 */
	public DeviceItem getDeviceItem() {
		return device;
	}

	@Override
	public void onDeviceConnect() {

	}

	@Override
	public void onDeviceOffline() {
		// Switches the status text and both text colours to offline; unbind restores the name
		// colour and bind hides the label.
		offlineText.setVisibility(View.VISIBLE);
		nameText.setTextColor(ResUtils.getColor2(R.color.tabview_title_color_offline));
		offlineText.setText(ResUtils.getString2(R.string.device_status_offline));
		offlineText.setTextColor(ResUtils.getColor2(R.color.tabview_title_color_offline));
	}

	@Override
	public int getItemType() {
		// Every cell reports type 0.
		return 0;
	}	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView)findViewById(R.id.device_name_text);
		iconView = (DeviceIconView)findViewById(R.id.icon_view);
		offlineText = (TextView)findViewById(R.id.device_name_text_offline);
	}
}
