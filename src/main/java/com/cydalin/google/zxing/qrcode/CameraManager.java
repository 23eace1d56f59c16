/*
 * Holds one camera session for the scan screen behind a static instance that init creates once and
 * get returns, null until init runs. Calls go in this order: init, openDriver with a surface,
 * startPreview, any number of requestPreviewFrame and requestAutoFocus, then stopPreview and
 * closeDriver. Each step checks camera and the previewing flag, so a call made out of order does
 * nothing instead of throwing. The preview size read at open is the width and height that frame
 * messages report.
 */
package com.cydalin.google.zxing.qrcode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The one back camera used by the QR scan screen: opens it on a preview surface, runs the
 * preview, hands single preview frames and auto-focus results to a handler.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private final CameraFocusCallback focusCallback = new CameraFocusCallback();
    private Camera camera;
    private Point previewSize;
    private Rect framingRect;
    private boolean previewing;

    private CameraManager(Context context) {
        // Keeping the application context means the first caller's activity is not held by the
        // static instance; later init calls keep this first instance.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() takes the first back-facing camera and returns null on a device
            // without one, which becomes the IOException below.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview for portrait; frame data still arrives in the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Cleared here so startPreview runs again after the camera is reopened.
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback and the focus handler are cleared, so no frame or
            // focus result reaches a handler after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            focusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message: arg1 width, arg2 height, obj the YUV data.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    if (handler != null) {
                        handler.obtainMessage(message, previewSize.x, previewSize.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            focusCallback.setHandler(handler, message);
            camera.autoFocus(focusCallback);
        }
    }

    /**
     * The square the user aims at: 3/5 of the screen's shorter side, centred.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // For a 1080 by 1920 screen: side 648, left 216, top (1920 - 648) / 3 = 424, so the
            // square sits above the vertical middle; the rect is computed once and cached.
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 5;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The whole frame is decoded: a QR code reads in any rotation.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
