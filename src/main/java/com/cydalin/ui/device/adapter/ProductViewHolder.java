/*
 * Caches the views of one device_product_item row, including the switch container that
 * DeviceProductAdapter refills on each bind.
 */
package com.cydalin.ui.device.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.ui.device.view.DeviceIconView;
import com.cydalin.ui.device.view.DeviceStatusView;

class ProductViewHolder {
	
	final DeviceProductAdapter owner;
	
	DeviceIconView iconView;
	LinearLayout switchContainer;
	TextView nameView;
	Button actionButton;
	DeviceStatusView statusView;

	ProductViewHolder(DeviceProductAdapter owner) {
		this.owner = owner;
	}

}
