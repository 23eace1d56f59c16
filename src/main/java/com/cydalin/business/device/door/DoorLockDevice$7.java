package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;

/**
 * Handles a ResultCallback whose result must be a String.
 */
class DoorLockDevice$7 implements ResultCallback {
	DoorLockDevice$7(DoorLockDevice device, String key, ResultCallback callback) {
		this.this$0 = device;
		this.val$key = key;
		this.val$callback = callback;
	}

	public void onResultCallback(int code, Object result) {
		this.onResult(code, (String)result);
	}

	public void onResult(int code, String result) {
		// Both code 200 and a non-null result are required. Otherwise the callback gets null.
		if(200 == code && result != null) {
			DoorLockDevice.access$9100(this.this$0, this.val$key, result, this.val$callback);
		} else if(this.val$callback != null) {
			this.val$callback.onResultCallback(code, null);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
	final String val$key;
}
