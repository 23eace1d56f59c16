package com.cydalin.core.av.jni;

import com.cydalin.common.util.Logger;

/**
 * Loads the native media library.
 */
public class FFmpegLibrary {

    /**
     * Indicate whether the native libraries have been loaded.
     */
    public static boolean loaded = false;

    static {
        // Sets loaded only after the library loads; on failure it stays false and the error is
        // only logged.
        if (!loaded) {
            try {
                System.loadLibrary("WsMediaCodec");
                loaded = true;
                Logger.info("WsIPCDecoder", "load media lib ok");
            } catch (UnsatisfiedLinkError e) {
                Logger.error("WsIPCDecoder", "load media lib err" + e);
            }
        }
    }

    /**
     * Initialize resources used by native modules.
     */
    public static void initLibrary() {
        // Calling this loads the class first, so the static block has loaded the library before
        // nativeInitLib runs. Link errors are only logged, so callers' static initializers never
        // throw.
        try {
            nativeInitLib();
            Logger.info("WsIPCDecoder", "load media lib ok");
        } catch (UnsatisfiedLinkError e) {
            Logger.error("WsIPCDecoder", "load media lib err" + e);
        }
    }

    private static native void nativeInitLib();

}
