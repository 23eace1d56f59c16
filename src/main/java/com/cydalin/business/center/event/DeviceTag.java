package com.cydalin.business.center.event;

/**
 * 设备标签
 *
 */
public interface DeviceTag {
}
