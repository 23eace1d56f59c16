/*
 * Click handler for the dialog's left button that closes the owning warning dialog activity with
 * no other action.
 */
package com.cydalin.ui.usr.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WarningMessageDialogActivity activity;

    CancelClickListener(WarningMessageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
