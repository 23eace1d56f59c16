package com.cydalin.business.center.event;

import java.util.List;

/**
 * 设备提供者
 */
public interface DeviceProvider {
    /**
     * 获取设备
     * @return 设备列表
     */
    List<RealtimeDevice> getDevices();
}
