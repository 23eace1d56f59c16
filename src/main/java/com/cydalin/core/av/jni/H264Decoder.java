/*
 * Wraps one native H.264 decoder through static methods that take no handle, so all callers share
 * it: initCodec prepares it, decode turns input bytes into out and passes outResolution along, and
 * uninitCodec releases it. Native failures are logged, not thrown.
 */
package com.cydalin.core.av.jni;

import com.cydalin.common.util.Logger;

public class H264Decoder {

    static {
        FFmpegLibrary.initLibrary();
    }

    private static native int nativeInitCodec(int w, int h, int orientation);

    private static native void nativeUninitCodec();

    private static native int nativeDecodeH264(byte[] input, byte[] out, int len, int[] resolution);

    /**
     * Returns the native result, or -777 when an Exception is caught and -888 when the native
     * method cannot be linked.
     */
    public static int decode(byte[] input, byte[] out, int len, int[] outResolution) {
        int nRet;

        try {
            nRet = nativeDecodeH264(input, out, len, outResolution);
        } catch (Exception e) {
            Logger.error("WsIPCSP", "decodeH264 codec err--" + e);
            nRet = -777;
        } catch (UnsatisfiedLinkError e) {
            Logger.error("WsIPCSP", "decodeH264 codec link err--" + e);
            nRet = -888;
        }

        return nRet;
    }

    public static void initCodec() {
        try {
            // Always set up at 1280x720 with orientation 0; the result is only logged, so callers
            // cannot tell whether setup failed.
            int nRet = nativeInitCodec(1280, 720, 0);
            Logger.info("WsIPCSP", "init video codec --" + nRet);
        } catch (Exception e) {
            Logger.error("WsIPCSP", "init video codec err--" + e);
        } catch (UnsatisfiedLinkError e) {
            Logger.error("WsIPCSP", "init video codec link err--" + e);
        }
    }

    /**
     * Errors are logged and swallowed, like initCodec.
     */
    public static void uninitCodec() {
        try {
            nativeUninitCodec();
        } catch (Exception e) {
            Logger.error("WsIPCSP", "uninit video codec err--" + e);
        } catch (UnsatisfiedLinkError e) {
            Logger.error("WsIPCSP", "uninit video codec link err--" + e);
        }
    }

}
