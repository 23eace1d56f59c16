package com.cydalin.ui.device.dialog;

import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;

import java.util.List;

/**
 * Receives the checked zones, categories and connection states when the user confirms the filter.
 */
public interface OnFilterSelectedListener {
	void onFilterSelected(List<GroupNode> zones, List<DeviceCategory> categories, List<DeviceConnectState> status);
}
