package com.cydalin.business.user.session;

import android.graphics.Bitmap;

/**
 * bit is the downloaded bitmap. AvatarDownloader always passes null for imgPath.
 */
public interface AvatarCallback {
    /**
     * Call back when the image is loaded.
     */
    void onResult(Bitmap bit, String imgPath);
}
