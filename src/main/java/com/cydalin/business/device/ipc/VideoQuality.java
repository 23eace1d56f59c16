/*
 * Video quality levels, each with an int code and a frame width and height in pixels set per
 * constant. Codes 0 to 3 rise in resolution, and QualityUnknown uses -1 for its code and both
 * dimensions.
 */
package com.cydalin.business.device.ipc;

public enum VideoQuality {

    QualityLow(0) {
        @Override
        public int getWidth() {
            return 320;
        }

        @Override
        public int getHeight() {
            return 180;
        }
    },
    QualityMiddle(1) {
        @Override
        public int getWidth() {
            return 640;
        }

        @Override
        public int getHeight() {
            return 360;
        }
    },
    QualityHigh(2) {
        @Override
        public int getWidth() {
            return 1280;
        }

        @Override
        public int getHeight() {
            return 720;
        }
    },
    /**
     * Same 1280 width as QualityHigh, but with a square 1280 height.
     */
    QualityMax(3) {
        @Override
        public int getWidth() {
            return 1280;
        }

        @Override
        public int getHeight() {
            return 1280;
        }
    },
    /**
     * Its -1 dimensions mark an unknown level and are not a usable size.
     */
    QualityUnknown(-1) {
        @Override
        public int getWidth() {
            return -1;
        }

        @Override
        public int getHeight() {
            return -1;
        }
    },;

    public final int code;

    /**
     * Abstract, so each constant supplies its own value in its body.
     */
    public abstract int getWidth();

    public abstract int getHeight();

    VideoQuality(int code) {
        this.code = code;
    }

    /**
     * Codes 0 to 3 map directly. Any other value, e.g. 4, yields QualityUnknown.
     */
    public static VideoQuality valueOf(int code) {
        switch (code) {
            case 0:
                return QualityLow;
            case 1:
                return QualityMiddle;
            case 2:
                return QualityHigh;
            case 3:
                return QualityMax;
        }
        return QualityUnknown;
    }
}
