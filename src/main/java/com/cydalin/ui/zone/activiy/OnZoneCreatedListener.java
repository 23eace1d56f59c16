/*
 * Callback that receives the zone node after a zone is created successfully.
 */
package com.cydalin.ui.zone.activiy;

import com.cydalin.core.device.GroupNode;

public interface OnZoneCreatedListener {

    void onZoneCreated(GroupNode zone);
}
