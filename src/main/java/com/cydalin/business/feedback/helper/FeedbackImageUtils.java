/*
 * Static helpers for the feedback screens. They load a small preview bitmap from a file path,
 * stamp the current time, and turn a 1–5 satisfaction level into text. They also Base64-encode a
 * bitmap or a file's bytes, zip a directory, open the gallery picker, and produce an MD5 of the
 * current user id. Each helper stands alone and shares no state, and most report failure by
 * returning null after printing the stack trace.
 */
package com.cydalin.business.feedback.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.Base64Utils;
import com.cydalin.common.util.Md5Util;
import com.cydalin.common.util.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedbackImageUtils {

    public static Bitmap loadScaledBitmap(Context context, String filePath) {

        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bitmap;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels; the second
        // decode below reuses the same descriptor.
        opts.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return bitmap;
        }

        int max_w = 150;
        int max_h = 150;
        // If either side exceeds 150, the image is halved once: 300x100 becomes 150x50, but
        // 600x600 only drops to 300x300. A 120x120 image is decoded at full size.
        if (opts.outWidth > max_w || opts.outHeight > max_h) {

            opts.inSampleSize = 2;

        } else {
            opts.inSampleSize = 1;
        }

        opts.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;

    }

    public static String currentTimeString() {
        // A new formatter per call, using the device's default time zone, gives a 19-character
        // string such as year-month-day then hours:minutes:seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long t = System.currentTimeMillis();
        Date d = new Date(t);
        return sdf.format(d);
    }

    public static String satisfactionText(int level) {
        String text;
        // Only levels 1 to 5 have their own text; 0, 6 or any other value falls back to the
        // level-1 text.
        switch (level) {
            case 1:
                text = "非常不满意！";
                break;
            case 2:
                text = "不满意！";
                break;
            case 3:
                text = "一般！";
                break;
            case 4:
                text = "满意！";
                break;
            case 5:
                text = "非常满意！";
                break;
            default:
                text = "非常不满意！";
                break;
        }

        return text;

    }

    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100 drops any alpha channel; a null bitmap skips all of this and
                // returns null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // A ByteArrayOutputStream keeps its bytes after close, so reading them here still
                // works.
                result = Base64Utils.encodeBase64(baos.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;

    }

    public static String fileToBase64(String path) {

        String base64String = null;

        File file = new File(path);
        byte[] buffer = null;

        // A missing file returns null without trying to read.
        if (file.exists()) {

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The buffer is sized from the file length cast to int and filled by a single read
                // call.
                buffer = new byte[(int) file.length()];
                fis.read(buffer);
                fis.close();

            } catch (Exception e) {
                e.printStackTrace();
                return null;

            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
            // Encoding runs only when opening and reading did not throw; otherwise null was returned.
            base64String = Base64Utils.encodeBase64(buffer);

        }

        return base64String;
    }

    /**
     * 将 src 交给 ZipUtils.zipDirectory 处理到 dest；成功返回 dest，src 不存在或出错返回 null
     */
    public static String zipDirectory(String src, String dest) {

        String target = dest;
        File file = new File(src);
        if (!file.exists()) {
            target = null;
            return target;
        }
        try {
            // On success the caller gets dest back as the archive path; any exception turns the
            // result into null.
            ZipUtils.zipDirectory(src, dest);

        } catch (Exception e) {

            e.printStackTrace();
            target = null;
        }

        return target;

    }

    public static void pickImage(Context context, int requestCode) {
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The context must be an Activity or this cast throws ClassCastException; the picked image
        // comes back through that Activity's onActivityResult with requestCode.
        Activity activity = (Activity) context;
        activity.startActivityForResult(pickIntent, requestCode);
    }

    /**
     * 当前用户 id 的 MD5；未登录时为空字符串的 MD5
     */
    public static String getUserIdEncoded() {
        User user = UserManager.getInstance().getCurrentUser();
        String userId = "";
        // A user_id of zero or below is treated the same as no logged-in user.
        if (null != user && user.user_id > 0) {
            userId = "" + user.user_id;
        }

        userId = userId + "";
        userId = Md5Util.md5(userId);
        return userId;

    }

}
