package com.cydalin.business.device.cbox.service;

import com.cydalin.business.device.cbox.bean.DevSceneListFromAPIReqPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.device.Device;

/**
 * Both calls are asynchronous; results arrive only through the ResultCallback.
 */
public interface SceneService {
    /**
     * Invokes a scene on the device.
     */
    void invokeScene(Device device, int scene_id, final ResultCallback<Boolean> resultCallback);

    /**
     * Sends the scene list update to the device.
     */
    void updateScene(Device device, DevSceneListFromAPIReqPayload sceneList, final ResultCallback<Boolean> resultCallback);
}
