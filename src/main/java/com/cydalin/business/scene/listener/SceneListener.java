package com.cydalin.business.scene.listener;

import com.cydalin.business.scene.bean.ControlScene;

import java.util.List;

/**
 * Callbacks for a full scene load, a single scene replacement and a list update.
 */
public interface SceneListener {

    void onScenesLoaded(List<ControlScene> scenes);

    void onSceneChanged(ControlScene oldScene, ControlScene newScene);

    void onScenesUpdated(List<ControlScene> scenes);
}
