/*
 * Receives the scene whose row container was tapped in SceneListAdapter.
 */
package com.cydalin.ui.smartctrl.adapter;

import com.cydalin.business.scene.bean.ControlScene;

public interface SceneClickListener {
    void onSceneClick(ControlScene scene);
}
