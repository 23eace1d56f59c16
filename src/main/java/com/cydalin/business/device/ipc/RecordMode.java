/*
 * Recording modes with int codes 0 to 4.
 */
package com.cydalin.business.device.ipc;

public enum RecordMode {
    /** 手动关闭 */
    Off(0x00),
    /** 全时录制 */
    Full(0x01),
    /** 移动触发 */
    Alarm(0x02),
    /** 手动录制 */
    Manual(0x03),
    /** 定时录制 */
    Timer(0x04),
    ;

    public final int code;

    RecordMode(int code) {
        this.code = code;
    }

    /**
     * An explicit switch over 0 to 4. Out-of-range codes such as -1 or 7 return Off, the same
     * result as code 0, so callers cannot tell them apart.
     */
    public static RecordMode valueOf(int code) {
        switch (code) {
            case 0:
                return Off;
            case 1:
                return Full;
            case 2:
                return Alarm;
            case 3:
                return Manual;
            case 4:
                return Timer;
        }
        return Off;
    }

    /**
     * Prints the name with its code, e.g. Timer$4.
     */
    @Override
    public String toString() {
        return super.toString() + "$" + code;
    }
}
