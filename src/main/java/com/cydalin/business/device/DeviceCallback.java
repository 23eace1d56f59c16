/*
 * Listener typed by device and response payload. It is told about added and changed devices,
 * received payloads with a list of failed strings, status codes, and going offline or online.
 */
package com.cydalin.business.device;

import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;

import java.util.List;

public interface DeviceCallback<D extends Device, T extends ResPayload> {
	void onDeviceAdded(D dev);
	void onDeviceChanged(D dev);
	void onPayloadReceived(T payload,List<String> failed);
	void onStatusChanged(int status);

	void onDeviceOffline();

	void onDeviceOnline();

}
