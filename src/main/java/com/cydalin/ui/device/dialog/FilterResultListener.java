/*
 * Callback that receives the zones and device categories the user confirmed in the filter dialog.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;

import java.util.List;

public interface FilterResultListener {
    void onFiltersSelected(List<GroupNode> zones, List<DeviceCategory> categories);
}
