package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;

/**
 * Handles a ResultCallback whose result must be a String.
 */
class DoorLockDevice$5 implements ResultCallback {
	DoorLockDevice$5(DoorLockDevice device, ResultCallback callback) {
		this.this$0 = device;
		this.val$callback = callback;
	}

	public void onResultCallback(int code, Object result) {
		this.onResult(code, (String)result);
	}

	public void onResult(int code, String result) {
		if(200 == code) {
			// On 200, calls access$6700 with the fixed value 1. Failure reports null with the
			// code.
			DoorLockDevice.access$6700(this.this$0, 1, result, this.val$callback);
		} else if(this.val$callback != null) {
			this.val$callback.onResultCallback(code, null);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
}
