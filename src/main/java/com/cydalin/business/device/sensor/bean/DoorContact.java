/*
 * Represents a door contact sensor as a Device. The four extend and secure data requests are not
 * served here: each one answers a non-null callback at once with code 1001 and a null value, with
 * no network call. Real-time status text is decoded with Gson into a DoorStatusResPayload from the
 * door package.
 */
package com.cydalin.business.device.sensor.bean;

import com.google.gson.Gson;
import com.cydalin.business.device.door.bean.DoorStatusResPayload;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.ExtendData;
import com.cydalin.core.command.ResPayload;

/**
 * 门磁实体封装
 */
public class DoorContact extends Device {

    public DoorContact(String id, int productId) {
        // The category is always SensorDoorContact.
        super(id, productId, DeviceCategory.SensorDoorContact);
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
    public ResPayload transformRealTimeStatus(String content) {
        // Null content returns null without reaching Gson. The declared type is only ResPayload,
        // so callers must cast the result to DoorStatusResPayload.
        return content != null ? new Gson().fromJson(content, DoorStatusResPayload.class) : null;
    }
}
