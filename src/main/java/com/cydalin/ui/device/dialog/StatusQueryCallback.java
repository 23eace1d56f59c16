/*
 * Adapts the generic ResultCallback of the curtain status query to a typed method by casting the
 * result to ResPayload.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.common.ResultCallback;
import com.cydalin.core.command.ResPayload;

class StatusQueryCallback implements ResultCallback {

	final CurtainControlDialogFragment dialog;

	StatusQueryCallback(CurtainControlDialogFragment dialog) {
		this.dialog = dialog;
	}

	public void onStatusResult(int status, ResPayload data) {
		// The query result is not used here.
	}

	@Override
	public void onResultCallback(int code, Object obj) {
		onStatusResult(code, (ResPayload) obj);
	}
}
