/*
 * Lists products as rows with a name, a signal and power status, and an icon or a live switch
 * view. Each row also has a button that opens zone settings for the product's device. getView
 * looks up the Device by the product's deviceId and uses it to choose the icon or switch view,
 * whether the button shows, and what the rename action receives.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.product.bean.ProductBase;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.view.DeviceIconView;
import com.cydalin.ui.device.view.DeviceStatusView;
import com.cydalin.ui.home.adapter.SwitchStatusView;

import java.util.List;

public class DeviceProductAdapter extends BaseAdapter {

	public static final String TAG = DeviceProductAdapter.class.getSimpleName();

	Context context;
	List<ProductBase> products;

	public DeviceProductAdapter(Context ctx, List<ProductBase> products) {
		context = ctx;
		this.products = products;
	}
	
	/**
	 * Opens the zone setting screen for the given device ID; called from each row's action button.
	 */
	final void openDevice(String deviceId) {
        
        ActivityNavigator.startDeviceZoneSetting(context, deviceId);
    }

	@Override
	public int getCount() {
		return (products != null) ? products.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, a position outside the list is not guarded and throws from List.get.
		return (products != null) ? products.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ProductViewHolder holder = null;

		if (view == null) {

			// Inflated with a null root, so the row's root layout parameters come from the list
			// rather than the XML.
			view = LayoutInflater.from(context).inflate(
					R.layout.device_product_item, null);

			holder = new ProductViewHolder(this);
			holder.iconView = (DeviceIconView) view.findViewById(R.id.icon);
			holder.switchContainer = (LinearLayout) view
					.findViewById(R.id.switch_container);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.actionButton = (Button) view
					.findViewById(R.id.action_button);
			holder.statusView = (DeviceStatusView) view
					.findViewById(R.id.status_container);
			holder.statusView.setMode(DeviceStatusView.STATUS_VIEW_TYPE_VERTICAL_FULL);

			view.setTag(holder);

		} else {

			holder = (ProductViewHolder) view.getTag();
		}

		final ProductBase item = products.get(position);
		holder.nameView.setText(item.productName);

		// The result is read at the category check below, and is null when item.deviceId is not
		// known to DeviceCenter.
		final Device device = DeviceCenter.getInstance().getDevice(
				item.deviceId);
		holder.statusView.setSignal(item.signal);
		holder.statusView.setPower(item.power);
		
		// Switch devices show a SwitchStatusView in place of the icon. The container is emptied
		// first because a recycled row may still hold the switch view from an earlier bind, and a
		// new one is added on every bind.
		if (device instanceof SwitcherDevice) {

			holder.iconView.setVisibility(View.GONE);
			holder.switchContainer.setVisibility(View.VISIBLE);
			holder.switchContainer.removeAllViews();

			SwitchStatusView statusView = new SwitchStatusView(context,
					(SwitcherDevice) device, false);
			holder.switchContainer.addView(statusView);

		} else {

			holder.iconView.setVisibility(View.VISIBLE);
			holder.switchContainer.setVisibility(View.GONE);
			
			holder.iconView.setIconByDeviceId(item.deviceId);
		}

		// INVISIBLE keeps the button's space for a central box. An unknown device (null) keeps the
		// button visible.
		holder.actionButton.setVisibility(device != null && device.category == DeviceCategory.CentralBox ? View.INVISIBLE : View.VISIBLE);
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				openDevice(item.deviceId);
			}
		});
		// The button label is the product's group name, or the default device-set string when no
		// group or name is present.
		if (item.group != null && !TextUtils.isEmpty(item.group.groupName)) {
			holder.actionButton.setText(item.group.groupName);
		} else {
			holder.actionButton.setText(R.string.device_set_name);
		}

		holder.nameView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Rename opens only when the adapter was built with a BaseSpotmauActivity context;
				// the device passed may be null.
				if (context instanceof BaseSpotmauActivity) {
					ActivityNavigator.openDeviceRename(
							(BaseSpotmauActivity) context, device);
				}
			}
		});

		return view;
	}
}
