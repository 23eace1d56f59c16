/*
 * Handles the dialog from DeviceRemoveDialogs that lists devices to delete. In this dialog the
 * left button confirms deletion and the right button only cancels.
 */
package com.cydalin.ui.device.cbox;

import android.content.Context;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

import java.util.List;

final class UnsupportedDevicesDialogListener implements DialogCallback {
    final ResultCallback callback;
    final Context ctx;
    final List<Device> devices;

    UnsupportedDevicesDialogListener(List<Device> list, Context context, ResultCallback resultCallback) {
        this.devices = list;
        this.ctx = context;
        this.callback = resultCallback;
    }

    @Override // com.cydalin.ui.view.DialogCallback
    public void DialogsCallBack(DialogButton buttonItem, CommonDialog dialog) {
        switch (buttonItem) {
            case rightButton:
                dialog.cancel();
                return;
            case leftButton:
                Logger.info("DeviceChildUtils", "Del unsupport dev...");
                // Each device is unbound separately with its own progress and result handler, so
                // the shared callback is called once per device. No activity is finished because
                // the flag passed is false.
                for (Device device : this.devices) {
                    DeviceRemoveDialogs.unbindDevice(this.ctx, device, this.callback, false);
                }
                // The dialog is cancelled right after the unbinds start, not when they finish.
                dialog.cancel();
                return;
            default:
                return;
        }
    }
}
