package com.cydalin.business.device.door;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.api.ReplyListener;

/**
 * Reply handler for enableAlwaysOpen. The result is true only for code 200.
 */
class DoorLockDevice$16 implements ReplyListener {
	DoorLockDevice$16(DoorLockDevice device, ResultCallback callback) {
		this.this$0 = device;
		this.val$callback = callback;
	}

	public void onReply(Command command, CommandResult result) {
		Logger.log("DoorLock", "enableAlwaysOpen:" + result);
		if(this.val$callback != null) {
			// The raw code goes along with the Boolean, so callers can see why it failed.
			this.val$callback.onResultCallback(result.code, 200 == result.code);
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
}
