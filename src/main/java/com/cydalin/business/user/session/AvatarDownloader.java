/*
 * Downloads a user's avatar with Volley and saves it to the per-user path from AvatarUtils.
 * downloadAvatar creates one shared RequestQueue on first use and queues an uncached ImageRequest
 * for user.avatar. On success it saves the bitmap, calls the callback when the file exists, and
 * then sends an update broadcast. Download failures are only logged, and the callback is not
 * called for them.
 */
package com.cydalin.business.user.session;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.main.AppContext;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.Map;

/**
 * 頭像通信類
 */
public class AvatarDownloader {

    static final String TAG = AvatarDownloader.class.getSimpleName();
    /**
     * Created only when useCache is true in the constructor; otherwise it stays null.
     */
    private Map<String, SoftReference<Bitmap>> bitmapCache = null;
    private boolean enabled = true;
    private boolean useCache = false;
    /**
     * Static and built on the first download, so every AvatarDownloader and every call shares this
     * one queue.
     */
    private static RequestQueue requestQueue;

    /**
     * Defaults to enabled and no bitmap cache.
     */
    public AvatarDownloader() {
        this(true, false);
    }

    public AvatarDownloader(boolean enabled, boolean useCache) {
        this.enabled = enabled;
        this.useCache = useCache;
        if (this.useCache) {
            bitmapCache = new Hashtable<String, SoftReference<Bitmap>>();
        }
    }

    public static void downloadAvatar(final User user, final AvatarCallback callback) {
        if (user == null) {
            Logger.error(TAG, "user is null");
            return;
        }
        Logger.info(TAG, "downloadAvatar...");
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(AppContext.getInstance().getContext());
            }
            // Width and height of 0 tell Volley not to scale the image. ARGB_8888 decodes at 4
            // bytes per pixel, so a 200x200 avatar takes 160 000 bytes.
            ImageRequest imageRequest = new ImageRequest(user.avatar, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    Logger.info(TAG, "onResponse:download avatar success!");
                    try {
                        Logger.info(TAG, "onResponse:save avatar!");
                        // The same per-user path is built again for the save and for the existence
                        // check. If saveBitmap throws, control skips the callback and goes
                        // straight to finally.
                        ImageUtils.saveBitmap(response, new File(AvatarUtils.getAvatarPath(user.user_id)).getPath());
                        boolean saved = new File(AvatarUtils.getAvatarPath(user.user_id)).exists();
                        // The callback fires only when the file exists after saving, and imgPath is
                        // always null.
                        if (null != callback && saved) {
                            callback.onResult(response, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // This is in finally, so the refresh broadcast goes out even when saving
                        // threw.
                        Intent intent = new Intent("com.e1719.maa.view.left.LeftFragment");
                        intent.putExtra("is_update", true);
                        AppContext.getInstance().getContext().sendBroadcast(intent);
                    }
                }
            }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.info(TAG, "onErrorResponse:download avatar failed!");
                }
            });
            // Turning off Volley's response cache means each call fetches the image from the
            // network again.
            imageRequest.setShouldCache(false);
            requestQueue.add(imageRequest);
        } catch (Exception e) {
            // Errors while building or queueing the request are logged here and not passed to the
            // caller.
            Logger.error(TAG, "downloadAvatar error:" + Log.getStackTraceString(e));
        }
    }
}
