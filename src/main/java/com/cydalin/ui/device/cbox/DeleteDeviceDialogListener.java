/*
 * Handles the first of two confirmations for removing a central-box device. The right button
 * closes this dialog and then opens the second confirmation through
 * DeviceMenuHelper.showDeleteDialog. The left button only closes it.
 */
package com.cydalin.ui.device.cbox;

import android.app.Activity;

import com.cydalin.core.device.Device;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

final class DeleteDeviceDialogListener implements DialogCallback {
    final Activity ctx;
    final Device device;

    DeleteDeviceDialogListener(Activity activity, Device device) {
        this.ctx = activity;
        this.device = device;
    }

    @Override // com.cydalin.ui.view.DialogCallback
    public void DialogsCallBack(DialogButton buttonItem, CommonDialog dialog) {
        // Any other button value is ignored and leaves the dialog open.
        switch (buttonItem) {
            case rightButton:
                dialog.dismiss();
                DeviceMenuHelper.showDeleteDialog(this.ctx, this.device);
                return;
            case leftButton:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
