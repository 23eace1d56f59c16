package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;

/**
 * Handles a ResultCallback whose result must be a String.
 */
class DoorLockDevice$2 implements ResultCallback {
	DoorLockDevice$2(DoorLockDevice device, String key, ResultCallback callback) {
		this.this$0 = device;
		this.val$key = key;
		this.val$callback = callback;
	}

	public void onResultCallback(int code, Object result) {
		this.onResult(code, (String)result);
	}

	public void onResult(int code, String result) {
		// Both code 200 and a non-null result are required. A null result with 200 is reported as
		// false.
		if(200 == code && result != null) {
			DoorLockDevice.access$7200(this.this$0, this.val$key, result, this.val$callback);
		} else if(this.val$callback != null) {
			this.val$callback.onResultCallback(code, false);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
	final String val$key;
}
