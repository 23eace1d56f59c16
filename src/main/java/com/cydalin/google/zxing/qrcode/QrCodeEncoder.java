/*
 * Turns text into QR bitmaps. encode builds a zxing BitMatrix with UTF-8 text, a one-module margin
 * and a chosen error-correction level, and toBitmap paints it pixel by pixel. The plain variants
 * use level L; the logo variants use level H and then draw the logo over the centre of the painted
 * bitmap. The methods with Bitmap in their names are plain aliases, and encodeWithLogo fixes the
 * size at 600 by 600.
 */
package com.cydalin.google.zxing.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (black on white) with zxing core, optionally with a logo in the middle.
 */
public final class QrCodeEncoder {

    private QrCodeEncoder() {
    }

    public static Bitmap createQrCode(String content, int width, int height) throws WriterException {
        return toBitmap(encode(content, width, height, ErrorCorrectionLevel.L));
    }

    public static Bitmap createQrBitmap(String content, int width, int height) throws WriterException {
        return createQrCode(content, width, height);
    }

    /**
     * The logo covers the middle fifth of the code, so the high correction level is used. Returns
     * null when the content cannot be encoded.
     */
    public static Bitmap createQrCodeWithLogo(String content, Bitmap logo, int width, int height) {
        try {
            Bitmap bitmap = toBitmap(encode(content, width, height, ErrorCorrectionLevel.H));
            if (logo != null) {
                // For 600 by 600: w and h are 120 and left and top are 240, so the logo, scaled
                // into that rect, fills 240 to 360 each way, a twenty-fifth of the area.
                int w = bitmap.getWidth() / 5;
                int h = bitmap.getHeight() / 5;
                int left = (bitmap.getWidth() - w) / 2;
                int top = (bitmap.getHeight() - h) / 2;
                // Drawing works because Bitmap.createBitmap with a size and config returns a
                // mutable bitmap.
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    public static Bitmap createQrBitmapWithLogo(String content, Bitmap logo, int width, int height) {
        return createQrCodeWithLogo(content, logo, width, height);
    }

    public static Bitmap encodeWithLogo(String content, Bitmap logo) {
        return createQrCodeWithLogo(content, logo, 600, 600);
    }

    private static BitMatrix encode(String content, int width, int height, ErrorCorrectionLevel level)
            throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, 1);
        // QRCodeWriter may return a matrix larger than requested when the code needs more modules
        // than the size allows.
        return new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are row-major, at index y * width + x; set bits are black.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
