/*
 * Full-screen translucent dialog in which the user narrows one zone's devices by a scene toggle,
 * device categories and connection states. Before showing it, the caller sets the listener, the
 * initial selection through setCheckedItems and scene visibility through setSceneVisible.
 * onCreateView binds the views; onActivityCreated dims the window, reads the zone id and seeds the
 * filter views from those stored choices. The category choices are the distinct categories of the
 * zone's devices. Confirm passes the current selection to the listener and closes; reset clears
 * the views only; tapping the dismiss area closes without reporting.
 */
package com.cydalin.ui.zone.fragment;

import com.cydalin.spotmauasfsdrsijh.R;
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

import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.ui.device.view.CategoryFilterView;
import com.cydalin.ui.device.view.StatusFilterView;
import com.cydalin.ui.zone.view.SceneFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域设备过滤弹窗
 *
 * @see GroupNode
 */
public class ZoneFilterDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Stores the id under "zone_id", which readZoneId reads back.
     */
    public static ZoneFilterDialog newInstance(int zoneId) {
        ZoneFilterDialog zoneFilterDialog = new ZoneFilterDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("zone_id", zoneId);
        zoneFilterDialog.setArguments(bundle);
        return zoneFilterDialog;
    }

    /**
     * Initial select-all state of the scene filter; true unless setCheckedItems changes it.
     */
    private boolean enabled = true;
    /**
     * setCheckedItems copies entries into these lists, so the caller's own lists are not kept.
     */
    private List<DeviceCategory> checkedCategories = new ArrayList();
    private List<DeviceConnectState> checkedStatuses = new ArrayList();
    private boolean sceneVisible = true;

    private void readZoneId() {
        // -1 marks a missing key; zoneId then keeps its field default of 0.
        int zoneId = getArguments().getInt("zone_id", -1);
        if (zoneId != -1) {
            this.zoneId = zoneId;
        }
    }

    /**
     * 区域ID
     */
    private int zoneId;

    private void initViews(View root) {
        // Root taps also reach onClick but act only if the root's id matches one of the three
        // handled cases.
        root.setOnClickListener(this);
        sceneFilter = (SceneFilterView) root.findViewById(R.id.sceneFilter);
        categoryFilter = (CategoryFilterView) root.findViewById(R.id.categoryFilter);
        statusFilter = (StatusFilterView) root.findViewById(R.id.statusFilter);
        filterLayout = (RelativeLayout) root.findViewById(R.id.filterLayout);
        resetButton = (TextView) root.findViewById(R.id.resetButton);
        resetButton.setOnClickListener(this);
        confirmButton = (TextView) root.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);
        dismissArea = (LinearLayout) root.findViewById(R.id.dismissArea);
        dismissArea.setOnClickListener(this);
    }

    /**
     * 情景筛选
     */
    private SceneFilterView sceneFilter;
    /**
     * 设备分类筛选
     */
    private CategoryFilterView categoryFilter;
    /**
     * 设备状态筛选
     */
    private StatusFilterView statusFilter;

    private void initFilters() {
        // Category data is set before its checked list; the status filter receives no data here,
        // only its checked list.
        sceneFilter.setSelectAll(enabled);
        categoryFilter.setData(buildCategories());
        if (checkedCategories != null) {
            categoryFilter.setCheckedList(checkedCategories);
        }
        if (checkedStatuses != null) {
            statusFilter.setCheckedList(checkedStatuses);
        }
    }

    /**
     * Collects distinct categories in first-seen order, skipping null devices: categories [A, B,
     * A] give [A, B]. Returns null, not an empty list, when the zone has no devices or getDevices
     * returns null.
     */
    private List<DeviceCategory> buildCategories() {
        List<Device> devices = ConnectUtil.getDevices(GroupNode.getById(zoneId));
        List<DeviceCategory> categories = null;
        if (devices != null && !devices.isEmpty()) {
            categories = new ArrayList<>();
            for (Device device : devices) {
                if (device == null || categories.contains(device.category)) {
                    continue;
                }
                categories.add(device.category);
            }
        }
        return categories;
    }

    private RelativeLayout filterLayout;
    private TextView resetButton;
    private TextView confirmButton;
    private LinearLayout dismissArea;

    private void configureWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Half-strength dimming; FLAG_DIM_BEHIND, added below, is what makes dimAmount take
        // effect.
        layoutParams.dimAmount = 0.5F;
        layoutParams.windowAnimations = R.style.FilterDialogAnimation;
        window.setAttributes(layoutParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void submitFilter() {
        // Without a listener, confirm only closes the dialog.
        if (listener != null) {
            listener.onFilterChanged(
                    sceneFilter.hasSelection(),
                    categoryFilter.getCheckedItemList(),
                    statusFilter.getCheckedItemList());
        }
    }

    private void resetFilters() {
        // Only the views change; the listener hears nothing until confirm.
        sceneFilter.reset();
        categoryFilter.reset();
        statusFilter.reset();
    }

    public ZoneFilterListener listener;

    public void setFilterListener(ZoneFilterListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否显示场景
     */
    public void setSceneVisible(boolean visible) {
        // Read in onActivityCreated, so it must be set before the dialog is shown to take effect.
        sceneVisible = visible;
    }

    /**
     * 设置选中项
     *
     * @param enabled         情景的可选
     * @param checkCategories 选中的产品类别
     * @param checkStatus     选中的接入状态
     */
    public void setCheckedItems(boolean enabled,
                                List<DeviceCategory> checkCategories,
                                List<DeviceConnectState> checkStatus) {
        // Must run before onActivityCreated to shape the initial state; passing a null list makes
        // addAll throw a NullPointerException.
        this.enabled = enabled;
        this.checkedCategories.clear();
        this.checkedCategories.addAll(checkCategories);
        this.checkedStatuses.clear();
        this.checkedStatuses.addAll(checkStatus);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configureWindow();
        // The zone id is read before initFilters because buildCategories needs it to find the
        // zone's devices.
        readZoneId();
        initFilters();
        sceneFilter.setVisibility(sceneVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismissArea:
                dismiss();
                break;
            case R.id.resetButton:
                resetFilters();
                break;
            case R.id.confirmButton:
                // The selection is reported before dismiss so the views are read while still
                // attached.
                submitFilter();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent full-screen theme lets the layout cover the screen, so the dismiss area
        // can catch taps outside the filter panel.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zone_filter, container, false);
        initViews(root);
        return root;
    }
}
