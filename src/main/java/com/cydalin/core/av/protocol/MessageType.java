/*
 * Maps message type bytes 1 to 4 to CON, ACK, NON and RESET; valueOf(int) falls back to NON for
 * any other value, such as 0 or 9, and never returns null.
 */
package com.cydalin.core.av.protocol;

public enum MessageType {

    CON((byte) 1),
    ACK((byte) 2),
    NON((byte) 3),
    RESET((byte) 4);

    public final byte id;

    private MessageType(byte value) {

        this.id = value;
    }

    public static MessageType valueOf(int value) {

        switch (value) {
            case 1:
                return CON;
            case 2:
                return ACK;
            case 4:
                return RESET;
            default:
                return NON;
        }
    }
}
