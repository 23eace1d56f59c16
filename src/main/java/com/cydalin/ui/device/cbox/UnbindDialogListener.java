/*
 * Handles the second confirmation in the central-box removal path built by
 * DeviceMenuHelper.showDeleteDialog. The right button starts the unbind with progress and then
 * closes the dialog; the left button only closes it.
 */
package com.cydalin.ui.device.cbox;

import android.app.Activity;

import com.cydalin.core.device.Device;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

final class UnbindDialogListener implements DialogCallback {
    final Activity ctx;
    final Device device;

    UnbindDialogListener(Activity activity, Device device) {
        this.ctx = activity;
        this.device = device;
    }

    @Override // com.cydalin.ui.view.DialogCallback
    public void DialogsCallBack(DialogButton buttonItem, CommonDialog dialog) {
        switch (buttonItem) {
            case rightButton:
                // The unbind starts before the dismiss. Its result arrives later through
                // UnbindProgressCallback, which finishes the activity on success.
                DeviceMenuHelper.unbindDeviceWithProgress(this.ctx, this.device);
                dialog.dismiss();
                return;
            case leftButton:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
