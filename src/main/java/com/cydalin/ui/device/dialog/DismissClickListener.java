/*
 * Closes the diagnosis dialog when its close button is tapped; its onDestroy then removes the
 * event listener.
 */
package com.cydalin.ui.device.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final CBoxDiagnoseDialogFragment dialog;

	DismissClickListener(CBoxDiagnoseDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
