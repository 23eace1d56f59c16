/*
 * A pager row for an unknown device. Once the layout is inflated, its action button runs the
 * device-removal dialog for the device given through setDevice. The result callback ignores the
 * outcome, so this row does not update itself afterwards.
 */
package com.cydalin.ui.home.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.common.ResultCallback;
import com.cydalin.core.coap.bean.UnknownDevice;
import com.cydalin.core.device.Device;
import com.cydalin.ui.device.cbox.DeviceRemoveDialogs;

/**
 * 未知设备Item
 */

public class UnkownIPCPagerItem extends RelativeLayout {
	private TextView nameText;
	private ImageView actionButton;
	private UnknownDevice device;

	public UnkownIPCPagerItem(Context context) {
		super(context);
	}

	public UnkownIPCPagerItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onAddClick() {
		// setDevice has to run before the button is tapped, because the stored device is passed on
		// as is.
		DeviceRemoveDialogs.removeDevice(getContext(), device,
				new ResultCallback<Boolean>() {
					@Override
					public void onResultCallback(int resultCode, Boolean result) {
					}
				});
	}

	/**
	 * @return the device
	 */
	public Device getDevice() {
		return device;
	}

	/**
	 * @param device the device the action button removes
	 */
	public void setDevice(UnknownDevice device) {
		// The stored device is read only when the button is tapped, so it can be changed at any
		// time before that.
		this.device = device;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.ipc_name_text);
		actionButton = (ImageView) findViewById(R.id.iv_item_add);
		// The listener is attached here because the button exists only after inflation.
		actionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onAddClick();
			}
		});
	}

}
