/*
 * Maps the single-byte channel ids 0, 2 and 3 to IOCTRL, AUDIO and VIDEO; valueOf(int) returns
 * null for any other id, for example 1.
 */
package com.cydalin.core.av.protocol;

public enum Channel {

    IOCTRL((byte) 0),
    AUDIO((byte) 2),
    VIDEO((byte) 3);

    public final byte id;

    private Channel(byte value) {

        this.id = value;
    }

    public static Channel valueOf(int value) {

        switch (value) {
            case 0:
                return IOCTRL;
            case 2:
                return AUDIO;
            case 3:
                return VIDEO;
            default:
                return null;
        }
    }
}
