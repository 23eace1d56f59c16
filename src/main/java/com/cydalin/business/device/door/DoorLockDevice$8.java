package com.cydalin.business.device.door;

import android.util.Log;

import com.cydalin.business.device.door.bean.DlockAddUserResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.api.ReplyListener;

/**
 * Turns the add-user reply into the new user id.
 */
class DoorLockDevice$8 implements ReplyListener {
	DoorLockDevice$8(DoorLockDevice device, ResultCallback callback) {
		this.this$0 = device;
		this.val$callback = callback;
	}

	public void onReply(Command command, CommandResult result) {
		Log.d("DoorLock", "addDoorlockUser:" + result);
		if(this.val$callback != null) {
			// On 200 the payload must be a DlockAddUserResPayload and its user_id is returned. Any
			// other code gives -1.
			if(result != null && result.code == 200) {
				DlockAddUserResPayload payload = (DlockAddUserResPayload)result.payload;
				Integer userId = payload.user_id;
				this.val$callback.onResultCallback(result.code, userId);
			} else {
				this.val$callback.onResultCallback(result.code, -1);
			}
		}

	}

	final DoorLockDevice this$0;
	final ResultCallback val$callback;
}
