/*
 * Represents an infrared sensor as a Device, using the status reply type shared with gas and smoke
 * sensors. Each extend or secure data request answers a non-null callback at once with code 1001
 * and null. Real-time status text is decoded with Gson into a DetectStatusResPayload.
 */
package com.cydalin.business.device.sensor.bean;

import com.google.gson.Gson;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.ExtendData;
import com.cydalin.core.command.ResPayload;

/**
 * 红外感应设备的实体类
 */
public class InfraredSensor extends Device {

    /**
     * 初始化红外感应设备的实体类
     */
    public InfraredSensor(String id, int productId) {
        // The category is always SensorInfrared.
        super(id, productId, DeviceCategory.SensorInfrared);
    }

    @Override
    public void reqExtendData(ResultCallback<ExtendData> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    @Override
    public void reqSecureData(User user, ResultCallback<Object> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    @Override
    public void reqUpdateExtendData(User user, ResultCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    @Override
    public void reqUpdateSecureData(User user, ResultCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    @Override
    public DetectStatusResPayload transformRealTimeStatus(String content) {
        // The return type is narrowed to DetectStatusResPayload, so callers holding an
        // InfraredSensor need no cast. Null content returns null without calling Gson.
        return content != null ? new Gson().fromJson(content, DetectStatusResPayload.class) : null;
    }
}
