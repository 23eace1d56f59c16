package com.cydalin.business.center.event;

/**
 * 设备消息监听器
 */
public interface DeviceEventListener extends
        DeviceStateListener,
        NotificationListener,
        UpdateNotificationListener,
        StatusListener {
}
