package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;

/**
 * Handles a ResultCallback whose result must be an Integer, or the cast throws ClassCastException.
 */
class DoorLockDevice$1 implements ResultCallback {
	DoorLockDevice$1(DoorLockDevice device, String key, ResultCallback callback) {
		this.this$0 = device;
		this.val$key = key;
		this.val$callback = callback;
	}

	public void onResultCallback(int code, Object result) {
		this.onResult(code, (Integer)result);
	}

	public void onResult(int code, Integer result) {
		// On 200, passes the key, result and callback to access$6900. Otherwise it reports false
		// with the code.
		if(200 == code) {
			DoorLockDevice.access$6900(this.this$0, this.val$key, result, this.val$callback);
		} else if(this.val$callback != null) {
			this.val$callback.onResultCallback(code, false);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
	final String val$key;
}
