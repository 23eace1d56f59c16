/*
 * Handles the reply to the diagnosis start request. A status of 200 does nothing, since results
 * arrive as notifications; any other status stops listening and posts the timeout message at once,
 * so the dialog shows the interrupted screen.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;

class DiagnoseResultCallback implements ResultCallback {

	final CBoxDiagnoseDialogFragment dialog;

	DiagnoseResultCallback(CBoxDiagnoseDialogFragment dialog) {
		this.dialog = dialog;
	}

	public void onDiagnoseResult(int status, Boolean result) {
		if (status != 200) {
			DeviceCenter.getInstance().removeEventListener(dialog);
			// 201: another member is already running a diagnosis
			if(status == 201){
				dialog.otherBusy.set(true);
			}
			dialog.handler.sendMessage(dialog.handler.obtainMessage(0));
			Logger.error("CBoxDialogFragment", "中控诊断返回异常:" + status);
		}
	}

	@Override
	public void onResultCallback(int code, Object obj) {
		onDiagnoseResult(code, (Boolean) obj);
	}
}
