/*
 * Concrete Device of category Unknown that supports none of the data requests. Each of the four
 * reports code 1001 with null when given a callback, and config does nothing. Status JSON never
 * parses, so a successful payload query ends with code 1007.
 */
package com.cydalin.core.device;

import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.command.ResPayload;

public class UnknownDevice2 extends Device {

	public UnknownDevice2(String id, int productId) {
		super(id, productId, DeviceCategory.Unknown);
	}

	@Override
	public void reqSecureData(User user, ResultCallback<Object> callback) {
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
	public void reqExtendData(ResultCallback<ExtendData> callback) {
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
	public void config() {
	}

	/**
	 * Returning null also makes queryRealTimeStatusPayloadNow skip its early cached answer.
	 */
	@Override
	public ResPayload transformRealTimeStatus(String dataJson) {
		return null;
	}
}
