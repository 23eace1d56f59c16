package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;

/**
 * Holds the modifyUser arguments until the string result arrives.
 */
class DoorLockDevice$9 implements ResultCallback {
	DoorLockDevice$9(DoorLockDevice device, boolean enabled, String name, long activeEndTime, long activeStartTime, int repeat, int priority, ResultCallback callback) {
		this.this$0 = device;
		this.val$enabled = enabled;
		this.val$name = name;
		this.val$activeEndTime = activeEndTime;
		this.val$activeStartTime = activeStartTime;
		this.val$repeat = repeat;
		this.val$priority = priority;
		this.val$callback = callback;
	}

	public void onResultCallback(int code, Object result) {
		this.onResult(code, (String)result);
	}

	public void onResult(int code, String result) {
		// Both code 200 and a non-null result are required. The result is inserted as modifyUser's
		// third argument, between name and activeEndTime.
		if(200 == code && result != null) {
			this.this$0.modifyUser(this.val$enabled, this.val$name, result, this.val$activeEndTime, this.val$activeStartTime, this.val$repeat, this.val$priority, this.val$callback);
		} else if(this.val$callback != null) {
			// The failure path gives null rather than false.
			this.val$callback.onResultCallback(code, null);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
	final boolean val$enabled;
	final long val$activeEndTime;
	final long val$activeStartTime;
	final int val$priority;
	final int val$repeat;
	final String val$name;
}
