/*
 * Runnable posted 200 ms after the curtain dialog's status query to redraw the status the device
 * then holds.
 */
package com.cydalin.ui.device.dialog;

class StatusRefreshTask implements Runnable {

	final CurtainControlDialogFragment dialog;

	StatusRefreshTask(CurtainControlDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.refreshStatus();
	}
}
