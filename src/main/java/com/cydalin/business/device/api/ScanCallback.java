package com.cydalin.business.device.api;

import com.cydalin.core.device.Device;

// 扫描监听接口
public interface ScanCallback {

	/**
	 * 发现单台设备
	 *
	 * @param device 设备信息
	 */
	void onDevice(Device device);

	/**
	 * 发现异常。
	 *
	 * @param e 异常信息
	 */
	void onError(Exception e);
}
