/*
 * Reports the outcome of DeviceRemoveDialogs.unbindDevice. It hides the progress and logs the
 * status. On 200 it finishes the activity when asked and passes true to the caller's callback. On
 * any other status it passes false and shows a throttled failure toast.
 */
package com.cydalin.ui.device.cbox;

import android.content.Context;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.ui.BaseSpotmauActivity;

final class UnbindResultCallback implements ResultCallback<Boolean> {
    final ResultCallback<Boolean> callback;
    final Context context;
    final boolean finishActivity;
    final LoadingHelper progressDialog;

    UnbindResultCallback(LoadingHelper loadingHelper, boolean finishActivity, Context context, ResultCallback<Boolean> resultCallback) {
        this.progressDialog = loadingHelper;
        this.finishActivity = finishActivity;
        this.context = context;
        this.callback = resultCallback;
    }

    @Override // com.cydalin.common.ResultCallback
    public void onResultCallback(int status, Boolean result) {
        this.progressDialog.dismissProgress();
        Logger.info("DeviceChildUtils", "family:unBindDevice" + status);
        if (200 == status) {
            // The activity is finished before the callback runs, so callbacks must not rely on it
            // still being active; the cast requires a BaseSpotmauActivity context.
            if (this.finishActivity) {
                ((BaseSpotmauActivity) this.context).finish();
            }
            if (this.callback != null) {
                this.callback.onResultCallback(status, true);
            }
        } else {
            if (this.callback != null) {
                this.callback.onResultCallback(status, false);
            }
            this.progressDialog.showThrottledToastText("删除失败");
        }
    }
}
