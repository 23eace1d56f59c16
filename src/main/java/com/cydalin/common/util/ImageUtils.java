/*
 * Supplies image helpers for Android screens: sampled decoding of content URIs, cropping a bitmap
 * to a centered square or a circle, and PNG output to a file or a byte array. It also starts the
 * gallery, camera and crop activities. Those launchers cast the given context to an Activity and
 * call startActivityForResult, so results arrive in that activity's onActivityResult under the
 * request code passed in. The camera, crop and file-save paths first create missing parent
 * directories through ensureParentDir, so the writer has a folder to write into.
 */
package com.cydalin.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @file ImageUtils.java
 * @brief 处理图片相关的通用功能
 */

public class ImageUtils {

    /**
     * @brief 按指定尺寸采样读取图片，防止OOM
     * @param context 上下文
     * @param imageUri 图片路径
     * @param size 图片宽高
     * @return Bitmap or null
     */
    public static Bitmap loadBitmap(Context context, Uri imageUri, int size) {

        // Any exception from the sampled decode, not only a missing file, ends in a null result.
        Bitmap bitmap = null;
        try {
            bitmap = decodeSampledBitmap(context, imageUri, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * @brief 读取指定路径图片
     * @param context 上下文
     * @param srcPath 图片路径
     * @return Bitmap or null
     */
    public static Bitmap decodeFile(Context context, String srcPath) {

        // Decodes at full size with no sampling, so a large image costs its full pixel memory;
        // BitmapFactory returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(srcPath);
    }

    /**
     * @brief 把图片变成圆形
     * @param bitmap 需要修改的图片
     * @return 圆形Bitmap or null
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {

        Bitmap output = null;
        try {
            if (null != bitmap) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                float roundPx;
                float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
                // Portrait or square input keeps the top width-by-width square, not a vertically
                // centered one; for 100x150 the source rect is (0,0,100,100) and the radius is 50.
                if (width <= height) {
                    // Integer division runs before the float conversion, so an odd side such as
                    // 101 gives a radius of 50.
                    roundPx = width / 2;
                    top = 0;
                    bottom = width;
                    left = 0;
                    right = width;
                    height = width;
                    dst_left = 0;
                    dst_top = 0;
                    dst_right = width;
                    dst_bottom = width;
                } else {
                    // Landscape input keeps a horizontally centered square: for 150x100 the clip
                    // is 25 and the source rect is (25,0,125,100).
                    roundPx = height / 2;
                    float clip = (width - height) / 2;
                    left = clip;
                    right = width - clip;
                    top = 0;
                    bottom = height;
                    width = height;
                    dst_left = 0;
                    dst_top = 0;
                    dst_right = height;
                    dst_bottom = height;
                }

                // Both branches above set width and height to the shorter side, so the output is
                // always square.
                output = Bitmap.createBitmap(width,
                        height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                final int color = 0xff424242;
                final Paint paint = new Paint();
                final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);

                final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
                final RectF rectF = new RectF(dst);

                paint.setAntiAlias(true);

                // Clears the new bitmap to fully transparent, so only the circle drawn next
                // carries alpha.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(color);
                // A corner radius of half the side turns the square into a circle; the paint color
                // matters only through its opaque alpha.
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                // SRC_IN keeps source pixels only where the circle already drawn is opaque, so the
                // corners of the copied square stay transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, src, dst, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * @brief 把图片裁成居中的正方形
     * @param bitmap 需要修改的图片
     * @return 正方形Bitmap or null，总是新的一张（调用者会回收原图）
     */
    public static Bitmap createRectBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        // For 200x120 the side is 120 and the bitmap is drawn at (-40, 0), so 40 columns fall off
        // each edge. An odd excess such as 81 gives an offset of -40, because integer division
        // truncates.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(bitmap, -(bitmap.getWidth() - side) / 2, -(bitmap.getHeight() - side) / 2, null);
        return output;
    }

    /**
     * @brief 打开图片库
     * @param context 上下文
     * @param REQ_CODE_PICK_IMAGE 请求码
     */
    public static void pickImage(Context context, final int REQ_CODE_PICK_IMAGE) {
        // context must be an Activity, since the launch below casts it; the chosen image's URI
        // comes back in the result intent.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
    }

    /**
     * @brief 打开照相机
     * @param context 上下文
     * @param REQ_CODE_CAPTURE_IMAGE 请求码
     * @param imageUri 照片保存路径
     */
    public static void captureImage(Context context, final int REQ_CODE_CAPTURE_IMAGE, Uri imageUri) {
        // The camera app writes the photo to imageUri, so the folder of its path is created first.
        ensureParentDir(imageUri.getPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity) context).startActivityForResult(intent, REQ_CODE_CAPTURE_IMAGE);
    }

    /**
     * @brief 剪裁图片
     * @param context 上下文
     * @param inputUri 原始文件Uri
     * @param outputX 输出图片大小
     * @param outputY 输出图片大小
     * @param outputUri 剪裁后保存的图片路径
     * @param REQ_CODE_CROP_IMAGE 请求码
     */
    public static void cropImage(Context context, Uri inputUri, int outputX, int outputY, Uri outputUri, int REQ_CODE_CROP_IMAGE) {
        // Fixes the crop frame to a 1:1 aspect ratio.
        cropImageWithAspect(context, inputUri, outputX, outputY, outputUri, 1, 1, REQ_CODE_CROP_IMAGE);
    }

    /**
     * @brief 对指定图片进行裁剪，输出到指定路径
     * @param context 上下文
     * @param inputUri 原始文件Uri
     * @param outputX 输出图片大小
     * @param outputY 输出图片大小
     * @param outputUri 剪裁后保存的图片路径
     * @param aspectX 输出图片宽高比
     * @param aspectY 输出图片宽高比
     * @param REQ_CODE_CROP_IMAGE 请求码
     */
    public static void cropImageWithAspect(Context context, Uri inputUri, int outputX, int outputY, Uri outputUri, int aspectX,
                                           int aspectY, int REQ_CODE_CROP_IMAGE) {
        ensureParentDir(outputUri.getPath());
        // The crop action is given as a literal string and its options below as plain string
        // extras, since the SDK defines no constants for them.
        Intent intent = new Intent("com.android.camera.action.CROP");

        //设置源图片及其类型
        intent.setDataAndType(inputUri, "image/*");

        //发送裁切图片的信息给系统
        intent.putExtra("crop", "true");    //这个也是常数值 "true"

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);

        //outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);

        // With return-data false and EXTRA_OUTPUT set, the cropped image is requested as a file at
        // outputUri rather than as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true); //去黑边
        intent.putExtra("scaleUpIfNeeded", true); //去黑边
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        ((Activity)context).startActivityForResult(intent, REQ_CODE_CROP_IMAGE);
    }

    /**
     * @brief 保存图片文件
     * @param bitmap 需要保存的图片
     * @param path 保存路径
     */
    public static void saveBitmap(final Bitmap bitmap, String path) {
        // An empty path or an existing file leaves everything untouched, so this never overwrites
        // a saved image.
        if (!TextUtils.isEmpty(path)) {
            File fileToSave = new File(path);
            if (!fileToSave.exists()) {
                ensureParentDir(path);
                FileOutputStream os = null;
                try {
                    os = new FileOutputStream(fileToSave);
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException e) {
                        Log.e("ImageUtils", e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * @brief 保证父目录存在
     * @param file 文件路径
     */
    private static void ensureParentDir(String file) {
        if (TextUtils.isEmpty(file)) {
            return;
        }

        try {
            // A bare file name has no parent directory, so nothing is created for it.
            File parentFile = new File(file).getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief 将图片转换为PNG格式的字节数据
     * @param bitmap 原图
     * @return byte[]
     */
    public static byte[] toPngBytes(Context context, Bitmap bitmap) {
        byte[] imageData = null;
        // A null bitmap or a failed compress gives a null result.
        if (bitmap != null) {
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                imageData = output.toByteArray();
                Logger.info("ImageUtils", "getPNGImageData:success");
            } catch (Exception e) {
                Logger.info("ImageUtils", Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
        return imageData;
    }

    /**
     * @brief 将一个指定的uri读成sample大小的bitmap，防止OOM
     * @param context 上下文
     * @param imageUri 图片路径
     * @param reqSize 图片宽高
     * @return Bitmap or null
     */
    private static Bitmap decodeSampledBitmap(Context context, Uri imageUri, int reqSize) {
        Bitmap bitmap = null;
        InputStream raw = null;
        InputStream rawForBoundsOnly = null;

        try {
            //只解码图片边界
            BitmapFactory.Options optsB = new BitmapFactory.Options();
            // The first pass reads only the image dimensions into outWidth and outHeight, without
            // allocating pixels.
            optsB.inJustDecodeBounds = true;
            // The bounds pass reads through this stream, so the real decode below opens a fresh
            // one.
            rawForBoundsOnly = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(rawForBoundsOnly, null, optsB);

            //计算缩放比例
            int sampleSize = 1;
            // sampleSize doubles only while one more halving would keep both sides at or above
            // reqSize. For 4000x3000 and reqSize 500 it goes 1, 2, 4 and stops, because 3000/4/2
            // is 375, so the decode comes out at 1000x750. If the bounds pass fails, both
            // dimensions are -1 and the sample size stays 1.
            while ((optsB.outWidth / sampleSize / 2) >= reqSize
                    && (optsB.outHeight / sampleSize / 2) >= reqSize) {
                sampleSize *= 2;
            }

            //把图片解码成缩放后的尺寸
            BitmapFactory.Options optsD = new BitmapFactory.Options();
            optsD.inSampleSize = sampleSize;
            raw = context.getContentResolver().openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(raw, null, optsD);

        } catch (FileNotFoundException e) {
            // Only a missing URI target is caught here; other exceptions still close the streams
            // in finally and then reach the caller, which in loadBitmap turns them into null.
            e.printStackTrace();
        } finally {
            //关闭流
            if (null != rawForBoundsOnly) {
                // Each stream is closed on its own, so a failure while closing one still lets the
                // other close.
                try {
                    rawForBoundsOnly.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //关闭流
            if (null != raw) {
                try {
                    raw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

}
