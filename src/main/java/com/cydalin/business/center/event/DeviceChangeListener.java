/*
 * Receives a DeviceProvider whose devices changed connection state, flagging message-triggered
 * changes.
 */
package com.cydalin.business.center.event;

public interface DeviceChangeListener {

    /**
     * 设备链接状态发生变化
     * @param provider 数据提供者
     */
    void onDeviceStateChanged(DeviceProvider provider,boolean fromMessage);
}
