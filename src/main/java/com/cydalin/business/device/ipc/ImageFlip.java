/*
 * Maps image flip settings to one-byte codes and back.
 */
package com.cydalin.business.device.ipc;

public enum ImageFlip {
    /** 无翻转 */
    FlipNone((byte) 0x00),
    /** 上下翻转 */
    FlipVertical((byte) 0x01),
    /** 左右翻转 */
    FlipHorizontal((byte) 0x02),
    /** 上下左右翻转 */
    FlipAll((byte) 0x03),
    ;

    public final byte code;

    ImageFlip(byte code) {
        this.code = code;
    }

    /**
     * Reverse lookup: 0x00 and any unlisted byte, e.g. 0x07, fall back to FlipNone, so it never
     * returns null.
     */
    public static ImageFlip valueOf(byte code) {
        switch (code) {
            case 0x01:
                return FlipVertical;
            case 0x02:
                return FlipHorizontal;
            case 0x03:
                return FlipAll;
            case 0x00:
            default:
                return FlipNone;
        }
    }

    /**
     * Appends the numeric code to the constant name, e.g. FlipAll$3.
     */
    @Override
    public String toString() {
        return super.toString() + "$" + code;
    }
}
