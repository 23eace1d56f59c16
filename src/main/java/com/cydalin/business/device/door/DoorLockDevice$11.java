package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.api.ReplyListener;

/**
 * Reply handler that only logs and forwards the reply code.
 */
class DoorLockDevice$11 implements ReplyListener {
	DoorLockDevice$11(DoorLockDevice device, ResultCallback callback) {
		this.this$0 = device;
		this.val$callback = callback;
	}

	public void onReply(Command command, CommandResult result) {
		Logger.log("DoorLock", "deleteDoorlockUserCmd:" + result);
		if(this.val$callback != null) {
			// The result is always null, so success must be read from the code.
			this.val$callback.onResultCallback(result.code, null);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
}
