/*
 * Drives scanning as a small state machine shared by the main-thread handler and a worker
 * HandlerThread. PREVIEW means frames are being requested and decoded. SUCCESS means a result was
 * delivered and scanning waits for restartDecode or a restart_preview message. DONE means quit
 * ran. Each frame goes from CameraManager to the worker, and its outcome comes back here; a
 * failure asks for the next frame and a success stops the loop. CameraManager must be initialised
 * with its driver open before construction, because an unopened camera makes the preview and frame
 * requests do nothing.
 */
package com.cydalin.google.zxing.qrcode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.cydalin.spotmauasfsdrsijh.core.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan loop of a CaptureView: preview frames are decoded on a worker thread until one
 * holds a code, which goes to the view's handleDecode. Meanwhile auto-focus repeats.
 */
public final class CaptureHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureView view;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private State state;

    /**
     * @param decodeFormats the formats to look for; null means QR codes
     * @param characterSet  the text's charset; null lets zxing guess
     */
    public CaptureHandler(CaptureView view, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.view = view;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS,
                decodeFormats != null ? decodeFormats : EnumSet.of(BarcodeFormat.QR_CODE));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Candidate points found while decoding are passed to the viewfinder; this callback runs
        // on the decode thread.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                ViewfinderView viewfinder = CaptureHandler.this.view.getViewfinderView();
                if (viewfinder != null) {
                    viewfinder.addPossibleResultPoint(point);
                }
            }
        });
        reader.setHints(hints);

        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // Starting in SUCCESS lets the restartDecode call below pass its guard and begin the first
        // scan.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartDecode();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(data, width, height)));
            // The reader is used only on the decode thread, and reset clears its state after every
            // frame, whether a code was found or not.
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result != null) {
            // Outcomes are posted to this handler, so they are handled on the main looper.
            obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } else {
            obtainMessage(R.id.decode_failed).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus again when this one ends, while still scanning.
            if (state == State.PREVIEW) {
                // Each finished focus posts auto_focus back here, so focusing repeats until the
                // state leaves PREVIEW.
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            view.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            // Another frame is requested only in PREVIEW; after a success or quit, the loop stops
            // here.
            if (state == State.PREVIEW) {
                CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            }
        }
    }

    /**
     * Starts scanning again after a result; does nothing while a scan runs or after quit.
     */
    public void restartDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            // view.getViewfinderView() must not be null here, unlike in the point callback, which
            // checks it.
            view.getViewfinderView().clearResultBitmap();
        }
    }

    public void quit() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a decode in progress to finish; an interrupt is flagged
            // again on this thread rather than swallowed.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops outcomes already queued, so a late decode_succeeded cannot set the state back to
        // SUCCESS or call handleDecode after quit.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.auto_focus);
    }
}
