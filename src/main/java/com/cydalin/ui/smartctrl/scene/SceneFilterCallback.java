/*
 * Interface through which the scene filter dialog returns the chosen zones and enable types.
 */
package com.cydalin.ui.smartctrl.scene;

import com.cydalin.core.device.GroupNode;

import java.util.List;

public interface SceneFilterCallback {
    void onConfirm(List<GroupNode> zones, List<Integer> types);
}
