/*
 * Fills the inherited type list and per-type value arrays of TypeFilterView once the base class
 * calls onDataReady. Types are device categories when groupByCategory is set, else supported
 * product IDs. typeNames and typeValues grow in step. valueNames and valueCodes, keyed by each
 * type value, hold device names and IDs in matching order. Types with no devices are left out.
 */
package com.cydalin.ui.view;

import android.content.Context;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeFilterView extends TypeFilterView {

	/**
	 * Picks which loader onDataReady runs; the five-argument constructor leaves it false, grouping
	 * by product.
	 */
	private boolean groupByCategory;

	public ProductTypeFilterView(Context context, int fixedType,
			int selectedType, String selectedValue, boolean hasOuterData) {
		this(context, fixedType, selectedType, selectedValue, hasOuterData,
				false);
	}

	public ProductTypeFilterView(Context context, int fixedType,
			int selectedType, String selectedValue, boolean hasOuterData,
			boolean groupByCategory) {
		super(context, fixedType, hasOuterData);

		this.groupByCategory = groupByCategory;
		// Runs after the grouping flag is set, with the caller's initial type and value.
		showSelection(selectedType, selectedValue);
	}

	@Override
	protected void onDataReady() {
		if (groupByCategory) {
			loadData();
		} else {
			configureValueWheel();
		}
	}

	private void loadData() {
		List<DeviceCategory> productCategoryList = ProductStore.getInstance()
				.getCategories();
		// A null or empty category list adds no types.
		if (productCategoryList != null && productCategoryList.size() > 0) {
			for (DeviceCategory deviceCategory : productCategoryList) {

				List<Device> devList = new ArrayList<Device>();
				// Scans every supported device once per category, so cost grows as categories times
				// devices.
				for (Device device : DeviceCenter.getInstance()
						.getSupportedDevices()) {
					if (deviceCategory.id == device.category.id) {
						devList.add(device);
					}
				}

				// Categories with no matching device are skipped, so no type column comes up
				// empty.
				if (devList == null || devList.isEmpty()) {
					continue;
				}

				Logger.log("ProductTypeFilterView", "devList="
						+ devList + " cateId=" + deviceCategory.id);

				// Parallel arrays: index i holds the name and the id of the same device.
				String[] valueItems = new String[devList.size()];
				String[] valueCodes = new String[devList.size()];
				for (int i = 0; i < devList.size(); i++) {
					valueItems[i] = devList.get(i).name;
					valueCodes[i] = devList.get(i).id;
				}

				if (valueItems != null && valueItems.length > 0) {
					typeNames.add(deviceCategory.getCategoryName());
					// The category id is both the type value and the key into both value maps.
					typeValues.add(deviceCategory.id);
					this.valueNames.put(deviceCategory.id, valueItems);
					this.valueCodes.put(deviceCategory.id, valueCodes);
				}
			}
		}
	}

	private void configureValueWheel() {
		List<Integer> productList = ProductStore.getInstance()
				.getSupportedProductIds();
		if (productList != null && productList.size() > 0) {
			for (Integer product : productList) {
				int pId = product.intValue();
				// Devices of this product type, logged below before the null and empty checks.
				List<Device> devList = DeviceCenter.getInstance()
						.getDevicesByType(pId);
				Logger.log("ProductTypeFilterView", "devList="
						+ devList + " pId=" + pId);

				String[] valueItems = null;
				String[] valueCodes = null;
				if (devList != null && !devList.isEmpty()) {
					valueItems = new String[devList.size()];
					valueCodes = new String[devList.size()];
					for (int i = 0; i < devList.size(); i++) {
						valueItems[i] = devList.get(i).name;
						valueCodes[i] = devList.get(i).id;
					}
				}

				// Products with no devices are skipped.
				if (valueItems != null && valueItems.length > 0) {
					typeNames.add(ProductStore.getInstance().getProductName(pId));
					// The boxed product id is the type value and the key into both value maps.
					typeValues.add(product);
					this.valueNames.put(product, valueItems);
					this.valueCodes.put(product, valueCodes);
				}
			}
		}
	}
}
