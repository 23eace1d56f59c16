package com.cydalin.business.zone.callback;

import com.cydalin.core.device.GroupNode;

/**
 * Three zone events; onZonesCleared carries no data, so listeners drop everything they hold.
 */
public interface ZoneChangeListener {
    void onZoneAdded(GroupNode zoneInfo);

    void onZoneChanged(GroupNode zoneInfo);

    void onZonesCleared();
}
