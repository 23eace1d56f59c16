package com.cydalin.business.zone.callback;

import com.cydalin.core.device.GroupNode;

/**
 * Three zone events; onZoneListChanged carries no data, so listeners reload the whole list.
 */
public interface ZoneChangeListener {
    void onZoneAdded(GroupNode zoneInfo);

    void onZoneChanged(GroupNode zoneInfo);

    void onZoneListChanged();
}
