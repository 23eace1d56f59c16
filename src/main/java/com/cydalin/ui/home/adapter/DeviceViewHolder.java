/*
 * Holds a device tile's view; SceneDeviceAdapter fills gridItem after inflating and binds device
 * data into it.
 */
package com.cydalin.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 设备信息
 */
public class DeviceViewHolder extends RecyclerView.ViewHolder {

	public DeviceGridItem gridItem;

	public DeviceViewHolder(View itemView) {
		super(itemView);
	}
}
