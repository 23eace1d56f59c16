/*
 * Receives the unbind result from DeviceMenuHelper.unbindDeviceWithProgress and always hides the
 * progress first. On status 200 it shows a success toast and finishes the activity; on any other
 * status it shows a failure toast.
 */
package com.cydalin.ui.device.cbox;

import android.app.Activity;
import android.widget.Toast;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;

final class UnbindProgressCallback implements ResultCallback<Boolean> {
    final Activity ctx;
    final LoadingHelper progressDialog;

    UnbindProgressCallback(LoadingHelper loadingHelper, Activity activity) {
        this.progressDialog = loadingHelper;
        this.ctx = activity;
    }

    @Override // com.cydalin.common.ResultCallback
    public void onResultCallback(int status, Boolean result) {
        this.progressDialog.dismissProgress();
        // Only the status decides the outcome; the Boolean result is not read.
        if (status == 200) {
            Toast.makeText(this.ctx, 2131100389, Toast.LENGTH_SHORT).show();
            this.ctx.finish();
            return;
        }
        Toast.makeText(this.ctx, 2131100387, Toast.LENGTH_SHORT).show();
    }
}
