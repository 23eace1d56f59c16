/*
 * Confirms removal of a device that is not a central box. The right button starts the unbind with
 * progress through DeviceMenuHelper and then closes the dialog; the left button only closes it.
 */
package com.cydalin.ui.device.cbox;

import android.app.Activity;

import com.cydalin.core.device.Device;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

final class RemoveDeviceDialogListener implements DialogCallback {
    final Activity ctx;
    final Device device;

    RemoveDeviceDialogListener(Activity activity, Device device) {
        this.ctx = activity;
        this.device = device;
    }

    @Override // com.cydalin.ui.view.DialogCallback
    public void DialogsCallBack(DialogButton buttonItem, CommonDialog dialog) {
        // Other button values are ignored and keep the dialog open.
        switch (buttonItem) {
            case rightButton:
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
