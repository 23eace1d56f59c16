/*
 * Click handler for the dialog's right button: it first opens the alarm dialog through the
 * activity, then finishes the warning dialog itself.
 */
package com.cydalin.ui.usr.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final WarningMessageDialogActivity activity;

    ConfirmClickListener(WarningMessageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismissNotice();
        this.activity.finish();
    }
}
