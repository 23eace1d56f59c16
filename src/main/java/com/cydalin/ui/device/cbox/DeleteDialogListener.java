/*
 * Handles the confirmation dialog built by DeviceRemoveDialogs.showRemoveDeviceDialog. On the
 * right button it logs and hands the device, the result callback and the finish flag to
 * DeviceRemoveDialogs.unbindDevice, which shows progress and reports the outcome. On the left
 * button it only cancels the dialog.
 */
package com.cydalin.ui.device.cbox;

import android.content.Context;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

final class DeleteDialogListener implements DialogCallback {
    final Context context;
    final Device device;
    final ResultCallback callback;
    /**
     * This flag is passed through to the unbind result handler; when it is true, the hosting
     * activity is finished after a successful unbind.
     */
    final boolean finishActivity;

    DeleteDialogListener(Context context, Device device, ResultCallback resultCallback, boolean finishActivity) {
        this.context = context;
        this.device = device;
        this.callback = resultCallback;
        this.finishActivity = finishActivity;
    }

    @Override // com.cydalin.ui.view.DialogCallback
    public void DialogsCallBack(DialogButton buttonItem, CommonDialog dialog) {
        switch (buttonItem) {
            case rightButton:
                Logger.info("DeviceChildUtils", "Del dev...");
                DeviceRemoveDialogs.unbindDevice(this.context, this.device, this.callback, this.finishActivity);
                dialog.cancel();
                return;
            case leftButton:
                dialog.cancel();
                return;
            default:
                return;
        }
    }
}
