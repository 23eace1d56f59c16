/*
 * Feeds preview frames by hand into the camera that CameraManager opened and checks that
 * CaptureHandler yields a result only for a frame holding a QR code. A blank frame yields nothing.
 * A frame drawn from a code for "10086" is then given, and decode rounds are waited until
 * handleDecode stores the result. Native graphics mode gives the encoder's bitmap real pixels.
 */
package com.cydalin.google.zxing.qrcode;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The QR scan: the camera's preview frames go through CaptureHandler until one holds a code, whose
 * text reaches the scan screen. The code is the one the app draws for a family or member id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {

    private Result decoded;

    @Test
    public void scansFramesUntilOneHoldsTheDrawnCode() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraManager.init(activity);
        CameraManager.get().openDriver(new SurfaceView(activity).getHolder());
        final ViewfinderView viewfinder = new ViewfinderView(activity, null);
        // A one-slot array lets the anonymous view return the handler it is passed to, since a
        // local cannot be read inside its own initialiser.
        final CaptureHandler[] handler = new CaptureHandler[1];
        handler[0] = new CaptureHandler(new CaptureView() {
            public ViewfinderView getViewfinderView() { return viewfinder; }
            public CaptureHandler getCaptureHandler() { return handler[0]; }
            public Activity getActivity() { return activity; }
            public void handleDecode(Result rawResult, Bitmap barcode) { decoded = rawResult; }
        }, null, null);

        Camera camera = camera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An all-zero buffer of the preview's YUV size is a black frame with no code in it.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        waitForDecodeRound();
        assertNull(decoded);

        shadowOf(camera).invokePreviewCallback(frameOf(QrCodeEncoder.createQrCode("10086",
                Math.min(size.width, size.height), Math.min(size.width, size.height)), size));
        // Decoding happens off the main thread, so up to 50 rounds of about 100 ms each are
        // waited.
        for (int i = 0; i < 50 && decoded == null; i++) {
            waitForDecodeRound();
        }
        assertEquals("10086", decoded.getText());
        handler[0].quit();
        CameraManager.get().closeDriver();
    }

    /**
     * Reads CameraManager's private camera field by reflection so that the camera shadow can be
     * handed frames.
     */
    public static Camera camera() throws Exception {
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(CameraManager.get());
    }

    private static void waitForDecodeRound() throws InterruptedException {
        // Gives the decode thread time, then runs what it posted to the main looper.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A YUV preview frame whose luminance plane shows the bitmap at the top left. */
    public static byte[] frameOf(Bitmap code, Camera.Size size) {
        // For a 640x480 preview this is 460800 bytes: 307200 of luminance followed by 153600 of
        // chroma, which stay zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The luminance plane starts white, which gives the code a light border.
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Takes the lowest byte of each pixel, its blue channel, as luminance, which is
                // exact for grey pixels; row y starts at y times the frame width.
                frame[y * size.width + x] = (byte) (code.getPixel(x, y) & 0xff);
            }
        }
        return frame;
    }
}
