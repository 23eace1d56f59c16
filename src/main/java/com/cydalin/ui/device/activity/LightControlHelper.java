/*
 * Wraps a LightDevice mode command with a loading dialog and screens incoming status updates.
 * setMode shows the dialog and sends the command. A failed send ends the wait and shows a toast;
 * an OK reply schedules LoadingTimeoutTask to end it after 5 seconds. An update carrying "mode" or
 * "status" ends it sooner. startIgnoreWindow opens a 2-second window in which onStatusUpdate
 * rejects colour-only updates. The loading flag, dialog and handler are shared with the two task
 * classes, which run on this handler.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.os.Handler;

import com.cydalin.business.device.light.LightDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Shows a loading dialog while a mode command is pending. It can also drop colour status
 * updates for a short window after a change.
 */
public class LightControlHelper {
    private LightDevice light;
    private Activity activity;
    /**
     * Package-private so LoadingTimeoutTask can dismiss it.
     */
    LoadingHelper progressDialog;
    Handler handler;

    /**
     * True from showLoading until cancelWait or the timeout task clears it.
     */
    boolean loading = false;
    Runnable timeoutTask = new LoadingTimeoutTask(this);

    /**
     * Any of these keys in an update counts as the answer to a pending mode command.
     */
    private String[] modeKeys = new String[] {"mode", "status"};
    private String[] colorKeys = new String[] {"hue_h", "hue_bris", "white_bris", "white_ct"};
    /**
     * Set by startIgnoreWindow and cleared by IgnoreWindowTask.
     */
    boolean ignoreStatus = false;
    private Runnable ignoreResetTask = new IgnoreWindowTask(this);

    public LightControlHelper(LightDevice light, Activity activity) {
        this.light = light;
        this.activity = activity;
        progressDialog = new LoadingHelper(this.activity);
        // The handler is bound to the constructing thread's looper, so the helper must be built on
        // a thread that has one.
        handler = new Handler();
    }

    private void showLoading(final int mode) {
        progressDialog.showCancelableProgress(activity.getString(R.string.device_opering), false);
        loading = true;
    }

    final void cancelWait() {
        progressDialog.dismissProgress();
        loading = false;
        // Removing the pending timeout keeps a stale timeout from closing a later wait.
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Null states contain nothing, so the result is false.
     */
    private boolean containsModeKey(List<String> states)
    {
        if(states != null)
        {
            for(String key : modeKeys)
            {
                if(states.contains(key))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean containsColorKey(List<String> states)
    {
        if(states != null)
        {
            for(String key : colorKeys)
            {
                if(states.contains(key))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when no wait is pending.
     */
    public void cancelIfLoading()
    {
        if (loading) {
            cancelWait();
        }
    }

    public void setMode(final int mode)
    {
        showLoading(mode);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResultCallback(int resultCode, Object data)
            {
                onSendResult(resultCode, (Boolean)data);

            }
            private void onSendResult(int resultCode, Boolean result) {
                handleSetResult(resultCode);
                if (resultCode != HttpURLConnection.HTTP_OK) {
                    cancelWait();
                }
                else if (loading) {
                    handler.postDelayed(timeoutTask, 5 * 1000);
                }
            }
        };
        this.light.setMode(mode, 0, 12000, 100, callback);
    }

    /**
     * Returns true when the update should be applied. Within the ignore window, ["hue_h"] returns
     * false, while ["mode","hue_h"] returns true and ends a pending wait.
     */
    public boolean onStatusUpdate(List<String> states)
    {
        if(containsModeKey(states))
        {
            if(loading)
            {
                cancelWait();
            }
        }
        else if(ignoreStatus && containsColorKey(states))
        {
            return false;
        }
        return true;
    }

    public void startIgnoreWindow()
    {
        // Removing the pending reset first makes repeated calls extend the window: calls at 0 and
        // 1.5 seconds keep it open until 3.5 seconds.
        handler.removeCallbacks(ignoreResetTask);
        handler.postDelayed(ignoreResetTask,  2 * 1000);
        ignoreStatus = true;
    }

    public void handleSetResult(int resultCode)
    {
        // Only a non-OK code shows a toast, and it goes through the throttled toast.
        if (resultCode != HttpURLConnection.HTTP_OK)
        {
            progressDialog.showThrottledToastText(activity.getString(R.string.cmd_send_failed));
        }
    }
}
