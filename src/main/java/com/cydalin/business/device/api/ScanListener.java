package com.cydalin.business.device.api;

import com.cydalin.core.device.Device;
import com.cydalin.exception.ApiException;

import java.util.List;

// 扫描监听接口
    public interface ScanListener {

        /**
         * 发现异常。
         *
         * @param e 异常信息
         */
        void onNotify(ApiException e);

        /**
         * 发现单台设备
         *
         * @param device 设备信息
         */
        void onDeviceFound(Device device);

        /**
         * 发现列表设备
         */
        void onDevicesFound(List<Device> devices);


    }
