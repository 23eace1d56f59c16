/*
 * Turns devices into DeviceItem rows, filtering them by product id and reusing the existing item
 * for any device already shown. Subclasses create row views with newView and fill them with
 * bindView. getView calls newView only when no recycled view is offered. refreshDevices can
 * reorder the devices through FrequencyStore before rebuilding, and it keeps the entries it
 * captures in a field shared by every instance.
 */
package com.cydalin.ui.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cydalin.business.settings.impl.FrequencyStore;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.item.DeviceItemFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	protected List<DeviceItem> items;
	/**
	 * Static, so entries captured by one adapter's refresh are reused by every other adapter's
	 * plain setDevices.
	 */
	protected static List<String[]> savedSettings;

	public DeviceListAdapter(Context context, List<Device> devices) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The filter must be set before buildItems runs; items is still null here, so every row is
		// created fresh.
		initFilter();
		items = buildItems(devices);
	}

	private boolean isWhitelist;
	private int[] filterIds;

	// filterIds is a whitelist when isWhitelist is set, otherwise a blacklist
	private boolean isProductAllowed(int productId) {
		boolean contains = false;
		if (filterIds != null) {
			for (int id : filterIds) {
				if (id == productId) {
					contains = true;
					break;
				}
			}
		}
		// With a whitelist of {5}, product 5 passes and 7 is rejected; with a null blacklist
		// nothing is rejected.
		if (isWhitelist && !contains) {
			return false;
		}
		if (!isWhitelist && contains) {
			return false;
		}
		return true;
	}

	private void initFilter() {
		filterIds = getDefaultFilterIds();
		isWhitelist = false;
		// Default ids act as a blacklist; fallback ids become a whitelist only when there are no
		// default ids, and with neither every product passes.
		if (filterIds == null && getFallbackFilterIds() != null) {
			filterIds = getFallbackFilterIds();
			isWhitelist = true;
		}
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public abstract View newView(ViewGroup parent);

	protected List<DeviceItem> buildItems(List<Device> devices) {
		// A null list yields null items, which getCount reports as zero rows.
		if (devices == null) {
			return null;
		}
		List<DeviceItem> newItems = new ArrayList<DeviceItem>();
		for (Device device : devices) {
			if (device != null) {
				if (isProductAllowed(device.productId)) {
					boolean deviceUpdated = false;
					// A match by device id keeps the existing item object, with its status, and
					// only swaps in the new device.
					if (items != null) {
						for (DeviceItem item : items) {
							if (item != null && item.device != null
									&& item.device.id.equals(device.id)) {
								item.device = device;
								newItems.add(item);
								deviceUpdated = true;
								break;
							}
						}
					}
					if (!deviceUpdated) {
						DeviceItem item = DeviceItemFactory.create(device,
								context);
						item.device = device;
						newItems.add(item);
					}
				}
			}
		}
		return newItems;
	}

	public abstract void bindView(View convertView, DeviceItem item, int position);

	public void updateDevice(Device device, DeviceConnectState connectState,
			String msg) {
		if (items != null) {
			for (DeviceItem item : items) {
				if (item != null && item.device != null) {
					// Only the first item with the same id is updated, and the message replaces
					// its status text.
					if (item.device.id.equals(device.id)) {
						item.device = device;
						item.status = msg;
						notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	public void updateDeviceStatus(Device device, String subTitle) {
		if (items != null) {
			for (DeviceItem item : items) {
				if (item != null && item.device != null) {
					if (item.device.id.equals(device.id)) {
						item.device = device;
						item.status = subTitle;
						notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	public void refreshDevices(List<Device> devices, boolean needFresh) {
		if (devices != null
				&& FrequencyStore.getInstance() != null) {
			// With needFresh the store's current entries are saved and the devices sorted by the
			// store; otherwise they are sorted by the saved entries, which stay null until some
			// refresh has saved them.
			if (needFresh) {
				savedSettings = FrequencyStore.getInstance().getEntries();
				FrequencyStore.getInstance().sort(devices);
			} else {
				FrequencyStore.getInstance().sortBy(devices, savedSettings);
			}
		}
		items = buildItems(devices);
		notifyDataSetChanged();
	}

	public void setDevices(List<Device> devices) {
		refreshDevices(devices, false);
	}

	public int[] getDefaultFilterIds() {
		return null;
	}

	public int[] getFallbackFilterIds() {
		return null;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = newView(parent);
		}
		bindView(view, items.get(position), position);
		return view;
	}

}
