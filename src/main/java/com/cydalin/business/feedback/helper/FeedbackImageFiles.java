/*
 * Resolves bare file names from paths and reads pictures kept in the app's cache directory. The
 * cache directory comes from AppContext's path configuration on every call. decodeCachedBitmap
 * first checks with isFileInCache, then decodes a reduced-size bitmap from the same directory and
 * file name.
 */
package com.cydalin.business.feedback.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cydalin.common.util.StringUtils;
import com.cydalin.main.AppContext;

import java.io.File;

public class FeedbackImageFiles {

    public static String getFileName(String filePath) {
        String fileName = null;
        if (StringUtils.isEmpty(filePath)) {
            return fileName;
        }
        // A slash at index 0 does not count, so "/a.png" and "a.png" both give null, while
        // "dir/a.png" gives "a.png".
        if (filePath.lastIndexOf("/") > 0) {
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        }

        return fileName;
    }

    public static Boolean isFileInCache(String fileName) {
        File file = null;
        String dir = AppContext.getInstance().getPathConfig().getCacheDir();
        // With an empty cache directory the file stays null, so the check reports false.
        if (!StringUtils.isEmpty(dir)) {
            file = new File(dir + "/" + fileName);
        }

        if (file != null && file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    public static Bitmap decodeCachedBitmap(String fileName) {
        Bitmap bmap = null;
        if (isFileInCache(fileName)) {
            try {
                String path = AppContext.getInstance().getPathConfig().getCacheDir() + "/" + fileName;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // A sample size of 4 decodes a quarter of the width and height, so a 1200x800 file
                // becomes 300x200; RGB_565 stores 2 bytes per pixel with no alpha.
                options.inSampleSize = 4;

                // A decode failure yields null from BitmapFactory, which is returned as is.
                bmap = BitmapFactory.decodeFile(path, options);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return bmap;

    }


}
