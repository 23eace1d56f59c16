package com.cydalin.business.device.api;

import com.cydalin.business.device.bean.DevicelogReq;
import com.cydalin.business.family.bean.FamilyDevLog;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.device.Device;

import java.util.List;

/*
 * 设备相关的web请求接口
 */
public interface DeviceApi {

    /**
     * @param familyId 家庭id
     * @param callback 结果
     */
    public void loadDevices(int familyId, ResultCallback<List<Device>> callback);


    /**
     * 拉取设备列表
     */
    public void loadAllDevices(ResultCallback<List<Device>> callback);

    /**
     * 查询设备日志
     *
     * @param tag      tag
     * @param req      请求参数
     * @param callback 回调
     */
    void queryDeviceLog(Object tag, DevicelogReq req, ResultCallback<List<FamilyDevLog>> callback);

    /**
     * 更新设备名称
     */
    void updateDeviceName(Object tag, Device dev, User user, String newName, ResultCallback<String> callback);
}
