/*
 * Builds a full-screen, dimmed filter sheet whose zone and category options come from the devices
 * DeviceCenter holds when it is shown. A caller may pass a preselection through setSelectedItems
 * before showing it; onActivityCreated then fills the views and checks those items. A tap on the
 * background dismisses without reporting, reset clears all three views, and confirm reads the
 * checked items from the views, hands them to the listener if one is set, and dismisses.
 */
package com.cydalin.ui.device.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.view.BaseFilterView;
import com.cydalin.ui.device.view.StatusFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen filter sheet for zones, categories and connection states. The choice goes to the
 * listener only on confirm.
 */
public class FilterDialogFragment extends DialogFragment implements View.OnClickListener {

	private LinearLayout backgroundLayout;

	public OnFilterSelectedListener listener;

	private BaseFilterView zoneFilter;

	private BaseFilterView categoryFilter;

	private StatusFilterView statusFilter;

	private RelativeLayout panel;

	private TextView resetButton;

	private TextView confirmButton;

	/**
	 * Preselection copied in by setSelectedItems and applied in applyFilterData; confirming does
	 * not write back into these lists.
	 */
	private List<GroupNode> selectedZones = new ArrayList<GroupNode>();

	private List<DeviceCategory> selectedCategories = new ArrayList<DeviceCategory>();

	private List<DeviceConnectState> selectedStatuses = new ArrayList<DeviceConnectState>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run before the dialog is created, so it sits in onCreate.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_dev_filter, container, false);
		initViews(rootView);
		return rootView;
	}

	private void applyFilterData() {
		List<GroupNode> zoneList = buildZoneList();
		// Zone and category options are rebuilt from the current device list each time the dialog is
		// shown. The status filter keeps its own options.
		zoneFilter.setData(zoneList);
		// Checks are applied after setData, on top of the options just built.
		if (selectedZones != null) {
			zoneFilter.setCheckedList(selectedZones);
		}
		List<DeviceCategory> categoryList = buildCategoryList();
		categoryFilter.setData(categoryList);
		if (selectedCategories != null) {
			categoryFilter.setCheckedList(selectedCategories);
		}

		if (selectedStatuses != null) {
			statusFilter.setCheckedList(selectedStatuses);
		}
	}

	private void initViews(View rootView) {
		rootView.setOnClickListener(this);
		zoneFilter = (BaseFilterView) rootView.findViewById(R.id.zone_filter_view);
		categoryFilter = (BaseFilterView) rootView.findViewById(R.id.category_filter_view);
		statusFilter = (StatusFilterView) rootView.findViewById(R.id.status_filter_view);
		panel = (RelativeLayout) rootView.findViewById(R.id.filter_content_layout);
		resetButton = (TextView) rootView.findViewById(R.id.reset_view);
		resetButton.setOnClickListener(this);
		confirmButton = (TextView) rootView.findViewById(R.id.ok_view);
		confirmButton.setOnClickListener(this);
		backgroundLayout = (LinearLayout) rootView.findViewById(R.id.transparent_layout);
		backgroundLayout.setOnClickListener(this);
	}

	private List<DeviceCategory> buildCategoryList() {
		// Derived from the full device list on each call, so the options follow devices added or
		// removed since the last show.
		List<Device> all = DeviceCenter.getInstance().getAllDevices();
		return ConnectUtil.getCategoryList(all);
	}

	private List<GroupNode> buildZoneList() {
		List<Device> all = DeviceCenter.getInstance().getAllDevices();
		return ConnectUtil.getGroupNodeList(all);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, when the views exist and the dialog window is available, so
		// window setup and data binding happen here.
		configureWindow();
		applyFilterData();
	}

	/**
	 * Dims what is behind the sheet at 0.5; FLAG_DIM_BEHIND is what makes dimAmount take effect.
	 */
	private void configureWindow() {
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.dimAmount = 0.5f;
		lp.windowAnimations = R.style.anim_style_right_in_out;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the transparent area closes without calling the listener.
		case R.id.transparent_layout:
			dismiss();
			break;
		case R.id.reset_view:
			// Reset only clears the views; nothing is reported until confirm.
			resetFilters();
			break;
		case R.id.ok_view:
			confirmSelection();
			dismiss();
			break;
		}
	}

	/**
	 * Does nothing without a listener; the locals read here shadow the preselection fields, which
	 * keep their values.
	 */
	private void confirmSelection() {
		if (listener != null) {
			List<GroupNode> selectedZones = zoneFilter.getCheckedItemList();
			List<DeviceCategory> selectedCategories = categoryFilter.getCheckedItemList();
			List<DeviceConnectState> selectedStatus = statusFilter.getCheckedItemList();
			listener.onFilterSelected(selectedZones, selectedCategories, selectedStatus);
		}
	}

	private void resetFilters() {
		zoneFilter.reset();
		categoryFilter.reset();
		statusFilter.reset();
	}

	public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Each list is copied into the fragment's own lists, so later changes to the caller's lists
	 * have no effect; no argument may be null, as addAll would throw.
	 */
	public void setSelectedItems(List<GroupNode> selectedZones, List<DeviceCategory> selectedCategories,
			List<DeviceConnectState> selectedStatus) {
		this.selectedZones.clear();
		this.selectedZones.addAll(selectedZones);
		this.selectedCategories.clear();
		this.selectedCategories.addAll(selectedCategories);
		this.selectedStatuses.clear();
		this.selectedStatuses.addAll(selectedStatus);
	}

}
