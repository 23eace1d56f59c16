/*
 * Opens FeedBackActivity from the diagnosis dialog's activity when the result area is tapped; the
 * dialog itself is left open.
 */
package com.cydalin.ui.device.dialog;

import android.content.Intent;
import android.view.View;

import com.cydalin.ui.entrance.activity.FeedBackActivity;

class FeedbackClickListener implements View.OnClickListener {

	final CBoxDiagnoseDialogFragment dialog;

	FeedbackClickListener(CBoxDiagnoseDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialog.getActivity(), FeedBackActivity.class);
		dialog.startActivity(intent);
	}
}
