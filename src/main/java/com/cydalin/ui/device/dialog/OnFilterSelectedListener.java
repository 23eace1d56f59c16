package com.cydalin.ui.device.dialog;

import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;

import java.util.List;

/**
 * Receives the checked devices, areas and connection states when the user confirms the filter.
 */
public interface OnFilterSelectedListener {
	void onFilterSelected(List<GroupNode> devices, List<DeviceCategory> areas, List<DeviceConnectState> status);
}
