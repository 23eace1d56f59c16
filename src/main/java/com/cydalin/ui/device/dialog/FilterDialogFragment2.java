/*
 * Shows a full-screen translucent dialog for choosing zones and device categories to filter by.
 * The caller can seed earlier choices with setCheckedItems before the dialog is shown.
 * onViewCreated binds the views first. Then onActivityCreated styles the window and fills both
 * filter views with the zones and categories derived from all devices in DeviceCenter, re-ticking
 * the seeded items. Confirm hands the two ticked lists to the listener and closes. Reset clears
 * both views and stays open. Tapping the dismiss area closes without reporting anything.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.ui.device.view.CategoryFilterView;
import com.cydalin.ui.device.view.ZoneFilterView;

import java.util.ArrayList;
import java.util.List;

public class FilterDialogFragment2 extends DialogFragment implements View.OnClickListener {
	private ZoneFilterView zoneFilterView;
	private CategoryFilterView categoryFilterView;

	public FilterResultListener listener;
	private TextView confirmButton;

	private TextView resetButton;

	/**
	 * The seed selections given by setCheckedItems, applied to the views once in populateFilters.
	 */
	private List<GroupNode> checkedZones = new ArrayList<>();
	private List<DeviceCategory> checkedCategories = new ArrayList<>();

	private LinearLayout dismissLayout;

	public void setListener(FilterResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Copies the given lists' elements into its own lists, so the caller's later edits to those
	 * lists don't change the seed. A null argument throws from addAll. The seed only reaches the
	 * views if this is called before populateFilters runs in onActivityCreated.
	 */
	public void setCheckedItems(List<GroupNode> zones,
			List<DeviceCategory> categories) {
		checkedZones.clear();
		checkedZones.addAll(zones);

		checkedCategories.clear();
		checkedCategories.addAll(categories);
	}

	/**
	 * Dims whatever is behind the dialog to half opacity and applies the right-side slide
	 * animation. It needs getDialog(), so it runs from onActivityCreated, after the dialog exists.
	 */
	private void setupWindow() {
		Window w = getDialog().getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.dimAmount = 0.5f;
		lp.windowAnimations = R.style.anim_style_right_in_out;
		w.setAttributes(lp);
		w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * Title strings are given as raw resource ids. The dismiss area, confirm and reset all route
	 * to onClick.
	 */
	private void bindViews(View v) {
		zoneFilterView = (ZoneFilterView) v.findViewById(R.id.zone_filter_view);
		zoneFilterView.setTitle(2131100546);
		categoryFilterView = (CategoryFilterView) v
				.findViewById(R.id.device_filter_view);
		categoryFilterView.setTitle(2131100543);

		dismissLayout = (LinearLayout) v.findViewById(R.id.dismiss_layout);
		dismissLayout.setOnClickListener(this);

		confirmButton = (TextView) v.findViewById(R.id.popupwindow_confirm);
		resetButton = (TextView) v.findViewById(R.id.popupwindow_clear);
		confirmButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	/**
	 * Depends on bindViews having run already, since onViewCreated is called before
	 * onActivityCreated. Each view gets its full data first and then its checked subset.
	 */
	private void populateFilters() {
		zoneFilterView.setData(loadZones());
		if (null != checkedZones) {
			zoneFilterView.setCheckedList(checkedZones);
		}
		categoryFilterView.setData(loadCategories());
		if (null != checkedCategories) {
			categoryFilterView.setCheckedList(checkedCategories);
		}
	}

	private List<DeviceCategory> loadCategories() {
		return ConnectUtil.getCategories(DeviceCenter.getInstance()
				.getAllDevices());
	}

	/**
	 * Reading the zones
	 */
	private List<GroupNode> loadZones() {
		return ConnectUtil.getZones(DeviceCenter
				.getInstance().getAllDevices());
	}

	/**
	 * Reads the ticked items from the views at the moment of confirming, so anything the user
	 * unticked since the seed was set is left out. Nothing is reported when no listener is set.
	 */
	private void confirmSelection() {
		if (null != listener) {
			listener.onFiltersSelected(zoneFilterView.getCheckedItemList(),
					categoryFilterView.getCheckedItemList());
		}
	}

	private void resetSelection() {
		zoneFilterView.reset();
		categoryFilterView.reset();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dismiss_layout:
			dismiss();
			break;

		// Reports the selection first, then closes.
		case R.id.popupwindow_confirm:
			confirmSelection();
			dismiss();
			break;

		// Reset leaves the dialog open so the user can choose again.
		case R.id.popupwindow_clear:
			resetSelection();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen translucent no-title theme lets the layout cover the whole screen, with
		// dismiss_layout acting as the tap-outside area.
		setStyle(DialogFragment.STYLE_NORMAL,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_log_filter, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupWindow();
		populateFilters();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
	}
}
