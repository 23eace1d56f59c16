/*
 * Turns a slider change, given as an open percentage, into a close command; 70 open becomes
 * close(30). The reply goes to CloseResultCallback.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.ui.device.view.OnIndexSelectedListener;

class CurtainProgressListener implements OnIndexSelectedListener {

	final CurtainControlDialogFragment dialog;

	CurtainProgressListener(CurtainControlDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onIndexChanged(int rate) {
		if (dialog.curtain != null) {
			dialog.curtain.close(100 - rate, new CloseResultCallback(this));
		}
	}
}
