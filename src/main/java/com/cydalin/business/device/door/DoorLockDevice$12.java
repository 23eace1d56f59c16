package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;

/**
 * Carries the unlock mode until the string result arrives.
 */
class DoorLockDevice$12 implements ResultCallback {
	DoorLockDevice$12(DoorLockDevice device, int mode, ResultCallback callback) {
		this.this$0 = device;
		this.val$mode = mode;
		this.val$callback = callback;
	}

	public void onResultCallback(int code, Object result) {
		this.onResult(code, (String)result);
	}

	public void onResult(int code, String result) {
		if(200 == code) {
			// On 200 the string result becomes unlock's first argument. Any other code reports
			// false.
			this.this$0.unlock(result, this.val$mode, this.val$callback);
		} else if(this.val$callback != null) {
			this.val$callback.onResultCallback(code, false);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
	final int val$mode;
}
