package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.api.ReplyListener;

/**
 * Keeps the stored user id in step with the password check.
 */
class DoorLockDevice$6 implements ReplyListener {
	DoorLockDevice$6(DoorLockDevice device, String key, ResultCallback callback) {
		this.this$0 = device;
		this.val$key = key;
		this.val$callback = callback;
	}

	public void onReply(Command command, CommandResult result) {
		Logger.log("DoorLock", "checkPassword:" + result);
		// Code 200 stores the key as the user id and 518 clears it. Every other code leaves it
		// unchanged.
		if(200 == result.code) {
			this.this$0.setUserId(this.val$key);
		}

		if(518 == result.code) {
			this.this$0.setUserId((String)null);
		}

		if(this.val$callback != null) {
			// The key is returned whatever the code is.
			this.val$callback.onResultCallback(result.code, this.val$key);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
	final String val$key;
}
