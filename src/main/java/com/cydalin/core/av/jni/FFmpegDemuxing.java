/*
 * Implements Demuxer over static native calls, which take no handle to this object, so every
 * instance drives the same native demuxer state. Loading the class first runs
 * FFmpegLibrary.initLibrary.
 */
package com.cydalin.core.av.jni;

import com.cydalin.core.av.base.Demuxer;

import java.util.concurrent.atomic.AtomicBoolean;

public class FFmpegDemuxing implements Demuxer {

    static {
        FFmpegLibrary.initLibrary();
    }

    /**
     * Guards init and release: a second init is ignored until release, and a release without init
     * does nothing.
     */
    AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public void init(String filePath) {
        if (!initialized.get()) {
            // The native result is not inspected; the flag is set either way.
            nativeInit(filePath);
            initialized.set(true);
        }
    }

    @Override
    public void release() {
        if (initialized.get()) {
            nativeUninit();
            initialized.set(false);
        }
    }

    @Override
    public int getRawWidth() {
        // The getters and readPacket do not check initialized and go straight to native code.
        return nativeGetRawWidth();
    }

    @Override
    public int getRawHeight() {
        return nativeGetRawHeight();
    }

    @Override
    public int readPacket(AVPacket packet) {
        return nativeRead(packet);
    }

    @Override
    public long getDuration() {
        return nativeGetDuration();
    }

    private static native int nativeInit(String filePath);

    private static native int nativeUninit();

    private static native int nativeGetRawWidth();

    private static native int nativeGetRawHeight();

    private static native int nativeRead(AVPacket packet);

    private static native long nativeGetDuration();

}
