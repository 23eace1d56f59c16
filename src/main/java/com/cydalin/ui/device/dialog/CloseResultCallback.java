/*
 * Reports the outcome of a curtain close command sent from the slider; a false result raises a
 * toast on the dialog's activity.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.ToastUtil;

class CloseResultCallback implements ResultCallback{

	final CurtainProgressListener listener;

	CloseResultCallback(CurtainProgressListener curtainProgressListener) {
		this.listener = curtainProgressListener;
	}

	public void onCloseResult(int status, Boolean data) {
		Logger.info("CurtainCtrlDialogFragment",
				"close:status=" + status);
		// The toast needs a live activity, so it is skipped when the dialog has none or it is
		// finishing.
		if (!data && listener.dialog.activity != null
				&& !listener.dialog.activity.isFinishing()) {
			ToastUtil.showToast(listener.dialog.activity,
					2131099827);
		}
	}

	@Override
	public void onResultCallback(int code, Object obj) {
		onCloseResult(code, (Boolean) obj);
	}
}
