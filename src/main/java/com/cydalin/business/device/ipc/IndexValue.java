/*
 * Pairs constants ONE to TEN with int codes 1 to 10.
 */
package com.cydalin.business.device.ipc;

public enum IndexValue {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIFE(5),
    SIX(6),
    SEVEN(7),
    EIGHT(8),
    NINE(9),
    TEN(10),
    ;

    public final int code;

    IndexValue(int code) {
        this.code = code;
    }

    /**
     * Linear search over values(); codes outside 1 to 10, such as 0 or 11, return FIFE (code 5)
     * rather than null.
     */
    public static IndexValue valueOf(int code) {
        for (IndexValue value : values()) {
            if (value.code == code)
                return value;
        }
        return FIFE;
    }

    /**
     * Yields text such as TEN$10.
     */
    @Override
    public String toString() {
        return super.toString() + "$" + code;
    }
}
