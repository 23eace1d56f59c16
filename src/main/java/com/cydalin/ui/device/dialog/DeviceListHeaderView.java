/*
 * Footer row under the device list that shows the cbox device split off by DeviceListFragment,
 * plus a button that opens the more-devices link. The fragment calls updateItem after each refresh
 * and on each cbox state event; tap and long press on the cbox row open its control page or menu,
 * as list rows do.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.ui.device.adapter.DeviceListItem;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.item.DeviceItemFactory;

/** 会变的盒子条目 */
class DeviceListHeaderView extends LinearLayout{

	/** 主页盒子条目 */
	DeviceListItem cboxItem;// 盒子内容
	private TextView moreButton;
	private TextView countTextView;
	
	final DeviceListFragment fragment;
	
	public DeviceListHeaderView(DeviceListFragment fragment,Context context) {
		super(context);
		this.fragment = fragment;
		initViews();
	}
	
	private void initViews(){
		// Inflates with the fragment's activity field, so the fragment must assign it before
		// constructing this view.
		View view=LayoutInflater.from(fragment.activity).inflate(R.layout.footer_home_cbox,this);
		
		cboxItem = (DeviceListItem) view.findViewById(R.id.home_cbox);
		cboxItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cboxItem.openControlPage();
			}
		});
		cboxItem.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				cboxItem.showMenu();
				return true;
			}
		});
				
		moreButton = (TextView) view.findViewById(R.id.btn_more_devices);
		moreButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.openMoreDevices();
			}
		});
		
		countTextView = (TextView) view.findViewById(R.id.btn_more_devices_count);
	}
	
	public void updateItem(Device device) {
		Logger.i(DeviceListFragment.TAG, "updateCboxView:cbox=" + device+ " mCboxItem=" + cboxItem);
		if (cboxItem != null) {
			if (device!=null) {
				// A fresh DeviceItem is built on every update and the row is reset before binding;
				// a null device hides the row instead.
				DeviceItem item = DeviceItemFactory.create(device,fragment.getActivity());
				cboxItem.reset();
				cboxItem.bindItem(item);
				cboxItem.setVisibility(View.VISIBLE);
			} else {
				cboxItem.setVisibility(View.GONE);
			}
		}
	}
}
