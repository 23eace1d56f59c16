/*
 * Pan-tilt directions with int codes 1 to 4, plus PTZNone at -1 for the centre.
 */
package com.cydalin.business.device.ipc;

public enum PtzDirection {
    /** 上 */
    PTZUp(0x01),
    /** 右 */
    PTZRight(0x02),
    /** 下 */
    PTZDown(0x03),
    /** 左 */
    PTZLeft(0x04),
    /** 中心 */
    PTZNone(-1);

    public final int code;

    PtzDirection(int code) {
        this.code = code;
    }

    /**
     * Codes 1 to 4 map to their directions. Anything else, including -1 or 5, falls through the
     * switch to PTZNone.
     */
    public static PtzDirection valueOf(int code) {
        switch (code) {
            case 0x01:
                return PTZUp;
            case 0x02:
                return PTZRight;
            case 0x03:
                return PTZDown;
            case 0x04:
                return PTZLeft;
        }
        return PTZNone;
    }
}
