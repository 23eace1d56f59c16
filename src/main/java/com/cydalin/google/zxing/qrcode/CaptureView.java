package com.cydalin.google.zxing.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * The screen that hosts a QR scan: it owns the viewfinder and the handler, and takes the result.
 */
public interface CaptureView {

    ViewfinderView getViewfinderView();

    CaptureHandler getCaptureHandler();

    Activity getActivity();

    void handleDecode(Result rawResult, Bitmap barcode);
}
