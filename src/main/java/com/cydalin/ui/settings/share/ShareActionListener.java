/*
 * Handles ShareSDK callbacks for a share started from a BaseSpotmauActivity, and hides that
 * activity's progress indicator on cancel, completion or error. Sina Weibo alone also gets a long
 * toast: on completion a web-share notice when the Weibo app is not installed, and on error a
 * notice when the error message is not empty. Toasts go through runOnUiThread so they are shown on
 * the main thread whichever thread delivers the callback.
 */
package com.cydalin.ui.settings.share;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;

import android.widget.Toast;

import java.util.HashMap;

public class ShareActionListener implements PlatformActionListener {
    /**
     * May be null, and every use is guarded, so a null activity just skips the toast and progress
     * steps.
     */
    BaseSpotmauActivity activity;

    public ShareActionListener(BaseSpotmauActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Logger.info("ShareSDKUtils", "onCancel:" + platform.getName() + " arg1=" + action);
        if (activity != null) {
            activity.hideProgress();
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Logger.info("ShareSDKUtils", "onComplete:" + platform.getName());
        // Compared by reference with the platform instance that ShareSDK returns for Sina Weibo.
        if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
            // isWeiboInstalled returns false for a null activity, so the activity != null check is
            // what keeps the toast from running without an activity.
            if (!ShareUtils.isWeiboInstalled(activity) && activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.share_sinaweibo_webshare,
                                Toast.LENGTH_LONG).show();
                        Logger.info("ShareSDKUtils", "share weibo success!!");
                    }
                });
            }
        }
        if (activity != null) {
            activity.hideProgress();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Log.e("ShareSDKUtils", Log.getStackTraceString(t));
        String error = t.getMessage();
        Logger.info("ShareSDKUtils", "onError:" + error);
        if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
            // A message that StringUtils reports as empty yields no toast, only the log lines
            // above.
            if (!StringUtils.isEmpty(error)) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, R.string.share_weibo_error, Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                }
            }
        }

        if (activity != null) {
            activity.hideProgress();
        }
    }
}
