package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.api.ReplyListener;

/**
 * Carries the threat flag. It clears the stored user id only when threat is true and the reply
 * code is 200.
 */
class DoorLockDevice$10 implements ReplyListener {
	DoorLockDevice$10(DoorLockDevice device, boolean threat, ResultCallback callback) {
		this.this$0 = device;
		this.val$threat = threat;
		this.val$callback = callback;
	}

	public void onReply(Command command, CommandResult result) {
		Logger.log("DoorLock", "resetDoorlockUserPwdCmd:" + result);
		if(this.val$threat && result.code == 200) {
			this.this$0.setUserId((String)null);
		}

		if(this.val$callback != null) {
			// The result is always null, so callers must judge success from the code alone.
			this.val$callback.onResultCallback(result.code, null);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
	final boolean val$threat;
}
