package com.cydalin.business.scene.listener;

import com.cydalin.business.scene.bean.ControlScene;

import java.util.List;

/**
 * Callbacks for added scenes, a single scene replacement and removed scenes.
 */
public interface SceneListener {

    void onScenesAdded(List<ControlScene> scenes);

    void onSceneChanged(ControlScene oldScene, ControlScene newScene);

    void onScenesRemoved(List<ControlScene> scenes);
}
