/*
 * Callback that receives a downloaded bitmap, or null when the download fails.
 */
package com.cydalin.spotmauasfsdrsijh.wxapi;

import android.graphics.Bitmap;

/**
 * 位图回调接口。
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
